/*
 * Wraps Android's Base64 encoder in three helpers that return null for a null array. Otherwise
 * they encode with default line-wrapped output, unwrapped URL-safe output, or unwrapped URL-safe
 * output without '=' padding.
 */
package unnamed;

import android.util.Base64;

public final class Base64Utils {
    public static String encodeBase64(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static String encodeUrlSafe(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static String encodeUrlSafeNoPadding(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
