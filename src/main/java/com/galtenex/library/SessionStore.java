package com.galtenex.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.galtenex.callback.CallType;
import com.galtenex.callback.CallTypeHandler;
import com.galtenex.handle.FingerprintAuthManager;
import com.galtenex.handle.HmacKeyManager;
import com.galtenex.handle.KeyStoreHelper;
import com.galtenex.vccard.algorithm.CipherConfig;
import com.galtenex.vccard.bean.SecretObjectBean;
import com.galtenex.vccard.bean.SessionKeyBean;
import com.galtenex.vccard.bean.YESsafeResultBean;
import com.galtenex.vccard.utils.DeviceUtils;
import com.galtenex.vccard.utils.SecurityHelper;
import com.galtenex.vccard.utils.StringUtils;
import com.galtenex.yessafe.log4j.LogFactory;
import com.galtenex.yessafe.log4j.LogUtils;
import com.galtenex.yessafe.sdk.YESsafeSDK;

import app.license.StringTable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared session management and secret storage for the authentication libraries.
 *
 * Keeps the encoded session in a static field and stores secret objects,
 * user lists and settings in SharedPreferences, depending on the current CallType.
 *
 * @see SessionKeyBean
 * @see SecretObjectBean
 * @see HmacKeyManager
 */
abstract class SessionStore {

	/** Logging tag for debug traces */
	public static String logTag;

	/**
	 * Encoded session data holding userId, randomKey, sessionExpiryTime, loginMethod.
	 */
	protected static String sessionData ;

	/** Application context for I/O operations */
	private static Context mContext;

	/** Logger for session operations */
	static  LogFactory logger;

	/** Authentication type currently in use */
	public static CallType callType;

	static {
		// Every string below comes from StringTable, so it is initialised here, before any static
		// or instance member can call StringTable.get. The default call type is FINGER until a
		// caller changes it.
		StringTable.init(SessionStore.class, 363);
		callType = CallType.FINGER;
	}

	/**
	 * mContext is static, so each new instance replaces the context used by every instance and by
	 * the static methods.
	 */
	public SessionStore(Context context) {
		mContext = context;
		initLogger(context);

	}

	/**
	 * A null context keeps the previous mContext. The logger is created only once, from the first
	 * context seen.
	 */
	private static void initLogger(Context context){
		if (context != null) {
			mContext = context;
		}
		if(logger==null){
			logger = LogUtils.getInstall(context);
		}
	}

	/**
	 * Compute login method name for current CallType.
	 *
	 * Used to validate session consistency across authentication boundaries.
	 *
	 * @return Login method identifier string.
	 */
	public static String getLoginMethodName() {
		// Ordinals with no case below, such as 0 and 4, get this default name.
		final String string = StringTable.get(2469);
		// cases are CallType ordinals
		switch (callType.ordinal()) {
			case 5:
				return StringTable.get(2473);

			case 1:
				return StringTable.get(2472);

			case 2:
				return StringTable.get(2471);

			case 3:
				return StringTable.get(2470);
		}
		return string;
	}

	/**
	 * Check if session is empty (no active session).
	 *
	 * @return True if sessionData is null or empty.
	 */
	public boolean isSessionEmpty() {
		// A null session and an empty session both count as empty.
		return sessionData != null && !StringUtils.isEmpty(sessionData) ? false : true;
	}

	/**
	 * Check if session has expired based on current time.
	 *
	 * @param context Application context (unused in current implementation).
	 * @return YESsafeResultBean with result code:
	 *         - 0: Session valid
	 *         - -10002: Session expired
	 *         - -10005: No session
	 */
	public static YESsafeResultBean checkSessionExpiry(final Context context) throws  Exception {
		final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
		// An absent session reports -10005 before any decoding, so decodeSessionKey never sees an
		// empty value here.
		if (StringUtils.isEmpty(sessionData)) {
			yesSafeResultBean.setCode(-10005);
			return yesSafeResultBean;
		}
		final SessionKeyBean decodeSessionKey = SessionKeyBean.decodeSessionKey(sessionData);

		// The comparison is >=, so a session whose expiry equals the current millisecond is
		// already expired.
		if (System.currentTimeMillis() >= decodeSessionKey.getSessionExpirtyTime()) {
			yesSafeResultBean.setCode(-10002);
		} else {
			SessionKeyBean.getSessionKey(decodeSessionKey);
			yesSafeResultBean.setCode(0);
		}
		return yesSafeResultBean;
	}

	/**
	 * Extract user ID from current session.
	 *
	 * @return User ID string from decoded session data, or null without a session.
	 * @throws UnsupportedEncodingException If decoding fails.
	 */
	public String getSessionUserId() throws UnsupportedEncodingException {
		// Returns null without a session instead of decoding an empty value.
		return StringUtils.isNotEmpty(sessionData)? SessionKeyBean.decodeSessionKey(sessionData).getUserid():null;
	}

	/**
	 * Get decoded SessionKeyBean containing session metadata.
	 *
	 * @return SessionKeyBean with userId, randomKey, expiryTime, loginMethod.
	 * @throws UnsupportedEncodingException If decoding fails.
	 */
	public SessionKeyBean getSessionKeyBean() throws UnsupportedEncodingException {
		// There is no emptiness check here, so callers should check isSessionEmpty first.
		return SessionKeyBean.decodeSessionKey(sessionData);
	}

	/**
	 * Extract session random key from current session.
	 *
	 * @return Session random key string from decoded session data, or null without a session.
	 * @throws UnsupportedEncodingException If decoding fails.
	 */
	public String getSessionRandomKey() throws UnsupportedEncodingException {
		return StringUtils.isNotEmpty(sessionData)? SessionKeyBean.decodeSessionKey(sessionData).getRandomKey():null;
	}

