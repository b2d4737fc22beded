/*
 * Gives apps one entry point to the token, OTP, PIN, gesture, fingerprint and face features. Each
 * method passes its arguments, together with the stored application context, to
 * YESsafeTokenManager, SecureTokenManager, FingerprintHelper or FaceBiometricsManager, and most
 * return that call's YESsafeResultBean unchanged. The only instance comes from getInstance, which
 * stores the context and runs initLog before returning it, so the static context and logger used
 * by the other methods are set first. Most methods log before and after the delegated call and use
 * the device's default user id when the id is empty. The enrollment methods turn zero lock
 * arguments into defaults.
 */
package com.galtenex.yessafe.sdk;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.galtenex.callback.CallType;
import com.galtenex.handle.CallBackResult;
import com.galtenex.library.FaceBiometricsManager;
import com.galtenex.library.FingerprintHelper;
import com.galtenex.library.SecureTokenManager;
import com.galtenex.library.YESTokenAPIConstant;
import com.galtenex.library.YESsafeTokenManager;
import com.galtenex.vccard.bean.YESsafeDeviceSecInfo;
import com.galtenex.vccard.bean.YESsafeResultBean;
import com.galtenex.vccard.utils.DeviceUtils;
import com.galtenex.vccard.utils.SecurityHelper;
import com.galtenex.vccard.utils.StringUtils;
import com.galtenex.yessafe.log4j.CrashHandler;
import com.galtenex.yessafe.log4j.Log;
import com.galtenex.yessafe.log4j.LogApplication;
import com.galtenex.yessafe.log4j.LogApplicationImpl;
import com.galtenex.yessafe.log4j.LogFactory;
import com.galtenex.yessafe.log4j.LogUtils;

import app.license.StringTable;

import java.util.HashMap;
import java.util.Map;

import unnamed.PermissionChecker2;

public class YESsafeSDK {
    /**
     * Application context taken from the first getInstance call and shared by every method. It
     * stays set even when initialisation fails and the instance is cleared.
     */
    private static Context mContext;
    /**
     * Logger created in initLog. It is null until then, so the methods that log depend on
     * getInstance having completed.
     */
    private static LogFactory logFactory;
    /**
     * Public and static, so other code can read it without an instance. Each setDelegate call
     * replaces the previous value.
     */
    public static WBCAlgorithmDelegate mwbcDelegate;
    static String TAG;
    /**
     * The single instance. It is created lazily under the class lock in getInstance and put back
     * to null if logging setup throws.
     */
    private static YESsafeSDK yessafeSDK;

    static {
        // Registers this class with StringTable when the class loads. The lookup calls below fetch
        // their log and error texts by number, so this must run before any of them.
        StringTable.initClass(YESsafeSDK.class, 331);
    }

    /**
     * Callback handed through to YESsafeTokenManager.generateContextualInfo. It receives the
     * produced result bean in onGenerated.
     */
    public interface GenerateContextualInfoCallback {
        void onGenerated(YESsafeResultBean yESsafeResultBean);
    }

    private YESsafeSDK() {
    }

    /**
     * The method is synchronized, so concurrent first calls create only one instance. Only the
     * first successful call uses its context argument; later calls return the cached instance and
     * ignore theirs. If initLog throws, the instance is cleared so a later call retries, and the
     * caller gets a new Exception that adds the cause's message to a table text.
     */
    public static synchronized YESsafeSDK getInstance(Context context) throws Exception {
        if (yessafeSDK == null) {
            yessafeSDK = new YESsafeSDK();
            // The application context is stored instead of the caller's context, so the static
            // field does not hold on to an Activity.
            mContext = context.getApplicationContext();
            try {
                yessafeSDK.initLog(context);
            } catch (Exception e) {
                yessafeSDK = null;
                throw new Exception(StringTable.lookup(5748) + e.getMessage());
            }
            // This runs only after initLog succeeded, so logFactory is already assigned here.
            logFactory.i(TAG, StringTable.lookup(5747));
        }
        return yessafeSDK;
    }

