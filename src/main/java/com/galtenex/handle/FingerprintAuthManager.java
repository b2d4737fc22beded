/*
 * Prepares Android Keystore keys, ciphers and a signature that need user authentication, then
 * passes the chosen one to the platform's fingerprint or biometric UI. The constructor checks that
 * both key aliases exist and recreates a key when its cipher cannot be initialized. It then caches
 * ciphers and a signature in fields. authenticate picks one by authStage into cryptoCipher or
 * cryptoSignature, then calls authenticateWithBiometricPrompt on API 31 and up, or
 * showFingerprintDialog below that. The IV of the symmetric cipher goes from encrypting to
 * decrypting through shared preferences inside createAesCipher. Two static helpers read enrolled
 * fingerprint ids by reflection and compare them with a stored snapshot.
 */
package com.galtenex.handle;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.galtenex.fingerprint.FingerprintAuthDialog;

import app.license.StringTable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.security.auth.x500.X500Principal;

import unnamed.AuthCallback;
import unnamed.Base64Util;
import unnamed.BiometricAuthManager;
import unnamed.FingerprintHandler;

public class FingerprintAuthManager extends KeyStoreHelper {
    private static FingerprintAuthManager instance;

    /**
     * Set only when showFingerprintDialog runs with createNewKey true; cancel relies on it.
     */
    FingerprintHandler fingerprintHandler;
    /**
     * Cached by the constructor so authenticate can reuse them; any left null by a failed setup
     * step is built on demand by authenticate.
     */
    private Cipher aesCipher = null;
    private Cipher rsaCipher = null;
    private Cipher aesIvCipher = null;
    private Cipher rsaPrivateCipher = null;
    private Signature signature = null;

    public class Placeholder {
    }

    /**
     * Runs the key and cipher setup steps in order. The empty catch means an exception at any step
     * skips the remaining steps and leaves their fields null, while construction still succeeds.
     */
    private FingerprintAuthManager(Context context) {
        super(context);
        new Placeholder();
        log = new StringBuffer();
        authDialog = null;
        authenticating = false;
        cryptoCipher = null;
        cryptoSignature = null;
        new Gson();
        authenticating = false;
        try {
            String keyName = StringTable.get(20933);
            String keyAlias = StringTable.get(20934);
            // hasKey is checked first because generateAesKey deletes any existing key under the
            // alias before generating.
            if (!hasKey(keyName)) {
                generateAesKey(keyName);
            }
            aesCipher = Cipher.getInstance(StringTable.get(20935));
            // initAesCipher returns false when the key is missing or permanently invalidated. The
            // key is then deleted, regenerated and initialized once more, and the result of that
            // second attempt is not checked.
            if (!initAesCipher(aesCipher, keyName)) {
                deleteKey(keyName);
                generateAesKey(keyName);
                initAesCipher(aesCipher, keyName);
            }
            if (!hasKey(keyAlias)) {
                generateRsaKeyPair(keyAlias);
            }
            rsaCipher = Cipher.getInstance(StringTable.get(20936));
            // removeKey must come before generateRsaKeyPair, which returns null without generating
            // while the alias still exists.
            if (!initPublicCipher(rsaCipher, keyAlias)) {
                removeKey(keyAlias);
                generateRsaKeyPair(keyAlias);
            }
            // This cipher reads the stored IV once, here; stage 1 reuses it while non-null, and
            // stage 0 clears it so a later encrypt's new IV is read again.
            aesIvCipher = createAesCipher(keyName, Cipher.DECRYPT_MODE);
            // Decryption uses the pair's private key. createSignature signs with the same alias,
            // which the pair's purposes allow.
            rsaPrivateCipher = createRsaCipher(keyAlias, Cipher.DECRYPT_MODE);
            signature = createSignature(keyAlias);
        } catch (Exception e) {

        }
    }

    /**
     * Initializes for encryption with the public key from the alias's certificate. Returns false
     * when no entry exists or the key is permanently invalidated, and wraps any other failure in a
     * RuntimeException.
     */
    private boolean initPublicCipher(Cipher c, String alias) {
        try {
            // Each helper loads the inherited keyStore only if no earlier call has done so.
            if (keyStore == null) {
                loadKeyStore(alias);
            }

            final KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
            if (privateKeyEntry == null) {
                return false;
            }

            rsaCipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());
            log.append(StringTable.get(20952));
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (Exception e) {
            throw new RuntimeException(StringTable.get(20953), e);
        }
    }

