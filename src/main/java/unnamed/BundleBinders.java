/*
 * Static helpers that read or store an IBinder in a Bundle under a key, calling the Bundle's own
 * getBinder and putBinder directly.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleBinders {

    /**
     * 请参阅{@link Bundle#getBinder(String)}。
     */
    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }

    /**
     * 请参阅{@link Bundle#putBinder(String, IBinder)}。
     */
    public static void putBinder(Bundle bundle, String key, IBinder iBinder) {
        bundle.putBinder(key, iBinder);
    }
}