	/**
	 * Generate a key unique to device and app package.
	 *
	 * Combines device ID and package name.
	 *
	 * @param str Input string to append to the key.
	 * @return Generated key combining device ID, package name, and input string.
	 * @throws Exception If device ID generation fails.
	 */
	public String buildPrefsKey(final String str) throws Exception {
		// The parts are joined with no separator between them.
		return DeviceUtils.getDeviceId(this.mContext) + this.mContext.getPackageName() + str;
	}

	/**
	 * Store secret object for the current call type.
	 *
	 * @param bean Secret object to store.
	 * @param context Application context.
	 * @return YESsafeResultBean with result code.
	 */
	public static YESsafeResultBean storeSecretObjectSync(final SecretObjectBean bean, final Context context) throws Exception {
		initLogger(context);

		// The handler is chosen by callType. Finger and face each write one fixed key per
		// preference file, so there is one record per device. Pin and gesture prefix the key with
		// the user ID, so there is one record per user.
		CallTypeHandler handler = new CallTypeHandler(context) {
			@Override
			@TargetApi(23)
			public YESsafeResultBean handleFinger(final Message message) throws Exception {
				final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
				final SecretObjectBean secretObjectBean = (SecretObjectBean) message.obj;
				final String json = new Gson().toJson(secretObjectBean);
				final SharedPreferences.Editor edit = handlerContext.getSharedPreferences(StringTable.get(8339), 0).edit();
				edit.putString(StringTable.get(8340), json);
				// commit() writes synchronously, so the value is stored before the result is
				// returned.
				edit.commit();
				yesSafeResultBean.setCode(0);
				return yesSafeResultBean;
			}

			@Override
			public YESsafeResultBean handleFace(final Message message) throws Exception {
				final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
				final SecretObjectBean secretObjectBean = (SecretObjectBean) message.obj;
				final String json = new Gson().toJson(secretObjectBean);
				final SharedPreferences.Editor edit = handlerContext.getSharedPreferences(StringTable.get(8337), 0).edit();
				edit.putString(StringTable.get(8338), json);
				edit.commit();
				yesSafeResultBean.setCode(0);
				return yesSafeResultBean;
			}

			@Override
			public YESsafeResultBean handlePin(final Message message) throws Exception {
				final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
				final SecretObjectBean secretObjectBean = (SecretObjectBean) message.obj;
				final String json = new Gson().toJson(secretObjectBean);
				final SharedPreferences.Editor edit = handlerContext.getSharedPreferences(StringTable.get(8343), 0).edit();
				edit.putString(secretObjectBean.getUserid() + StringTable.get(8344), json);
				edit.commit();
				yesSafeResultBean.setCode(0);
				return yesSafeResultBean;
			}

			@Override
			public YESsafeResultBean handleGesture(final Message message) throws Exception {
				final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
				final SecretObjectBean secretObjectBean = (SecretObjectBean) message.obj;
				final String json = new Gson().toJson(secretObjectBean);
				final SharedPreferences.Editor edit = handlerContext.getSharedPreferences(StringTable.get(8341), 0).edit();
				edit.putString(secretObjectBean.getUserid() + StringTable.get(8342), json);
				edit.commit();
				yesSafeResultBean.setCode(0);
				return yesSafeResultBean;
			}
		};
		Message message = new Message();
		message.obj = bean;
		return handler.dispatch(callType, message);
	}

	/**
	 * Clear user personal data.
	 *
	 * Deletes secret objects, HMAC keys, and fingerprint keys (if applicable).
	 *
	 * @param context Application context.
	 * @param userId User ID to clear data for.
	 * @throws Exception If deletion fails.
	 */
	public static void clearUserData(final Context context, final String userId) throws Exception{
		// All preference removals share this one editor and take effect together at the final
		// commit.
		final SharedPreferences.Editor edit = context.getSharedPreferences(StringTable.get(2442), 0).edit();
		edit.remove(userId + StringTable.get(2443));
		// The second entry is removed only when it holds a secret object with a non-empty user ID.
		if (hasStoredSecretKey(userId, context)) {
			edit.remove(userId + StringTable.get(2444));
		}
		final HmacKeyManager hmacKeyManager = new HmacKeyManager(context);
		final String string = StringTable.get(2445);
		// These names use CallType's toString(). They match the names built in encryptData with
		// name() only while toString() returns name().
		final String key = userId + string + CallType.GESTURE;
		final String key2 = userId + string + CallType.PIN;
		// Key deletions happen immediately, before and independently of the preference commit
		// below.
		hmacKeyManager.deleteKey(key);
		hmacKeyManager.deleteKey(key2);
		// Fingerprint material is removed only when userId is the user recorded in the stored
		// secret object.
		if (matchesStoredUser(userId, context)) {
			edit.remove(StringTable.get(2446));
			final KeyStoreHelper fingerManger = FingerprintAuthManager.getInstance(SessionStore.mContext);
			fingerManger.deleteKey(StringTable.get(2447));
			fingerManger.removeKey(StringTable.get(2448));
			edit.remove(StringTable.get(2449));
		}
		edit.commit();
	}

