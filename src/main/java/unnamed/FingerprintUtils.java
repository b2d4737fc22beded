package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.galtenex.handle.FingerprintAuthManager;

import app.license.StringTable;

import java.util.List;

/**
 * The fingerprint "eigenvalues" of the device: the ids of its enrolled fingerprints, recorded when
 * fingerprint login is set up, so that a fingerprint added or removed later is noticed.
 */
public class FingerprintUtils {

    /**
     * Records the enrolled fingerprint ids in the form and place where the token SDK's
     * FingerprintAuthManager.isFingerprintChanged reads them.
     */
    @SuppressWarnings("deprecation")
    public static void setupFingerEigenvalues(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(StringTable.get(20950), FingerprintAuthManager.getFingerprintIds(context).toString()).apply();
    }

    /**
     * True when the ids differ from those recorded by setupFingerEigenvalues; null ids stand for
     * the device's current ones. With nothing recorded, false.
     */
    @SuppressWarnings("deprecation")
    public static boolean checkFingerEigenvalues(Context context, List<Integer> ids) {
        String recorded = PreferenceManager.getDefaultSharedPreferences(context).getString(StringTable.get(20950), null);
        List<Integer> current = ids != null ? ids : FingerprintAuthManager.getFingerprintIds(context);
        return recorded != null && !recorded.equals(current.toString());
    }
}