    private static int getYESsafeVersion() {
        return 1;
    }

    public void initCrashHandler(Context context, LogApplication logapplication) {
        CrashHandler.getInstance(context, logapplication);
    }

    /**
     * The order matters: logFactory must be assigned before setLogLevel, because every level
     * except 0 calls into it. Logging starts switched off (level 0) until the app chooses another
     * level.
     */
    public void initLog(Context context) {
        logFactory = LogUtils.getInstall(context);
        setLogLevel(0);
        initCrashHandler(context, new LogApplicationImpl());
        SecurityHelper.initLogger(context);
    }

    public void initThirdPartyFacial(Context context, String licenceContent) throws Exception {
        FaceBiometricsManager.initialize(context, licenceContent);
    }

    @Deprecated
    public YESsafeResultBean generateOTP(String packageName, String pin, String cha, String logoOemID) throws Exception {
        logFactory.i(TAG, StringTable.lookup(5787));
        // Equal to the five-argument overload with a null extra-data map, apart from the log
        // texts.
        YESsafeResultBean YESsafeResult = SecureTokenManager.getInstance(mContext).generateOtp(packageName, pin, cha, logoOemID, (Map) null);
        logFactory.il(TAG, StringTable.lookup(5788));
        return YESsafeResult;
    }

    public String getDeviceID() throws Exception {
        // The returned instance is discarded. The call runs only for its side effects before the
        // static accessor, so keep it first. The same pattern appears in getDeviceSecurityInfo,
        // getVersion, listLoginMethod, parseMessage, verifyAndParseQRCode, close, detectRoot and
        // refresh.
        YESsafeTokenManager.getInstance(mContext);
        return YESsafeTokenManager.getDeviceId();
    }

    public YESsafeDeviceSecInfo getDeviceSecurityInfo() throws Exception {
        YESsafeTokenManager.getInstance(mContext);
        return YESsafeTokenManager.getDeviceSecInfo();
    }

    public String getVersion() throws Exception {
        YESsafeTokenManager.getInstance(mContext);
        return YESsafeTokenManager.getConstantString();
    }

    /**
     * Level 0 turns Log output off. Level 2 turns it on and sets the factory to 3. Any other
     * value, including 1 or a negative, turns it on and sets the factory to 4.
     */
    public void setLogLevel(int level) {
        if (level == 0) {
            Log.SWITCH_LOG = false;
        } else if (level == 2) {
            Log.SWITCH_LOG = true;
            logFactory.setLogLevel(3);
        } else {
            Log.SWITCH_LOG = true;
            logFactory.setLogLevel(4);
        }
    }

    public YESsafeResultBean generateSecureKey(String pwd) throws Exception {
        return YESsafeTokenManager.getInstance(mContext).encryptData(pwd);
    }

