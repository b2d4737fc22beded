package com.galtenex.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.galtenex.callback.CallType;
import com.galtenex.handle.FingerprintAuthManager;
import com.galtenex.handle.HmacKeyManager;
import com.galtenex.handle.KeyStoreHelper;
import com.galtenex.vccard.algorithm.CipherConfig;
import com.galtenex.vccard.bean.SecretObjectBean;
import com.galtenex.vccard.bean.YESsafeDeviceSecInfo;
import com.galtenex.vccard.bean.YESsafeResultBean;
import com.galtenex.vccard.utils.DeviceUtils;
import com.galtenex.vccard.utils.HashUtils;
import com.galtenex.vccard.utils.RequestUtils;
import com.galtenex.vccard.utils.SecurityHelper;
import com.galtenex.vccard.utils.StringUtils;
import com.galtenex.yessafe.log4j.LogFactory;
import com.galtenex.yessafe.log4j.LogUtils;
import com.galtenex.yessafe.sdk.YESsafeSDK;

import app.license.H;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.RootChecker;

/**
 * YESsafe SDK main API, singleton instance, providing credential management,
 * session keys, signature verification and contextual information.
 */
public class YESsafeTokenManager extends SessionStore {

	public static String logTag2;
	private static LogFactory logger2;
	public static Context appContext2;
	static YESsafeTokenManager instance = null;

	private static int rootState;
	private static String requestUserId;
	private static String lastResponse;
	private static String requestUrl;

	private LocationListener locationListener;
	private LocationManager locationManager;

	static {
		H.a(YESsafeTokenManager.class, 246);
	}

	/**
	 * Constructor that sets the context and the logger instance.
	 * @param context android context
	 */
	public YESsafeTokenManager(Context context) {
		super(context);
		appContext2 = context;
		logger2 = LogUtils.getInstall(appContext2);
	}

	/**
	 * Getter of the locationListener property.
	 * @param manager current instance
	 */
	public static LocationListener getLocationListener(YESsafeTokenManager manager)
	{
		return manager.locationListener;
	}

	/**
	 * Getter of the locationManager property.
	 * @param manager current instance
	 */
	public static LocationManager getLocationManager(YESsafeTokenManager manager)
	{
		return manager.locationManager;
	}

	/**
	 * Cache the public key object in SharedPreferences, keyed by the given
	 * access key.
	 * @param response   YESSafe response JSON string
	 * @param access_key caching key
	 * @return The public key object JSON.
	 * @throws Exception throws exception while caching cannot be completed
	 */
	public static String cacheSecretObject(String response, String access_key) throws Exception {
		JSONObject jsonfmt = new JSONObject(response);
		// getJSONObject throws a JSONException when the field is missing, so such a response fails
		// here instead of reaching the check below.
		String result = jsonfmt.getJSONObject(H.a(187)).toString();
		if (StringUtils.isNotEmpty(result)) {
			SharedPreferences prfs = appContext2.getSharedPreferences(H.a(188), 0);
			SharedPreferences.Editor edit = prfs.edit();

			edit.putString(access_key, result);
			// commit writes synchronously, so the key is stored before the method returns.
			edit.commit();
			logger2.d(logTag2, H.a(189));
		} else {
			logger2.e(logTag2, H.a(190) + response);
			throw new Exception(H.a(191) + response);
		}
		return result;
	}

	/**
	 * Initialize the YESSafe SDK instance.
	 * @param context Android context
	 * @return YESsafe SDK singleton instance
	 * @throws Exception exception while initialization
	 */
	public static synchronized YESsafeTokenManager getInstance(Context context) throws Exception {
		// Created once. The context of later calls is ignored, and the constructor sets the static
		// context and logger the static methods use, so an instance must exist before any of them
		// is called.
		if (instance == null) {
			instance = new YESsafeTokenManager(context);
		}
		return instance;
	}

	/**
	 * Getter of the requestUserId property.
	 * @return User ID
	 */
	public static String getRequestUserId() {
		return requestUserId;
	}

	/**
	 * Getter of the logger property.
	 * @return The LogFactory instance.
	 */
	public static LogFactory getLogger() {
		return logger2;
	}

	/**
	 * set the last server response
	 * @param response server response
	 * @return server response
	 */
	public static String setLastResponse(String response) {
		lastResponse = response;
		return response;
	}

	/**
	 * Whether the device is rooted; the result of the check is cached.
	 * @return isRooted
	 */
	public synchronized static boolean isRooted() {
		// 1 means rooted and 0 means not rooted. Any other value runs RootChecker and stores the
		// result; the method is synchronized so concurrent callers share one check.
		if (rootState == 1) {
			return true;
		} else if (rootState == 0) {
			return false;
		} else {
			RootChecker root = new RootChecker();
			boolean isRoot = root.isDeviceRooted(appContext2);
			if (isRoot) {
				rootState = 1;
				return true;
			} else {
				rootState = 0;
				return false;
			}

		}
	}

	/**
	 * Get the login methods registered for the user.
	 * @param userid    User ID
	 * @return response code and method enum value
	 * @throws Exception exception while getting login method
	 */
	public static YESsafeResultBean getLoginMethods(String userid) throws Exception {
		YESsafeResultBean result = new YESsafeResultBean();
		int[] loginMthd = null;
		List<Integer> mthds = new ArrayList<Integer>();
		logger2.i(logTag2, H.a(219));
		logger2.d(logTag2, H.a(220) + CallType.values().length);

		// Face
		if (SessionStore.matchesDefaultUser(userid, appContext2)) {
			mthds.add(CallType.FACE.ordinal());
		}
		// PIN
		if (SessionStore.hasStoredSecret(userid, appContext2)) {
			mthds.add(CallType.PIN.ordinal());
		}
		// Finger
		if (SessionStore.matchesStoredUser(userid, appContext2)) {
			mthds.add(CallType.FINGER.ordinal());
		}
		// Gesture
		if (SessionStore.hasStoredSecretKey(userid, appContext2)) {
			mthds.add(CallType.GESTURE.ordinal());
		}

		// When nothing is registered the array stays null while the code is still 0, so callers
		// must treat null as no method. Values are CallType ordinals in the order FACE, PIN,
		// FINGER, GESTURE.
		if (mthds.size() > 0) {
			loginMthd = new int[mthds.size()];
			for (int i = 0; i < mthds.size(); i++) {
				int tmp = mthds.get(i);
	            loginMthd[i] = tmp;
	        }
		}
		result.setCode(0);
		result.setLoginMethod(loginMthd);
		if (loginMthd != null) {
			logger2.dl(logTag2, H.a(221) + Arrays.toString(loginMthd));
		}
		return result;
	}