	/**
	 * Refresh session expiry time and login method from stored preferences.
	 *
	 * @param context Application context.
	 * @throws Exception If session update fails.
	 */
	public static void refreshSessionExpiry(final Context context) throws Exception{
		final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
		// This needs an existing session. The user ID and random key are kept, and only the expiry
		// and login method are replaced.
		final SessionKeyBean decodeSessionKey = SessionKeyBean.decodeSessionKey(sessionData);
		// The lifetime is an int in milliseconds, added to a long, so the sum cannot overflow. For
		// example, a stored 300000 puts the expiry five minutes from now.
		final long n = System.currentTimeMillis() + mContext.getSharedPreferences(StringTable.get(2451), 0).getInt(StringTable.get(2452), YESTokenAPIConstant.SESSION_LIFE_TIME);
		final String loginMethodName = getLoginMethodName();
		decodeSessionKey.setSessionExpirtyTime(n);
		// The login method follows the current callType, which isLoginMethodMatched compares
		// later.
		decodeSessionKey.setLoginMethod(loginMethodName);
		sessionData = SessionKeyBean.encodeSessionKey(decodeSessionKey);
		logger.d(logTag, StringTable.get(2453));
	}

	/**
	 * Verify current session against provided userId.
	 *
	 * @param context Application context.
	 * @param s User ID to verify.
	 * @return YESsafeResultBean with result code:
	 *         - 0: User verified
	 *         - -10105: User mismatch
	 * @throws Exception If session decoding fails.
	 */
	public static YESsafeResultBean verifySessionUser(final Context context, final String s) throws  Exception {
		final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
		final SessionKeyBean decodeSessionKey = SessionKeyBean.decodeSessionKey(sessionData);
		// A null userId argument is reported as a mismatch. Decoding errors propagate to the
		// caller.
		if (decodeSessionKey.getUserid().equals(s)) {
			SessionKeyBean.getSessionKey(decodeSessionKey);
			yesSafeResultBean.setCode(0);
		} else {
			yesSafeResultBean.setCode(-10105);
		}
		return yesSafeResultBean;
	}

	/**
	 * Encrypt data using user secret key.
	 *
	 * Uses the given Cipher for one call type and a derived AES key for the others.
	 *
	 * @param str Plaintext data to encrypt.
	 * @param str2 User secret key (may be replaced by an HMAC-derived one).
	 * @param str3 Salt for key derivation.
	 * @param str4 User ID used to build the HMAC key name.
	 * @param cipher Cipher for the hardware-backed call type.
	 * @return Encrypted data as base64 string.
	 * @throws Exception If encryption fails.
	 */
	public String encryptData(final String str, String str2, final String str3, final String str4, final Cipher cipher) throws Exception {
		final CipherConfig aesCipher = new CipherConfig(256);
		String returnString = null;
		final String a = StringTable.get(2501);
		final String a2 = StringTable.get(2502);
		final String a3 = StringTable.get(2503);
		// cases are CallType ordinals
		switch (SessionStore.callType.ordinal()) {
			case 0:
			case 5: {
				final HmacKeyManager hmacKeyManager = new HmacKeyManager(SessionStore.mContext);
				final String key = str4 + StringTable.get(2509) + SessionStore.callType.name();
				// The secret is replaced by an HMAC-derived value only when that key exists.
				// Encrypt and decrypt must see the same key state, or the derived AES key differs.
				if (hmacKeyManager.hasKey(key)) {
					logger.d(SessionStore.logTag, StringTable.get(2510));
					// Flag 10 is URL_SAFE | NO_WRAP, so the result is a single line.
					str2 = Base64.encodeToString(hmacKeyManager.signWithNewKey(key, str2), 10);
				}
				final MessageDigest instance = MessageDigest.getInstance(a2);
				// getBytes() uses the platform default charset, so the salt digest only matches
				// between runs that use the same charset.
				instance.update(str3.getBytes());
				final byte[] digest = instance.digest();
				logger.d(SessionStore.logTag, StringTable.get(2511));
				// The derivation parameters must be the same here and in decryptData, or
				// decryption fails.
				final byte[] deriveKey = aesCipher.deriveKey(str2, digest, a, 27692);
				returnString = new String(Base64.encode(aesCipher.aesEncrypt(str.getBytes(), deriveKey), 10), a3);
				break;
			}
			case 2: {
				final HmacKeyManager hmacKeyManager2 = new HmacKeyManager(SessionStore.mContext);
				final String key2 = str4 + StringTable.get(2504) + SessionStore.callType.name();
				if (hmacKeyManager2.hasKey(key2)) {
					logger.d(SessionStore.logTag, StringTable.get(2505));
					str2 = Base64.encodeToString(hmacKeyManager2.signWithNewKey(key2, str2), 10);
				}
				final MessageDigest instance2 = MessageDigest.getInstance(a2);
				instance2.update(str3.getBytes());
				final byte[] digest2 = instance2.digest();
				logger.d(SessionStore.logTag, StringTable.get(2506));
				final byte[] deriveKey2 = aesCipher.deriveKey(str2, digest2, a, 27692);
				// Base64 output is ASCII, so the default charset gives the same text as the named
				// charset in the other branch.
				returnString = new String(Base64.encode(aesCipher.aesEncrypt(str.getBytes(), deriveKey2), 10));
				break;
			}
			case 1: {
				// Ordinal 1 uses the supplied Cipher and no derived key. A null cipher throws
				// instead of falling back.
				if (cipher != null) {
					// Flag 8 is URL_SAFE with line wrapping. decryptData decodes with the same
					// flag.
					returnString = new String(Base64.encode(cipher.doFinal(str.getBytes(a3)), 8), a3);
					logger.d(SessionStore.logTag, StringTable.get(2507));
					break;
				}
				throw new Exception(StringTable.get(2508));
			}
		}

		logger.d(SessionStore.logTag, StringTable.get(2512));
		return returnString;
	}