    /**
     * Validates cycle, delta and base in that order. A zero becomes the matching
     * YESTokenAPIConstant default, and a negative value returns at once with code -10001 without
     * calling createSecret. Example: cycle 0 and delta -1 set cycle to maxFailed, then return
     * -10001 for delta, and base is never checked.
     */
    public YESsafeResultBean enablePIN(String logoOemID, String pin, int cycle, int delta, int base) throws Exception {
        logFactory.i(TAG, StringTable.lookup(5778));
        // The CallType ordinal tells createSecret which kind of credential it is storing. The same
        // call with CallType.GESTURE serves enableGesture.
        int callType = CallType.PIN.ordinal();
        if (StringUtils.isEmpty(logoOemID)) {
            logoOemID = DeviceUtils.getDefaultUserId(mContext);
        }
        if (cycle == 0) {
            cycle = YESTokenAPIConstant.maxFailed;
        } else if (cycle < 0) {
            YESsafeResultBean YESsafeResult = new YESsafeResultBean();
            YESsafeResult.setCode(-10001);
            logFactory.il(TAG, StringTable.lookup(5780) + cycle + StringTable.lookup(5779));
            return YESsafeResult;
        }
        if (delta == 0) {
            delta = YESTokenAPIConstant.maxLock;
        } else if (delta < 0) {
            YESsafeResultBean YESsafeResult = new YESsafeResultBean();
            YESsafeResult.setCode(-10001);
            logFactory.il(TAG, StringTable.lookup(5781) + delta + StringTable.lookup(5779));
            return YESsafeResult;
        }
        if (base == 0) {
            base = YESTokenAPIConstant.lockSec;
        } else if (base < 0) {
            YESsafeResultBean YESsafeResult = new YESsafeResultBean();
            YESsafeResult.setCode(-10001);
            logFactory.il(TAG, StringTable.lookup(5782) + base + StringTable.lookup(5779));
            return YESsafeResult;
        }
        // base is multiplied by 1000 before the call, so 30 becomes 30000. Values above 2147483
        // overflow the int product.
        YESsafeResultBean YESsafeResult = YESsafeTokenManager.getInstance(mContext).createSecret(logoOemID, pin, cycle, delta, base * 1000, callType);
        logFactory.il(TAG, StringTable.lookup(5783));
        return YESsafeResult;
    }

    /**
     * Uses the same zero-default and negative-rejection steps as enablePIN, but tags the secret as
     * a gesture and logs gesture texts.
     */
    public YESsafeResultBean enableGesture(String logoOemID, String gesture, int cycle, int delta, int base) throws Exception {
        int callType = CallType.GESTURE.ordinal();
        logFactory.i(TAG, StringTable.lookup(5772));
        if (StringUtils.isEmpty(logoOemID)) {
            logoOemID = DeviceUtils.getDefaultUserId(mContext);
        }
        if (cycle == 0) {
            cycle = YESTokenAPIConstant.maxFailed;
        } else if (cycle < 0) {
            YESsafeResultBean YESsafeResult = new YESsafeResultBean();
            YESsafeResult.setCode(-10001);
            logFactory.il(TAG, StringTable.lookup(5774) + cycle + StringTable.lookup(5773));
            return YESsafeResult;
        }
        if (delta == 0) {
            delta = YESTokenAPIConstant.maxLock;
        } else if (delta < 0) {
            YESsafeResultBean YESsafeResult = new YESsafeResultBean();
            YESsafeResult.setCode(-10001);
            logFactory.il(TAG, StringTable.lookup(5775) + delta + StringTable.lookup(5773));
            return YESsafeResult;
        }
        if (base == 0) {
            base = YESTokenAPIConstant.lockSec;
        } else if (base < 0) {
            YESsafeResultBean YESsafeResult = new YESsafeResultBean();
            YESsafeResult.setCode(-10001);
            logFactory.il(TAG, StringTable.lookup(5776) + base + StringTable.lookup(5773));
            return YESsafeResult;
        }
        YESsafeResultBean YESsafeResult = YESsafeTokenManager.getInstance(mContext).createSecret(logoOemID, gesture, cycle, delta, base * 1000, callType);
        logFactory.il(TAG, StringTable.lookup(5777));
        return YESsafeResult;
    }

    public YESsafeResultBean disablePIN() throws Exception {
        int callType = CallType.PIN.ordinal();
        logFactory.i(TAG, StringTable.lookup(5769));
        // Unregisters only the credential type given by the ordinal. A gesture registration is not
        // touched by this call.
        YESsafeResultBean YESsafeResult = YESsafeTokenManager.getInstance(mContext).unregister(callType);
        logFactory.il(TAG, StringTable.lookup(5770));
        return YESsafeResult;
    }

    public YESsafeResultBean disableGesture() throws Exception {
        int callType = CallType.GESTURE.ordinal();
        logFactory.i(TAG, StringTable.lookup(5768));
        YESsafeResultBean YESsafeResult = YESsafeTokenManager.getInstance(mContext).unregister(callType);
        logFactory.i(TAG, StringTable.lookup(5768));
        return YESsafeResult;
    }

