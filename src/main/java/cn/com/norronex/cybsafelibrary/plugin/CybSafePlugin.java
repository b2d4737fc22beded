/*
 * Connects JavaScript calls from a Cordova web view to the YESsafe SDK. execute compares the
 * action string with a fixed set of names and passes the JSON arguments to one handler per SDK
 * operation. Each handler reads its inputs with defaults and calls the single SDK instance, which
 * is created lazily on the first execute. It then turns the returned result bean into a JSON
 * success or error callback, mostly through postMsgResult, postSuccessSDKResult or
 * postFailSDKResult. Some handlers also save the last login type or the activated token in
 * application preferences. The fingerprint enable and login handlers reply later from an SDK
 * callback instead of before they return.
 */
package cn.com.norronex.cybsafelibrary.plugin;

import androidx.fragment.app.FragmentActivity;

import com.galtenex.handle.CallBackResult;
import com.galtenex.vccard.bean.YESsafeDeviceSecInfo;
import com.galtenex.vccard.bean.YESsafeResultBean;
import com.galtenex.yessafe.sdk.YESsafeSDK;
import com.norronex.mf.app.XibApplication;
import com.norronex.mf.core.cordova.CordovaPlugin;

import app.license.H;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackContext;
import unnamed.ErrorLogger;
import unnamed.FingerprintUtils;
import unnamed.HistoryManager;
import unnamed.JsonParser;
import unnamed.JsonUtils2;
import unnamed.LogUtils;
import unnamed.LoginType;
import unnamed.StringUtils2;
import unnamed.TypeReference;

/**
 * Holds one SDK handle per plugin instance and the context of the latest call, shared by all
 * actions routed through execute.
 */
public class CybSafePlugin extends CordovaPlugin {
    private static final String CHECK_FINGER_EIGENVALUES = null;
    private static final int FAIL = 0;
    private static final String HISTORY_USER = null;
    /**
     * SUCCESS is the code postMsgResult checks to choose the success callback over the error one.
     * FAIL fills the fingerprint-error slot of non-fingerprint failure replies and the code of the
     * setupFingerEigenvalues reply.
     */
    private static final int SUCCESS = 0;
    private static final String TAG = null;
    /**
     * Overwritten on each execute, so it only refers to the most recent call. The handlers use the
     * context passed to them, not this field.
     */
    protected CallbackContext callbackContext;
    /**
     * Created by the first execute that finds it null and reused after that. If creation throws,
     * it stays null and the next execute tries again.
     */
    private YESsafeSDK yessafeSDK;

    static {
        // Static initialization of the string constants of this class
        H.a(CybSafePlugin.class, 262);
    }

    /**
     * Dispatches the action to its handler.
     *
     * @param action          The action to execute.
     * @param args            The exec() arguments.
     * @param callbackContext The callback context used when calling back into JavaScript.
     * @return Whether the action was valid.
     */
    @Override
    public boolean execute(String action, JSONObject args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        // If getInstance throws, the error is logged and dispatch goes on with a null SDK. The
        // handlers call the SDK inside try blocks, so the resulting exception becomes a -1 error
        // reply with the exception text.
        if (yessafeSDK == null) {
            try {
                yessafeSDK = YESsafeSDK.getInstance(XibApplication.getInstance());
                // Set right after creation, so it applies before any handler uses the instance.
                yessafeSDK.setLogLevel(2);
            } catch (Exception e) {
                ErrorLogger.log(TAG, e);
            }
        }
        new StringBuilder().append(H.a(21219)).append(action).append(H.a(21220)).append(args);

        // Action names come from H.a and are compared in order. Every handler below returns true,
        // so the plugin reports a matched action as valid even when the SDK call failed and an
        // error reply was posted.
        if (H.a(21221).equals(action)) {
            return onSetupFingerEigenvalues(callbackContext);
        } else if (H.a(21222).equals(action)) {
            return onDeviceSecurityInfo(args, callbackContext);
        } else if (H.a(21223).equals(action)) {
            return onParseMessage(args, callbackContext);
        } else if (H.a(21224).equals(action)) {
            return onVerifyAndParseQRCode(args, callbackContext);
        } else if (H.a(21225).equals(action)) {
            return onEnablePINOrGesture(args, callbackContext);
        } else if (H.a(21226).equals(action)) {
            return onVerifyPINOrGesture(args, callbackContext);
        } else if (H.a(21227).equals(action)) {
            return onDisablePINOrGesture(args, callbackContext);
        } else if (H.a(21228).equals(action)) {
            return onModifyPINOrGesture(args, callbackContext);
        } else if (H.a(21229).equals(action)) {
            return onListLoginMethod(args, callbackContext);
        } else if (H.a(21230).equals(action)) {
            return onSetttings(args, callbackContext);
        } else if (H.a(21231).equals(action)) {
            return onClose(args, callbackContext);
        } else if (H.a(21232).equals(action)) {
            return onRefresh(args, callbackContext);
        } else if (H.a(21233).equals(action)) {
            return onClearSDKData(args, callbackContext);
        } else if (H.a(21234).equals(action)) {
            return onGenerateSecureKey(args, callbackContext);
        } else if (H.a(21235).equals(action)) {
            return onEnableTouchIDOrFaceID(args, callbackContext);
        } else if (H.a(21236).equals(action)) {
            return onLoginTouchIDOrFaceID(args, callbackContext);
        } else if (H.a(21237).equals(action)) {
            return onDisableTouchIDOrFaceID(args, callbackContext);
        } else if (H.a(21238).equals(action)) {
            return onPreTokenActivation(args, callbackContext);
        } else if (H.a(21239).equals(action)) {
            return onActivateToken(args, callbackContext);
        } else if (H.a(21240).equals(action)) {
            return onGenerateOTP(args, callbackContext);
        } else if (H.a(21241).equals(action) || H.a(21242).equals(action) || H.a(21243).equals(action) || H.a(21244).equals(action)) {
            // handled by the base class
        } else if (H.a(21245).equals(action)) {
            return onGetUserId(args, callbackContext);
        }

        // Reached by the four actions left to the base class and by any name not matched above.
        // The result is whatever the base class returns for them.
        return super.execute(action, args, callbackContext);
    }

