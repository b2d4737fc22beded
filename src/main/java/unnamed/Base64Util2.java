package unnamed;

import android.util.Base64;

/**
 * Base64 without line breaks, as the ID-card SDK's keys are stored.
 */
public final class Base64Util2 {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
