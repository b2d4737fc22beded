package unnamed;

import android.content.Intent;

import com.norronex.mf.app.XibApplication;

/**
 * Tells the app that a page stored a value: a local broadcast ACTION_VALUE_SET with the key and
 * value as extras, so other pages and screens can pick it up.
 */
public final class DataSync {

    public static final String ACTION_VALUE_SET = "unnamed.DataSync.VALUE_SET";
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_VALUE = "value";

    private DataSync() {
    }

    /** A page set key to value (null when it removed the value). */
    public static void onValueSet(String key, String value) {
        Intent intent = new Intent(ACTION_VALUE_SET);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_VALUE, value);
        LocalBroadcast.getInstance(XibApplication.getInstance()).send(intent);
    }
}
