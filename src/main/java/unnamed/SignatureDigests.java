/*
 * Digests a package's signing certificate, with an algorithm named in the string table, and
 * fetches MessageDigest instances with one retry.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.license.StringTable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureDigests {

    @Deprecated
    public static byte[] getSignatureDigest(Context ctx, String packageName)
            throws PackageManager.NameNotFoundException {
        PackageInfo pkgInfo = PackageManagerProvider.of(ctx).getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        // Returns null unless exactly one signature is present, so packages with several signers
        // get no digest; NameNotFoundException from the lookup propagates to the caller.
        if (pkgInfo.signatures == null || pkgInfo.signatures.length != 1) {
            return null;
        }
        MessageDigest msgDigest = getMessageDigest(StringTable.get(4232));
        if (msgDigest == null) {
            return null;
        }
        return msgDigest.digest(pkgInfo.signatures[0].toByteArray());
    }

    // Tries the lookup twice before giving up.
    public static MessageDigest getMessageDigest(String algorithm) {
        int i = 0;
        // Makes at most two attempts; if both fail, the result is null and getSignatureDigest
        // returns null as well.
        while (i < 2) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                return messageDigest;
            } catch (NoSuchAlgorithmException unused) {
                i++;
            }
        }
        return null;
    }
}