	/**
	 * Create a random value, encrypted with the WBC (White Box Cryptography) delegate if set.
	 *
	 * @return Random value (encrypted if delegate is set).
	 * @throws Exception If WBC encryption fails.
	 */
	public String createEncryptedRandom() throws Exception {
		// Without a WBC delegate, the plain random hex is returned.
		String WBCEncrypt = SecurityHelper.generateRandomHex();
		final YESsafeSDK.WBCAlgorithmDelegate wbcEncryptDecryptDelegate = YESsafeSDK.mwbcDelegate;
		if (wbcEncryptDecryptDelegate != null) {
			WBCEncrypt = wbcEncryptDecryptDelegate.WBCEncrypt(WBCEncrypt);
			logger.d(SessionStore.logTag, StringTable.get(2474));
		}
		return WBCEncrypt;
	}

	/**
	 * Decrypt data using WBC (White Box Cryptography) delegate.
	 *
	 * @param WBCDecrypt Data to decrypt.
	 * @return Decrypted data (or unchanged if delegate not set).
	 * @throws Exception If WBC decryption fails.
	 */
	public String wbcDecrypt(String WBCDecrypt) throws Exception {
		// The delegate is read at call time. Encrypt and decrypt must run with the same delegate
		// set for values to round-trip.
		final YESsafeSDK.WBCAlgorithmDelegate wbcEncryptDecryptDelegate = YESsafeSDK.mwbcDelegate;
		if (wbcEncryptDecryptDelegate != null) {
			WBCDecrypt = wbcEncryptDecryptDelegate.WBCDecrypt(WBCDecrypt);
			logger.d(SessionStore.logTag, StringTable.get(2526));
		}
		return WBCDecrypt;
	}

	/**
	 * Decrypt data using user secret key.
	 *
	 * Uses the given Cipher for one call type and a derived AES key for the others.
	 *
	 * @param str Encrypted data (base64).
	 * @param str2 User secret key (may be replaced by an HMAC-derived one).
	 * @param str3 Salt for key derivation.
	 * @param str4 User ID used to build the HMAC key name.
	 * @param cipher Cipher for the hardware-backed call type.
	 * @return Decrypted plaintext as string.
	 * @throws Exception If decryption fails.
	 */
	public String decryptData(final String str, String str2, final String str3, final String str4, final Cipher cipher) throws Exception {
		final CipherConfig aesCipher = new CipherConfig(256);
		String returnString = null;

		final String a = StringTable.get(2475);
		final String a2 = StringTable.get(2476);
		final String a3 = StringTable.get(2477);
		final String a4 = StringTable.get(2478);
		final String a5 = StringTable.get(2479);
		// cases are CallType ordinals
		switch (SessionStore.callType.ordinal()) {
			case 1: {
				if (cipher != null) {

					// This must mirror encryptData's ordinal 1: Base64 flag 8 with the same
					// charset.
					returnString = new String(cipher.doFinal(Base64.decode(str.getBytes(a5), 8)), a5);
					logger.d(SessionStore.logTag, a);
					break;
				}
				throw new Exception(StringTable.get(2483));
			}

			case 2: {
				final HmacKeyManager hmacKeyManager2 = new HmacKeyManager(SessionStore.mContext);
				final String key2 = str4 + StringTable.get(2480) + SessionStore.callType.name();
				if (hmacKeyManager2.hasKey(key2)) {
					logger.d(SessionStore.logTag, StringTable.get(2481));
					// The HMAC substitution has to happen exactly as in encryptData for the
					// derived key to match.
					str2 = Base64.encodeToString(hmacKeyManager2.signWithNewKey(key2, str2), 10);
				}
				final MessageDigest instance2 = MessageDigest.getInstance(a4);
				instance2.update(str3.getBytes());
				final byte[] digest2 = instance2.digest();
				logger.d(SessionStore.logTag, a3);
				final byte[] deriveKey2 = aesCipher.deriveKey(str2, digest2, a2, 27692);
				logger.d(SessionStore.logTag, StringTable.get(2482));
				// Flag 10 decodes the URL_SAFE alphabet that encryptData produced.
				returnString = new String(aesCipher.aesDecrypt(Base64.decode(str.getBytes(), 10), deriveKey2), a5);
				break;
			}

			// Any ordinal without a case returns null.
			case 0:
			case 5: {
				final HmacKeyManager hmacKeyManager = new HmacKeyManager(SessionStore.mContext);
				final String key = str4 + StringTable.get(2484) + SessionStore.callType.name();
				if (hmacKeyManager.hasKey(key)) {
					logger.d(SessionStore.logTag, StringTable.get(2485));
					str2 = Base64.encodeToString(hmacKeyManager.computeHmac(key, str2), 10);
				}
				final MessageDigest instance = MessageDigest.getInstance(a4);
				instance.update(str3.getBytes());
				final byte[] digest = instance.digest();
				logger.d(SessionStore.logTag, a3);
				final byte[] deriveKey = aesCipher.deriveKey(str2, digest, a2, 27692);
				logger.d(SessionStore.logTag, a);
				returnString = new String(aesCipher.aesDecrypt(Base64.decode(str.getBytes(), 10), deriveKey), a5);
				break;
			}

		}
		return returnString;
	}

	/**
	 * Load user secret object by userId.
	 *
	 * @param str User ID to load secret for.
	 * @return SecretObjectBean loaded from storage.
	 * @throws Exception If deserialization fails.
	 */
	public SecretObjectBean loadSecretObject(String str) throws Exception {
		final String searchPassword = getStoredValue(str, SessionStore.mContext);
		// Gson returns null for null or empty JSON, so the result can be null when nothing is
		// stored.
		return new Gson().fromJson(searchPassword, SecretObjectBean.class);
	}

