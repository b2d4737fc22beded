/*
 * Static helpers for keys held in a platform key store, password-based decryption, unwrapping of a
 * two-layer encrypted envelope, JWK signature checks and device probes for emulators, fingerprint
 * hardware and hardware-backed keys. Algorithm names, provider names, aliases and markers are all
 * looked up from StringTable by index. encryptAndStoreIv and decryptWithKeystoreKey form a pair:
 * the first creates a key under an alias and saves the cipher's IV in SharedPreferences, and the
 * second needs that alias and those IV bytes. The static logger is shared by all methods and must
 * be set by initLogger before any method that logs without calling it first.
 */
package com.galtenex.vccard.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import com.google.gson.Gson;
import com.galtenex.vccard.algorithm.CipherConfig;
import com.galtenex.yessafe.log4j.LogFactory;
import com.galtenex.yessafe.log4j.LogUtils;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.jwk.RSAKey;

import app.license.StringTable;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.KeySpec;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Base64Util;
import unnamed.ErrorResponse;

public class SecurityHelper {

	/**
	 * Stays null until initLogger runs; isKeystoreSupported, decryptWithPassword and
	 * parseFirstJsonValue log through it without calling initLogger themselves.
	 */
	static LogFactory logger;

	/**
	 * Checks that four JSON members are present and are strings, since getString throws
	 * JSONException otherwise, then parses the same text with Nimbus; the exception is rethrown
	 * unchanged.
	 */
	public static PublicKey parsePublicKey(String jwk) throws Exception {
		try {
			JSONObject obj = new JSONObject(jwk);
			// Required members must be present
			obj.getString(StringTable.getString(19696)).toString();
			obj.getString(StringTable.getString(19697)).toString();
			obj.getString(StringTable.getString(19698));
			obj.getString(StringTable.getString(19699));

			// The cast accepts only an RSA JWK; a key of any other type makes the cast throw
			// ClassCastException.
			PublicKey publicKey = ((RSAKey) JWK.parse(jwk)).toPublicKey();
			return publicKey;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Sets the logger only once, so later calls with a different Context leave the first logger in
	 * place.
	 */
	public static void initLogger(Context context) {
		if (logger == null) {
			logger = LogUtils.getInstall(context);
		}
	}

	/**
	 * Decrypts msgBytes with the secret key stored under aliasKey and the given IV; any failure is
	 * printed and the method returns null instead of throwing.
	 */
	public static byte[] decryptWithKeystoreKey(byte[] msgBytes, byte[] ivBytes, String aliasKey) throws Exception {
		byte[] outputBytes = null;
		try {
			IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
			KeyStore keyStore = KeyStore.getInstance(StringTable.getString(19670));
			// A KeyStore must be loaded before lookups; passing null loads it without an input
			// stream.
			keyStore.load(null);
			// If no entry exists for aliasKey, getEntry returns null and the call chain throws,
			// which leads to the null result.
			SecretKey secretKey = ((KeyStore.SecretKeyEntry) keyStore.getEntry(aliasKey, null)).getSecretKey();
			Cipher decryptionCipher = Cipher.getInstance(StringTable.getString(19671));
			decryptionCipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
			outputBytes = decryptionCipher.doFinal(msgBytes);
		} catch (Exception e) {
			e.printStackTrace();
			new ErrorResponse(e.getMessage() + StringTable.getString(19672), -10001);
		}
		return outputBytes;
	}

	/**
	 * Builds a 256-bit key under aliasKey that may be used to encrypt and decrypt with no user
	 * authentication; the provider, block mode and padding come from the string table.
	 */
	public static SecretKey generateKeystoreKey(String aliasKey) throws Exception {
		KeyGenerator keyGen = KeyGenerator.getInstance(StringTable.getString(19674), StringTable.getString(19675));
		try {
			keyGen.init(new KeyGenParameterSpec.Builder(aliasKey, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(StringTable.getString(19676)).setEncryptionPaddings(StringTable.getString(19677)).setKeySize(256).setUserAuthenticationRequired(false).build());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return keyGen.generateKey();
	}

	/**
	 * Same key parameters as generateKeystoreKey but with its own string-table entries, and init
	 * failures propagate to the caller.
	 */
	public static SecretKey generateAliasKey(String aliasKey) throws Exception {
		KeyGenerator keyGen = KeyGenerator.getInstance(StringTable.getString(19651), StringTable.getString(19652));
		keyGen.init(new KeyGenParameterSpec.Builder(aliasKey, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(StringTable.getString(19653)).setEncryptionPaddings(StringTable.getString(19654)).setKeySize(256).setUserAuthenticationRequired(false).build());
		return keyGen.generateKey();
	}

	/**
	 * Returns true as soon as one build property matches a marker: fingerprint prefix or
	 * substring, model, manufacturer, brand and device sharing one prefix, or an exact product
	 * match.
	 */
	public static boolean isEmulator() {
		String fingerprint = android.os.Build.FINGERPRINT;
		if(fingerprint.startsWith(StringTable.getString(19685)) || fingerprint.toLowerCase().contains(StringTable.getString(19686)) || fingerprint.toLowerCase().contains(StringTable.getString(19687))){
			return true;
		} else if(android.os.Build.MODEL.contains(StringTable.getString(19688)) || android.os.Build.MODEL.contains(StringTable.getString(19689)) || android.os.Build.MODEL.contains(StringTable.getString(19690))) {
			return true;
		} else if(android.os.Build.MANUFACTURER.contains(StringTable.getString(19691))) {
			return true;
		} else if((android.os.Build.BRAND.startsWith(StringTable.getString(19685))) && android.os.Build.DEVICE.startsWith(StringTable.getString(19685))) {
			return true;
		} else if(StringTable.getString(19688).equals(android.os.Build.PRODUCT)) {
			return true;
		}
		return false;
	}

	/**
	 * Reads, or creates on first use, a fixed-alias key and asks its KeyInfo whether it lives in
	 * secure hardware; any failure is logged and gives false.
	 */
	public static boolean isKeyHardwareBacked(Context context) {
		String aliasKey = StringTable.getString(19692);
		String keystoreProvider = StringTable.getString(19693);
		initLogger(context);
		try {

			KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
			keyStore.load(null);

			SecretKey key = (SecretKey) keyStore.getKey(aliasKey, null);
			if (key == null) {
				key = generateAliasKey(aliasKey);
			}

			SecretKeyFactory factory = SecretKeyFactory.getInstance(key.getAlgorithm(), keystoreProvider);
			KeyInfo keyInfo = (KeyInfo) factory.getKeySpec(key, KeyInfo.class);

			// On a device that isEmulator flags, the answer is true whatever KeyInfo reports.
			return isEmulator() ? true : keyInfo.isInsideSecureHardware();
		} catch (Exception e) {
			e.printStackTrace();
			logger.e(StringTable.getString(19695), StringTable.getString(19694) + SecurityHelper.stackTraceToString(e));
			return false;
		}
	}

	/**
	 * Hard-coded to true, so isKeystoreSupported depends only on its class lookup.
	 */
	public static boolean isSupported() {
		return true;
	}

	public static boolean isFingerprintHardwareDetected(Context context) {
		try {
			// The class lookup throws if the class is absent, and the catch then reports no
			// hardware.
			Class.forName(StringTable.getString(19678));
			FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(StringTable.getString(19679));
			if (fingerprintManager.isHardwareDetected()) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * True only when fingerprint hardware is present and at least one fingerprint is enrolled;
	 * every exception gives false.
	 */
	public static boolean hasEnrolledFingerprint(Context context) {
		try {
			Class.forName(StringTable.getString(19700));
			FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(StringTable.getString(19701));
			if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
				return true;
			}
			return false;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Lower-cases the input and returns the code of the first marker found, tested in a fixed
	 * order, so input holding both the first and third markers gives 2, not 1; no match gives 0.
	 */
	public static int detectAuthenticatorType(String simData) {
		String simLowerData = simData.toLowerCase(Locale.ROOT);
		int authenticationValue = 0;
		if (simLowerData.contains(StringTable.getString(19680))) {
			authenticationValue = 2;
		}
		else if (simLowerData.contains(StringTable.getString(19681))) {
			authenticationValue = 3;
		}
		else if (simLowerData.contains(StringTable.getString(19682))) {
			authenticationValue = 1;
		}
		else if (simLowerData.contains(StringTable.getString(19683))) {
			authenticationValue = 4;
		}
		else if (simLowerData.contains(StringTable.getString(19684))) {
			authenticationValue = 0;
		}
		return authenticationValue;
	}

	/**
	 * Fills 32 bytes from SecureRandom and hex-encodes them; on failure it returns a fixed
	 * string-table value.
	 */
	public static String generateRandomHex() throws Exception {
		String output = null;
		try { //Always use a different Salt
			SecureRandom secureRandom = new SecureRandom();
			byte[] salt = new byte[32];
			secureRandom.nextBytes(salt);
			output = StringUtils.bytesToHexString(salt);
		} catch (Exception e) {
			e.printStackTrace();
			output = StringTable.getString(19673);
		}
		return output;
	}

	/**
	 * The same algorithm name selects the Mac and tags the key spec, so it must be a name that Mac
	 * accepts.
	 */
	public static byte[] computeHmac(String algorithm, byte[] macKey, byte[] macData) throws NoSuchAlgorithmException, InvalidKeyException {
		Mac mac = Mac.getInstance(algorithm);
		mac.init(new SecretKeySpec(macKey, algorithm));
		return mac.doFinal(macData);
	}

	/**
	 * Derives key bytes from dataKey and pin with a fixed level of 27692, runs the payload bytes
	 * through config.aesEncrypt and returns the Base64 text; errors become an exception whose
	 * message is a JSON ErrorResponse with code -10403.
	 */
	public static String decryptPayload(String encryptedPayload, String dataKey, String pin, int level) throws Exception {
		Gson gson = new Gson();
		byte[] key;
		try {
			CipherConfig config = new CipherConfig(256);
			key = computeKeyBytes(config,dataKey, pin, 27692);
			byte[] output = config.aesEncrypt(encryptedPayload.toString().getBytes(), key);
			String encodedString = new String(Base64Util.encode(output));
			return encodedString;
		} catch (Exception e) {
			e.printStackTrace();
			ErrorResponse false1 = new ErrorResponse(e.getMessage() + StringTable.getString(19627), -10403);
			String errDataAES = gson.toJson(false1);
			throw new Exception(errDataAES);
		}
	}

	/**
	 * Only an InvalidKeyException from cipher init returns false; every other listed exception is
	 * printed and the method still returns true.
	 */
	public static boolean isKeyUsable(String key, String cipherMode) {
		try {
			KeyStore keyStore = KeyStore.getInstance(StringTable.getString(19659));
			keyStore.load(null);
			SecretKey secretKey = (SecretKey) keyStore.getKey(key, null);
			Cipher cipher = Cipher.getInstance(StringTable.getString(19660));
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (UnrecoverableKeyException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * True when the class named in the string table can be loaded; a missing class and any other
	 * failure both log and give false.
	 */
	public static boolean isKeystoreSupported(Context context) {
		String TAG = StringTable.getString(19655);
		try {
			if (!SecurityHelper.isSupported()) {
				return false;
			}
			Class.forName(StringTable.getString(19656));
			return true;
		} catch (ClassNotFoundException e) {
			logger.d(TAG, StringTable.getString(19658) + e.getMessage());
			return false;
		} catch (Exception e) {
			logger.d(TAG, StringTable.getString(19657) + SecurityHelper.stackTraceToString(e));
			return false;
		}
	}

	/**
	 * Creates a key under aliasKey, encrypts the Base64 form of b64 with it and returns the
	 * ciphertext as Base64 text decoded with the charset named by keyIdentifier; if setup or
	 * encryption fails it returns a fixed string-table value.
	 */
	public static String encryptAndStoreIv(byte[] b64, String aliasKey, Context context) throws Exception {
		String keyIdentifier = StringTable.getString(19646);
		String output = null;
		byte[] iv;
		try {
			SecretKey secretKey = generateKeystoreKey(aliasKey);
			KeyStore.SecretKeyEntry secret = new KeyStore.SecretKeyEntry((SecretKey) secretKey);
			Cipher encryptionCipher = Cipher.getInstance(StringTable.getString(19647));
			encryptionCipher.init(Cipher.ENCRYPT_MODE, secretKey);
			// The IV is chosen by the cipher at init, so it must be saved for
			// decryptWithKeystoreKey to reverse this.
			iv = encryptionCipher.getIV();
			byte[] encryption = encryptionCipher.doFinal(Base64Util.encode(b64));
			output = new String(Base64Util.encode(encryption), keyIdentifier);
		} catch (Exception e) {
			output = StringTable.getString(19650);
			e.printStackTrace();
			return output;
		}
		// A failure while storing the IV still returns the encrypted output
		try {
			String ivResult = new String(Base64Util.encode(iv), keyIdentifier);
			SharedPreferences sharedPref = context.getSharedPreferences(StringTable.getString(19648), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putString(StringTable.getString(19649), ivResult);
			// commit writes synchronously, so the IV is on disk before the output is returned.
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * Derives a 256-bit key from pin with mid as salt over 10000 iterations, decrypts the Base64
	 * data with the Base64 IV and returns the plaintext decoded with the platform charset.
	 */
	public static String decryptWithPassword(String data, String pin, String mid, String iv, Context context) throws Exception {
		String TAG = StringTable.getString(19628);
		Gson gson = new Gson();
		String decodedString = null;
		try {
			// KeySpec is used to generate secret key from password
			SecretKeyFactory factory = SecretKeyFactory.getInstance(StringTable.getString(19629));
			KeySpec keySpec = new PBEKeySpec(pin.toCharArray(), mid.getBytes(), 10000, 256);
			SecretKey tmpKey = factory.generateSecret(keySpec);
			SecretKey secretKey = new SecretKeySpec(tmpKey.getEncoded(), StringTable.getString(19630));

			// Initialize cipher with key and ivBytes
			Cipher cipher = Cipher.getInstance(StringTable.getString(19631));
			// Only the first block-size bytes of the decoded IV are used, so a longer IV is cut
			// and a shorter one throws.
			cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(Base64Util.decode(iv), 0, cipher.getBlockSize()));

			// Decode data
			byte[] encryptedBytes = Base64Util.decode(data);
			// Decrypt final output
			byte[] decodedBytes = cipher.doFinal(encryptedBytes);
			// Create decoded string
			decodedString = new String(decodedBytes);
		} catch (Exception e) {
			e.printStackTrace();
			logger.d(TAG, StringTable.getString(19633));
			// Rethrow the decryption exception
			throw e;
		}
		logger.d(TAG, StringTable.getString(19632));
		return decodedString;
	}

	/**
	 * Delegates derivation to config.deriveKey with a fixed string-table argument; failures become
	 * an exception carrying a JSON ErrorResponse with code -10001.
	 */
	public static byte[] computeKeyBytes(CipherConfig config, String mid, String pin, int level) throws Exception {
		Gson gson = new Gson();
		byte[] key = null;
		try {
			key = config.deriveKey(mid, pin.getBytes(), StringTable.getString(19668), level);
		} catch (Exception e) {
			e.printStackTrace();
			ErrorResponse false1 = new ErrorResponse(e.getMessage() + StringTable.getString(19669), -10001);
			String errDataAES = gson.toJson(false1);
			throw new Exception(errDataAES);
		}
		return key;
	}

	/**
	 * Unwraps in two steps: a passcode-derived key decrypts the outer layer, and the recovered
	 * text supplies the OAEP label and the ciphertext that the private key decrypts. Any failure
	 * throws with a JSON ErrorResponse, code -10402.
	 */
	public static String decryptEnvelope(String encryptedKey, String passcode, String reference, PrivateKey key, Context context) throws Exception {
		String SEP_DELIM = StringTable.getString(19634);
		String response = null;
		Gson gson = new Gson();
		String TAG = StringTable.getString(19635);
		initLogger(context);
		logger.d(TAG);
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance(StringTable.getString(19636));
			PBEKeySpec keySpec = new PBEKeySpec(passcode.toCharArray(), reference.getBytes(), 10000, 256);
			SecretKey tmpKey = factory.generateSecret(keySpec);
			SecretKeySpec secretKeySpec = new SecretKeySpec(tmpKey.getEncoded(), StringTable.getString(19637));
			// encryptedKey must hold at least three delimited parts: index 1 is the hex IV and
			// index 2 the hex ciphertext; index 0 is not read.
			String[] encKeyPart = String.valueOf(encryptedKey).split(SEP_DELIM);
			Cipher cipher = Cipher.getInstance(StringTable.getString(19638));
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(Hex.decodeHex(encKeyPart[1].toCharArray()), 0, cipher.getBlockSize()));
			byte[] decrypted = cipher.doFinal(Hex.decodeHex(encKeyPart[2].toCharArray()));
			String decryptedstringval = new String(decrypted);
			// The decrypted inner text is split by the same delimiter: index 0 is the hex OAEP
			// label and index 1 the hex ciphertext.
			String[] symmetricAndAsymmetricKey = new String(decrypted).split(SEP_DELIM);
			cipher = Cipher.getInstance(StringTable.getString(19639));
			// Keeps the default OAEP digest and MGF settings and changes only the label, so the
			// sender must have used the same label.
			OAEPParameterSpec oaepParams = new OAEPParameterSpec(OAEPParameterSpec.DEFAULT.getDigestAlgorithm(), OAEPParameterSpec.DEFAULT.getMGFAlgorithm(), OAEPParameterSpec.DEFAULT.getMGFParameters(), new PSource.PSpecified(Hex.decodeHex(symmetricAndAsymmetricKey[0].toCharArray())));
			cipher.init(Cipher.DECRYPT_MODE, key, oaepParams);
			byte[] decryptedData = cipher.doFinal(Hex.decodeHex(symmetricAndAsymmetricKey[1].toCharArray()));
			response = new String(decryptedData);
		} catch (Exception e) {
			e.printStackTrace();
			String errDataAES = gson.toJson(new ErrorResponse(e.getMessage(), -10402));
			throw new Exception(errDataAES);
		}
		logger.d(TAG, StringTable.getString(19640));
		return response;
	}

	/**
	 * A signature that does not fully match the string-table pattern is rejected before any key
	 * work; exceptions are logged and give false.
	 */
	public static boolean verifySignatureWithJwk(String data, String signature, String jwkEncKey, Context context) {
		String TAG = StringTable.getString(19661);
		initLogger(context);
		boolean verifiedSignature = false;
		try {
			if (!Pattern.matches(StringTable.getString(19662), signature)) {
				logger.d(TAG, StringTable.getString(19663));
				return false;
			}
			verifiedSignature = verifySignature(data.getBytes(), jwkEncKey, signature, context);
		} catch (Exception e) {
			e.printStackTrace();
			logger.e(TAG, StringTable.getString(19664) + SecurityHelper.stackTraceToString(e));
		}
		return verifiedSignature;
	}

	/**
	 * Parses the JWK into a public key and checks the Base64-decoded signature over msgBytes; any
	 * exception, including a bad JWK, gives false.
	 */
	public static boolean verifySignature(byte[] msgBytes, String jwkVal, String signature, Context context) throws Exception {
		String TAG = StringTable.getString(19665);
		boolean verifiedSignature = true;
		initLogger(context);
		try {
			logger.d(TAG, jwkVal);
			PublicKey publicKey = parsePublicKey(jwkVal);
			Signature sign = Signature.getInstance(StringTable.getString(19666));
			sign.initVerify(publicKey);
			sign.update(msgBytes);

			verifiedSignature = sign.verify(Base64Util.decode(signature));

		} catch (Exception e) {
			e.printStackTrace();
			logger.e(TAG, StringTable.getString(19667) + SecurityHelper.stackTraceToString(e));
			return false;
		}
		return verifiedSignature;
	}

	/**
	 * Collects the full stack trace as text for the logger.
	 */
	public static String stackTraceToString(Throwable e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();

	}

	/**
	 * Walks the keys in iterator order, adds the initial value to each value's text and keeps the
	 * first segment before the separator; it stops at the first key whose segment differs from the
	 * initial value, so with no keys, or no such value, it returns that last segment or the
	 * initial value itself.
	 */
	public static String parseFirstJsonValue(JSONObject obj) throws JSONException { // Get an iterator
		Iterator<?> keys = obj.keys(); // Initial value
		String initialVal = StringTable.getString(19641); // First value
		String firstValue = initialVal;
		while (keys.hasNext()) { // Get key
			String key = (String) keys.next(); // Get value
			// Adding the initial value means even an empty value yields a non-empty string before
			// the split.
			String tmpVal = obj.get(key).toString() + initialVal;
			logger.d(StringTable.getString(19642), StringTable.getString(19643)); // Get first value by split
			// String.split treats its argument as a regular expression, so the separator is read
			// as a pattern.
			firstValue = tmpVal.split(StringTable.getString(19644))[0]; // Break once the first value differs from the initial value
			if (firstValue != null && !initialVal.equals(firstValue)) {
				break;
			}
		} // Log first value
		logger.d(StringTable.getString(19642), StringTable.getString(19645) + firstValue); // Return
		return firstValue;
	}

}
