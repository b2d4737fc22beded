/*
 * Runs biometric enrolment, unlock and removal of a user's stored secret on Android, on top of the
 * session state kept by SessionStore. Enrolment checks the device and the session, then shows a
 * prompt; on success the prompt's cipher encrypts the session random key, which is saved as a
 * secret object, and the session is refreshed. Unlock reverses this: the prompt's cipher decrypts
 * the stored secret, its retry counters are zeroed and the decrypted key becomes the session key.
 * Enrol and unlock report through a CallBackResult as a result bean with code 0 or a negative
 * error code, while unregistering returns its bean. One shared instance holds the context, logger
 * and last prompt manager, and cancel uses that manager.
 */
package com.galtenex.library;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.galtenex.biometric.BiometricType;
import com.galtenex.callback.CallType;
import com.galtenex.handle.CallBackResult;
import com.galtenex.handle.FingerprintAuthManager;
import com.galtenex.handle.KeyStoreHelper;
import com.galtenex.vccard.bean.SecretObjectBean;
import com.galtenex.vccard.bean.YESsafeResultBean;
import com.galtenex.vccard.utils.SecurityHelper;
import com.galtenex.vccard.utils.StringUtils;
import com.galtenex.yessafe.log4j.LogFactory;
import com.galtenex.yessafe.log4j.LogUtils;

import app.license.H;

import javax.crypto.Cipher;

import org.json.JSONObject;

import unnamed.AuthCallback;
import unnamed.BiometricAuthResult;

/**
 * The enrol, unlock and unregister methods all depend on the session helpers and the static
 * callType inherited from SessionStore.
 */
public class FingerprintHelper extends SessionStore {
    /**
     * Built lazily by getInstance and never cleared in this class.
     */
    static FingerprintHelper instance;
    /**
     * Prompt manager from the latest enrol or unlock call; it stays null until one of them reaches
     * the prompt, and cancel forwards to it.
     */
    FingerprintAuthManager promptHandler;
    /**
     * Static, but assigned only in the private constructor, which runs once, so it comes from the
     * first context passed to getInstance.
     */
    static LogFactory logger4;
    public static Context appContext4;
    public static String TAG;

    // native initialisation
    static {
        H.a(FingerprintHelper.class, 374);
    }