	/**
	 * Get the device security information.
	 * @return device security information bean
	 */
	public static YESsafeDeviceSecInfo getDeviceSecInfo() {
		logger2.i(logTag2, H.a(223));
		YESsafeDeviceSecInfo result = new YESsafeDeviceSecInfo();
		result.setOSVersion(Build.VERSION.RELEASE);
		String deviceID = "";
		try {
			deviceID = DeviceUtils.getDeviceId(appContext2);
		} catch(Exception e) {
			logger2.e(logTag2, H.a(224) + SecurityHelper.stackTraceToString(e));
			// A failed read falls back to a fixed device ID instead of failing the whole call.
			deviceID = H.a(225);
		}
		result.setDeviceID(deviceID);
		result.setDeviceModel(Build.MODEL);
		// Capability flags use 1 for yes and 2 for no.
		result.setSupportHardwareKeyStore((SecurityHelper.isKeyHardwareBacked(appContext2) ? 1 : 2));
		result.setSupportFacial((SecurityHelper.isKeystoreSupported(appContext2) ? 1 : 2));
		result.setSupportFingerprint((SecurityHelper.isFingerprintHardwareDetected(appContext2) ? 1 : 2));
		result.setRoot((isRooted() ? 1 : 2));
		logger2.dl(logTag2, H.a(226) + result.toString());
		return result;
	}

	/**
	 * Get the device ID.
	 * @return deviceID
	 * @throws Exception generate failure
	 */
	public static String getDeviceId() throws Exception {
		return DeviceUtils.getDeviceId(appContext2);
	}