	/**
	 * Check if userId is the first entry in the device's recorded users list.
	 *
	 * @param str User ID to check.
	 * @return true if user is recorded, false otherwise.
	 */
	public boolean isRecordedUser(String str) {
		boolean equals = false;
		final String a = StringTable.get(2528);
		try {
			logger.d(logTag, StringTable.get(2529) + str);
			final SharedPreferences sharedPreferences = SessionStore.mContext.getSharedPreferences(StringTable.get(2530), 0);
			sharedPreferences.edit();
			final String string = sharedPreferences.getString(StringTable.get(2531), StringTable.get(2532));
			// The contains() check skips JSON parsing when the array name is absent.
			if (StringUtils.isNotEmpty(string) && string.contains(a)) {
				logger.d(logTag, StringTable.get(2533) + string);
				// Only element 0 is compared. A user stored later in the array is not treated as
				// recorded.
				final String string2 = new JSONObject(string).getJSONArray(a).get(0).toString();
				logger.d(logTag, StringTable.get(2534) + string2);
				if (string2.equals(str)) {
					equals = true;
				}
			}
		} catch (Exception ex) {
			// Parse or read errors are logged and yield false.
			logger.e(logTag, StringTable.get(2535) + SecurityHelper.stackTraceToString(ex));
		}

		return equals;
	}

	/**
	 * Delete the no-backup file whose name is the hex digest of the given string.
	 *
	 * @param s String used to derive the file name.
	 * @throws Exception If hashing fails.
	 */
	public void deleteHashedFile(String s) throws Exception {
		final MessageDigest instance = MessageDigest.getInstance(StringTable.get(2536));
		final File noBackupFilesDir = SessionStore.mContext.getNoBackupFilesDir();
		// The file name is the hex digest of s, so the same string must be used when the file is
		// created.
		instance.update(s.getBytes());
		final byte[] digest = instance.digest();
		if (digest != null) {
			final String bytesToHexString = StringUtils.bytesToHexString(digest);
			final File file = new File(noBackupFilesDir.getAbsolutePath() + File.separator + bytesToHexString);
			// A missing file is only logged, not treated as an error.
			if (file.exists()) {
				file.delete();
			} else {
				logger.d(SessionStore.logTag, String.format(StringTable.get(2537), s));
			}
		}
	}

	/**
	 * Check if userId matches the default stored user.
	 *
	 * @param s User ID to check.
	 * @param context Application context.
	 * @return true if userId is the default stored user, false otherwise (exceptions suppressed).
	 */
	public static boolean matchesStoredUser(final String s, final Context context) throws Exception {
		try {
			// This reads the static mContext. The context parameter is not used.
			final String string = SessionStore.mContext.getSharedPreferences(StringTable.get(2460), 0).getString(StringTable.get(2461), StringTable.get(2462));
			final String gsonStr = string;
			final SecretObjectBean secretObjectBean = new Gson().fromJson(gsonStr, SecretObjectBean.class);
			if (StringUtils.isNotEmpty(secretObjectBean.getUserid()) && secretObjectBean.getUserid().equals(s)) {
				return true;
			}
		} catch (Exception ex) {}
		return false;
	}

	/**
	 * Check if userId matches the default stored user.
	 *
	 * @param s User ID to check.
	 * @param context Application context.
	 * @return true if userId is the default stored user, false otherwise (exceptions suppressed).
	 */
	public static boolean matchesDefaultUser(final String s, final Context context) throws Exception {
		try {
			// Same logic as matchesStoredUser, applied to a different preference entry.
			final String string = SessionStore.mContext.getSharedPreferences(StringTable.get(2454), 0).getString(StringTable.get(2455), StringTable.get(2456));
			final String gsonStr = string;
			final SecretObjectBean secretObjectBean = new Gson().fromJson(gsonStr, SecretObjectBean.class);
			if (StringUtils.isNotEmpty(secretObjectBean.getUserid()) && secretObjectBean.getUserid().equals(s)) {
				return true;
			}
		} catch (Exception ex) {}
		return false;
	}

	/**
	 * Store session lifetime and update session expiry immediately.
	 *
	 * @param context Application context.
	 * @param n Lifetime added to the current time in milliseconds.
	 * @return Null.
	 * @throws Exception If session update fails.
	 */
	public static YESsafeResultBean setSessionLifeTime(final Context context, int n) throws Exception {
		logger.d(SessionStore.logTag);
		logger.d(SessionStore.logTag);
		final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
		// The lifetime is committed before the session is touched, so it persists even if decoding
		// below throws.
		final SharedPreferences.Editor edit = SessionStore.mContext.getSharedPreferences(StringTable.get(2432), 0).edit();
		edit.putInt(StringTable.get(2433), n);
		edit.commit();
		final SessionKeyBean decodeSessionKey = SessionKeyBean.decodeSessionKey(sessionData);
		final String loginMethodName = getLoginMethodName();
		// For example, n = 600000 puts the expiry ten minutes from now. A negative n produces an
		// already expired session.
		decodeSessionKey.setSessionExpirtyTime(System.currentTimeMillis() + n);
		decodeSessionKey.setLoginMethod(loginMethodName);
		sessionData = SessionKeyBean.encodeSessionKey(decodeSessionKey);
		logger.d(SessionStore.logTag, StringTable.get(2434));
		// Always returns null, so callers must not dereference the result.
		return null;
	}

	/**
	 * Check if the session's login method matches the current call type.
	 *
	 * @param context Application context.
	 * @return true on match, false otherwise (exceptions are logged and suppressed).
	 */
	public static boolean isLoginMethodMatched(final Context context) throws Exception {
		boolean equals = false;
		try {
			logger.d(SessionStore.logTag);
			final String loginMethodName = getLoginMethodName();
			// Without a session, decoding fails and the catch below returns false.
			final String loginMethod = SessionKeyBean.decodeSessionKey(sessionData).getLoginMethod();
			logger.d(SessionStore.logTag, StringTable.get(2457) + loginMethodName + StringTable.get(2458) + loginMethod);
			// A session created under one call type does not match after callType changes.
			if (loginMethodName.equals(loginMethod)) {
				equals = true;
			}
		} catch (Exception ex) {
			logger.e(SessionStore.logTag, StringTable.get(2459) + SecurityHelper.stackTraceToString(ex));
		}

		return equals;
	}