    /**
     * Private so that getInstance is the only way to build the shared instance.
     */
    private FingerprintHelper(Context context) {
        super(context);
        appContext4 = context;
        logger4 = LogUtils.getInstall(appContext4);
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances; after the first
     * call the context argument is ignored, so every later caller shares the first context.
     */
    public static synchronized FingerprintHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FingerprintHelper(context);
        }
        return instance;
    }

    /**
     * Validates the session, then shows the biometric prompt and stores the encrypted secret object for the given user.
     */
    public void enrollFingerprint(boolean isBackGroundAuth, final FragmentActivity activity , final String userid, final CallBackResult resultObj) throws Exception {
        // Set before any check, so the shared call type is switched to FINGER even when this call
        // fails early.
        SessionStore.callType = CallType.FINGER;
        YESsafeResultBean yesSafeResultBean;
        boolean isKeyHardwareBacked = SecurityHelper.isKeyHardwareBacked(appContext4);
        boolean isFingerEnrolled = SecurityHelper.hasEnrolledFingerprint(appContext4);
        // Needs both hardware-backed key storage and at least one enrolled fingerprint; without
        // either, the else branch reports -10301 and no prompt is shown.
        if (isKeyHardwareBacked == true && isFingerEnrolled == true) {
            // With no session, a new random key is made and a session opened; with a session, it
            // must be unexpired and belong to userid. Either way, a stored value for userid
            // already present yields -10308, so enrolment never replaces an existing secret.
            if (isSessionEmpty()) {
                //1. if session expire, then call to check the YesSafe availability in memory
                if(StringUtils.isNotEmpty(getStoredValue(userid, appContext4))){
                    yesSafeResultBean = new YESsafeResultBean();
                    yesSafeResultBean.setCode(-10308);
                    logger4.e(TAG, H.a(16542)+yesSafeResultBean.getCode()+H.a(16543));
                    resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
                    return;
                }
                // Filled inside the try; an empty result and a thrown exception both end with
                // -10406.
                String sessionRandomKey;
                try {
                    sessionRandomKey = createEncryptedRandom();
                    if (StringUtils.isEmpty(sessionRandomKey)) {
                        yesSafeResultBean = new YESsafeResultBean();
                        yesSafeResultBean.setCode(-10406);
                        logger4.e(TAG, H.a(16542)+yesSafeResultBean.getCode());
                        resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
                        return;
                    }
                }catch (Exception e1) {
                    e1.printStackTrace();
                    logger4.e(TAG, H.a(16544)+ SecurityHelper.stackTraceToString(e1));
                    yesSafeResultBean = new YESsafeResultBean();
                    yesSafeResultBean.setCode(-10406);
                    resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
                    return;
                }
                //5. update session key and user
                createSession(userid, sessionRandomKey, appContext4);
            } else {
                yesSafeResultBean = checkSessionExpiry(appContext4);
                // Any non-zero code from checkSessionExpiry goes back to the caller unchanged.
                if (yesSafeResultBean.getCode() != 0) {//2.When session already exists then check its expiry
                    logger4.e(TAG, H.a(16542)+yesSafeResultBean.getCode());
                    resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
                    return;
                }

                //3. verify session user against requested user
                YESsafeResultBean user = verifySessionUser(appContext4, userid);
                // The bean from verifySessionUser is reused, and whatever non-zero code it held is
                // replaced with -10309.
                if (user.getCode() != 0) {//2.if session user and requested user not matched
                    yesSafeResultBean = user;
                    yesSafeResultBean.setCode(-10309);
                    logger4.e(TAG,H.a(16542)+yesSafeResultBean.getCode()+H.a(16545));
                    resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
                    return;
                }

                //4. check the YesSafe availability in memory
                if(StringUtils.isNotEmpty(getStoredValue(userid, appContext4))){
                    yesSafeResultBean = user;
                    yesSafeResultBean.setCode(-10308);
                    logger4.e(TAG, H.a(16542)+yesSafeResultBean.getCode()+H.a(16543));
                    resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
                    return;
                }
            }

            logger4.d(TAG);

            //6. remove the previous entry from the preferences
            SharedPreferences preferences = KeyStoreHelper.getPreferences(activity);
            SharedPreferences.Editor editor = preferences.edit();
            // commit writes synchronously, so the entry is removed before the prompt starts.
            editor.remove(H.a(16546));
            editor.commit();

            final FingerprintAuthManager authManager = FingerprintAuthManager.getInstance(activity);
            // Kept so cancel can stop this prompt while it is showing.
            promptHandler = authManager;
            AuthCallback authCallback = new AuthCallback() {
                @Override
                public void onAuthenticationSucceeded(BiometricAuthResult resultBiometric, String message) {

                    final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
                    try {
                        //1. get cipher
                        Cipher cipher;
                        // The cipher comes from the crypto object of whichever result type
                        // authenticated: the fingerprint result for FINGERPRINT, the prompt result
                        // for anything else.
                        if(resultBiometric.getBiometricType() == BiometricType.FINGERPRINT) {
                            cipher = resultBiometric.getFingerprintResult().getCryptoObject().getCipher();
                        }else {
                            cipher = resultBiometric.getPromptResult().getCryptoObject().getCipher();
                        }
                        new JSONObject();
                        String password = getSessionRandomKey();
                        String preferenceKey = buildPrefsKey(userid);
                        //2. encrypt with the session random key
                        String encryptedValue = encryptData(password, H.a(17849), preferenceKey, userid, cipher);
                        logger4.d(TAG, H.a(17850));

                        // Holds the ciphertext, the limits from YESTokenAPIConstant and two
                        // counters starting at 0; lockSec is multiplied by 1000, so for example 30
                        // becomes 30000.
                        SecretObjectBean secretObjectBean = new SecretObjectBean(
                                encryptedValue, YESTokenAPIConstant.maxFailed, YESTokenAPIConstant.maxLock, YESTokenAPIConstant.lockSec*1000, 0, 0,  userid);
                        saveSecretObject(secretObjectBean, appContext4);
                        // Refreshes the session with the same key that was just encrypted.
                        createSession(userid, password, appContext4);
                        logger4.d(TAG,H.a(17851));

                        yesSafeResultBean.setCode(0);
                        logger4.d(TAG, H.a(17852));
                        logger4.il(TAG, H.a(17848));
                        // Success is sent only when a callback object was given.
                        if(resultObj != null)
                            resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        logger4.e(TAG, H.a(17853) + SecurityHelper.stackTraceToString(e));
                        // Any exception while encrypting or saving is reported as -10403.
                        yesSafeResultBean.setCode(-10403);
                        logger4.e(TAG, H.a(17854)+yesSafeResultBean.getCode()+H.a(17855));
                        logger4.il(TAG,  H.a(17848));
                        if(resultObj != null)
                            resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
                    }

                    // The dialog is closed after the result has been sent, on both the success and
                    // the failure path.
                    if(authManager.authDialog != null)
                        authManager.authDialog.dismiss();
                }

                @Override
                public void onAuthenticationError(int errorId, int errorDetailId,CharSequence errorMessage) {

                    final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
                    // The prompt's own errorId becomes the result code and is sent with its detail
                    // id and message, while the fixed-code callbacks send -1 and null.
                    yesSafeResultBean.setCode(errorId);
                    logger4.e(TAG, H.a(17845)+yesSafeResultBean.getCode()+H.a(17846));
                    resultObj.returnYESsafeResultBean(yesSafeResultBean, errorDetailId, errorMessage);
                    if(authManager.authDialog != null)
                        authManager.authDialog.dismiss();
                    if(authManager != null){
                        // Clears the manager's authenticating flag after the dialog is handled.
                        authManager.authenticating = false;
                    }
                     logger4.il(TAG, H.a(17847));
                }

                @Override
                public void onAuthenticationFailed() {

                    final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
                    // A rejected biometric ends enrolment with -10302 and closes the dialog.
                    yesSafeResultBean.setCode(-10302);
                    logger4.e(TAG, H.a(17856)+yesSafeResultBean.getCode()+H.a(17857));
                    resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
                    if(authManager.authDialog != null)
                        authManager.authDialog.dismiss();
                    if(authManager != null){
                        authManager.authenticating = false;
                    }
                     logger4.il(TAG,  H.a(17858));
                }

                @Override
                public void onAuthenticationHelp(int errorId, int errorDetailId, CharSequence errorMessage) {

                    // Help events are handled like errors here: the errorId is reported, the
                    // dialog closed and the flag cleared.
                    final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
                    yesSafeResultBean.setCode(errorId);
                    logger4.d(TAG, H.a(17859)+yesSafeResultBean.getCode()+H.a(17860));
                    resultObj.returnYESsafeResultBean(yesSafeResultBean, errorDetailId, errorMessage);
                    if(authManager.authDialog != null)
                        authManager.authDialog.dismiss();
                    if(authManager != null){
                        authManager.authenticating = false;
                    }
                }

                @Override
                public void onAuthenticationCancelled() {

                    final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
                    // A cancelled prompt reports -10303.
                    yesSafeResultBean.setCode(-10303);
                    logger4.e(TAG, H.a(17842)+yesSafeResultBean.getCode()+H.a(17843));
                    resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
                    if(authManager.authDialog != null)
                        authManager.authDialog.dismiss();
                    if(authManager != null){
                        authManager.authenticating = false;
                    }
                     logger4.il(TAG, H.a(17844));
                }

            };

            // Show fingerprint dialog for registration purposes.
            authManager.authenticate(isBackGroundAuth, activity, 0, H.a(16547), authCallback);
        } else {
            yesSafeResultBean = new YESsafeResultBean();
            yesSafeResultBean.setCode(-10301);
            logger4.e(TAG, H.a(16542)+yesSafeResultBean.getCode()+H.a(16548));
            resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
        }
    }

    /**
     * Runs three checks in order before any prompt: hardware-backed storage, a stored user
     * matching userid, and a usable key. A failure reports a code and returns early. On success
     * the stored secret is decrypted into the session.
     */
    public void unlockByFingerprint(boolean isBackGroundAuth, FragmentActivity activity, final String userid, final CallBackResult resultObj) throws Exception {
        SessionStore.callType = CallType.FINGER;
        if (!SecurityHelper.isKeyHardwareBacked(appContext4)) {
            final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
            yesSafeResultBean.setCode(-10301);
            logger4.e(TAG, H.a(16550)+yesSafeResultBean.getCode()+H.a(16551));
            resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
            logger4.il(TAG, H.a(16549));
            return;
        }
        // Shares code -10301 with the hardware check above.
        if (!matchesStoredUser(userid, appContext4)) {
            final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
            yesSafeResultBean.setCode(-10301);
            logger4.e(TAG, H.a(16550)+yesSafeResultBean.getCode()+H.a(16552));
            resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
            logger4.il(TAG, H.a(16549));
            return;
        }

        // The named key must still be usable; otherwise -10314 is reported before any prompt is
        // shown.
        if (!SecurityHelper.isKeyUsable(H.a(16553), null)) {
            final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
            yesSafeResultBean.setCode(-10314);
            logger4.e(TAG, H.a(16550)+yesSafeResultBean.getCode()+H.a(16554));
            resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
            logger4.il(TAG, H.a(16549));
            return;
        }


        // Taken from the shared application context, while the prompt below is still shown on
        // activity.
        final FingerprintAuthManager authManager = FingerprintAuthManager.getInstance(appContext4);
        promptHandler = authManager;

        AuthCallback authCallback = new AuthCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricAuthResult resultBiometric, String message) {
                try {
                    final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
                    Cipher cipher;
                    if(resultBiometric.getBiometricType() == BiometricType.FINGERPRINT) {
                        cipher = resultBiometric.getFingerprintResult().getCryptoObject().getCipher();
                    }else {
                        cipher = resultBiometric.getPromptResult().getCryptoObject().getCipher();
                    }

                    // get Encrypted secret- used for login later
                    String getChallengedData = SessionStore.getStoredValue(userid, appContext4);
                    SecretObjectBean secretObject = new Gson().fromJson(getChallengedData, SecretObjectBean.class);
                    logger4.d(TAG, H.a(13996));
                    String encryptedData = secretObject.getEncrypted_key();
                    logger4.d(TAG, H.a(13997));
                    String prefsKey = buildPrefsKey(userid);
                    // decrypt the random key
                    String decryptedData = decryptData(encryptedData, H.a(13998), prefsKey, userid, cipher);
                    logger4.i(TAG, H.a(13999));
                    // After a successful decrypt the failed-attempt count and next retry time go
                    // back to 0 and are written synchronously, before the session is updated.
                    secretObject.setFailedAttempts(0);
                    secretObject.setNextRetryTime(0L);
                    SessionStore.storeSecretObjectSync(secretObject, appContext4);
                    // update random key in the session
                    createSession(userid, decryptedData, appContext4);

                    yesSafeResultBean.setCode(0);
                    logger4.il(TAG,H.a(14000));
                    if(resultObj != null)
                        resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    logger4.e(TAG, H.a(14001) + SecurityHelper.stackTraceToString(e));
                    YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
                    // Splits failures into a changed fingerprint set (-10307) and any other
                    // decrypt or store error (-10402).
                    boolean isKeyInvalidatedError = FingerprintAuthManager.isFingerprintChanged(appContext4);
                    if (isKeyInvalidatedError) {
                        yesSafeResultBean.setCode(-10307);
                        logger4.e(TAG, H.a(14002)+yesSafeResultBean.getCode()+H.a(14003));
                    } else {
                        yesSafeResultBean.setCode(-10402);
                        logger4.e(TAG, H.a(14002)+yesSafeResultBean.getCode()+H.a(14004));
                    }
                    if(resultObj != null)
                        resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
                } finally {
                    if(authManager.authDialog != null)
                        authManager.authDialog.dismiss();
                    if(authManager != null ){
                        authManager.authenticating = false;
                    }
                }
            }

            @Override
            public void onAuthenticationError(int errorId, int errorDetailId,CharSequence errorMessage) {

                final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
                yesSafeResultBean.setCode(errorId);
                // The prompt's errorId is sent as the code with its detail id and message.
                logger4.e(TAG, H.a(13994)+yesSafeResultBean.getCode()+H.a(13995));
                resultObj.returnYESsafeResultBean(yesSafeResultBean, errorDetailId, errorMessage);
                if(authManager.authDialog != null)
                    authManager.authDialog.dismiss();
                if(authManager != null ){
                    authManager.authenticating = false;
                }

            }

            @Override
            public void onAuthenticationFailed() {
                final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
                // A rejected biometric reports -10302; the stored counters are not changed here.
                yesSafeResultBean.setCode(-10302);
                logger4.e(TAG, H.a(14005)+yesSafeResultBean.getCode()+H.a(14006));
                resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
                if(authManager.authDialog != null)
                    authManager.authDialog.dismiss();
                if(authManager != null ){
                    authManager.authenticating = false;
                }
            }

            @Override
            public void onAuthenticationHelp(int errorId, int errorDetailId,CharSequence errorMessage) {

                final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
                // Help events end the unlock attempt the same way errors do.
                yesSafeResultBean.setCode(errorId);
                logger4.d(TAG,  H.a(14007)+yesSafeResultBean.getCode()+H.a(14008));
                resultObj.returnYESsafeResultBean(yesSafeResultBean, errorDetailId, errorMessage);
                if(authManager.authDialog != null)
                    authManager.authDialog.dismiss();
                if(authManager != null ){
                    authManager.authenticating = false;
                }
            }

            @Override
            public void onAuthenticationCancelled() {

                final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
                // A cancelled prompt reports -10303.
                yesSafeResultBean.setCode(-10303);
                logger4.e(TAG, H.a(13992)+yesSafeResultBean.getCode()+H.a(13993));
                resultObj.returnYESsafeResultBean(yesSafeResultBean, -1, null);
                if(authManager.authDialog != null)
                    authManager.authDialog.dismiss();
                if(authManager != null ){
                    authManager.authenticating = false;
                }
            }

        };

        // Mode 1 marks this prompt as unlock.
        authManager.authenticate(isBackGroundAuth, activity, 1, H.a(16555), authCallback);

    }

    /**
     * Works synchronously and returns its bean. It needs an unexpired session whose user passes
     * isSecretUser, then deletes that user's keys, record and a preference entry.
     */
    public YESsafeResultBean unregisterFingerprint() throws Exception {
        SessionStore.callType = CallType.FINGER;
        final YESsafeResultBean yesSafeResultBean = new YESsafeResultBean();
        // With no session there is no user to remove, so -10005 is returned.
        if (isSessionEmpty()) {
            yesSafeResultBean.setCode(-10005);
            logger4.e(TAG, H.a(16556)+ yesSafeResultBean.getCode()+H.a(16557));
            return yesSafeResultBean;
        }

        // A non-zero expiry code is returned as is, and the same bean carries every later code.
        YESsafeResultBean sessionResultBean = checkSessionExpiry(appContext4);
        if (sessionResultBean.getCode() != 0) {
            sessionResultBean.setCode(sessionResultBean.getCode());
            logger4.e(TAG, H.a(16556)+sessionResultBean.getCode());
            return sessionResultBean;
        }

        // The user comes from the session, so only the user logged in now can be unregistered.
        final String userid = getSessionKeyBean().getUserid();
        if(isSecretUser(userid) == false){
            sessionResultBean.setCode(-10309);
            logger4.e(TAG, H.a(16556)+ sessionResultBean.getCode()+H.a(16558)+userid+H.a(16559));
            return sessionResultBean;
        }

        // When the login method matches, the session is reset only if any of the three stored-data
        // checks finds the user; otherwise -10007 is returned and nothing is deleted. When it does
        // not match, deletion goes ahead and the session is kept.
        if (isLoginMethodMatched(appContext4) == true) {
            if (hasStoredSecret(userid, appContext4) || matchesDefaultUser(userid, appContext4) || hasStoredSecretKey(userid, appContext4)) {
                resetSession();
            } else {
                sessionResultBean.setCode(-10007);
                return sessionResultBean;
            }
        }
        KeyStoreHelper fingerprintHelper =  FingerprintAuthManager.getInstance(appContext4);
        // Two aliases are cleared, one through deleteKey and one through removeKey.
        fingerprintHelper.deleteKey(H.a(16560));
        fingerprintHelper.removeKey(H.a(16561));
        // The user's record is cleared after the keys, and then the preference entry is removed.
        clearUserRecord(appContext4, userid);

        SharedPreferences preferences = KeyStoreHelper.getPreferences(appContext4);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(H.a(16562));
        editor.commit();
        logger4.d(TAG,  H.a(16563));
        // Success is reported on the bean first returned by checkSessionExpiry.
        sessionResultBean.setCode(0);
        return sessionResultBean;
    }

    /**
     * Does nothing before any enrol or unlock call has set promptHandler.
     */
    public void cancel(){
        if(promptHandler != null){
            promptHandler.cancel();
        }
    }
}
