/*
 * Formats the current time with a string-table pattern and Locale.CHINA, creating a new
 * SimpleDateFormat on every call.
 */
package com.pingan.ai;

import app.license.StringTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {
    public static String formatNow() {
        long time = System.currentTimeMillis();
        SimpleDateFormat df = new SimpleDateFormat(StringTable.get(3508), Locale.CHINA);
        return df.format(new Date(time));
    }
}