    /**
     * Returns nothing, so any outcome has to come back through callBackResult. An empty pwd is
     * replaced by the default user id before enrollment.
     */
    public void enableFingerprint(boolean force, FragmentActivity activity, String pwd, CallBackResult callBackResult) throws Exception {
        logFactory.i(TAG, StringTable.lookup(5771));
        if (StringUtils.isEmpty(pwd)) {
            pwd = DeviceUtils.getDefaultUserId(mContext);
        }
        FingerprintHelper.getInstance(mContext).enrollFingerprint(force, activity, pwd, callBackResult);
    }

    public YESsafeResultBean disableFingerprint() throws Exception {
        logFactory.i(TAG, StringTable.lookup(5766));
        YESsafeResultBean YESsafeResult = FingerprintHelper.getInstance(mContext).unregisterFingerprint();
        logFactory.il(TAG, StringTable.lookup(5767));
        return YESsafeResult;
    }

    /**
     * The id is defaulted before verifyByType, so an empty id checks the PIN stored under the
     * default user id.
     */
    public YESsafeResultBean verifyPIN(String logoOemID, String pin) throws Exception {
        int ordinal = CallType.PIN.ordinal();
        if (StringUtils.isEmpty(logoOemID)) {
            logoOemID = DeviceUtils.getDefaultUserId(mContext);
        }
        logFactory.i(TAG, StringTable.lookup(5816));
        YESsafeResultBean YESsafeResult = YESsafeTokenManager.getInstance(mContext).verifyByType(logoOemID, pin, ordinal);
        logFactory.il(TAG, StringTable.lookup(5817));
        return YESsafeResult;
    }

    public YESsafeResultBean verifyGesture(String logoOemID, String gesture) throws Exception {
        int ordinal = CallType.GESTURE.ordinal();
        if (StringUtils.isEmpty(logoOemID)) {
            logoOemID = DeviceUtils.getDefaultUserId(mContext);
        }
        logFactory.i(TAG, StringTable.lookup(5814));
        YESsafeResultBean YESsafeResult = YESsafeTokenManager.getInstance(mContext).verifyByType(logoOemID, gesture, ordinal);
        logFactory.il(TAG, StringTable.lookup(5815));
        return YESsafeResult;
    }

    /**
     * Passes no user id. checkCredential receives only the old and new values and the gesture
     * ordinal.
     */
    public YESsafeResultBean modifyGesture(String oldGesture, String newGesture) throws Exception {
        int ordinal = CallType.GESTURE.ordinal();
        logFactory.i(TAG, StringTable.lookup(5798));
        YESsafeResultBean YESsafeResult = YESsafeTokenManager.getInstance(mContext).checkCredential(oldGesture, newGesture, ordinal);
        logFactory.il(TAG, StringTable.lookup(5799));
        return YESsafeResult;
    }

    public YESsafeResultBean modifyPIN(String oldPin, String newPin) throws Exception {
        int ordinal = CallType.PIN.ordinal();
        logFactory.i(TAG, StringTable.lookup(5800));
        YESsafeResultBean YESsafeResult = YESsafeTokenManager.getInstance(mContext).checkCredential(oldPin, newPin, ordinal);
        logFactory.il(TAG, StringTable.lookup(5801));
        return YESsafeResult;
    }

    /**
     * Passes all five policy values to setLockPolicy unchanged. No zero-default or sign checks
     * happen here.
     */
    public YESsafeResultBean settings(int attempt, int threshold, int upperbound, int lowerbound, int interval) throws Exception {
        logFactory.i(TAG, StringTable.lookup(5808));
        YESsafeTokenManager manager = YESsafeTokenManager.getInstance(mContext);
        YESsafeResultBean YESsafeResult = manager.setLockPolicy(attempt, threshold, upperbound, lowerbound, interval);
        logFactory.il(TAG, StringTable.lookup(5809));
        return YESsafeResult;
    }

