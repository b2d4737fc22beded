package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Keeps one signing key pair per user on the device. Binding the device sends the public key to
 * the server; a quick login (fingerprint, face, gesture) then signs its request with the private
 * key. The keys live in the Android key store; where the platform has none, they are kept in the
 * app's private preferences instead.
 *
 * <p>The default keys are EC keys signed with SHA256withECDSA; a subclass may use another
 * algorithm by overriding {@link #getKeyAlgorithm()} and {@link #getSignatureAlgorithm()}.
 */
public class SessionStore {

    /** The platform's key store provider. */
    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /** The preferences file of the keys kept without a platform key store. */
    public static final String PREFS_NAME = "session_store_keys";

    public final Context context;

    public SessionStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The key algorithm of the pairs this store makes. */
    public String getKeyAlgorithm() {
        return KeyProperties.KEY_ALGORITHM_EC;
    }

    /** The signature algorithm used with the keys. */
    public String getSignatureAlgorithm() {
        return "SHA256withECDSA";
    }

    /** The alias (and preference key) of a user's key pair. */
    public String aliasOf(String userId) {
        return getClass().getSimpleName() + "_" + getKeyAlgorithm() + "_" + userId;
    }

    /** Whether the platform key store is there; without it the keys are kept in preferences. */
    public boolean isSupported() {
        return openKeyStore() != null;
    }

    /**
     * Makes a new key pair for the user, replacing an earlier one. Returns false when no key
     * could be made.
     */
    public boolean createKey(String userId) {
        if (userId == null) {
            return false;
        }
        deleteKey(userId);
        try {
            if (isSupported()) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(getKeyAlgorithm(), ANDROID_KEY_STORE);
                KeyGenParameterSpec.Builder spec = new KeyGenParameterSpec.Builder(aliasOf(userId),
                        KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                        .setDigests(KeyProperties.DIGEST_SHA256);
                if (KeyProperties.KEY_ALGORITHM_RSA.equals(getKeyAlgorithm())) {
                    spec.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1);
                }
                generator.initialize(spec.build());
                generator.generateKeyPair();
            } else {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(getKeyAlgorithm());
                KeyPair pair = generator.generateKeyPair();
                prefs().edit()
                        .putString(aliasOf(userId) + ".private", Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP))
                        .putString(aliasOf(userId) + ".public", Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP))
                        .commit();
            }
            return getPrivateKey(userId) != null;
        } catch (Exception e) {
            ErrorLogger.log("SessionStore", e);
            return false;
        }
    }

    /** Removes the user's key pair, if there is one. */
    public void deleteKey(String userId) {
        if (userId == null) {
            return;
        }
        KeyStore keyStore = openKeyStore();
        if (keyStore != null) {
            try {
                keyStore.deleteEntry(aliasOf(userId));
            } catch (Exception e) {
                ErrorLogger.log("SessionStore", e);
            }
        }
        prefs().edit().remove(aliasOf(userId) + ".private").remove(aliasOf(userId) + ".public").commit();
    }

    /** Removes everything this store keeps for the user. */
    public void clear(String userId) {
        deleteKey(userId);
    }

    /** The user's public key, X.509 encoded in Base64, or null when the user has none. */
    public String exportPublicKey(String userId) {
        PublicKey key = getPublicKey(userId);
        return key == null ? null : Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
    }

    /** Signs data with the user's private key; null when the user has no key or signing fails. */
    public byte[] signData(String userId, byte[] data) {
        PrivateKey key = getPrivateKey(userId);
        if (key == null || data == null) {
            return null;
        }
        try {
            Signature signature = Signature.getInstance(getSignatureAlgorithm());
            signature.initSign(key);
            signature.update(data);
            return signature.sign();
        } catch (Exception e) {
            ErrorLogger.log("SessionStore", e);
            return null;
        }
    }

    /** Whether the user has both halves of a key pair. */
    public boolean verifyKeyA(String userId) {
        return getPrivateKey(userId) != null && getPublicKey(userId) != null;
    }

    /** Whether the user's key pair works: a test text signed with it checks out with it. */
    public boolean verifyKeyB(String userId) {
        byte[] probe = ("probe:" + userId).getBytes();
        byte[] signed = signData(userId, probe);
        PublicKey key = getPublicKey(userId);
        if (signed == null || key == null) {
            return false;
        }
        try {
            Signature signature = Signature.getInstance(getSignatureAlgorithm());
            signature.initVerify(key);
            signature.update(probe);
            return signature.verify(signed);
        } catch (Exception e) {
            ErrorLogger.log("SessionStore", e);
            return false;
        }
    }

    /** The user's private key, or null. */
    public PrivateKey getPrivateKey(String userId) {
        if (userId == null) {
            return null;
        }
        KeyStore keyStore = openKeyStore();
        try {
            if (keyStore != null) {
                return (PrivateKey) keyStore.getKey(aliasOf(userId), null);
            }
            String encoded = prefs().getString(aliasOf(userId) + ".private", null);
            if (encoded == null) {
                return null;
            }
            return KeyFactory.getInstance(getKeyAlgorithm()).generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(encoded, Base64.NO_WRAP)));
        } catch (Exception e) {
            ErrorLogger.log("SessionStore", e);
            return null;
        }
    }

    /** The user's public key, or null. */
    public PublicKey getPublicKey(String userId) {
        if (userId == null) {
            return null;
        }
        KeyStore keyStore = openKeyStore();
        try {
            if (keyStore != null) {
                java.security.cert.Certificate certificate = keyStore.getCertificate(aliasOf(userId));
                return certificate == null ? null : certificate.getPublicKey();
            }
            String encoded = prefs().getString(aliasOf(userId) + ".public", null);
            if (encoded == null) {
                return null;
            }
            return KeyFactory.getInstance(getKeyAlgorithm()).generatePublic(new X509EncodedKeySpec(Base64.decode(encoded, Base64.NO_WRAP)));
        } catch (Exception e) {
            ErrorLogger.log("SessionStore", e);
            return null;
        }
    }

    /** The loaded platform key store, or null when the platform has none. */
    public KeyStore openKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            return keyStore;
        } catch (Exception e) {
            return null;
        }
    }

    /** The preferences that hold the keys made without a platform key store. */
    public SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
