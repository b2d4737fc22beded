/*
 * Sets up the sound helper, then the display helper, from the application; release tears down the
 * sound helper.
 */
package unnamed;

import android.app.Application;

public final class AppInitializer {

    public static void init(Application app) {
        SoundHelper.init(app);
        DisplayAdapter.init(app);
    }

    public static void release() {
        SoundHelper.release();
    }
}