    /**
     * Unlike the verify methods, the id is not defaulted. An empty or null logoOemID goes to
     * getLoginMethods as given.
     */
    public YESsafeResultBean listLoginMethod(String logoOemID) throws Exception {
        YESsafeTokenManager.getInstance(mContext);
        return YESsafeTokenManager.getLoginMethods(logoOemID);
    }

    public YESsafeResultBean parseMessage(String barcode) throws Exception {
        logFactory.i(TAG, StringTable.lookup(5802));
        YESsafeTokenManager.getInstance(mContext);
        YESsafeResultBean YESsafeResult = YESsafeTokenManager.parseUnsignedResponse(barcode);
        logFactory.il(TAG, StringTable.lookup(5803));
        return YESsafeResult;
    }

    public YESsafeResultBean verifyAndParseQRCode(String signature, String serverUrl) throws Exception {
        logFactory.i(TAG, StringTable.lookup(5812));
        YESsafeTokenManager.getInstance(mContext);
        YESsafeResultBean YESsafeRSP = YESsafeTokenManager.verifySignature(signature, serverUrl);
        logFactory.il(TAG, StringTable.lookup(5813));
        return YESsafeRSP;
    }

    /**
     * Same defaulting of pwd as enableFingerprint, but it calls unlockByFingerprint, and the
     * result again comes only through callBackResult.
     */
    public void loginFingerprint(boolean force, FragmentActivity activity, String pwd, CallBackResult callBackResult) throws Exception {
        logFactory.i(TAG, StringTable.lookup(5797));
        if (StringUtils.isEmpty(pwd)) {
            pwd = DeviceUtils.getDefaultUserId(mContext);
        }
        FingerprintHelper.getInstance(mContext).unlockByFingerprint(force, activity, pwd, callBackResult);
    }

    public void stopFingerPrint() throws Exception {
        logFactory.i(TAG, StringTable.lookup(5810));
        FingerprintHelper.getInstance(mContext).cancel();
        logFactory.il(TAG, StringTable.lookup(5811));
    }

    /**
     * Declares no checked exceptions, unlike most methods. The same holds for getTokenEx and
     * deleteTokenEx.
     */
    public YESsafeResultBean getTokensEx() {
        logFactory.i(TAG, StringTable.lookup(5795));
        YESsafeResultBean YESsafeResult = SecureTokenManager.getInstance(mContext).getSerialNumbers();
        logFactory.il(TAG, StringTable.lookup(5796));
        return YESsafeResult;
    }

    public YESsafeResultBean getTokenEx(String tokenSN, String extraD) {
        logFactory.i(TAG, StringTable.lookup(5793));
        YESsafeResultBean YESsafeResult = SecureTokenManager.getInstance(mContext).generateOtpForSerial(tokenSN, extraD);
        logFactory.il(TAG, StringTable.lookup(5794));
        return YESsafeResult;
    }

    /**
     * Code 0 selects the success log text and any other code selects the failure text. The result
     * is returned in both cases, so callers must check the code themselves.
     */
    public YESsafeResultBean activateToken(String haID, String inputData, String rand) throws Exception {
        logFactory.i(TAG, StringTable.lookup(5755));
        YESsafeResultBean YESsafeResult = SecureTokenManager.getInstance(mContext).exportTokens(haID, inputData, rand);
        if (YESsafeResult.getCode() == 0) {
            logFactory.il(TAG, StringTable.lookup(5756));
        } else {
            logFactory.il(TAG, StringTable.lookup(5757));
        }
        return YESsafeResult;
    }

    public YESsafeResultBean activateTokenEx(String param1, String param2, String param3) throws Exception {
        logFactory.i(TAG, StringTable.lookup(5758));
        YESsafeResultBean YESsafeResult = SecureTokenManager.getInstance(mContext).restoreSerialTokens(param1, param2, param3);
        if (YESsafeResult.getCode() == 0) {
            logFactory.il(TAG, StringTable.lookup(5759));
        } else {
            logFactory.il(TAG, StringTable.lookup(5760));
        }
        return YESsafeResult;
    }