    /**
     * Collects enrolled fingerprint ids by reflection. A no-argument method named by StringTable
     * is invoked on FingerprintManager, and its ArrayList result is scanned for elements with a
     * matching simple class name. An Integer field is read from each match. Checked reflection
     * failures are printed and the ids gathered so far are returned, so the result may be empty.
     */
    public static List<Integer> getFingerprintIds(Context context) {
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(StringTable.get(20954));
        List<Integer> list = new ArrayList<Integer>();
        try {
            Method declaredMethod = Class.forName(StringTable.get(20955)).getDeclaredMethod(StringTable.get(20956));
            // setAccessible lets the call reach a declared method that may not be public.
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(fingerprintManager);
            if (invoke != null) {
                ArrayList arrayList = (ArrayList) invoke;
                Class<?> fieldOwner = null;
                for (Iterator it = arrayList.iterator(); it.hasNext(); ) {
                    Object next = it.next();
                    if (next.getClass().getSimpleName().equals(StringTable.get(20957))) {
                        // The field's owner class is loaded once, on the first matching element,
                        // and reused for later ones.
                        if (fieldOwner == null) {
                            fieldOwner = Class.forName(StringTable.get(20958));
                        }
                        try {
                            Field field = fieldOwner.getDeclaredField(StringTable.get(20959));
                            field.setAccessible(true);
                            list.add((Integer) field.get(next));
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        } catch (InvocationTargetException e4) {
            e4.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the cached instance when one is set; otherwise it constructs a new manager, which
     * repeats all of the constructor's key checks.
     */
    public static FingerprintAuthManager getInstance(Context context) {
        return instance == null ? new FingerprintAuthManager(context) : instance;
    }

    /**
     * Returns a signature already initialized for signing with the pair's private key. Returns
     * null when the alias has no entry or the key is permanently invalidated; other failures
     * become a RuntimeException.
     */
    private Signature createSignature(String keyAlias) {
        try {
            Cipher c = Cipher.getInstance(StringTable.get(20960));

            if (keyStore == null) {
                loadKeyStore(keyAlias);
            }

            final KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(keyAlias, null);
            if (privateKeyEntry == null) {
                return null;
            }

            Signature sig = Signature.getInstance(StringTable.get(20961));
            sig.initSign(privateKeyEntry.getPrivateKey());

            log.append(StringTable.get(20962));
            return sig;
        } catch (KeyPermanentlyInvalidatedException e) {
            return null;
        } catch (Exception e) {
            throw new RuntimeException(StringTable.get(20963), e);
        }
    }

    @Override
    public SecretKey createSecretKey(String keyName) throws Exception {
        return null;
    }

    /**
     * Gets one StringTable message appended per successful cipher or signature initialization.
     */
    StringBuffer log;
    public FingerprintAuthDialog authDialog = null;
    /**
     * Guards authenticate against overlapping calls.
     */
    public boolean authenticating = false;
    /**
     * Hold the object prepared by the latest authenticate call; stage 4 leaves both as they were.
     */
    public Cipher cryptoCipher = null;
    public Signature cryptoSignature = null;

    /**
     * Always replaces the key. The alias is deleted first, then a 256-bit key is generated that
     * can encrypt and decrypt, but only after user authentication.
     */
    public SecretKey generateAesKey(String keyName) throws Exception {
        deleteKey(keyName);

        KeyGenerator keyGen = KeyGenerator.getInstance(StringTable.get(20966), StringTable.get(20967));
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
        String[] blockModes = {StringTable.get(20968)};
        builder.setBlockModes(blockModes);
        builder.setEncryptionPaddings(StringTable.get(20969));
        builder.setKeySize(256);
        builder.setUserAuthenticationRequired(true);
        keyGen.init(builder.build());
        return keyGen.generateKey();
    }

    /**
     * Generates a 2048-bit pair for encryption, decryption and signing, usable only after user
     * authentication. Its certificate is valid from now for three years. If the alias already
     * exists, it returns null and keeps the existing pair.
     */
    public KeyPair generateRsaKeyPair(String keyName) throws Exception {
        if (hasKey(keyName)) {
            return null;
        }

        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 3);

        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_DECRYPT);

        // The certificate subject is the StringTable prefix followed by the alias.
        KeyGenParameterSpec spec = builder.setKeySize(2048)
                .setCertificateSubject(new X500Principal(StringTable.get(20970) + keyName))
                .setDigests(StringTable.get(20971), StringTable.get(20972))
                .setCertificateNotBefore(start.getTime())
                .setCertificateNotAfter(end.getTime()).setSignaturePaddings(StringTable.get(20973))
                .setEncryptionPaddings(StringTable.get(20974))
                .setUserAuthenticationRequired(true).build();
        KeyPairGenerator generator = KeyPairGenerator.getInstance(StringTable.get(20975), StringTable.get(20976));
        generator.initialize(spec);
        return generator.generateKeyPair();
    }

    /**
     * Returns the StringTable default when nothing is stored under alias.
     */
    public String getPreferenceString(String alias) {
        final SharedPreferences preferences = getPreferences(context);
        return preferences.getString(alias, StringTable.get(20977));
    }

    public String getStoredValue(String name) {
        return getPreferenceString(name);
    }

    /**
     * Initializes c for encryption with the stored secret key. A false result means the key is
     * absent or permanently invalidated, which tells the constructor to regenerate it.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean initAesCipher(Cipher c, String keyName) {
        try {
            if (keyStore == null) {
                loadKeyStore(keyName);
            }

            final SecretKey key = (SecretKey) keyStore.getKey(keyName, null);
            if (key == null) {
                return false;
            }

            c.init(Cipher.ENCRYPT_MODE, key);
            log.append(StringTable.get(20942));
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (Exception e) {
            throw new RuntimeException(StringTable.get(20943), e);
        }
    }

    /**
     * Builds a new cipher on every call. ENCRYPT_MODE uses the certificate's public key and any
     * other mode uses the private key. Returns null when the entry is missing or invalidated.
     */
    private Cipher createRsaCipher(String keyAlias, int mode) {
        try {
            Cipher c = Cipher.getInstance(StringTable.get(20944));

            if (keyStore == null) {
                loadKeyStore(keyAlias);
            }

            final KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(keyAlias, null);
            if (privateKeyEntry == null) {
                return null;
            }

            if (mode == Cipher.ENCRYPT_MODE) {
                c.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());
                log.append(StringTable.get(20945));
            } else {
                c.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
                log.append(StringTable.get(20946));
            }
            return c;
        } catch (KeyPermanentlyInvalidatedException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            throw new RuntimeException(StringTable.get(20947), e);
        }
    }

    /**
     * Builds a new cipher on every call. In ENCRYPT_MODE the init picks a fresh IV, which is
     * Base64-encoded and saved under a fixed preference key; any other mode decrypts with the IV
     * last saved there.
     */
    private Cipher createAesCipher(String keyName, int mode) {
        try {
            Cipher c = Cipher.getInstance(StringTable.get(20937));

            if (keyStore == null) {
                loadKeyStore(keyName);
            }

            final SecretKey key = (SecretKey) keyStore.getKey(keyName, null);
            if (key == null) {
                return null;
            }

            final String aesIvKey = StringTable.get(20938);
            if (Cipher.ENCRYPT_MODE == mode) {
                c.init(Cipher.ENCRYPT_MODE, key);
                // Saving is required because a later decrypt cipher has no other source for this
                // IV. A decrypt cipher built before this point still carries the previous IV.
                String encodeIv = new String(Base64Util.encode(c.getIV()), StringTable.get(20939));
                savePreference(aesIvKey, encodeIv);
            } else {
                // If no IV was ever saved, the default returned by getPreferenceString is decoded
                // instead.
                String encodeIv = getStoredValue(aesIvKey);
                byte[] decodeIv = Base64Util.decode(encodeIv);
                c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(decodeIv));
            }

            log.append(StringTable.get(20940));
            return c;
        } catch (KeyPermanentlyInvalidatedException e) {
            return null;
        } catch (Exception e) {
            throw new RuntimeException(StringTable.get(20941), e);
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * read right afterwards already sees the value.
     */
    public void putPreference(String key, String value) {
        final SharedPreferences preferences = getPreferences(context);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Prepares the crypto object for authStage and starts authentication. It returns at once while
     * another call is still marked as in progress.
     */
    public void authenticate(boolean createNewKey, final FragmentActivity fragmentActivity, final int authStage, String aesIV, final AuthCallback callback) throws Exception {
        if (authenticating) {
            return;
        }
        // Stays true after a successful hand-off. This method resets it only when it catches an
        // exception, so later calls return immediately until other code clears it.
        authenticating = true;
        String aesKeyAlias = StringTable.get(20964);
        String rsaKeyAlias = StringTable.get(20965);
        try {
            // 0/1: AES encrypt/decrypt, 2/3: RSA encrypt/decrypt, 4: nothing prepared, 5: RSA signature
            switch (authStage) {
                case 0:
                    cryptoCipher = createAesCipher(aesKeyAlias, Cipher.ENCRYPT_MODE);
                    aesIvCipher = null;
                    break;
                case 1:
                    cryptoCipher = aesIvCipher != null ? aesIvCipher : createAesCipher(aesKeyAlias, Cipher.DECRYPT_MODE);
                    break;
                case 2:
                    cryptoCipher = rsaCipher != null ? rsaCipher : createRsaCipher(rsaKeyAlias, Cipher.ENCRYPT_MODE);
                    break;
                case 3:
                    cryptoCipher = rsaPrivateCipher != null ? rsaPrivateCipher : createRsaCipher(rsaKeyAlias, Cipher.DECRYPT_MODE);
                    break;
                case 4:
                    break;
                case 5:
                    // The cached signature is preferred; a new one is created only when the
                    // constructor could not build it.
                    if (signature == null)
                        cryptoSignature = createSignature(rsaKeyAlias);
                    else
                        cryptoSignature = signature;
                    break;
                default:
                    // Any stage outside 0 to 5, for example 7, uses the constructor's aesCipher,
                    // which is already initialized for encryption.
                    cryptoCipher = aesCipher;
                    break;
            }
            // API level 31 and above go through BiometricPrompt; lower levels use
            // FingerprintManager via showFingerprintDialog.
            if (android.os.Build.VERSION.SDK_INT >= 31) {
                authenticateWithBiometricPrompt(fragmentActivity, createNewKey, authStage, aesIV, callback);
            } else {
                showFingerprintDialog(fragmentActivity, createNewKey, authStage, aesIV, callback);
            }
        } catch (Exception ex) {
            // Only the message is passed on; the original exception type and cause are dropped.
            authenticating = false;
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * With createNewKey true, only a FingerprintHandler is built and no dialog is shown; otherwise
     * a FingerprintAuthDialog carries the crypto object. Stage 5 wraps cryptoSignature and every
     * other stage wraps cryptoCipher.
     */
    private void showFingerprintDialog(final FragmentActivity fragmentActivity, boolean createNewKey, int authStage, String aesIV, AuthCallback callback) {
        if (5 == authStage) {
            FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cryptoSignature);
            if (createNewKey) {
                fingerprintHandler = new FingerprintHandler(context.getSystemService(FingerprintManager.class), callback, cryptoObject);
            } else {
                authDialog = new FingerprintAuthDialog();
                authDialog.setCryptoObject(cryptoObject);
            }
        } else {
            FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cryptoCipher);
            if (createNewKey) {
                fingerprintHandler = new FingerprintHandler(context.getSystemService(FingerprintManager.class), callback, cryptoObject);
            } else {
                authDialog = new FingerprintAuthDialog();
                authDialog.setCryptoObject(cryptoObject);
            }
        }

        if (!createNewKey) {
            // An explicit callback takes priority. Otherwise the activity is used if it implements
            // AuthCallback; with neither, the dialog gets no listener.
            if (callback != null) {
                authDialog.setListener(callback);
            } else if (fragmentActivity instanceof AuthCallback) {
                authDialog.setListener((AuthCallback) fragmentActivity);
            }
            authDialog.keyName = aesIV;

            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragmentActivity);
            // The preference defaults to true, so with nothing stored the dialog opens on its
            // fingerprint stage.
            if (defaultSharedPreferences.getBoolean(StringTable.get(20948), true)) {
                authDialog.setStage(FingerprintAuthDialog.Stage.FINGERPRINT);
            } else {
                authDialog.setStage(FingerprintAuthDialog.Stage.PASSWORD);
            }
            authDialog.show(fragmentActivity.getFragmentManager(), StringTable.get(20949));
        }
    }

    /**
     * Compares the stored snapshot string with the current id list's toString. Example: with a
     * stored "[3, 7]" and current ids [3], "[3, 7]" differs from "[3]", so the result is true. A
     * null or default stored value gives false.
     */
    public static boolean isFingerprintChanged(Context context) {
        List<Integer> list = getFingerprintIds(context);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultValue = StringTable.get(20951);
        String fingureprintValue = preferences.getString(StringTable.get(20950), defaultValue);
        //如果已经有过存储数据，且存储数据和现在不一致，认为是有了变化，否则认为没有变化。
        return !defaultValue.equals(fingureprintValue) && fingureprintValue != null && !fingureprintValue.equals(list.toString());
    }

    /**
     * createNewKey and aesIV have no effect on this path; only the crypto object and callback
     * reach BiometricAuthManager.
     */
    private void authenticateWithBiometricPrompt(FragmentActivity fragmentActivity, boolean createNewKey, int authStage, String aesIV, AuthCallback callback) {
        BiometricPrompt.CryptoObject cryptoObject = null;
        if (5 == authStage) {
            cryptoObject = new BiometricPrompt.CryptoObject(cryptoSignature);
        } else {
            cryptoObject = new BiometricPrompt.CryptoObject(cryptoCipher);
        }
        BiometricAuthManager authManager = new BiometricAuthManager(fragmentActivity, cryptoObject);
        authManager.authenticate(callback);
    }

    public void savePreference(String key, String value) {
        putPreference(key, value);
    }

    /**
     * Stops only a FingerprintHandler session; a shown FingerprintAuthDialog is not touched.
     */
    public void cancel() {
        if (fingerprintHandler != null) {
            fingerprintHandler.cancel();
        }
    }
}
