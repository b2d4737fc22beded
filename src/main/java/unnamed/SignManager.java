package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, per key, the callback that a signing screen registers to be told of the signing's result.
 */
public class SignManager {

    private static SignManager instance;

    private final Map<String, SignCallback> callbacks = new HashMap<String, SignCallback>();

    public static synchronized SignManager getInstance() {
        if (instance == null) {
            instance = new SignManager();
        }
        return instance;
    }

    /** Registers the activity's callback under the key; a later one under the same key replaces it. */
    public void register(Activity activity, String key, SignCallback callback) {
        callbacks.put(key, callback);
    }
}