    public YESsafeResultBean preTokenActivation() throws Exception {
        logFactory.i(TAG, StringTable.lookup(5804));
        // The outcome is logged with i, and il is then always called once at the end, whichever
        // branch ran.
        YESsafeResultBean YESsafeResult = SecureTokenManager.getInstance(mContext).generateKeyPair();
        if (YESsafeResult.getCode() == 0) {
            logFactory.i(TAG, StringTable.lookup(5805));
        } else {
            logFactory.i(TAG, StringTable.lookup(5806));
        }
        logFactory.il(TAG, StringTable.lookup(5807));
        return YESsafeResult;
    }

    public YESsafeResultBean deleteTokenEx(String tokenSN) {
        logFactory.i(TAG, StringTable.lookup(5764));
        YESsafeResultBean YESsafeResult = SecureTokenManager.getInstance(mContext).removeSerialNumber(tokenSN);
        logFactory.il(TAG, StringTable.lookup(5765));
        return YESsafeResult;
    }

    public void close() throws Exception {
        YESsafeTokenManager.getInstance(mContext);
        YESsafeTokenManager.clearSession();
    }

    public boolean detectRoot() throws Exception {
        YESsafeTokenManager.getInstance(mContext);
        return YESsafeTokenManager.isRooted();
    }

    public void setDelegate(WBCAlgorithmDelegate wbc) {
        mwbcDelegate = wbc;
    }

    public YESsafeResultBean refresh() throws Exception {
        YESsafeTokenManager.getInstance(mContext);
        return YESsafeTokenManager.checkSecureState();
    }

    /**
     * clearUserData runs first. If it throws, face removal and session clearing are skipped. After
     * that, any failure in the face step is logged and swallowed, so the session is still cleared
     * last.
     */
    public void clearSDKData(String logoOemID) throws Exception {
        logFactory.i(TAG, StringTable.lookup(5761));
        YESsafeTokenManager.getInstance(mContext).clearUserData(logoOemID);
        try {
            // The face record is removed only when SecurityHelper reports keystore support.
            // Otherwise the face step is skipped.
            if (SecurityHelper.isKeystoreSupported(mContext)) {
                FaceBiometricsManager.getInstance(mContext).removeUser(logoOemID);
            }
        } catch (Exception e) {
            logFactory.e(TAG, StringTable.lookup(5762) + e.getMessage());
        }
        logFactory.il(TAG, StringTable.lookup(5763));
        YESsafeTokenManager.getInstance(mContext);
        YESsafeTokenManager.clearSession();
    }

    /**
     * Like activateToken, code 0 selects the success log, and the result goes back unchanged
     * either way.
     */
    public YESsafeResultBean activateOfflineToken(String inputData, String rand, String cha) throws Exception {
        logFactory.i(TAG, StringTable.lookup(5749));
        YESsafeResultBean YESsafeResult = SecureTokenManager.getInstance(mContext).importTokens(inputData, rand, cha);
        if (YESsafeResult.getCode() == 0) {
            logFactory.il(TAG, StringTable.lookup(5750));
        } else {
            logFactory.il(TAG, StringTable.lookup(5751));
        }
        return YESsafeResult;
    }

    public YESsafeResultBean activateOfflineTokenEx(String param1, String param2, String param3) throws Exception {
        logFactory.i(TAG, StringTable.lookup(5752));
        YESsafeResultBean YESsafeResult = SecureTokenManager.getInstance(mContext).importSerialTokens(param1, param2, param3);
        if (YESsafeResult.getCode() == 0) {
            logFactory.il(TAG, StringTable.lookup(5753));
        } else {
            logFactory.il(TAG, StringTable.lookup(5754));
        }
        return YESsafeResult;
    }