	/**
	 * Check the session state; the session is cleared when the check fails.
	 * @return YESsafeResultBean
	 */
	public static YESsafeResultBean checkSecureState() {
		logger2.i(logTag2, H.a(236));
		YESsafeResultBean result = new YESsafeResultBean();
		try {
			YESsafeResultBean resrponse = SessionStore.checkSessionExpiry(appContext2);
			if (resrponse.getCode() != 0) {
				// Any failed check or exception clears the session and reports -10002; only a
				// passing check refreshes it.
				clearSession();
				result.setCode(-10002);
			} else {
				SessionStore.refreshSessionExpiry(appContext2);
				result.setCode(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger2.e(logTag2, H.a(237) + SecurityHelper.stackTraceToString(e));
			clearSession();
			result.setCode(-10002);
		}
		logger2.il(logTag2, H.a(238));
		return result;
	}

	/**
	 * Returns a fixed string.
	 */
	public static String getConstantString() {
		return H.a(239);
	}

	/**
	 * Verify the access using the specified authentication method.
	 * @param userid   User ID
	 * @param plainkey plain text key (credential)
	 * @param apptype  the authentication method
	 * @return YESsafeResultBean
	 * @throws Exception exception while verifying user authentication
	 */
	public YESsafeResultBean verifyByType(String userid, String plainkey, int apptype)
			throws Exception {
		return verifyWithLockout(userid, plainkey, apptype);
	}

	/**
	 * Verify the signature with its public key which can get from YESsafe server.
	 * @param msg signedMsg
	 * @param userId userId
	 * @return YESsafeResultBean
	 * @throws Exception exception while verifying signature
	 */
	public static YESsafeResultBean verifySignature(String msg, String userId)
			throws Exception {
		YESsafeResultBean result = new YESsafeResultBean();
		logger2.d(logTag2, H.a(192) + msg + H.a(193) + userId);
		final String errorPrefix = H.a(194);
		if (StringUtils.isEmpty(msg)) {
			result.setCode(-10001);
			logger2.e(logTag2, errorPrefix + result.getCode()
					+ H.a(195));
			return result;
		}
		if (StringUtils.isEmpty(userId)) {
			result.setCode(-10001);
			logger2.e(logTag2, errorPrefix + result.getCode() + H.a(196));
			return result;
		}
		logger2.d(logTag2, H.a(197));
		YESsafeResultBean parsekey = parseSignedResponse(msg);
		if(parsekey.getCode() == 0) {
			logger2.d(logTag2, H.a(198) + parsekey.getKeyID());
			SharedPreferences prfs = appContext2.getSharedPreferences(H.a(199), 0);

			// Built exactly as the cache key in fetchPublicKey, so a fetched key is found on later
			// calls.
			String keyid = userId + parsekey.getKeyID();
			keyid = Base64.encodeToString(keyid.getBytes(H.a(200)), Base64.DEFAULT);

			final String defaultValue = H.a(201);
			String pk = prfs.getString(keyid, defaultValue);
			// On a cache miss the key is fetched from the server, where fetchPublicKey also caches
			// it. Its error code is passed back unchanged.
			if(StringUtils.isEmpty(pk)) {
				logger2.d(logTag2, H.a(202));
				YESsafeResultBean key = fetchPublicKey(userId, parsekey.getKeyID());
				if (key.getCode() != 0) {
					parsekey.setCode(key.getCode());
					logger2.e(logTag2, errorPrefix + parsekey.getCode() + H.a(203));
					return parsekey;
				}
				pk = key.getPublicKey();
			}
			if(StringUtils.isEmpty(pk)) {
				parsekey.setDetailDescription(H.a(204));
				parsekey.setCode(-1);
				logger2.e(logTag2, errorPrefix + "-1" + H.a(205));
				return parsekey;
			}
			logger2.d(logTag2, H.a(206));
			boolean verify = SecurityHelper.verifySignatureWithJwk(parsekey.getData(), parsekey.getSignature(), pk, appContext2);
			if(verify){
				// On success the signature in the returned bean is replaced with defaultValue.
				parsekey.setSignature(defaultValue);
				parsekey.setCode(0);
				logger2.d(logTag2, H.a(207));
				return parsekey;
			} else {
				parsekey.setCode(-10006);
				logger2.e(logTag2, errorPrefix + "-10006" + H.a(208));
				return parsekey;
			}

		} else {
			logger2.e(logTag2, errorPrefix + parsekey.getCode() + H.a(209));
			return parsekey;
		}
	}

	/**
	 * get the Server URL
	 */
	public static String getRequestUrl() {
		return requestUrl;
	}

	/**
	 * Parse the data from the YESsafe server's response
	 * @param src YESsafe server's response
	 * @return YESsafeResultBean
	 * @throws Exception response format verify failed
	 */
	public static YESsafeResultBean parseSignedResponse(String src)
			throws Exception {
		logger2.d(logTag2, H.a(227) + src);
		YESsafeResultBean result = new YESsafeResultBean();
		if (src.contains(H.a(228))) {
			// With limit 8 the split yields at most 8 parts, and any further separators stay
			// inside the last field, the key ID. Fewer than 8 fields fails with -10001. Field
			// order: post URL, transaction ID, function code, token SN, app ID, challenge,
			// signature, key ID.
			String[] ss = src.split(H.a(229), 8);
			if (ss.length > 7) {
				final String lineLabel = H.a(230);
				logger2.d(logTag2,
						new StringBuilder().append(Thread.currentThread().getStackTrace()[2].getMethodName())
								.append(lineLabel).append(Thread.currentThread().getStackTrace()[2].getLineNumber())
								.append(H.a(231)).append(ss.length).toString());
				String postURL = ss[0];
				String txid = ss[1];
				String FunctionCode= ss[2];
				String TokenSN = ss[3];
				String AppID = ss[4];
				String challenge = ss[5];
				String sign = ss[6];
				String keyid = ss[7];

				if (StringUtils.isNotEmpty(sign)) {
					logger2.d(logTag2, H.a(232));
					// The signed data is everything before the signature field minus the one
					// character in front of it, so it covers the first six fields with their
					// separators.
					String plaintext = src.substring(0, src.indexOf(sign) - 1);
					result.setData(plaintext);
				}
				result.setCode(0);
				result.setPostURL(postURL);
				result.setTxid(txid);
				result.setFunctionCode(FunctionCode);
				result.setTokenSN(TokenSN);
				result.setAppID(AppID);
				result.setChallenge(challenge);
				result.setSignature(sign);
				result.setKeyID(keyid);

				logger2.d(logTag2,
						new StringBuilder().append(Thread.currentThread().getStackTrace()[2].getMethodName())
								.append(lineLabel).append(Thread.currentThread().getStackTrace()[2].getLineNumber())
								.append(H.a(233)).toString());

				return result;
			}
			logger2.e(logTag2,
					new StringBuilder().append(H.a(234)).append(ss.length).toString());
			result.setCode(-10001);
			return result;
		}
		logger2.e(logTag2, H.a(235));
		result.setCode(-10001);
		return result;
	}

	/**
	 * Create the secret object for the user: a random session key encrypted
	 * with the given credential.
	 * @param userid   User ID
	 * @param plainkey plain text key (credential)
	 * @param accessfailwindow access failure window
     * @param maxfailed         max failed limit
	 * @param lockwindow        lock window
	 * @param apptype  the authentication method
	 * @return YESsafeResultBean
	 * @throws Exception exception while creating secret key
	 */
	public YESsafeResultBean createSecret(String userid, String plainkey, int accessfailwindow, int maxfailed,
                                          int lockwindow, int apptype)
			throws Exception {
		return createSecretInternal(userid, plainkey, accessfailwindow, maxfailed, lockwindow, apptype);
	}

	/**
	 * Verify the current credential of the session user and replace it with a new one.
	 * @param oldkey  current plain text key (credential)
	 * @param newkey  new plain text key (credential)
	 * @param apptype the authentication method
	 * @return YESsafeResultBean
	 * @throws Exception exception while checking credentials
	 */
	public YESsafeResultBean checkCredential(String oldkey, String newkey,
			int apptype) throws Exception {
		return verifyCredential(oldkey, newkey, apptype);
	}

	/**
	 * Compute a keyed hash of the data with the session random key.
	 * @param plaindata user data
	 * @return YESsafeResultBean
	 */
	public YESsafeResultBean encryptData(String plaindata) {
		String method = H.a(281);
		YESsafeResultBean result = new YESsafeResultBean();
		logger2.i(logTag2, H.a(282));
		try {
			if(StringUtils.isEmpty(plaindata)) {
				result.setCode(-10001);
				logger2.el(logTag2, H.a(283));
				return result;
			}

			result = SessionStore.checkSessionExpiry(appContext2);

			if (result.getCode() != 0) {
				logger2.el(logTag2, H.a(284) + result.getCode());
				return result;
			}
			String randomKey = getSessionKeyBean().getRandomKey();
			try {
				if (YESsafeSDK.mwbcDelegate != null) {
					logger2.d(logTag2, H.a(285));
					// When YESsafeSDK.mwbcDelegate is set, the stored key is passed through
					// wbcDecrypt first. A failure there returns -10406, the code
					// createSecretInternal also uses for this step.
					randomKey = wbcDecrypt(randomKey);
				}
			} catch (Exception ex) {
				logger2.el(logTag2, new StringBuilder().append(method)
						.append(SecurityHelper.stackTraceToString(ex)).toString());
				result.setCode(-10406);
				return result;
			}
			// Both getBytes calls use the platform default charset, UTF-8 on Android. The hex
			// output has two characters per hash byte.
			byte[] encryptedSrc = SecurityHelper.computeHmac(H.a(286), plaindata.getBytes(), randomKey.getBytes());
			String secureKey = StringUtils.bytesToHexString(encryptedSrc);
			logger2.d(logTag2, H.a(287));
			result.setCode(0);
			result.setSecureKey(secureKey);
			return result;
		} catch (Exception e) {
			String msg = SecurityHelper.stackTraceToString(e);
			result.setCode(-1);
			result.setDetailDescription(msg);
			logger2.e(logTag2, new StringBuilder().append(method).append(msg).toString());
			return result;
		}
	}

	/**
	 * Requests the key for the given user from the server on a separate thread
	 * and waits up to five seconds for the response.
	 *
	 * @param userid The user ID for which the key is requested.
	 * @param url The suffix appended to the request URL prefix.
	 * @return This call's response, the error message of a failed request, or null when none
	 *         came within five seconds.
	 * @throws Exception If the wait is interrupted.
	 */
	public static String requestRawKey(String userid, String url)
			throws Exception {
		// The arguments are also kept in static fields for the getters; the worker thread uses
		// its own copies.
		requestUserId = userid;
		requestUrl = H.a(149) + url;
		final String reqUserId = userid;
		final String reqUrl = requestUrl;
		final String[] reply = new String[1];
		CountDownLatch latch = new CountDownLatch(1);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String response = RequestUtils.sendRequest(reqUserId,
							reqUrl);
					reply[0] = response;
					setLastResponse(response);
					getLogger().d(logTag2, H.a(16240));
					latch.countDown();
				} catch (final Exception e) {
					e.printStackTrace();
					// On failure the exception message becomes the response, so callers receive it
					// where they expect JSON.
					String response = e.getMessage();
					reply[0] = response;
					setLastResponse(response);
					getLogger().e(logTag2, H.a(16241) + SecurityHelper.stackTraceToString(e));
					latch.countDown();
				}

			}
		}).start();
		// Both the success and the failure path count down, so the wait ends early either way. On
		// timeout the method returns null.
		if (!latch.await(5L, TimeUnit.SECONDS)) {
			logger2.e(logTag2, H.a(150));
			return null;
		}
		return reply[0];
	}

	/**
	 * Unregister a registered authentication type from the device based on the provided type.
	 * This method calls an internal method to handle the unregistering process.
	 *
	 * @param type The type of authentication to unregister.
	 * @return A YESsafeResultBean indicating the success or failure of the unregistration process.
	 * @throws Exception If an error occurs during the unregistration process.
	 */
	public YESsafeResultBean unregister(int type) throws Exception {
		return unregisterType(type);
	}

	/**
	 * fetch the public key from the YESsafe server
	 * @param userid userid
	 * @param keyid key id
	 * @return YESsafeResultBean
	 * @throws Exception exception while fetching public key
	 */
	public static YESsafeResultBean fetchPublicKey(String userid, String keyid)
			throws Exception {
		final String resultKey = H.a(151);
		YESsafeResultBean response = new YESsafeResultBean();
		try {
			if (!StringUtils.isEmpty(userid) && !StringUtils.isEmpty(keyid)) {
				String result = requestRawKey(userid, keyid);
				// Parsing comes before the content checks, so an empty, null or non-JSON response
				// throws and ends in the catch below with -1.
				JSONObject jsonfmt = new JSONObject(result);
				if (StringUtils.isNotEmpty(result) && result.contains(resultKey) && jsonfmt.get(resultKey).toString().equals(H.a(152)) && result.contains(H.a(153))) {
					String access_key = userid + keyid;
					// Base64 of userid followed by keyid with Base64.DEFAULT, which adds a
					// trailing newline. verifySignature builds its lookup key the same way, and
					// both sides must keep the same flags or cached keys are never found.
					access_key = Base64.encodeToString(access_key.getBytes(H.a(154)), Base64.DEFAULT);
					String publickobj = cacheSecretObject(result, access_key);
					response.setCode(0);
					response.setPublicKey(publickobj);
					return response;
				} else {
					logger2.e(logTag2, H.a(155) + result);
					response.setCode(-1);
					response.setDetailDescription(result);
					return response;
				}
			} else {
				logger2.e(logTag2, H.a(156) + userid.length() + H.a(157) + keyid.length());
				response.setCode(-1);
				return response;
			}
		} catch(Exception e) {
			String msg = SecurityHelper.stackTraceToString(e);
			response.setCode(-1);
			response.setDetailDescription(msg);
			logger2.e(logTag2, new StringBuilder().append(H.a(158)).append(msg).toString());
			return response;
		}
	}

	/**
	 * Parse the data from the YESsafe server's response
	 * @param src YESsafe server's response
	 * @return YESsafeResultBean
	 * @throws Exception response format verify failed
	 */
	public static YESsafeResultBean parseUnsignedResponse(String src)
			throws Exception {
		logger2.d(logTag2, H.a(210) + src);
		YESsafeResultBean result = new YESsafeResultBean();
		if (src.contains(H.a(211))) {
			String[] ss = src.split(H.a(212), 8);
			if (ss.length > 7) {
				final String lineLabel = H.a(213);
				logger2.d(logTag2,
						new StringBuilder().append(Thread.currentThread().getStackTrace()[2].getMethodName())
								.append(lineLabel).append(Thread.currentThread().getStackTrace()[2].getLineNumber())
								.append(H.a(214)).append(ss.length).toString());
				String postURL = ss[0];
				String txid = ss[1];
				String FunctionCode= ss[2];
				String TokenSN = ss[3];
				String AppID = ss[4];
				String challenge = ss[5];
				String sign = ss[6];
				String keyid = ss[7];

				// Same layout and data extraction as parseSignedResponse, but the signature field
				// is not copied into the result.
				if (StringUtils.isNotEmpty(sign)) {
					logger2.d(logTag2, H.a(215));
					String plaintext = src.substring(0, src.indexOf(sign) - 1);
					result.setData(plaintext);
				}
				result.setCode(0);
				result.setPostURL(postURL);
				result.setTxid(txid);
				result.setFunctionCode(FunctionCode);
				result.setTokenSN(TokenSN);
				result.setAppID(AppID);
				result.setChallenge(challenge);
				result.setKeyID(keyid);

				logger2.d(logTag2,
						new StringBuilder().append(Thread.currentThread().getStackTrace()[2].getMethodName())
								.append(lineLabel).append(Thread.currentThread().getStackTrace()[2].getLineNumber())
								.append(H.a(216)).toString());

				return result;
			}
			logger2.e(logTag2,
					new StringBuilder().append(H.a(217)).append(ss.length).toString());
			result.setCode(-10001);
			return result;
		}
		logger2.e(logTag2, H.a(218));
		result.setCode(-10001);
		return result;
	}

	/**
	 * Verify credential with lockout (by plain credential).
	 * @param userid   user ID
	 * @param plainkey plain text key (credential)
	 * @param apptype  authentication method
	 * @return YESsafeResultBean
	 * @throws Exception verify failure
	 */
	private YESsafeResultBean verifyWithLockout(String userid, String plainkey, int apptype) throws Exception {
		YESsafeResultBean result = new YESsafeResultBean();

		// Only GESTURE and PIN update the shared static currentCallType. Any other value leaves
		// the previous one in place, and that value later forms part of the key account name in
		// unregisterType.
		if (apptype == CallType.GESTURE.ordinal()) {
			SessionStore.callType = CallType.GESTURE;
		} else if (apptype == CallType.PIN.ordinal()) {
			SessionStore.callType = CallType.PIN;
		}

		new JSONObject();
		logger2.d(logTag2, H.a(170));
		final String siokstorekey = SessionStore.getStoredValue(userid, appContext2);
		final String errorPrefix = H.a(171);
		if(StringUtils.isEmpty(siokstorekey)) {
			result.setCode(-10104);
			logger2.e(logTag2, errorPrefix + result.getCode() + H.a(172));
			return result;
		}

		logger2.d(logTag2, H.a(173));
		SecretObjectBean returnSecret = new Gson().fromJson(siokstorekey, SecretObjectBean.class);

		try {
			if (StringUtils.isEmpty(plainkey) ) {
				result.setCode(-10001);
				logger2.e(logTag2, errorPrefix + result.getCode() + H.a(174));
				return result;
			}
			long currentTime = System.currentTimeMillis();
			long nextTryTime = returnSecret.getNextRetryTime();
			int allowedcount = returnSecret.getMaxAttempts();
			int failedCount = returnSecret.getFailedAttempts();
			// Whether the system is currently in a locked state
			logger2.d(logTag2, H.a(175));
			// A lock is active while the clock is before the stored retry time, and 0 means
			// unlocked. Returning here skips decryption, so attempts made during a lock do not
			// raise the failure count.
			if (currentTime < nextTryTime) {
				result.setCode(-10102);
				result.setFailedAttempts(failedCount);
				result.setMaxFailed(allowedcount);
				result.setRemainderAttempts(allowedcount - failedCount);
				result.setNextRetryTime(returnSecret.getNextRetryTime());
				logger2.e(logTag2, errorPrefix + result.getCode() + H.a(176));
				return result;
			}
			String encrystr = returnSecret.getEncrypted_key();
			new CipherConfig();
			logger2.d(logTag2, H.a(177));
			logger2.d(logTag2, H.a(178));
			encrystr = decryptData(encrystr, plainkey, buildPrefsKey(userid), userid, null);
			logger2.d(logTag2, H.a(179));
			// Success resets the failure count and retry time and persists them before the session
			// is created, so the next failure counts from 1 again.
			returnSecret.setUserid(userid);
			returnSecret.setFailedAttempts(0);
			returnSecret.setNextRetryTime(0L);
			logger2.d(logTag2, H.a(180));
			SessionStore.storeSecretObjectSync(returnSecret, appContext2);
			logger2.d(logTag2, H.a(181));
			createSession(userid, encrystr, appContext2);
			result.setCode(0);
			logger2.d(logTag2, H.a(182));
		}catch(Exception exp) {
			exp.printStackTrace();
			logger2.e(logTag2, H.a(183) + SecurityHelper.stackTraceToString(exp));
			// A failed attempt is any exception inside the try above, including one thrown by
			// decryptData. The stored count plus this one decides the outcome. At or above the
			// maximum the record is cleared (-10103). At or above the lock threshold the record is
			// locked until now plus the lock duration (-10102). Otherwise the result is -10101.
			// Example with maximum 5 and lock threshold 3: failures 1 and 2 give -10101 with 4 and
			// 3 remaining, failures 3 and 4 lock, and failure 5 clears the record.
			int failedCount = returnSecret.getFailedAttempts() + 1;
			int allowedcount = returnSecret.getMaxAttempts();
			int maxLockCount = returnSecret.getLockAttempts();
			int leftwindow = allowedcount - failedCount;
			// too many failures: clear the user's record
			if (failedCount >= allowedcount) {
				clearUserRecord( appContext2, userid);
				result.setFailedAttempts(failedCount);
				result.setMaxFailed(allowedcount);
				result.setCode(-10103);
				logger2.e(logTag2, errorPrefix + "-10103" + H.a(184));
			} else {
				// lock until the lock duration has passed once the lock threshold is reached
				long hardlockTime = 0;
				// Reached only below the maximum. Because the clear check runs first, a lock
				// threshold equal to the maximum never locks; that failure clears the record
				// instead.
				if (failedCount >= maxLockCount) {
					long time = System.currentTimeMillis();
					// The duration is added to System.currentTimeMillis, so it is read as
					// milliseconds; setLockPolicy stores it in that unit.
					hardlockTime = returnSecret.getLockDuration() + time;
					returnSecret.setNextRetryTime(hardlockTime);
					result.setCode(-10102);
					logger2.e(logTag2, errorPrefix + "-10102" + H.a(185));
				} else {
					result.setCode(-10101);
					logger2.e(logTag2, errorPrefix + "-10101" + H.a(186));
				}
				returnSecret.setFailedAttempts(failedCount);
				SessionStore.storeSecretObjectSync(returnSecret, appContext2);
				result.setFailedAttempts(failedCount);
				result.setMaxFailed(allowedcount);
				result.setRemainderAttempts(leftwindow);
				// hardlockTime stays 0 unless this failure locked the record, so 0 tells the
				// caller that no retry wait applies.
				result.setNextRetryTime(hardlockTime);
			}
		}
		return result;
	}

	/**
	 * Verify the current credential of the session user and replace it with a new one.
	 * @param oldkey  current plain text key (credential)
	 * @param newkey  new plain text key (credential)
	 * @param apptype authentication method
	 * @return YESsafeResultBean
	 * @throws Exception verify failure
	 */
	public YESsafeResultBean verifyCredential(String oldkey, String newkey, int apptype) throws Exception {
		if (apptype == CallType.GESTURE.ordinal()) {
			SessionStore.callType = CallType.GESTURE;
		} else if (apptype == CallType.PIN.ordinal()) {
			SessionStore.callType = CallType.PIN;
		}

		YESsafeResultBean result = new YESsafeResultBean();
		try {
			logger2.d(logTag2, H.a(263));

			result = SessionStore.checkSessionExpiry(appContext2);
			final String errorPrefix = H.a(264);
			if(result.getCode() != 0) {
				// Any session check failure is reported as -10002, whatever code checkSession
				// gave.
				result.setCode(-10002);
				logger2.e(logTag2, errorPrefix + result.getCode() + H.a(265));
				return result;
			}
			logger2.d(logTag2, H.a(266));
			String query = getSessionUserId();
			logger2.d(logTag2, H.a(267));
			// The old credential goes through the full lockout check, so a wrong old credential
			// counts as a failed attempt and may lock or clear the record.
			result = verifyWithLockout(query, oldkey, apptype);
			if(result.getCode() == 0) {
				logger2.d(logTag2, H.a(268));

				result = updateSecretKey(newkey, query, buildPrefsKey(query));
				if (result.getCode() == 0) {
					logger2.d(logTag2, H.a(269));
					// After the credential is replaced the session is cleared, so the caller must
					// verify again with the new credential.
					SessionStore.resetSession();
					logger2.d(logTag2, H.a(270));
					result.setCode(0);
					return result;
				}
				logger2.e(logTag2, errorPrefix + result.getCode());

			}else {
				logger2.e(logTag2, errorPrefix + result.getCode());
			}
		}catch(Exception ex) {
			String msg = SecurityHelper.stackTraceToString(ex);
			result.setCode(-1);
			result.setDetailDescription(msg);
			logger2.e(logTag2, new StringBuilder().append(H.a(271)).append(msg).toString());
		}
		return result;

	}

	/**
	 * clear the user data
	 * @param userid user Id
	 * @return boolean
	 */
	public boolean clearUserData(String userid)
			throws Exception{
		try {
			logger2.d(logTag2, H.a(288) + userid);
			// Only a non-empty user ID that isRecordedUser rejects takes the per-user path. A
			// null, empty or recorded ID wipes the whole preferences file.
			if(StringUtils.isNotEmpty(userid) && !isRecordedUser(userid)) {
				// remove
				SessionStore.clearUserData(appContext2, userid);
				deleteUserFiles(userid);
			}else{
				// delete all data in sharedpreferences
				SharedPreferences prfs = appContext2.getSharedPreferences(H.a(289), 0);
				// delete all private file
				deleteFilesFromMap(prfs.getAll());
				// delete all pref
				SharedPreferences.Editor edit = prfs.edit();
				edit.clear();
				edit.commit();

				//delete Keystore (include biometrics related)
				if (SessionStore.matchesStoredUser(userid, appContext2)) {
					KeyStoreHelper fman = FingerprintAuthManager.getInstance(appContext2);
					fman.deleteKey(H.a(290));
					fman.removeKey(H.a(291));
				}
			}
			// Returns false only when an exception was thrown; the exception is logged, not
			// rethrown.
			return true;
		}catch (Exception exp) {
			logger2.e(logTag2, H.a(292) + SecurityHelper.stackTraceToString(exp));
			return false;
		}
	}

	/**
	 * Clear session.
	 */
	public static void clearSession() {
		SessionStore.resetSession();
		logger2.il(logTag2, H.a(222));
	}

	/**
	 * Generate random key (session key) and store it encrypted with the credential.
	 * @param userid   User ID
	 * @param plainkey Plain text key (credential)
	 * @param attempts access  failure window
     * @param maxFailedRetry max failed limit
	 * @param lockSec lock window
	 * @param apptype  the authentication method
	 * @return YESsafeResultBean
	 * @throws Exception generate failure
	 */
	private YESsafeResultBean createSecretInternal(String userid, String plainkey, int attempts,
												   int maxFailedRetry, int lockSec, int apptype) throws Exception {
		String method = H.a(159);
		if (apptype == CallType.GESTURE.ordinal()) {
			SessionStore.callType = CallType.GESTURE;
		} else if (apptype == CallType.PIN.ordinal()) {
			SessionStore.callType = CallType.PIN;
		}

		YESsafeResultBean result = new YESsafeResultBean();
		try {
			final String errorPrefix = H.a(160);
			if (StringUtils.isEmpty(plainkey)) {
				result.setCode(-10001);
				logger2.e(logTag2, errorPrefix + result.getCode() + H.a(161));
				return result;
			}
			String randomKey;
			// In white-box mode a fresh random key is made and a session created from it at once.
			// Otherwise the caller must already hold a valid session for this same user, and the
			// session's key is reused. Either way no secret object may exist yet.
			if (isSessionEmpty()) {
				if (StringUtils.isNotEmpty(SessionStore.getStoredValue(userid, appContext2))) {
					result.setCode(-10106);
					logger2.e(logTag2, errorPrefix + result.getCode() + H.a(164));
					return result;
				}
				try {
					randomKey = createEncryptedRandom();
					if (StringUtils.isEmpty(randomKey)) {
						result.setCode(-10406);
						logger2.e(logTag2, errorPrefix + result.getCode());
						return result;
					}
				} catch(Exception e) {
					e.printStackTrace();
					result.setCode(-10406);
					logger2.e(logTag2, method + SecurityHelper.stackTraceToString(e));
					return result;
				}
				createSession(userid, randomKey, appContext2);
			} else{
				result = SessionStore.checkSessionExpiry(appContext2);
				if (result.getCode() != 0) {
					logger2.e(logTag2, errorPrefix + result.getCode() + H.a(162));
					return result;
				}
				result = SessionStore.verifySessionUser(appContext2, userid);
				if(result.getCode() != 0) {
					logger2.e(logTag2, errorPrefix + result.getCode() + H.a(163));
					return result;
				}

				String siokstorekey = SessionStore.getStoredValue(userid, appContext2);
				if(StringUtils.isNotEmpty(siokstorekey)) {
					// A second registration for the same user is refused rather than overwriting
					// the stored secret.
					result.setCode(-10106);
					logger2.e(logTag2, errorPrefix + result.getCode() + H.a(164));
					return result;
				}
				logger2.d(logTag2, H.a(165));
				randomKey = getSessionKeyBean().getRandomKey();
			}
			logger2.d(logTag2, H.a(166));
			String encrykey = encryptData(randomKey, plainkey, buildPrefsKey(userid), userid, null);
			SecretObjectBean returnSecret = new SecretObjectBean(encrykey, attempts, maxFailedRetry, lockSec, 0, 0, userid);
			logger2.d(logTag2, H.a(167));
			saveSecretObject(returnSecret, appContext2);
			logger2.d(logTag2, H.a(168));
			// Both paths end with a session for this user holding the random key.
			createSession(userid, randomKey, appContext2);
			result.setCode(0);
			logger2.d(logTag2, H.a(169));
		} catch(Exception e) {
			String msg = SecurityHelper.stackTraceToString(e);
			result.setCode(-1);
			result.setDetailDescription(msg);
			logger2.e(logTag2, new StringBuilder().append(method).append(msg).toString());
		}
		return result;
	}

	/**
	 * Unregister the authentication type of the session user.
	 *
	 * @param type APPType
	 * @return YESsafeResultBean
	 * @throws Exception exception while unregistering user
	 */
	public YESsafeResultBean unregisterType(int type) throws Exception {
		if (type == CallType.GESTURE.ordinal()) {
			SessionStore.callType = CallType.GESTURE;
		} else if (type == CallType.PIN.ordinal()) {
			SessionStore.callType = CallType.PIN;
		} else if (type == CallType.FACE.ordinal()) {
			SessionStore.callType = CallType.FACE;
		} else if (type == CallType.FINGER.ordinal()) {
			SessionStore.callType = CallType.FINGER;
		}
		YESsafeResultBean result = new YESsafeResultBean();
		try {
			result = SessionStore.checkSessionExpiry(appContext2);
			final String errorPrefix = H.a(240);
			if (result.getCode() != 0) {
				result.setCode(result.getCode());
				logger2.e(logTag2, errorPrefix + result.getCode() );
				return result;
			}

			String api = getSessionKeyBean().getUserid();
			final String errorSuffix = H.a(241);
			if (StringUtils.isEmpty(api)) {
				result.setCode(-1);
				logger2.e(logTag2, errorPrefix + result.getCode() + errorSuffix);
				return result;
			}
			final String catchPin = SessionStore.getStoredValue(api, appContext2);
			if (StringUtils.isEmpty(catchPin)) {
				result.setCode(-10105);
				logger2.e(logTag2, errorPrefix + result.getCode() + H.a(242));
				return result;
			}
			// biometric mode needs a registered fingerprint or face
			if (SessionStore.isLoginMethodMatched(appContext2)) {
				if (!SessionStore.matchesStoredUser(api, appContext2) && !SessionStore.matchesDefaultUser(api, appContext2)) {
					result.setCode(-10007);
					logger2.e(logTag2, errorPrefix + result.getCode()
							+ errorSuffix);
					return result;
				} else {
					// Reached only in biometric mode: the session is cleared before the key and
					// record are removed.
					SessionStore.resetSession();
				}
			}
			HmacKeyManager mgr = new HmacKeyManager(appContext2);
			// The account name ends with currentCallType, which is set above for GESTURE, PIN,
			// FACE and FINGER. For other types it keeps the value from the previous call.
			String account = api + H.a(243) + SessionStore.callType;
			mgr.deleteKey2(account);
			// clear the user's stored record
			clearUserRecord( appContext2, api);
			result.setCode(0);
			logger2.d(logTag2, H.a(244));
			return result;
		} catch (Exception exp) {
			String msg = SecurityHelper.stackTraceToString(exp);
			result.setCode(-1);
			result.setDetailDescription(msg);
			logger2.e(logTag2, H.a(245) + msg);
		}
		return result;
	}

	/**
	 * set up the lock policy.
	 * @param type APPType
	 * @param maxFailed maxFailed
	 * @param maxLock maxLock
	 * @param lockSec lockSec
	 * @param sessionTime  sessionTime
	 * @return YESsafeResultBean
	 * @throws Exception exception while setup up lock policy
	 */
	public YESsafeResultBean setLockPolicy(int type, int maxFailed, int maxLock, int lockSec,
			int sessionTime) throws Exception {
		final String sessionTimeLabel = H.a(246);
		final String lockSecLabel = H.a(247);
		final String maxLockLabel = H.a(248);
		YESsafeResultBean result = new YESsafeResultBean();
		try {
			YESsafeResultBean session = SessionStore.checkSessionExpiry(appContext2);
			final String errorPrefix = H.a(249);
			if(session.getCode() != 0) {
				result.setCode(session.getCode());
				logger2.e(logTag2, errorPrefix + result.getCode() + H.a(250));
				return result;
			}

			String userID = getSessionUserId();
			if(StringUtils.isEmpty(userID)) {
				result.setCode(-10005);
				logger2.e(logTag2, errorPrefix + result.getCode() + H.a(251));
				return result;
			}

			logger2.d(logTag2,
					new StringBuilder().append(H.a(252))
							.append(userID).append(H.a(253)).append(maxFailed).append(maxLockLabel)
							.append(maxLock).append(lockSecLabel).append(lockSec)
							.append(sessionTimeLabel).append(sessionTime).append(H.a(254)).append(type).toString());

			final String invalidInput = H.a(255);
			// Unlike the other entry points, this one also accepts FACE and FINGER. Any other type
			// is rejected before anything is read or written.
			if (type == CallType.PIN.ordinal()) {
				SessionStore.callType = CallType.PIN;
			} else if (type == CallType.FACE.ordinal()) {
				SessionStore.callType = CallType.FACE;
			} else if (type == CallType.FINGER.ordinal()) {
				SessionStore.callType = CallType.FINGER;
			} else if (type == CallType.GESTURE.ordinal()) {
				SessionStore.callType = CallType.GESTURE;
			} else {
				result.setCode(-10001);
				logger2.e(logTag2, errorPrefix + result.getCode() + invalidInput);
				return result;
			}
			// seconds to milliseconds; 0 and -1 keep their meaning
			if(lockSec != 0 && lockSec != -1) {
				// Example: lockSec 30 becomes 30000 ms. The product is int arithmetic, so inputs
				// above 2147483 seconds do not fit and wrap.
				lockSec *= 1000;
			}
			if(sessionTime != 0 && sessionTime != -1) {
				sessionTime *= 1000;
			}
			if (maxFailed== 0) {
				maxFailed = YESTokenAPIConstant.maxFailed;
			}
			if (maxLock == 0) {
				maxLock = YESTokenAPIConstant.maxLock;
			}
			// The conversion above has already run, so the default is scaled here. The
			// SESSION_LIFE_TIME default below is used as is, in the same unit as the converted
			// sessionTime.
			if (lockSec == 0) {
				lockSec = YESTokenAPIConstant.lockSec* 1000;
			}
			if (sessionTime == 0) {
				sessionTime = YESTokenAPIConstant.SESSION_LIFE_TIME;
			}
			final String siokstorekey = SessionStore.getStoredValue(userID, appContext2);
			// Without a stored secret object there is nothing to update: PIN gives -10105, FACE
			// gives -10309, and any other type gives -1.
			if (StringUtils.isEmpty(siokstorekey)) {
				if (type == CallType.PIN.ordinal()) {
					logger2.e(logTag2, errorPrefix + result.getCode() + H.a(256));
					result.setCode(-10105);
					return result;
				} else if( type == CallType.FACE.ordinal()) {
					logger2.e(logTag2, errorPrefix + result.getCode() + H.a(257));
					result.setCode(-10309);
					return result;
				}
				result.setCode(-1);
				return result;
			}
			SecretObjectBean returnSecret = new Gson().fromJson(siokstorekey, SecretObjectBean.class);
			// -1 keeps the stored value
			if(maxFailed == -1) {
				int storedMx = returnSecret.getMaxAttempts();
				maxFailed = storedMx;
			}
			if(maxLock == -1) {
				int storedML = returnSecret.getLockAttempts();
				maxLock = storedML;
			}
			// The stored duration is used without conversion.
			if(lockSec == -1) {
				int storedLS = returnSecret.getLockDuration();
				lockSec = storedLS;
			}
			// A sessionTime of -1 comes from the preferences, falling back to SESSION_LIFE_TIME
			// when none was stored.
			if (sessionTime == -1) {
				int storedST = appContext2.getSharedPreferences(H.a(258), 0)
						.getInt(H.a(259), YESTokenAPIConstant.SESSION_LIFE_TIME);
				sessionTime = storedST;
			}

			// Runs after the sentinels are replaced, so any other negative input or a negative
			// stored value is rejected here.
			if (maxFailed < 0 || maxLock < 0 || lockSec < 0 || sessionTime < 0) {
				result.setCode(-10001);
				logger2.e(logTag2, errorPrefix + result.getCode() + invalidInput);
				return result;
			}
			// The lock threshold must not exceed the failure maximum, otherwise verifyWithLockout
			// would clear the record before any lock could take effect. Equal values pass.
			if (maxFailed < maxLock) {
				result.setCode(-10001);
				logger2.e(logTag2, errorPrefix + result.getCode() + H.a(260));
				return result;
			}

			returnSecret.setUserid(userID);
			returnSecret.setMaxAttempts(maxFailed);
			returnSecret.setLockAttempts(maxLock);
			returnSecret.setLockDuration(lockSec);

			SessionStore.storeSecretObjectSync(returnSecret, appContext2);
			SessionStore.setSessionLifeTime(appContext2, sessionTime);
			// Converted back to seconds for the result. Example: 300 passed in is stored as 300000
			// and returned as 300.
			final int t = sessionTime / 1000;
			final int lockt = lockSec /1000;
			result.setCode(0);
			result.setSessionTime(t);
			result.setMaxFailed(maxFailed);
			result.setMaxLock(maxLock);
			result.setLockSec(lockt);
			logger2.d(logTag2, new StringBuilder().append(H.a(261)).append(maxFailed).append(maxLockLabel)
					.append(maxLock).append(lockSecLabel)
					.append(lockt).append(sessionTimeLabel).append(t).toString());
		} catch(Exception e) {
			String msg = SecurityHelper.stackTraceToString(e);
			result.setCode(-1);
			result.setDetailDescription(msg);
			logger2.e(logTag2, new StringBuilder().append(H.a(262)).append(msg).toString());
		}
		return result;
	}

	/**
	 * Generate contextual information including device information and GPS.
	 * @param complete YESsafeSDK.GenerateContextualInfoCallback instance
	 */
	public void generateContextualInfo(final YESsafeSDK.GenerateContextualInfoCallback complete) {
		logger2.i(logTag2, H.a(272));
		// return latitude and longitude
		final YESsafeResultBean result = new YESsafeResultBean();
		// The listener and manager are created once per instance and reused by later calls.
		if (locationListener == null) {
			locationListener = new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					String defaultValue = H.a(19420);
					JSONObject obj = new JSONObject();
					JSONObject device = new JSONObject();
					JSONObject gps = new JSONObject();
					String deviceID = "";
					try {
						deviceID = DeviceUtils.getDeviceId(appContext2);
						device.put(H.a(19421), H.a(19422));
						device.put(H.a(19423), deviceID);
						device.put(H.a(19424), StringUtils.bytesToHexString(HashUtils.digest(deviceID.getBytes())));
						device.put(H.a(19425), defaultValue);
						device.put(H.a(19426), defaultValue);
						obj.put(H.a(19427), device);

						gps.put(H.a(19428), location.getLatitude());
						gps.put(H.a(19429), location.getLongitude());
						gps.put(H.a(19430), isRooted());
						obj.put(H.a(19431), gps);
						if (complete != null) {
							result.setCode(0);
							result.setContextualInfo(obj);
							complete.onGenerated(result);
						} else {
							getLogger().i(logTag2, H.a(19432));
						}
					}catch(Exception exp){
						// On an exception the error is logged and passed to the callback.
						String msg = SecurityHelper.stackTraceToString(exp);
						result.setCode(-1);
						result.setDetailDescription(msg);
						getLogger().e(logTag2, H.a(19433) + msg);
						if (complete != null) {
							complete.onGenerated(result);
						}
					}
					// The listener unregisters itself after the first fix, so each request yields
					// one callback.
					getLocationManager(YESsafeTokenManager.this).removeUpdates(getLocationListener(YESsafeTokenManager.this));
					getLogger().il(logTag2, H.a(19434));

				}
			};
		}

		if (locationManager == null) {
			locationManager = (LocationManager) appContext2.getSystemService(H.a(273));
		}

		// The first provider is preferred and the second is the fallback, each with updates every
		// 1000 ms and no minimum distance. With neither enabled the callback gets -10900 at once.
		if (locationManager.isProviderEnabled(H.a(274))) {
			locationManager.requestLocationUpdates(H.a(275), 1000L, 0.0F, locationListener);
			logger2.i(logTag2, H.a(276));
		} else if (locationManager.isProviderEnabled(H.a(277))) {
			locationManager.requestLocationUpdates(H.a(278), 1000L, 0.0F, locationListener);
			logger2.i(logTag2, H.a(279));
		} else {
			result.setCode(-10900);
			if (complete != null) {
				complete.onGenerated(result);
			}
			logger2.i(logTag2, H.a(280));
		}
	}
}