	/**
	 * Check if a secret object with a user ID is stored for the given user.
	 *
	 * @param s User ID to check.
	 * @param context Application context.
	 * @return true if stored, false otherwise (exceptions suppressed).
	 */
	public static boolean hasStoredSecretKey(final String s, final Context context) throws Exception {
		try {
			final String string = SessionStore.mContext.getSharedPreferences(StringTable.get(2463), 0).getString(s + StringTable.get(2464), StringTable.get(2465));
			final String gsonStr = string;
			final SecretObjectBean secretObjectBean = new Gson().fromJson(gsonStr, SecretObjectBean.class);
			// True for any stored object with a non-empty user ID, whether or not that ID equals
			// s.
			if (StringUtils.isNotEmpty(secretObjectBean.getUserid())) {
				return true;
			}
		} catch (Exception ex) {}
		return false;
	}

	/**
	 * Check if a secret object with a user ID is stored for the given user.
	 *
	 * @param s User ID to check.
	 * @param context Application context.
	 * @return true if stored, false otherwise (exceptions suppressed).
	 */
	public static boolean hasStoredSecret(final String s, final Context context) throws Exception {
		try {
			final String string = SessionStore.mContext.getSharedPreferences(StringTable.get(2466), 0).getString(s + StringTable.get(2467), StringTable.get(2468));
			final String gsonStr = string;
			final SecretObjectBean secretObjectBean = new Gson().fromJson(gsonStr, SecretObjectBean.class);
			// True for any stored object with a non-empty user ID, whether or not that ID equals
			// s.
			if (StringUtils.isNotEmpty(secretObjectBean.getUserid())) {
				return true;
			}
		} catch (Exception ex) {}
		return false;
	}

	/**
	 * Check if the stored secret object for userId belongs to that user.
	 *
	 * @param str User ID to check.
	 * @return true on match, false otherwise (exceptions suppressed).
	 */
	public boolean isSecretUser(String str) throws Exception {
		boolean equals;
		try {
			final SecretObjectBean loadSecretObject = loadSecretObject(str);
			// A null object or a null user ID throws, and the catch turns that into false.
			equals = loadSecretObject.getUserid().equals(str);
		} catch (Exception ex) {
			equals = false;
		}
		return equals;
	}

	/**
	 * Record the user and save the secret object for the current call type.
	 *
	 * @param bean Secret object to store.
	 * @param context Application context.
	 * @throws Exception If recording or storage fails.
	 */
	public void saveSecretObject(final SecretObjectBean bean, final Context context) throws Exception{
		// The user is recorded before the secret is stored, so a failure below leaves the user
		// recorded.
		addRecordedUser(bean.getUserid());
		CallTypeHandler handler = new CallTypeHandler(context) {
			@Override
			@TargetApi(23)
			public YESsafeResultBean handleFinger(final Message message) throws Exception {
				// Unlike storeSecretObjectSync, these handlers return a bean without setting a
				// code, and the dispatch result is discarded.
				final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
				final String json = new Gson().toJson((SecretObjectBean) message.obj);
				final SharedPreferences.Editor edit = handlerContext.getSharedPreferences(StringTable.get(6059), 0).edit();
				edit.putString(StringTable.get(6060), json);
				edit.commit();
				return yesSafeResultBean;
			}

			@Override
			public YESsafeResultBean handleFace(final Message message) throws Exception {
				final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
				final String json = new Gson().toJson((SecretObjectBean) message.obj);
				final SharedPreferences.Editor edit = handlerContext.getSharedPreferences(StringTable.get(6057), 0).edit();
				edit.putString(StringTable.get(6058), json);
				edit.commit();
				return yesSafeResultBean;
			}

			@Override
			public YESsafeResultBean handlePin(final Message message) throws Exception {
				final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
				final SecretObjectBean secretObjectBean = (SecretObjectBean) message.obj;
				final String json = new Gson().toJson(secretObjectBean);
				final SharedPreferences.Editor edit = handlerContext.getSharedPreferences(StringTable.get(6063), 0).edit();
				edit.putString(secretObjectBean.getUserid() + StringTable.get(6064), json);
				edit.commit();
				return yesSafeResultBean;
			}

			@Override
			public YESsafeResultBean handleGesture(final Message message) throws Exception {
				final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
				final SecretObjectBean secretObjectBean = (SecretObjectBean) message.obj;
				final String json = new Gson().toJson(secretObjectBean);
				final SharedPreferences.Editor edit = handlerContext.getSharedPreferences(StringTable.get(6061), 0).edit();
				edit.putString(secretObjectBean.getUserid() + StringTable.get(6062), json);
				edit.commit();
				return yesSafeResultBean;
			}
		};
		Message message = new Message();
		message.obj = bean;
		handler.dispatch(callType, message);
	}

