/*
 * Reports whether the device declares certain system features. Each check is gated on an
 * AndroidVersion test, and its result is cached in a static Boolean where null means not yet
 * checked. After the first call a result stays fixed for the life of the process unless a caller
 * clears the public field. checkFeatureCombined combines the cached A and B results with further
 * API-level bounds.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;

import app.license.StringTable;

/**
 * Static class to cache values for checked features.
 */
public final class DeviceFeatures {
    public static Boolean cachedFeatureD = null;
    public static Boolean cachedFeatureA = null;
    public static Boolean cachedFeatureB = null;
    public static Boolean cachedFeatureC = null;

    public static boolean checkFeatureD(Context context) {
        // getPackageManager() runs before the cache check, so even cached calls need a usable
        // context.
        PackageManager mgr = context.getPackageManager();
        if (cachedFeatureD == null) {
            // Because && short-circuits, hasSystemFeature is never queried below the required API
            // level, and false is cached.
            cachedFeatureD = (AndroidVersion.isAtLeastLaterApi() && mgr.hasSystemFeature(StringTable.get(2276)));
        }
        return cachedFeatureD.booleanValue();
    }

    @TargetApi(20)
    public static boolean checkFeatureA(Context context) {
        PackageManager mgr = context.getPackageManager();
        if (cachedFeatureA == null) {
            cachedFeatureA = (AndroidVersion.isAtLeastApi20() && mgr.hasSystemFeature(StringTable.get(2277)));
        }
        return cachedFeatureA.booleanValue();
    }

    @TargetApi(26)
    public static boolean checkFeatureCombined(Context context) {
        // True when feature A is present and the API is below 26, or when feature B is present and
        // the API is either below the isAtLeastLaterApi bound or at or above the
        // isAtLeastLatestApi bound.
        if ((checkFeatureA(context) && !AndroidVersion.isAtLeastApi26()) || (checkFeatureB(context) && (!AndroidVersion.isAtLeastLaterApi() || AndroidVersion.isAtLeastLatestApi()))) {
            return true;
        }
        return false;
    }

    @TargetApi(21)
    public static boolean checkFeatureB(Context context) {
        if (cachedFeatureB == null) {
            cachedFeatureB = Boolean.valueOf(AndroidVersion.isAtLeastApi21() && context.getPackageManager().hasSystemFeature(StringTable.get(2278)));
        }
        return cachedFeatureB.booleanValue();
    }

    public static boolean checkFeatureC(Context context) {
        if (cachedFeatureC == null) {
            // Either of two feature strings is enough, and there is no API gate, so this is
            // queried on every version.
            cachedFeatureC = Boolean.valueOf(context.getPackageManager().hasSystemFeature(StringTable.get(2279)) || context.getPackageManager().hasSystemFeature(StringTable.get(2280)));
        }
        return cachedFeatureC.booleanValue();
    }
}
