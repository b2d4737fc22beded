/*
 * Holds one process-wide application Context and four static value holders built from encoded
 * values when the class loads. initialize is synchronized and stores the application context only
 * on the first call with a non-null context. Later calls change nothing.
 */
package unnamed;

import android.content.Context;

import app.license.StringTable;

public final class AppContextHolder {
    public static Context appContext;
    public static final ValueHolder primaryProvider = new PrimaryValueHolder(EncodedValue.fromString(StringTable.get(2979)));
    public static final ValueHolder secondaryProvider = new SecondaryValueHolder(EncodedValue.fromString(StringTable.get(2980)));
    public static final ValueHolder tertiaryProvider = new TertiaryValueHolder(EncodedValue.fromString(""));
    public static final ValueHolder fallbackProvider = new FallbackValueHolder(EncodedValue.fromString(""));
    public static final Object partitionLock = new Object();

    public static synchronized void initialize(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

}
