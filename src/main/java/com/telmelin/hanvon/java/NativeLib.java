package com.telmelin.hanvon.java;

import android.content.Context;

import app.license.StringTable;

/**
 * SDK工具类
 */
public abstract class NativeLib {

    static {
        // The native library must load before any native method can run. If loading fails, this
        // class cannot initialize.
        System.loadLibrary(StringTable.get(16105));
    }

    /**
     * init licence string
     *  @param context one context
     * @param license license string
     */
    public static native boolean initLicense(Context context, String license);

    /**
     * any methods available after check which return true.
     *
     * @return license status
     */
    public static native boolean checkedLicense();
}
