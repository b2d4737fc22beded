package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Root check of the token SDK: the app's su-binary check ({@link LaunchCheck#isRooted()}) plus a
 * system build signed with test keys.
 */
public class RootChecker {

    /**
     * True when a su binary is present or the build tags say test-keys.
     *
     * @param context unused; kept for the SDK's call
     */
    public boolean isDeviceRooted(Context context) {
        String tags = Build.TAGS;
        return LaunchCheck.isRooted() || (tags != null && tags.contains("test-keys"));
    }
}