    public YESsafeResultBean generateOTP(String packageName, String pin, String cha, String logoOemID, Map<String, Object> extradata) throws Exception {
        logFactory.i(TAG, StringTable.lookup(5789));
        YESsafeResultBean YESsafeResult = SecureTokenManager.getInstance(mContext).generateOtp(packageName, pin, cha, logoOemID, extradata);
        logFactory.il(TAG, StringTable.lookup(5790));
        return YESsafeResult;
    }

    /**
     * Only zero values are swapped for the defaults. Negative cycle, delta or base values go on to
     * enrollFace unchanged, with base still multiplied by 1000.
     */
    public YESsafeResultBean faceEnroll(String logoOemID, byte[] imgdata, HashMap<String, String> extradata, int cycle, int delta, int base) throws Exception {
        if (StringUtils.isEmpty(logoOemID)) {
            logoOemID = DeviceUtils.getDefaultUserId(mContext);
        }
        if (cycle == 0) {
            cycle = YESTokenAPIConstant.maxFailed;
        }
        if (delta == 0) {
            delta = YESTokenAPIConstant.maxLock;
        }
        if (base == 0) {
            base = YESTokenAPIConstant.lockSec;
        }
        return FaceBiometricsManager.getInstance(mContext).enrollFace(logoOemID, imgdata, extradata, cycle, delta, base * 1000);
    }

    public void generateContextualInfo(GenerateContextualInfoCallback callback) throws Exception {
        // The exception is thrown only when both permission checks return non-zero. A result of 0
        // from either check is enough to continue.
        if (PermissionChecker2.checkPermission(mContext, StringTable.lookup(5784)) != 0 && PermissionChecker2.checkPermission(mContext, StringTable.lookup(5785)) != 0) {
            throw new RuntimeException(StringTable.lookup(5786));
        }
        YESsafeTokenManager.getInstance(mContext).generateContextualInfo(callback);
    }

    public YESsafeResultBean generateOTPEx(String logoOemID, String iu, String pin, String cha, Map<String, Object> extraData) throws Exception {
        logFactory.i(TAG, StringTable.lookup(5791));
        YESsafeResultBean YESsafeResult = SecureTokenManager.getInstance(mContext).generateOtpWithTime(logoOemID, iu, pin, cha, extraData);
        logFactory.il(TAG, StringTable.lookup(5792));
        return YESsafeResult;
    }

    /**
     * Defaults an empty id, then passes the image, the level and the extra data straight to
     * verifyFace.
     */
    public YESsafeResultBean faceCompare(String logoOemID, byte[] imgdata, float level, HashMap<String, String> extradata) throws Exception {
        if (StringUtils.isEmpty(logoOemID)) {
            logoOemID = DeviceUtils.getDefaultUserId(mContext);
        }
        return FaceBiometricsManager.getInstance(mContext).verifyFace(logoOemID, imgdata, level, extradata);
    }

    /**
     * Takes no user id. Both data arrays, the level and the two maps go to updateFace unchanged.
     */
    public YESsafeResultBean faceUpdate(byte[] originalData, byte[] newData, float level, HashMap<String, String> extradata4Reference, HashMap<String, String> extradata) throws Exception {
        return FaceBiometricsManager.getInstance(mContext).updateFace(originalData, newData, level, extradata4Reference, extradata);
    }

    /**
     * Any exception from revokeFace becomes a result with code -10601, so callers see a failure
     * code instead of an exception, even though the method declares Exception.
     */
    public YESsafeResultBean faceRevoke() throws Exception {
        YESsafeResultBean result;
        try {
            result = FaceBiometricsManager.getInstance(mContext).revokeFace();
        } catch (Exception e) {
            result = new YESsafeResultBean();
            result.setCode(-10601);
        }
        return result;
    }

    /**
     * Implemented by the host app and installed with setDelegate. Each method takes one string and
     * returns a string, and may throw.
     */
    public interface WBCAlgorithmDelegate {
        String WBCDecrypt(String str) throws Exception;

        String WBCEncrypt(String str) throws Exception;
    }
}