	/**
	 * Re-encrypt the session random key with a new secret and store it.
	 *
	 * @param InputKey New secret key.
	 * @param userId User ID.
	 * @param gesture Salt for key derivation.
	 * @return YESsafeResultBean from storing the secret object.
	 * @throws Exception If retrieval, encryption, or storage fails.
	 */
	public YESsafeResultBean updateSecretKey(final String InputKey, final String userId, final String gesture) throws Exception{
		// This needs an active session. Without one, getSessionRandomKey returns null and
		// encryptData fails on it.
		final SecretObjectBean secretObjectBean = new Gson().fromJson(getStoredValue(userId, SessionStore.mContext), SecretObjectBean.class);
		// The cipher is null, so under ordinal 1 encryptData throws.
		secretObjectBean.setEncrypted_key(encryptData(getSessionRandomKey(), InputKey, gesture, userId, null));
		return storeSecretObjectSync(secretObjectBean, SessionStore.mContext);
	}

	public static void resetSession() {
		sessionData = StringTable.get(2450);
	}

	/**
	 * Read the stored secret object JSON for the current call type.
	 *
	 * @param s User ID.
	 * @param context Application context.
	 * @return Stored JSON string.
	 */
	@TargetApi(23)
	public static String getStoredValue(final String s, final Context context) throws Exception {
		initLogger(context);
		logger.d(SessionStore.logTag, StringTable.get(2435) + SessionStore.callType);
		// Ordinals 1 and 2 read a fixed key, one per device. Ordinals 0 and 5 prefix the key with
		// the user ID. Other ordinals read the unprefixed default key.
		final SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringTable.get(2436), 0);
		String sharedPreferenceKey = StringTable.get(2437);
		// cases are CallType ordinals
		switch (SessionStore.callType.ordinal()) {

			case 1: {
				sharedPreferenceKey = StringTable.get(2439);
				break;
			}
			case 2: {
				sharedPreferenceKey = StringTable.get(2438);
				break;
			}
			case 0: {
				sharedPreferenceKey = s + sharedPreferenceKey;
				break;
			}
			case 5: {
				sharedPreferenceKey = s + StringTable.get(2440);
				break;
			}
		}
		final String searchPassword = sharedPreferences.getString(sharedPreferenceKey, StringTable.get(2441));
		return searchPassword;
	}

	/**
	 * Read a stored per-user preference value.
	 *
	 * @param context Application context.
	 * @param str User ID.
	 * @return Stored value.
	 */
	public String readPreferenceValue(final Context context, final String str) {
		// This reads the static mContext. The context parameter is not used.
		return mContext.getSharedPreferences(StringTable.get(2498), 0)
				.getString(str + StringTable.get(2499), StringTable.get(2500));
	}

	/**
	 * Remove an entry from the user's stored list and delete its hashed file.
	 *
	 * @param context Application context.
	 * @param userId User ID.
	 * @param str Entry to remove.
	 * @throws Exception If file deletion fails.
	 */
    public void removeRecordedUser(Context context, String userId, String str) throws Exception {
		logger.d(logTag, StringTable.get(2513));
		SharedPreferences preferencesManager = SessionStore.mContext.getSharedPreferences(StringTable.get(2514), 0);
		String loginTypeKey = userId + StringTable.get(2515);
		// This value is both the default for a missing list and the start of the rebuilt list.
		String userListStr = StringTable.get(2516);
		String existingUserList = preferencesManager.getString(loginTypeKey, userListStr);
		// split() takes a regex, so a separator with regex meaning would need quoting.
		for (String user : existingUserList.split(StringTable.get(2517))) {
			if (!str.equals(user)) {
				// For example, with separator S, removing B from "ASBSC" builds "ASCS".
				userListStr += user + StringTable.get(2517);
			}
		}
		// Dropping one character assumes a single-character separator. An empty built string is
		// stored as it is.
		if (!userListStr.isEmpty()) {
			userListStr = userListStr.substring(0, userListStr.length() - 1);
		}
		SharedPreferences.Editor DeleteUser = preferencesManager.edit();
		DeleteUser.putString(loginTypeKey, userListStr);
		DeleteUser.commit();

		// The hashed file name uses userId + str, matching deleteUserFiles and deleteFilesFromMap.
		String deleteKey = userId + str;
		deleteHashedFile(deleteKey);
	}

	/**
	 * Create a new session with random key and specified expiry.
	 *
	 * Session expiry is calculated from the stored lifetime or SESSION_LIFE_TIME default.
	 *
	 * @param s User ID.
	 * @param s2 Session random key.
	 * @param context Application context.
	 * @throws Exception If session creation fails.
	 */
	public void createSession(String s, String s2, Context context) throws Exception {
		final SharedPreferences sharedPreferences = SessionStore.mContext.getSharedPreferences(StringTable.get(2494), 0);
		// The stored lifetime overrides SESSION_LIFE_TIME once setSessionLifeTime has been called.
		final long n = System.currentTimeMillis() + sharedPreferences.getInt(StringTable.get(2495), YESTokenAPIConstant.SESSION_LIFE_TIME);
		final String loginMethodName = getLoginMethodName();
		final SessionKeyBean sessionKeyBean = new SessionKeyBean();
		sessionKeyBean.setRandomKey(s2);
		sessionKeyBean.setSessionExpirtyTime(n);
		sessionKeyBean.setLoginMethod(loginMethodName);
		sessionKeyBean.setUserid(s);
		// Any existing session is replaced, including its user ID and random key.
		sessionData = SessionKeyBean.encodeSessionKey(sessionKeyBean);
	}

	/**
	 * Add userId to the recorded users list if not already present.
	 *
	 * @param userId User ID to record.
	 * @throws JSONException If the stored list cannot be parsed.
	 */
	public void addRecordedUser(final String userId) throws JSONException {
		logger.d(SessionStore.logTag, StringTable.get(2518) + userId);
		final SharedPreferences sharedPreferences = SessionStore.mContext.getSharedPreferences(StringTable.get(2519), 0);
		final SharedPreferences.Editor edit = sharedPreferences.edit();
		final String string = sharedPreferences.getString(StringTable.get(2520), StringTable.get(2521));
		JSONObject jsonObject;
		final String key = StringTable.get(2522);
		// The contains() check decides between parsing the stored JSON and starting a new array.
		if (StringUtils.isNotEmpty(string) && string.contains(key)) {
			logger.d(SessionStore.logTag, StringTable.get(2523) + string);
			jsonObject = new JSONObject(string);
			for (int i = 0; i < jsonObject.getJSONArray(key).length(); ++i) {
				final String string2 = jsonObject.getJSONArray(key).get(i).toString();
				logger.d(SessionStore.logTag, StringTable.get(2524) + string2);
				if (string2.equals(userId)) {
					// A duplicate returns early, and nothing is written.
					return;
				}
			}
			// New users are appended, so the first user added stays at index 0, the one
			// isRecordedUser compares.
			jsonObject.getJSONArray(key).put(userId);
		} else {
			jsonObject = new JSONObject();
			final JSONArray jsonArray = new JSONArray();
			jsonArray.put(userId);
			jsonObject.put(key, jsonArray);
		}
		logger.d(SessionStore.logTag, StringTable.get(2525) + jsonObject.toString());
		edit.putString(key, jsonObject.toString());
		edit.commit();
	}

	/**
	 * Clear SDK data for a recorded user, otherwise remove the user's stored
	 * secret for the current call type.
	 *
	 * @param context Application context.
	 * @param s User ID.
	 * @throws Exception If deletion fails.
	 */
	public void clearUserRecord(final Context context, final String s) throws  Exception{
		// A recorded user gets a full SDK data clear, and the per-call-type removal below is
		// skipped.
		if (isRecordedUser(s)) {
			logger.d(SessionStore.logTag, StringTable.get(2527));
			YESsafeSDK.getInstance(SessionStore.mContext).clearSDKData(s);
			return;
		}
		CallTypeHandler handler = new CallTypeHandler(context) {

			@Override
			@TargetApi(23)
			public YESsafeResultBean handleFinger(final Message message) throws Exception {
				final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
				final SharedPreferences.Editor edit = handlerContext.getSharedPreferences(StringTable.get(10257), 0).edit();
				edit.remove(StringTable.get(10258));
				edit.commit();
				return yesSafeResultBean;
			}

			@Override
			public YESsafeResultBean handleFace(final Message message) throws Exception {
				final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
				final SharedPreferences.Editor edit = handlerContext.getSharedPreferences(StringTable.get(10255), 0).edit();
				edit.remove(StringTable.get(10256));
				edit.commit();
				return yesSafeResultBean;
			}

			@Override
			public YESsafeResultBean handlePin(final Message message) throws Exception {
				// message.obj is the user ID string set below.
				final String key = message.obj + StringTable.get(10262);
				final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
				final SharedPreferences.Editor edit = handlerContext.getSharedPreferences(StringTable.get(10263), 0).edit();
				edit.remove(key + StringTable.get(10264));
				edit.commit();
				return yesSafeResultBean;
			}

			@Override
			public YESsafeResultBean handleGesture(final Message message) throws Exception {
				final String key = message.obj + StringTable.get(10259);
				final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
				final SharedPreferences.Editor edit = handlerContext.getSharedPreferences(StringTable.get(10260), 0).edit();
				edit.remove(key + StringTable.get(10261));
				edit.commit();
				return yesSafeResultBean;
			}
		};
		Message message = new Message();
		message.obj = s;
		handler.dispatch(callType, message);
	}

	/**
	 * Delete the hashed files of every per-user list found in the given map.
	 *
	 * @param map Stored preference entries.
	 */
	public void deleteFilesFromMap(final Map<String, ?> map) {
		for (final String s : map.keySet()) {
			// Only keys with this suffix are treated as per-user lists.
			if (s.endsWith(StringTable.get(2496))) {
				// The last two characters are dropped, so the suffix checked above must be two
				// characters long for the prefix to be right.
				final String substring = s.substring(0, s.length() - 2);
				final String[] split = map.get(s).toString().split(StringTable.get(2497));
				for (int length = split.length, i = 0; i < length; ++i) {
					// Each file is deleted in its own try, so one failure does not stop the
					// remaining deletions.
					try {
						this.deleteHashedFile(substring + split[i]);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Delete the hashed files of all entries in the user's list and remove the list.
	 *
	 * @param str User ID.
	 * @throws Exception If file deletion fails.
	 */
	public void deleteUserFiles(String str) throws Exception {
		final SharedPreferences sharedPreferences = SessionStore.mContext.getSharedPreferences(StringTable.get(2490), 0);
		final String key = str + StringTable.get(2491);
		final String string = sharedPreferences.getString(key, StringTable.get(2492));
		// The first failing deletion propagates, and the list below is then left in place.
		for (final String str2 : string.split(StringTable.get(2493))) {
			deleteHashedFile(str + str2);
		}
		final SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.remove(key);
		edit.commit();
	}

	public void addToList(final Context context, final String s, final String str) {
		final SharedPreferences sharedPreferences = SessionStore.mContext.getSharedPreferences(StringTable.get(2486), 0);
		final String key = s + StringTable.get(2487);
		final String string = sharedPreferences.getString(key, StringTable.get(2488));
		// contains() is a substring test. For example, "ab" is not added to a list that holds
		// "abc".
		if (!string.contains(str)) {
			String concat;
			// The separator is added only when the list already has content.
			if (!TextUtils.isEmpty(string)) {
				concat = string + StringTable.get(2489) + str;
			} else {
				concat = str;
			}
			final SharedPreferences.Editor edit = sharedPreferences.edit();
			edit.putString(key, concat);
			edit.commit();
		}
	}
}