    /**
     * 获取设备安全信息(getDeviceSecurityInfo)
     */
    private boolean onDeviceSecurityInfo(JSONObject args, CallbackContext callbackContext) {
        try {
            // Builds the reply directly instead of through the posting helpers. The code field
            // comes from SUCCESS, each device property comes from the SDK's security-info bean,
            // and the SDK version is added at the end.
            YESsafeDeviceSecInfo deviceSecurityInfo = yessafeSDK.getDeviceSecurityInfo();
            JSONObject jsonObject = JsonUtils2.createWithInt(H.a(21038), SUCCESS);
            JsonUtils2.put(jsonObject, H.a(21039), deviceSecurityInfo.getSupportFingerprint());
            JsonUtils2.put(jsonObject, H.a(21040), deviceSecurityInfo.getSupportFacial());
            JsonUtils2.put(jsonObject, H.a(21041), deviceSecurityInfo.getSupportHardwareKeyStore());
            JsonUtils2.put(jsonObject, H.a(21042), deviceSecurityInfo.getRoot());
            JsonUtils2.put(jsonObject, H.a(21043), deviceSecurityInfo.getDeviceID());
            JsonUtils2.put(jsonObject, H.a(21044), deviceSecurityInfo.getDeviceModel());
            JsonUtils2.put(jsonObject, H.a(21045), deviceSecurityInfo.getOSVersion());
            JsonUtils2.put(jsonObject, H.a(21046), yessafeSDK.getVersion());
            callbackContext.success(jsonObject);
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * 解析交易码(parseMessage)
     */
    private boolean onParseMessage(JSONObject args, CallbackContext callbackContext) {
        // A missing barcode falls back to the H.a(21134) default, which is still passed to the
        // SDK. Any nonzero code is reported with a single message pair, without the -10002/-10005
        // split used by most other handlers.
        String barcode = JsonUtils2.optString(args, H.a(21133), H.a(21134));
        try {
            YESsafeResultBean resultBean = yessafeSDK.parseMessage(barcode);
            if (resultBean.getCode() == 0) {
                postSuccessSDKResult(callbackContext, resultBean, H.a(21135));
            } else {
                postFailSDKResult(callbackContext, resultBean, H.a(21136), FAIL, H.a(21137));
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * 交易码验证和解析(verifyAndParseQRCode)
     */
    private boolean onVerifyAndParseQRCode(JSONObject args, CallbackContext callbackContext) {
        String qrCodeNumber = JsonUtils2.optString(args, H.a(21156), H.a(21157));
        // Both arguments share the same default string, so a request missing either one still
        // reaches the SDK.
        String barcode = JsonUtils2.optString(args, H.a(21158), H.a(21157));
        try {
            YESsafeResultBean resultBean = yessafeSDK.verifyAndParseQRCode(qrCodeNumber, barcode);
            if (resultBean.getCode() == 0) {
                postSuccessSDKResult(callbackContext, resultBean, H.a(21159));
            } else if (resultBean.getCode() == -10002 || resultBean.getCode() == -10005) {
                postFailSDKResult(callbackContext, resultBean, H.a(21162), FAIL, H.a(21163));
            } else {
                postFailSDKResult(callbackContext, resultBean, H.a(21160), FAIL, H.a(21161));
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * 启用 PIN 或 Gesture(enablePINOrGesture)
     */
    private boolean onEnablePINOrGesture(JSONObject args, CallbackContext callbackContext) {
        // A PIN takes precedence over a gesture: when both are supplied, only enablePIN runs. When
        // neither is, a -1 error with a fixed message is posted and the SDK is not called.
        String pin = JsonUtils2.optString(args, H.a(21065), H.a(21066));
        String gesture = JsonUtils2.optString(args, H.a(21067), H.a(21066));
        // The default user id is read from the current history entry before args are checked, even
        // when args supply their own id.
        String defaultUserId = HistoryManager.getCurrent().getUserId();
        String userId = JsonUtils2.optString(args, H.a(21068), defaultUserId);
        // The three limits arrive as strings and are parsed inside the try. A value like "5"
        // becomes 5, while "five" throws NumberFormatException and ends as a -1 error reply
        // carrying the exception text.
        String maxFailed = JsonUtils2.optString(args, H.a(21069), H.a(21070));
        String maxLock = JsonUtils2.optString(args, H.a(21071), H.a(21072));
        String lockSec = JsonUtils2.optString(args, H.a(21073), H.a(21074));
        try {
            if (StringUtils2.isNotEmpty(pin)) {
                YESsafeResultBean resultBean = yessafeSDK.enablePIN(userId, pin, Integer.parseInt(maxFailed), Integer.parseInt(maxLock), Integer.parseInt(lockSec));
                // Copies the requested limits onto the result bean, so the success reply echoes
                // them in its matching fields whatever the SDK set there.
                resultBean.setMaxLock(Integer.parseInt(maxLock));
                resultBean.setLockSec(Integer.parseInt(lockSec));
                resultBean.setMaxFailed(Integer.parseInt(maxFailed));
                if (resultBean.getCode() == 0) {
                    // Saves PIN as the last enabled login type, by enum ordinal, under the
                    // H.a(21075) key. Only a zero code writes it, so a failed enable keeps the
                    // earlier value.
                    XibApplication.getInstance().putIntPreference(H.a(21075), LoginType.PIN.ordinal());
                    postSuccessSDKResult(callbackContext, resultBean, H.a(21076));
                } else if (resultBean.getCode() == -10002 || resultBean.getCode() == -10005) {
                    postFailSDKResult(callbackContext, resultBean, H.a(21079), FAIL, H.a(21080));
                } else {
                    postFailSDKResult(callbackContext, resultBean, H.a(21077), FAIL, H.a(21078));
                }
            } else if (StringUtils2.isNotEmpty(gesture)) {
                // Mirrors the PIN path with the same parsed limits. On success it saves GESTURE
                // instead of PIN under the same preference key.
                YESsafeResultBean resultBean = yessafeSDK.enableGesture(userId, gesture, Integer.parseInt(maxFailed), Integer.parseInt(maxLock), Integer.parseInt(lockSec));
                resultBean.setMaxLock(Integer.parseInt(maxLock));
                resultBean.setLockSec(Integer.parseInt(lockSec));
                resultBean.setMaxFailed(Integer.parseInt(maxFailed));
                if (resultBean.getCode() == 0) {
                    XibApplication.getInstance().putIntPreference(H.a(21075), LoginType.GESTURE.ordinal());
                    postSuccessSDKResult(callbackContext, resultBean, H.a(21081));
                } else if (resultBean.getCode() == -10002 || resultBean.getCode() == -10005) {
                    postFailSDKResult(callbackContext, resultBean, H.a(21084), FAIL, H.a(21085));
                } else {
                    postFailSDKResult(callbackContext, resultBean, H.a(21082), FAIL, H.a(21083));
                }
            } else {
                postMsgResult(callbackContext, -1, H.a(21086));
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * 启用 Touch ID 或 Face ID(enableFingerprint)
     */
    private boolean onEnableTouchIDOrFaceID(JSONObject args, CallbackContext callbackContext) {
        String defaultUserId = HistoryManager.getCurrent().getUserId();
        String userId = JsonUtils2.optString(args, H.a(21087), defaultUserId);
        try {
            // The cast requires the origin activity to be a FragmentActivity; a ClassCastException
            // is caught below and reported as -1. The SDK replies through the callback, so execute
            // returns true before any reply is posted.
            yessafeSDK.enableFingerprint(true, (FragmentActivity) getOriginActivity(), userId, new CallBackResult() {
                @Override
                public void returnYESsafeResultBean(YESsafeResultBean retuliBean, int fingerprintError, CharSequence fingerprintString) {
                    XibApplication application = XibApplication.getInstance();
                    String check = application.getPreference(H.a(2121), H.a(2122));
                    // When the stored flag matches the checked value and the fingerprint check
                    // returns true, the flag is reset, fingerprint login is turned off and a -9
                    // failure is posted. The code checks below are then skipped for this result
                    // bean.
                    if (H.a(2123).equals(check) && FingerprintUtils.checkFingerEigenvalues(getActivity(), null)) {
                        XibApplication.getInstance().putPreference(H.a(2121), H.a(2122));
                        try {
                            yessafeSDK.disableFingerprint();
                        } catch (Exception e) {
                            ErrorLogger.log(TAG, e);
                            postMsgResult(callbackContext, -9, H.a(2124));
                        }
                        postFailSDKResult(callbackContext, retuliBean, H.a(2125), -9, H.a(2126));
                        return;
                    }
                    // Code -10313 matches none of the branches, so no reply is posted for it. The
                    // fingerprint error number and text come from the SDK, and H.a(2129) replaces
                    // the text when it is null.
                    if (retuliBean.getCode() == 0) {
                        XibApplication.getInstance().putIntPreference(H.a(2127), LoginType.FINGER.ordinal());
                        postSuccessSDKResult(callbackContext, retuliBean, H.a(2128));
                    } else if (retuliBean.getCode() == -10002 || retuliBean.getCode() == -10005) {
                        postFailSDKResult(callbackContext, retuliBean, H.a(2131), fingerprintError, fingerprintString != null ? fingerprintString.toString() : H.a(2129));
                    } else if (retuliBean.getCode() != -10313) {
                        postFailSDKResult(callbackContext, retuliBean, H.a(2130), fingerprintError, fingerprintString != null ? fingerprintString.toString() : H.a(2129));
                    }
                }
            });
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * 使用 Touch ID 或 Face ID 登录(loginFingerprint)
     */
    private boolean onLoginTouchIDOrFaceID(JSONObject args, CallbackContext callbackContext) {
        String defaultUserId = HistoryManager.getCurrent().getUserId();
        String userId = JsonUtils2.optString(args, H.a(21116), defaultUserId);
        try {
            // Same callback style as enabling: the reply arrives later, and a code of -10313 again
            // produces no reply.
            yessafeSDK.loginFingerprint(true, (FragmentActivity) getOriginActivity(), userId, new CallBackResult() {
                @Override
                public void returnYESsafeResultBean(YESsafeResultBean retuliBean, int fingerprintError, CharSequence fingerprintString) {
                    // Unlike enabling, login has no separate -10002/-10005 branch and does not
                    // read the stored flag checked during enable. A successful login saves FINGER
                    // as the last login type.
                    if (retuliBean.getCode() == 0) {
                        XibApplication.getInstance().putIntPreference(H.a(2187), LoginType.FINGER.ordinal());
                        postSuccessSDKResult(callbackContext, retuliBean, H.a(2188));
                    } else if (retuliBean.getCode() != -10313) {
                        postFailSDKResult(callbackContext, retuliBean, H.a(2189), fingerprintError, fingerprintString != null ? fingerprintString.toString() : H.a(2190));
                    }
                }
            });
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /***
     * 禁用 Touch ID 或 Face ID(disableFingerprint)
     */
    private boolean onDisableTouchIDOrFaceID(JSONObject args, CallbackContext callbackContext) {

        try {
            // Runs synchronously, unlike enable and login, so the reply comes from this call
            // rather than from an SDK callback.
            YESsafeResultBean resultBean = yessafeSDK.disableFingerprint();
            if (resultBean.getCode() == 0) {
                postSuccessSDKResult(callbackContext, resultBean, H.a(21060));
            } else if (resultBean.getCode() == -10002 || resultBean.getCode() == -10005) {
                postFailSDKResult(callbackContext, resultBean, H.a(21063), FAIL, H.a(21064));
            } else {
                postFailSDKResult(callbackContext, resultBean, H.a(21061), FAIL, H.a(21062));
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;

    }

    /**
     * 禁用 PIN 或 Gesture(disablePINOrGesture)
     */
    private boolean onDisablePINOrGesture(JSONObject args, CallbackContext callbackContext) {
        // Only an exact match with the H.a(21049) value selects the gesture path. Any other type,
        // including the default, disables the PIN.
        String type = JsonUtils2.optString(args, H.a(21047), H.a(21048));
        try {
            if (H.a(21049).equals(type)) {
                YESsafeResultBean resultBean = yessafeSDK.disableGesture();
                if (resultBean.getCode() == 0) {
                    postSuccessSDKResult(callbackContext, resultBean, H.a(21050));
                } else if (resultBean.getCode() == -10002 || resultBean.getCode() == -10005) {
                    postFailSDKResult(callbackContext, resultBean, H.a(21053), FAIL, H.a(21054));
                } else {
                    postFailSDKResult(callbackContext, resultBean, H.a(21051), FAIL, H.a(21052));
                }
            } else {
                YESsafeResultBean resultBean = yessafeSDK.disablePIN();
                if (resultBean.getCode() == 0) {
                    postSuccessSDKResult(callbackContext, resultBean, H.a(21055));
                } else if (resultBean.getCode() == -10002 || resultBean.getCode() == -10005) {
                    postFailSDKResult(callbackContext, resultBean, H.a(21058), FAIL, H.a(21059));
                } else {
                    postFailSDKResult(callbackContext, resultBean, H.a(21056), FAIL, H.a(21057));
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * 验证 PIN 或 Gesture(verifyPINOrGesture)
     */
    private boolean onVerifyPINOrGesture(JSONObject args, CallbackContext callbackContext) {
        // The precedence is the same as for enabling: a non-empty PIN is verified and any gesture
        // is ignored. Empty inputs on both sides give a -1 error without calling the SDK.
        String pin = JsonUtils2.optString(args, H.a(21164), H.a(21165));
        String gesture = JsonUtils2.optString(args, H.a(21166), H.a(21165));
        String defaultUserId = HistoryManager.getCurrent().getUserId();
        String userId = JsonUtils2.optString(args, H.a(21167), defaultUserId);
        try {
            if (StringUtils2.isNotEmpty(pin)) {
                YESsafeResultBean resultBean = yessafeSDK.verifyPIN(userId, pin);
                if (resultBean.getCode() == 0) {
                    postSuccessSDKResult(callbackContext, resultBean, H.a(21169));
                    // The login-type preference is written only after a zero code, and here after
                    // the success reply is queued, not before it as in enablePINOrGesture.
                    XibApplication.getInstance().putIntPreference(H.a(21168), LoginType.PIN.ordinal());
                } else if (resultBean.getCode() == -10002 || resultBean.getCode() == -10005) {
                    postFailSDKResult(callbackContext, resultBean, H.a(21172), FAIL, H.a(21173));
                } else {
                    postFailSDKResult(callbackContext, resultBean, H.a(21170), FAIL, H.a(21171));
                }
            } else if (StringUtils2.isNotEmpty(gesture)) {
                YESsafeResultBean resultBean = yessafeSDK.verifyGesture(userId, gesture);
                if (resultBean.getCode() == 0) {
                    postSuccessSDKResult(callbackContext, resultBean, H.a(21174));
                    XibApplication.getInstance().putIntPreference(H.a(21168), LoginType.GESTURE.ordinal());
                } else if (resultBean.getCode() == -10002 || resultBean.getCode() == -10005) {
                    postFailSDKResult(callbackContext, resultBean, H.a(21177), FAIL, H.a(21178));
                } else {
                    postFailSDKResult(callbackContext, resultBean, H.a(21175), FAIL, H.a(21176));
                }
            } else {
                postMsgResult(callbackContext, -1, H.a(21179));
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * 修改 PIN 或 Gesture(modifyPINOrGesture)
     */
    private boolean onModifyPINOrGesture(JSONObject args, CallbackContext callbackContext) {
        // All four values share one default.
        String oldPin = JsonUtils2.optString(args, H.a(21117), H.a(21118));
        String newPin = JsonUtils2.optString(args, H.a(21119), H.a(21118));
        String oldGesture = JsonUtils2.optString(args, H.a(21120), H.a(21118));
        String newGesture = JsonUtils2.optString(args, H.a(21121), H.a(21118));

        try {
            // A pair is used only when both old and new values are non-empty, and the PIN pair is
            // checked first. A half-filled PIN pair falls through to the gesture check. No user id
            // is passed to the SDK for this operation.
            if (StringUtils2.isNotEmpty(oldPin) && StringUtils2.isNotEmpty(newPin)) {
                YESsafeResultBean resultBean = yessafeSDK.modifyPIN(oldPin, newPin);
                if (resultBean.getCode() == 0) {
                    postSuccessSDKResult(callbackContext, resultBean, H.a(21122));
                } else if (resultBean.getCode() == -10002 || resultBean.getCode() == -10005) {
                    postFailSDKResult(callbackContext, resultBean, H.a(21125), FAIL, H.a(21126));
                } else {
                    postFailSDKResult(callbackContext, resultBean, H.a(21123), FAIL, H.a(21124));
                }
            } else if (StringUtils2.isNotEmpty(oldGesture) && StringUtils2.isNotEmpty(newGesture)) {
                YESsafeResultBean resultBean = yessafeSDK.modifyGesture(oldGesture, newGesture);
                if (resultBean.getCode() == 0) {
                    postSuccessSDKResult(callbackContext, resultBean, H.a(21127));
                } else if (resultBean.getCode() == -10002 || resultBean.getCode() == -10005) {
                    postFailSDKResult(callbackContext, resultBean, H.a(21130), FAIL, H.a(21131));
                } else {
                    postFailSDKResult(callbackContext, resultBean, H.a(21128), FAIL, H.a(21129));
                }
            } else {
                postMsgResult(callbackContext, -1, H.a(21132));
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * 查询登录认证方式(listLoginMethod)
     */
    private boolean onListLoginMethod(JSONObject args, CallbackContext callbackContext) {
        String defaultUserId = HistoryManager.getCurrent().getUserId();
        String userId = JsonUtils2.optString(args, H.a(21112), defaultUserId);
        try {
            YESsafeResultBean resultBean = yessafeSDK.listLoginMethod(userId);
            if (resultBean.getCode() == 0) {
                postSuccessSDKResult(callbackContext, resultBean, H.a(21113));
            } else {
                postFailSDKResult(callbackContext, resultBean, H.a(21114), FAIL, H.a(21115));
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * 程序设置(settings)
     */
    private boolean onSetttings(JSONObject args, CallbackContext callbackContext) {
        // Only the log level comes from the stored preference, with H.a(21147) as its default. It
        // is parsed before the try block. The four other settings are passed to the SDK as -1.
        int getLogLevel = Integer.parseInt(XibApplication.getInstance().getPreference(H.a(21146), H.a(21147)));
        try {
            YESsafeResultBean resultBean = yessafeSDK.settings(getLogLevel, -1, -1, -1, -1);
            if (resultBean.getCode() == 0) {
                postSuccessSDKResult(callbackContext, resultBean, H.a(21148));
            } else if (resultBean.getCode() == -10002 || resultBean.getCode() == -10005) {
                postFailSDKResult(callbackContext, resultBean, H.a(21151), FAIL, H.a(21152));
            } else {
                postFailSDKResult(callbackContext, resultBean, H.a(21149), FAIL, H.a(21150));
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * 关闭 SDK(close)
     */
    private boolean onClose(JSONObject args, CallbackContext callbackContext) {
        try {
            // Reports success with a null message once close returns without throwing. The SDK
            // handle is kept, so later actions still call the same instance.
            yessafeSDK.close();
            postMsgResult(callbackContext, SUCCESS, null);
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * 刷新 SDK(refresh)
     */
    private boolean onRefresh(JSONObject args, CallbackContext callbackContext) {
        try {
            // A nonzero code is reported with one message pair, without the -10002/-10005 split.
            YESsafeResultBean resultBean = yessafeSDK.refresh();
            if (resultBean.getCode() == 0) {
                postSuccessSDKResult(callbackContext, resultBean, H.a(21143));
            } else {
                postFailSDKResult(callbackContext, resultBean, H.a(21144), FAIL, H.a(21145));
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * 清除 SDK 的保护数据(clearSDKData)
     */
    private boolean onClearSDKData(JSONObject args, CallbackContext callbackContext) {
        String defaultUserId = HistoryManager.getCurrent().getUserId();
        // The result of clearSDKData is not checked, so any return without an exception counts as
        // success. The user id defaults to the current history entry.
        String userId = JsonUtils2.optString(args, H.a(21037), defaultUserId);
        try {
            yessafeSDK.clearSDKData(userId);
            postMsgResult(callbackContext, SUCCESS, null);
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * 生成安全密码(generateSecureKey)
     */
    private boolean onGenerateSecureKey(JSONObject args, CallbackContext callbackContext) {
        // The key length stays a string and is passed to the SDK without parsing. Any nonzero code
        // gets a single failure pair.
        String randomKeyLength = JsonUtils2.optString(args, H.a(21099), H.a(21100));
        try {
            YESsafeResultBean resultBean = yessafeSDK.generateSecureKey(randomKeyLength);
            if (resultBean.getCode() == 0) {
                postSuccessSDKResult(callbackContext, resultBean, H.a(21101));
            } else {
                postFailSDKResult(callbackContext, resultBean, H.a(21102), FAIL, H.a(21103));
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;

    }

    /**
     * 设置指纹特征值(setupFingerEigenvalues)
     */
    private boolean onSetupFingerEigenvalues(CallbackContext callbackContext) {
        // Takes no arguments. It saves the H.a(21155) value under H.a(21154) and replies through
        // success with the FAIL constant as its code field.
        FingerprintUtils.setupFingerEigenvalues(XibApplication.getInstance());
        JSONObject returnObject = JsonUtils2.createWithInt(H.a(21153), FAIL);
        XibApplication.getInstance().putPreference(H.a(21154), H.a(21155));
        callbackContext.success(returnObject);
        return true;
    }

    /**
     * 生成 OTP(generateOTP)
     */
    private boolean onGenerateOTP(JSONObject args, CallbackContext callbackContext) {
        // All five arguments share one default, so a missing amount or currency is passed to the
        // SDK as that default.
        String type = JsonUtils2.optString(args, H.a(21088), H.a(21089));
        String industryCode = JsonUtils2.optString(args, H.a(21090), H.a(21089));
        String currencyCode = JsonUtils2.optString(args, H.a(21091), H.a(21089));
        String amount = JsonUtils2.optString(args, H.a(21092), H.a(21089));
        String shareTokenStr = JsonUtils2.optString(args, H.a(21093), H.a(21089));
        // The share-token map stays null unless the string is non-empty. In that case the JSON
        // text is parsed into a string-keyed map and passed to generateOTP as is.
        Map shareTokenMap = null;
        if (StringUtils2.isNotEmpty(shareTokenStr)) shareTokenMap = JsonParser.fromJson(shareTokenStr, new TypeReference<Map<String, Object>>() {
        });
        try {
            YESsafeResultBean resultBean = yessafeSDK.generateOTP(type, industryCode, currencyCode, amount, shareTokenMap);
            if (resultBean.getCode() == 0) {
                postSuccessSDKResult(callbackContext, resultBean, H.a(21094));
            } else if (resultBean.getCode() == -10002 || resultBean.getCode() == -10005) {
                postFailSDKResult(callbackContext, resultBean, H.a(21097), FAIL, H.a(21098));
            } else {
                postFailSDKResult(callbackContext, resultBean, H.a(21095), FAIL, H.a(21096));
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * 预激活(preTokenActivation)
     */
    private boolean onPreTokenActivation(JSONObject args, CallbackContext callbackContext) {
        try {
            YESsafeResultBean resultBean = yessafeSDK.preTokenActivation();
            if (resultBean.getCode() == 0) {
                postSuccessSDKResult(callbackContext, resultBean, H.a(21138));
            } else if (resultBean.getCode() == -10002 || resultBean.getCode() == -10005) {
                postFailSDKResult(callbackContext, resultBean, H.a(21141), FAIL, H.a(21142));
            } else {
                postFailSDKResult(callbackContext, resultBean, H.a(21139), FAIL, H.a(21140));
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * Token激活(activateToken)
     */
    private boolean onActivateToken(JSONObject args, CallbackContext callbackContext) {
        // tokenFactor is the storage key for the activated token. defaultValue is the default for
        // every argument and also the value stored before activation.
        String tokenFactor = H.a(21022);
        String tokenKeyActivationCode = H.a(21023);
        String defaultValue = H.a(21024);
        String activationCode = JsonUtils2.optString(args, tokenKeyActivationCode, defaultValue);
        String appIDs = JsonUtils2.optString(args, H.a(21025), defaultValue);
        String signCenter = JsonUtils2.optString(args, H.a(21026), defaultValue);
        String tokenKeyActivationType = H.a(21027);
        String valueActivationTypeOnline = H.a(21028);
        String tokentype = JsonUtils2.optString(args, tokenKeyActivationType, valueActivationTypeOnline);
        try {
            // Resets the stored token to the default before calling the SDK. Any later failure,
            // thrown or returned, then leaves the default in place instead of an earlier token.
            XibApplication.getInstance().saveValue(tokenFactor, defaultValue);
            // Any type other than the online value, including an unknown one, takes the offline
            // path.
            if (valueActivationTypeOnline.equals(tokentype)) {
                YESsafeResultBean resultBean = yessafeSDK.activateToken(activationCode, appIDs, signCenter);
                if (resultBean.getCode() == 0) {
                    postSuccessSDKResult(callbackContext, resultBean, H.a(21029));
                    // The online path posts first and then saves the token JSON, while the offline
                    // path saves first. In both paths only a zero code stores it.
                    XibApplication.getInstance().saveValue(tokenFactor, resultBean.getTokenJSON());
                } else if (resultBean.getCode() == -10002 || resultBean.getCode() == -10005) {
                    postFailSDKResult(callbackContext, resultBean, H.a(21032), FAIL, H.a(21033));
                } else {
                    postFailSDKResult(callbackContext, resultBean, H.a(21030), FAIL, H.a(21031));
                }
            } else {
                YESsafeResultBean resultBean = yessafeSDK.activateOfflineToken(activationCode, appIDs, signCenter);
                if (resultBean.getCode() == 0) {
                    XibApplication.getInstance().saveValue(tokenFactor, resultBean.getTokenJSON());
                    postSuccessSDKResult(callbackContext, resultBean, H.a(21034));
                } else {
                    // The offline path has no separate branch for -10002/-10005. Every nonzero
                    // code gets this one pair.
                    postFailSDKResult(callbackContext, resultBean, H.a(21035), FAIL, H.a(21036));
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
        return true;
    }

    /**
     * 获取登录用户userId
     */
    private boolean onGetUserId(JSONObject args, CallbackContext callbackContext) {
        String userId = H.a(21104);
        String loginUser = H.a(21105);
        String loginu = H.a(21106);
        String key = H.a(21107);
        JSONObject returnObject = JsonUtils2.createWithString(key, loginu);
        // The stored history value is read as a JSON string. If it has the user-id key, that value
        // replaces the H.a(21110) default.
        String historyloadUser = XibApplication.getInstance().loadValue(H.a(21108), H.a(21109));
        String loadUserUserId = H.a(21110);
        try {
            JSONObject jsonObject = new JSONObject(historyloadUser);
            if (jsonObject.has(userId)) {
                loadUserUserId = JsonUtils2.optString(jsonObject, userId, loadUserUserId);
            }
        } catch (JSONException e) {
            // Malformed stored JSON gives an error reply. Its key field is overwritten with
            // H.a(21111) and its login-user field holds the default id.
            ErrorLogger.log(TAG, e);
            JsonUtils2.put(returnObject, key, H.a(21111));
            JsonUtils2.put(returnObject, loginUser, loadUserUserId);
            callbackContext.error(returnObject);
            return true;
        }
        // On success the key field keeps its first value, H.a(21106), and the login-user field
        // holds the id found or the default.
        JsonUtils2.put(returnObject, loginUser, loadUserUserId);
        callbackContext.success(returnObject);
        return true;
    }

    /**
     * Post all interface results of the Cordova plugin
     */
    private void postMsgResult(final CallbackContext callbackContext, final int code, final Object message) {
        // A null context is dropped with no reply. The reply is built and sent on the UI thread,
        // so it may arrive after this method returns. SUCCESS selects success; any other code,
        // such as -1, selects error.
        if (callbackContext == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = JsonUtils2.createWithInt(H.a(2024), code);
                JsonUtils2.put(jsonObject, H.a(2025), message);
                if (code == SUCCESS) {
                    callbackContext.success(jsonObject);
                } else {
                    callbackContext.error(jsonObject);
                }
            }
        });
    }

    /**
     * Post all interface calls successfully
     */
    private void postSuccessSDKResult(CallbackContext callbackContext, YESsafeResultBean result, String message) {
        if (callbackContext == null) return;
        // Builds the login-method text: H.a(21195), then each method with H.a(21196) between
        // neighbours but not after the last, then H.a(21197). For example, methods A, B, C give
        // the opening text, A, separator, B, separator, C, and the closing text. A null or empty
        // array gives only the opening and closing texts.
        final StringBuilder builder = new StringBuilder(H.a(21195));
        if (result.getLoginMethod() != null && result.getLoginMethod().length > 0) {
            for (int i = 0; i < result.getLoginMethod().length; i++) {
                builder.append(result.getLoginMethod()[i]);
                if (i != result.getLoginMethod().length - 1)
                    builder.append(H.a(21196));
            }
        }

        final StringBuilder stringbufferText = builder.append(H.a(21197));
        // Unlike postMsgResult, success is called on the current thread. Every bean field is
        // copied whether set or not, so all operations share one reply shape, and the message
        // carries the handler's operation-specific text. An exception while building is reported
        // as -1 through postMsgResult.
        try {
            JSONObject jsonObject = JsonUtils2.createWithInt(H.a(21198), result.getCode());
            JsonUtils2.put(jsonObject, H.a(21199), result.getPublicKey());
            JsonUtils2.put(jsonObject, H.a(21200), result.getKeyID());
            JsonUtils2.put(jsonObject, H.a(21201), result.getTokenJSON());
            JsonUtils2.put(jsonObject, H.a(21202), result.getOtp());
            JsonUtils2.put(jsonObject, H.a(21203), result.getAppIDs());
            JsonUtils2.put(jsonObject, H.a(21204), result.getMaxFailed());
            JsonUtils2.put(jsonObject, H.a(21205), result.getMaxLock());
            JsonUtils2.put(jsonObject, H.a(21206), result.getLockSec());
            JsonUtils2.put(jsonObject, H.a(21207), result.getSessionTime());
            JsonUtils2.put(jsonObject, H.a(21208), result.getSerialNumber());
            JsonUtils2.put(jsonObject, H.a(21209), result.getAppID());
            JsonUtils2.put(jsonObject, H.a(21210), result.getData());
            JsonUtils2.put(jsonObject, H.a(21211), result.getPostURL());
            JsonUtils2.put(jsonObject, H.a(21212), result.getTxid());
            JsonUtils2.put(jsonObject, H.a(21213), result.getFunctionCode());
            JsonUtils2.put(jsonObject, H.a(21214), result.getChallenge());
            JsonUtils2.put(jsonObject, H.a(21215), result.getTokenSN());
            JsonUtils2.put(jsonObject, H.a(21216), stringbufferText.toString());
            JsonUtils2.put(jsonObject, H.a(21217), result.getSecureKey());
            JsonUtils2.put(jsonObject, H.a(21218), message);
            callbackContext.success(jsonObject);
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            postMsgResult(callbackContext, -1, e.toString());
        }
    }

    /**
     * Sends the failure reply on the current thread. It carries the SDK code, failed and remaining
     * attempt counts and next retry time from the bean, plus the fingerprint error pair.
     * Non-fingerprint callers fill that pair with FAIL and a fixed message. Boxed counters may be
     * null and are passed to put unchanged.
     */
    private void postFailSDKResult(CallbackContext callbackContext, YESsafeResultBean result, String message, int fingerprintError, String stringFingerprintError) {
        if (callbackContext == null) return;
        int code = result.getCode();
        JSONObject jsonObject = JsonUtils2.createWithInt(H.a(21180), code);
        Integer failedAttempts = result.getFailedAttempts();
        JsonUtils2.put(jsonObject, H.a(21181), failedAttempts);
        Integer surplus = result.getRemainderAttempts();
        JsonUtils2.put(jsonObject, H.a(21182), surplus);
        Long timeOut = result.getNextRetryTime();
        JsonUtils2.put(jsonObject, H.a(21183), timeOut);
        JsonUtils2.put(jsonObject, H.a(21184), fingerprintError);
        JsonUtils2.put(jsonObject, H.a(21185), stringFingerprintError);
        JsonUtils2.put(jsonObject, H.a(21186), message);
        // Each value is also logged on its own line, ending with the H.a(21194) line, before the
        // error callback fires.
        LogUtils.log(H.a(21187) + result.getCode());
        LogUtils.log(H.a(21188) + result.getFailedAttempts());
        LogUtils.log(H.a(21189) + result.getRemainderAttempts());
        LogUtils.log(H.a(21190) + result.getNextRetryTime());
        LogUtils.log(H.a(21191) + fingerprintError);
        LogUtils.log(H.a(21192) + stringFingerprintError);
        LogUtils.log(H.a(21193) + message);
        LogUtils.log(H.a(21194));
        callbackContext.error(jsonObject);
    }


}
