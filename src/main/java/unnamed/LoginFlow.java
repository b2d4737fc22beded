/*
 * Implements the app's login operations: password and signed logins, token and code requests,
 * device binding for face, fingerprint and gesture login, WeChat login and binding, saving login
 * results, and logout. Network calls go through HttpClient with JsonCallback subclasses
 * (TokenFetchCallback, PhoneCodeCallback, LoginResultCallback) that call back into this object.
 * Biometric enabling ends in bindDevice, which uploads a public key and stores the updated
 * UserInfo only after the server accepts. The callback field links openGestureSetting to
 * onActivityResult, and loginReceiver keeps state between handleLoginResult calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Base64;
import android.widget.TextView;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.activity.GestureSettingActivity;
import cn.com.norronex.mf.v1.app.XibMFApplication;
import cn.com.norronex.mf.v1.helper.LoginManagerHelper;
import cn.com.norronex.mf.v1.utils.AppDialogs;
import cn.com.norronex.mf.v1.utils.LogoutManager;

import com.norronex.mf.app.XibApplication;

import app.license.NativeLoader;
import app.license.StringTable;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFlow implements LoginFlowApi {

    /**
     * Listener for results that come back through onActivityResult. It is set by setCallback and
     * by openGestureSetting, and those results are dropped while it is null.
     */
    public SuccessListener callback;
    /**
     * Shared across calls to handleLoginResult. Its loginPending flag records whether it is
     * currently registered, so it is registered and unregistered at most once each.
     */
    public LoginManagerHelper.LoginBroadcastReceiver loginReceiver = new LoginManagerHelper.LoginBroadcastReceiver();

    static {
        // Runs once when the class is initialized, before any constructor or method of this class.
        NativeLoader.load();
    }

    public LoginFlow() {
    }

    @Override
    public void startLogin(Activity activity, final boolean requestToken, final boolean showProgress, final SuccessListener callback) {
        // The token request goes to the resolved TOKEN_URL with no body. TokenFetchCallback then
        // either continues with a phone-code request (requestToken true) or returns the token.
        JsonCallback request = new TokenFetchCallback(this, activity, ActionManager.getApi().resolveUrl(AppConfig2.TOKEN_URL), activity, requestToken, showProgress, callback);
        HttpClient.request(activity, null, showProgress, request);
    }

    @Override
    public void login(Activity activity, LoginType loginType, String path, JSONObject jsonObject, SuccessListener callback) {
        JsonCallback request = new LoginResultCallback(this, activity, ActionManager.getApi().resolveUrl(path), true, activity, callback, loginType);
        // Only quick-login types (face, finger, gesture) carry the extra header. Its value is read
        // from app storage, with a default from StringTable.
        if (loginType == LoginType.FACE || loginType == LoginType.FINGER || loginType == LoginType.GESTURE) {
            String customId = XibApplication.getInstance().getString(StringTable.get(882), StringTable.get(883));
            request.addHeader(request.getHeaderKey(), customId);
        }
        // Progress is always shown for logins; LoginResultCallback or PostLoginTask dismisses it.
        HttpClient.request(activity, jsonObject, true, request);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (callback == null) {
            return;
        }

        // Any non-OK result, such as a cancelled activity, fails with no message.
        if (resultCode != Activity.RESULT_OK) {
            HttpClient.notifyFailure(activity, callback, null);
            return;
        }

        // 272 is the request code openGestureSetting launches with, and 273 is handled the same
        // way. Other request codes with RESULT_OK are ignored, and the callback is not called.
        if (requestCode == 272 || requestCode == 273) {
            // A missing status extra defaults to -1 and so counts as failure. Only a status of 0
            // leads to parsing the result string as JSON; a parse error fails with the raw string.
            int status = data.getIntExtra(StringTable.get(884), -1);
            String result = data.getStringExtra(StringTable.get(885));
            if (status != 0) {
                HttpClient.notifyFailure(activity, callback, result);
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    callback.onSuccess(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    HttpClient.notifyFailure(activity, callback, result);
                }
            }
        }
    }

    @Override
    public void loginWithRequest(final Activity activity, final LoginRequest request, final SuccessListener callback) {
        // The signing work and the later call to login run on a new worker thread, not on the
        // caller's thread.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                String newUserId = StringTable.get(3509);
                boolean useRsa = isRsaMode();
                // bindDevice and LoginResultCallback pick the store the same way through
                // isRsaMode, so all three use the same store while the mode setting is unchanged.
                SessionStore store = useRsa ? new ConfigStore(activity) : new SessionStore(activity);
                String enc = StringTable.get(3510);

                String signature;
                try {
                    // The text to sign depends on the mode. In RSA mode it is the uppercased
                    // encryption of signSource; otherwise it is the uppercased hash of its bytes
                    // in encoding enc.
                    String source = useRsa ? CryptoUtils.encrypt(request.signSource).toUpperCase() : Hashing.hash(request.signSource.getBytes(enc)).toUpperCase();
                    byte[] raw = store.signData(request.userId, source.getBytes(enc));
                    // A null signature is handled as a lost key. The key is deleted, and the
                    // current user's fingerprint, face and gesture flags and login type are reset.
                    // A per-user value is overwritten, and the sign-failed message naming the
                    // login type is shown. No login request is sent.
                    if (raw == null) {
                        store.deleteKey(request.userId);
                        UserInfo user = HistoryManager.getCurrent();
                        if (user != null && !StringUtils2.isBlank(user.getUserId())) {
                            user.setFingerprint(newUserId); //去除指纹验证标志
                            user.setFace(newUserId); //去除人脸验证标志
                            user.setGesture(newUserId); //去除手势验证标志
                            user.setLoginType(LoginType.NORMAL.name()); //去除登录方式
                            HistoryManager.update(user); //更新登录历史
                            XibApplication.getInstance().saveValue(StringTable.get(3511) + user.getUserId(), newUserId);
                        }

                        String prompt = activity.getString(R.string.param_sign_failed, request.loginType.getDisplayName());
                        LoginUtils.showServerMessage(activity, prompt);
                        return;
                    }

                    // RSA mode sends the raw bytes as a string; otherwise the bytes are
                    // Base64-encoded.
                    signature = useRsa ? new String(raw) : Base64.encodeToString(raw, Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    String message = activity.getString(R.string.request_data_error);
                    LoginUtils.showServerMessage(activity, message);
                    return;
                }

                JSONObject json = request.toParams(signature);
                // If toParams returns null, the login stops before any request is made.
                if (json == null) {
                    String message = activity.getString(R.string.login_request_param_error);
                    LoginUtils.showServerMessage(activity, message);
                    return;
                }

                SuccessListener successListener = callback;
                // Without a caller callback, a failure shows a network-error dialog on the UI
                // thread if the activity is still alive. Success is ignored.
                if (successListener == null) {
                    successListener = new SuccessListener() {
                        @Override
                        public void onFail(final String errormessage) {
                            if (!AppUtils.isActivityDestroyed(activity)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppDialogs.showNetError(activity, errormessage);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSuccess(Object result) {
                        }
                    };
                }

                // The signed parameters go to LOGIN_URL with the request's own login type, so the
                // quick-login header rule in login applies.
                login(activity, request.loginType, AppConfig2.LOGIN_URL, json, successListener);
            }
        });

        worker.start();
    }

    @Override
    public boolean bindWeChat(final Activity activity, JSONObject jsonObject, final SuccessListener listener) {
        // The stored value is added to the caller's JSON object, so that object is modified in
        // place before it is sent.
        String appSecret = XibApplication.getInstance().getValue(StringTable.get(886), StringTable.get(887));
        JsonUtils2.putValue(jsonObject, StringTable.get(888), appSecret);

        ActionManager.getActionCenter().sendAction(activity, LoginType.WECHAT, AppConfig2.WECHAT_BIND_URL, jsonObject, new SuccessListener() {
            @Override
            public void onFail(final String errormessage) {
                // The caller hears of the failure first. The network-error dialog follows on the
                // UI thread, only while the activity is alive.
                listener.onFail(errormessage);
                if (!AppUtils.isActivityDestroyed(activity)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppDialogs.showNetError(activity, errormessage);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(Object result) {
                listener.onSuccess(result);
            }
        });
        // Always returns true; the outcome arrives only through listener.
        return true;
    }

    @Override
    public void setCallback(SuccessListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean handleLoginResult(Activity activity, JSONObject loginData, boolean isAutoRelogin) throws JSONException {
        // userId falls back to a default string when the field is missing.
        String userId = JsonUtils2.getStringOr(loginData, StringTable.get(889), StringTable.get(890));
        // saveLoginInfo runs first, so the history entry is updated before the session data below
        // is written.
        saveLoginInfo(activity, loginData);

        String sessionIdKey = StringTable.get(891);
        String nullValue = StringTable.get(892);
        // The session id is copied into loginData under tokenKey, so every stored copy of the JSON
        // below includes it.
        String token = JsonUtils2.getStringOr(loginData, sessionIdKey, nullValue);
        String tokenKey = StringTable.get(893);
        Logger2.logEntry(tokenKey, token); //在log中加入token字段
        JsonUtils2.putValue(loginData, tokenKey, token);

        SessionManager.getInstance().setSessionId(token);
        // The full login JSON is kept in app storage under two keys, and again in preferences
        // under loginDataKey.
        XibApplication.getInstance().putString(StringTable.get(894), loginData.toString());
        String loginDataKey = StringTable.get(895);
        XibApplication.getInstance().putString(loginDataKey, loginData.toString());
        // Save user base info to preference
        XibMFApplication xapplication = (XibMFApplication) XibApplication.getInstance();
        String loginKey = StringTable.get(897);
        String zeroValue = StringTable.get(900);
        // commit writes synchronously, so these values are stored before the priority check below
        // runs.
        xapplication.getPreferences().edit()
                .putString(StringTable.get(896), userId)
                .putString(loginKey, JsonUtils2.getStringOr(loginData, loginKey, nullValue))
                .putBoolean(StringTable.get(898), false)
                .putString(StringTable.get(899), zeroValue)
                .putString(StringTable.get(901), zeroValue)
                .putString(loginDataKey, loginData.toString())
                .commit();

        String priorityKey = StringTable.get(902);
        // The priority field is parsed as a decimal string, defaulting to zeroValue when absent.
        // Any value above zero defers completion: a field of 1 registers the receiver and returns
        // false, while 0 or a negative value finishes here.
        int priority = Integer.valueOf(JsonUtils2.getStringOr(loginData, priorityKey, zeroValue)).intValue();
        if (priority > 0) {
            loginReceiver.activity = activity;
            loginReceiver.loginData = loginData;
            // The receiver gets the latest activity and data on every deferred call, but it is
            // registered only on the first one.
            if (!loginReceiver.loginPending) {
                loginReceiver.loginPending = true;
                String action = StringTable.get(903);
                // From API 33 the flag argument is required; 2 is the value of
                // Context.RECEIVER_EXPORTED.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    XibApplication.getInstance().registerReceiver(loginReceiver, new IntentFilter(action), 2);
                } else {
                    XibApplication.getInstance().registerReceiver(loginReceiver, new IntentFilter(action));
                }
            }
            ProgressDialogHelper.show(activity);
            // false tells the caller the login is still pending. The receiver holds the activity
            // and data for later.
            return false;
        }

        // A result that is not deferred cancels any earlier deferral by unregistering the
        // receiver. An error while unregistering is only logged.
        if (loginReceiver.loginPending) {
            try {
                loginReceiver.loginPending = false;
                XibApplication.getInstance().unregisterReceiver(loginReceiver);
            } catch (Exception e) {
                ErrorLogger.logError(StringTable.get(904), e);
            }
        }

        // Only this path hands the data to LoginManagerHelper.saveLoginInfo and returns true.
        LoginManagerHelper.saveLoginInfo(activity, loginData, isAutoRelogin);
        return true;
    }

    @Override
    public void refreshCaptcha(final Activity activity, final TextView view) {
        // With requestToken true, startLogin chains into requestPhoneCode, and PhoneCodeDispatch
        // returns the token that was passed along. So the result here is that token as a String,
        // not the phone code.
        startLogin(activity, true, false, new SuccessListener() {
            @Override
            public void onFail(String errormessage) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed refresh swaps the view's background to the tips image on the UI
                        // thread, then shows the server message.
                        view.setBackgroundResource(R.mipmap.image_code_tips);
                    }
                });
                LoginUtils.showServerMessage(activity, errormessage);
            }

            @Override
            public void onSuccess(Object result) {
                String token = (String) result;
                LoginManagerHelper.loadCaptcha(activity, view, token);
            }
        });
    }

    @Override
    public boolean disableGestureLogin(final Activity activity, final Object object, final JSONObject jsonObject) {
        // Returns false with no dialog when isLoginEnabled is off. Otherwise it returns true, and
        // the outcome is delivered to object.
        boolean enabled = XibApplication.getInstance().isLoginEnabled();
        if (!enabled) {
            return false;
        }

        int titleRes = R.string.alertPromptTitle;
        int promptRes = R.string.is_close_gesture_login;
        AppDialogs.DialogParams dParams = new AppDialogs.DialogParams();
        dParams.message = activity.getResources().getString(promptRes);
        dParams.title = activity.getResources().getString(titleRes);

        AppDialogs.showBuiltDialog(dParams, activity, new SuccessListener() {
            @Override
            public void onFail(String errormessage) {
                HttpClient.notifyFailure(activity, object, errormessage);
            }

            @Override
            public void onSuccess(Object result) {
                // Changes go to a clone. HistoryManager.add must accept it before the unbind
                // request is sent; otherwise only a toast is shown.
                UserInfo oldUser = HistoryManager.getCurrent();
                UserInfo mUser = oldUser.clone();
                String newUserId = StringTable.get(4178);
                mUser.setGesture(newUserId);//去除手势验证标志
                mUser.setLoginType(LoginType.NORMAL.name()); //去除登录方式

                boolean findMatches = HistoryManager.add(mUser);
                if (!findMatches) {
                    ToastUtils.showToast(R.string.sync_user_failed);
                    return;
                }

                JSONObject params = LoginManagerHelper.buildParams(StringTable.get(4179), newUserId, null, null);
                // The server response goes to object through requestWithType.
                HttpClient.requestWithType(activity, params, AppConfig2.BIND_URL, object);
            }
        });
        return true;
    }

    @Override
    public boolean enableFaceLogin(Activity activity, SuccessListener callback, JSONObject jsonObject) {
        boolean enabled = XibApplication.getInstance().isLoginEnabled();
        if (!enabled) {
            return false;
        }

        // A request to FACE_URL comes first. PermissionCheckListener decides from its reply
        // whether to bind at once or to go through permissions and face capture.
        JSONObject params = JsonUtils2.createObject(StringTable.get(905), StringTable.get(906));
        SuccessListener permissionListener = new PermissionCheckListener(this, activity, callback, jsonObject);
        HttpClient.requestWithType(activity, params, AppConfig2.FACE_URL, permissionListener);
        return true;
    }

    @Override
    public boolean wechatLogin(final Activity activity, final SuccessListener listener) {
        // The code comes from an asynchronous database query, and the WeChat request is built and
        // sent only in onComplete.
        DatabaseManager.getInstance().getDatabase(StringTable.get(907)).query(new DatabaseInterface.Callback() {
            @Override
            public void onComplete(DatabaseInterface database, Object result) {
                // A result that is not a String falls back to a default code from StringTable.
                String code = (result instanceof String) ? (String) result : StringTable.get(4574);
                JSONObject request = JsonUtils2.createObject(StringTable.get(4575), code);

                String platformKey = StringTable.get(4576);
                JsonUtils2.putValue(request, platformKey, StringTable.get(4577));

                String secretKey = StringTable.get(4578);
                String secrect = XibApplication.getInstance().getValue(secretKey, StringTable.get(4579));
                // The request carries the code, a platform value and a stored secret, each under
                // its own key.
                JsonUtils2.putValue(request, StringTable.get(4580), secrect);

                ActionManager.getActionCenter().sendAction(activity, LoginType.WECHAT, AppConfig2.WECHAT_LOGIN_URL, request, new SuccessListener() {
                    @Override
                    public void onFail(final String errormessage) {
                        listener.onFail(errormessage);
                        if (!AppUtils.isActivityDestroyed(activity)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppDialogs.showNetError(activity, errormessage);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        listener.onSuccess(result);
                    }
                });
            }

            @Override
            public void onCancel(DatabaseInterface database) {
                // Cancellation and errors reach listener as JSON result objects turned into
                // strings, not as plain messages.
                JSONObject error = JsonUtils2.createResult(PluginDispatcher.ResultCode.RESULT_CANCEL);
                listener.onFail(error.toString());
            }

            @Override
            public void onError(DatabaseInterface database, int status, Throwable errormessage) {
                JSONObject error = JsonUtils2.createResult(PluginDispatcher.ResultCode.RESULT_FAILD);
                // The throwable's message is added to the error JSON. Only Exception instances are
                // also logged.
                String message = errormessage.getMessage();
                JsonUtils2.putValue(error, StringTable.get(4581), message);
                listener.onFail(error.toString());
                if (errormessage instanceof Exception) {
                    ErrorLogger.logError(StringTable.get(4582), (Exception) errormessage);
                }
            }
        }).execute();
        // Returns true as soon as the query has started.
        return true;
    }

    @Override
    public boolean disableFingerLogin(final Activity activity, final Object object, final JSONObject jsonObject) {
        // This unbind is gated by isAuthEnabled, not by isLoginEnabled as the face and gesture
        // unbinds are.
        boolean support = XibApplication.getInstance().isAuthEnabled();
        if (!support) {
            return false;
        }

        int promptResource = R.string.is_close_finger_login;
        AppDialogs.DialogParams dParams = new AppDialogs.DialogParams();
        dParams.message = activity.getResources().getString(promptResource);
        dParams.title = activity.getResources().getString(R.string.alertPromptTitle);

        AppDialogs.showBuiltDialog(dParams, activity, new SuccessListener() {
            @Override
            public void onFail(String errormessage) {
                HttpClient.notifyFailure(activity, object, errormessage);
            }

            @Override
            public void onSuccess(Object result) {
                if (AppUtils.isActivityDestroyed(activity)) {
                    return;
                }

                // Unlike the other unbind paths, the current user entry is edited directly rather
                // than through a clone.
                UserInfo user = HistoryManager.getCurrent();
                String newUserId = StringTable.get(4340);
                user.setFingerprint(newUserId);//去除指纹验证标志
                user.setLoginType(LoginType.NORMAL.name()); //去除登录方式

                boolean findMatches = HistoryManager.add(user);
                if (!findMatches) {
                    ToastUtils.showToast(R.string.sync_user_failed);
                    return;
                }

                JSONObject params = LoginManagerHelper.buildParams(StringTable.get(4341), newUserId, null, null);
                HttpClient.requestWithType(activity, params, AppConfig2.BIND_URL, object);
            }
        });
        return true;
    }

    @Override
    public boolean enableGestureLogin(final Activity activity, final SuccessListener listener, final JSONObject response, boolean isInitial) {
        // Returns false for a destroyed activity or when isAuthEnabled is off.
        if (AppUtils.isActivityDestroyed(activity)) {
            return false;
        }

        boolean enabled = XibApplication.getInstance().isAuthEnabled();
        if (!enabled) {
            return false;
        }

        // When isInitial is false, the confirmation dialog is skipped and the setting screen opens
        // at once.
        if (!isInitial) {
            openGestureSetting(activity, listener, response);
            return true;
        }

        int promptResource = R.string.is_open_gesture_login;
        AppDialogs.DialogParams dParams = new AppDialogs.DialogParams();
        dParams.message = activity.getResources().getString(promptResource);
        dParams.title = activity.getResources().getString(R.string.alertPromptTitle);

        AppDialogs.showBuiltDialog(dParams, activity, new SuccessListener() {
            @Override
            public void onFail(String errormessage) {
                // Declining the dialog fails with a fixed StringTable message instead of the
                // dialog's error text.
                HttpClient.notifyFailure(activity, listener, StringTable.get(3676));
            }

            @Override
            public void onSuccess(Object result) {
                if (AppUtils.isActivityDestroyed(activity)) {
                    return;
                }

                openGestureSetting(activity, listener, response);
            }
        });
        return true;
    }

    @Override
    public void bindDevice(final Activity activity, final UserInfo user, JSONObject jsonObject, final Object object) {
        final String userId = user.getUserId();
        boolean useRsa = isRsaMode();
        final SessionStore store = useRsa ? new ConfigStore(activity) : new SessionStore(activity);
        // A failed createKey aborts the bind only when the store also reports no support. For
        // example, created=false with supported=true continues, and the existing key is checked
        // after the server replies.
        final boolean created = store.createKey(userId);
        if (!created && !store.isSupported()) {
            String message = activity.getString(R.string.create_key_failed);
            HttpClient.notifyFailure(activity, object, message);
            return;
        }

        // The public key for userId is added to the caller's jsonObject, which becomes the request
        // body.
        String publicKey = store.exportPublicKey(userId);
        JsonUtils2.putValue(jsonObject, StringTable.get(908), publicKey);

        String bindUrl = AppConfig2.BIND_URL;
        JsonCallback request = new JsonCallback(activity, ActionManager.getApi().resolveUrl(bindUrl)) {
            @Override
            public void onResponse(final JSONObject response) {
                // Progress is dismissed before any outcome is reported.
                HttpClient.dismissProgress(activity);

                int status = Integer.parseInt(JsonUtils2.getStringOr(response, StringTable.get(4402), StringTable.get(4403)));
                if (status != 0) {
                    HttpClient.notifyFailure(activity, object, response.toString());
                    return;
                }

                // For a key that was not newly created, both verifyKeyA and verifyKeyB run, since
                // & does not short-circuit. Both must return true.
                if (!created && !(store.verifyKeyA(userId) & store.verifyKeyB(userId))) {
                    String message = activity.getString(R.string.sync_key_failed);
                    HttpClient.notifyFailure(activity, object, message);
                    return;
                }

                // The callers here pass a modified clone. It becomes the stored history entry only
                // after the server and key checks pass.
                boolean findMatches = HistoryManager.add(user);
                if (!findMatches) {
                    String message = activity.getString(R.string.sync_user_failed);
                    HttpClient.notifyFailure(activity, object, message);
                    return;
                }

                if (AppUtils.isActivityDestroyed(activity)) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success is reported only when object is a SuccessListener; other objects
                        // get no success call.
                        if (object != null && object instanceof SuccessListener) {
                            ((SuccessListener) object).onSuccess(response);
                        }
                    }
                });
            }
        };

        String customIdKey = StringTable.get(909);
        String nullValue = StringTable.get(910);
        String customId = XibApplication.getInstance().getString(customIdKey, nullValue);
        // Bind requests always carry the custom-id header, as quick-type logins do in login.
        request.addHeader(request.getHeaderKey(), customId);

        HttpClient.request(activity, jsonObject, true, request);
    }

    @Override
    public void logout(Activity activity) {
        // Cancels any scheduled logout, clears the stored token and the logged-in flag, then opens
        // a page named by a StringTable value.
        LogoutManager.getInstance().cancelScheduledLogout();

        String tokenKey = StringTable.get(911);
        XibApplication.getInstance().putString(tokenKey, null);
        XibApplication.getInstance().setLoggedIn(false);

        ActionConstants.openPage(activity, StringTable.get(912), null);
    }

    @Override
    public boolean enableFingerLogin(final Activity activity, final Object object, boolean isInitial) {
        boolean enabled = XibApplication.getInstance().isAuthEnabled();
        if (!enabled) {
            return false;
        }

        AppDialogs.DialogParams dParams = new AppDialogs.DialogParams();
        UserInfo user = HistoryManager.getCurrent();
        // The first matching entry is taken as the current fingerprint holder. With no match,
        // fingerprint readiness is checked first.
        List<UserInfo> matches = HistoryManager.findEntries(StringTable.get(913));
        final UserInfo occupant = (matches == null) ? null : matches.get(0);
        if (occupant == null) {
            FingerprintHelper.ensureFingerprintReady(activity);
        }

        // Occupied means the holder is a different user. For example, with current user A and
        // holder B, the dialog warns, and confirming clears B's fingerprint flag before A is
        // bound.
        boolean occupied = (occupant != null) && !user.getUserId().equals(occupant.getUserId());
        if (occupied) {
            int promptResource = R.string.fingerprint_user_occupied;
            dParams.message = activity.getResources().getString(promptResource);
        } else {
            int promptResource = R.string.is_open_finger_login;
            dParams.message = activity.getResources().getString(promptResource);
        }

        // The dialog appears on first enabling or when occupied. Otherwise binding starts at once
        // with no occupant.
        if (isInitial || occupied) {
            int titleResource = R.string.alertPromptTitle;
            dParams.title = activity.getResources().getString(titleResource);
            final boolean occupiedFlag = occupied;
            AppDialogs.showBuiltDialog(dParams, activity, new SuccessListener() {
                @Override
                public void onFail(String errormessage) {
                    String errModifyGesture = StringTable.get(4394);
                    HttpClient.notifyFailure(activity, object, errModifyGesture);
                }

                @Override
                public void onSuccess(Object result) {
                    if (AppUtils.isActivityDestroyed(activity)) {
                        return;
                    }
                    openFingerLogin(activity, object, occupant, occupiedFlag);
                }
            });
        } else {
            openFingerLogin(activity, object, null, false);
        }
        return true;
    }

    @Override
    public boolean disableFaceLogin(final Activity activity, final Object object, final JSONObject jsonObject) {
        boolean enabled = XibApplication.getInstance().isLoginEnabled();
        if (!enabled) {
            return false;
        }

        int titleResource = R.string.alertPromptTitle;
        int promptResource = R.string.is_close_face_login;
        AppDialogs.DialogParams dParams = new AppDialogs.DialogParams();
        dParams.message = activity.getResources().getString(promptResource);
        dParams.title = activity.getResources().getString(titleResource);

        AppDialogs.showBuiltDialog(dParams, activity, new SuccessListener() {
            @Override
            public void onFail(String errormessage) {
                HttpClient.notifyFailure(activity, object, errormessage);
            }

            @Override
            public void onSuccess(Object result) {
                // As with gesture unbinding, a clone is updated, and HistoryManager.add must
                // accept it before the unbind request goes out.
                UserInfo oldUser = HistoryManager.getCurrent();
                UserInfo mUser = oldUser.clone();
                String newUserId = StringTable.get(3813);
                mUser.setFace(newUserId);//去除人脸验证标志
                mUser.setLoginType(LoginType.NORMAL.name()); //去除登录方式

                boolean findMatches = HistoryManager.add(mUser);
                if (!findMatches) {
                    ToastUtils.showToast(R.string.sync_user_failed);
                    return;
                }

                JSONObject params = LoginManagerHelper.buildParams(StringTable.get(3814), newUserId, null, null);
                HttpClient.requestWithType(activity, params, AppConfig2.BIND_URL, object);
            }
        });
        return true;
    }

    /**
     * Compares a stored mode string, or its default when unset, with a reference value. The result
     * picks ConfigStore or SessionStore wherever a key store is created.
     */
    public boolean isRsaMode() {
        String cryptoModeKey = StringTable.get(914);
        String defaultValue = StringTable.get(915);
        String value = XibApplication.getInstance().getString(cryptoModeKey, defaultValue);

        String referenceValue = StringTable.get(916);
        return referenceValue.equals(value);
    }

    /**
     * Called by handleLoginResult to record the logged-in user in history. The login type comes
     * from the activity's intent extra, not from the server data.
     */
    public void saveLoginInfo(Activity activity, JSONObject data) throws JSONException {
        String extraKey = StringTable.get(919);
        String loginType = activity.getIntent().getStringExtra(extraKey);
        UserInfo user = HistoryManager.getCurrent();
        String userIdKey = StringTable.get(920);
        String userId = JsonUtils2.getStringField(data, userIdKey);
        // A different user id starts a fresh UserInfo, so the previous current user's flags are
        // not carried over.
        if (!userId.equals(user.getUserId())) {
            user = new UserInfo();
        }

        user.setUserId(userId);

        String tokenKey = StringTable.get(921);
        String defaultValue = StringTable.get(922);
        String token = JsonUtils2.getStringOr(data, tokenKey, defaultValue);
        user.setToken(token);

        String secretKey = StringTable.get(923);
        String secret = JsonUtils2.getStringOr(data, secretKey, defaultValue);
        user.setSecret(secret);

        String accountKey = StringTable.get(924);
        String accountName = JsonUtils2.getStringOr(data, accountKey, defaultValue);
        user.setAccount(accountName);

        user.setLoginType(loginType);

        String prefix = StringTable.get(925);
        String loginTypeLog = prefix + loginType;
        Logger2.logDebug(StringTable.get(926), loginTypeLog);
        String finger = StringTable.get(927);
        // FINGER and FACE logins set their flag. Normal, new-user or missing types become NORMAL
        // and get a login name.
        if (LoginType.FINGER.name().equals(loginType)) {
            user.setFingerprint(finger);
        } else if (LoginType.FACE.name().equals(loginType)) {
            user.setFace(finger);
        } else if ((loginType == null) || LoginType.NORMAL.name().equals(loginType) || LoginType.NEW_USER.name().equals(loginType)) {
            user.setLoginType(LoginType.NORMAL.name()); //登录方式

            // Login name fallbacks, in order: the account name when the API has an account key,
            // else defaultValue; if blank, the intent extra; if still blank, the user id.
            String loginName = ActionManager.getApi().hasAccountKey() ? user.getAccountName() : defaultValue;
            if (StringUtils2.isBlank(loginName)) {
                String extraName = StringTable.get(928);
                loginName = activity.getIntent().getStringExtra(extraName);

            }
            if (StringUtils2.isBlank(loginName)) {
                loginName = userId;
            }
            user.setLoginName(loginName);
        }

        String nicknameKey = StringTable.get(929);
        String nickname = JsonUtils2.getStringOr(data, nicknameKey, defaultValue);
        // Both patterns are replaced with defaultValue. A blank nickname is stored unchanged.
        if (!StringUtils2.isBlank(nickname)) {
            String firstPattern = StringTable.get(930);
            if (nickname.contains(firstPattern)) {
                nickname = nickname.replace(firstPattern, defaultValue);
            }
            String secondPattern = StringTable.get(931);
            if (nickname.contains(secondPattern)) {
                nickname = nickname.replace(secondPattern, defaultValue);
            }
        }
        user.setNickname(nickname);

        // A rejected history add is only logged, and the login continues.
        if (!HistoryManager.add(user)) {
            String historyTag = StringTable.get(932);
            String message = StringTable.get(933);
            Logger2.logWarning(historyTag, message);
        }
    }

    public void requestPhoneCode(Activity activity, String token, boolean showProgress, SuccessListener callback) {
        String defaultCode = StringTable.get(917);
        String defaultValue = StringTable.get(918);
        // The body holds one key and value from StringTable. The token rides along in
        // PhoneCodeCallback, which gives it back on success.
        JSONObject data = JsonUtils2.createObject(defaultCode, defaultValue);

        JsonCallback request = new PhoneCodeCallback(this, activity, ActionManager.getApi().resolveUrl(AppConfig2.REFRESH_URL), activity, callback, token);

        HttpClient.request(activity, data, showProgress, request);
    }

    public void openFingerLogin(final Activity activity, final Object object, final UserInfo occupant, final boolean occupied) {
        // showFallback false is passed straight to the verification dialog.
        boolean showFallback = false;
        SuccessListener verificationListener = new SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                if (occupied) {
                    String newUserId = StringTable.get(4604);
                    occupant.setFingerprint(newUserId);//去除指纹验证标志
                    // When occupied, the other user's fingerprint flag is cleared first. If that
                    // update fails, binding stops with the sync-failed message.
                    if (!HistoryManager.update(occupant)) {
                        String message = activity.getString(R.string.sync_user_failed);
                        HttpClient.notifyFailure(activity, object, message);
                        return;
                    }
                }

                UserInfo oldUser = HistoryManager.getCurrent();
                UserInfo mUser = oldUser.clone();
                String fingerUserId = StringTable.get(4605);
                mUser.setFingerprint(fingerUserId);
                mUser.setLoginType(LoginType.FINGER.name());

                String loginKey = StringTable.get(4606);
                // The verification result is cast to String and sent as the token in the bind
                // parameters.
                String token = (String) result;
                JSONObject data = LoginManagerHelper.buildParams(loginKey, fingerUserId, null, token);
                bindDevice(activity, mUser, data, object);
            }

            @Override
            public void onFail(String errormessage) {
                HttpClient.notifyFailure(activity, object, errormessage);
            }
        };

        AppDialogs.showDialogFragment(activity, showFallback, verificationListener);
    }

    public void openGestureSetting(final Activity activity, final SuccessListener listener, final JSONObject jsonObject) {
        // Stored so that onActivityResult can report the gesture screen's result for request code
        // 272.
        this.callback = listener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent it = new Intent(activity, GestureSettingActivity.class);
                if (jsonObject != null) {
                    String alertKey = StringTable.get(4231);
                    // The boolean extra defaults to false when the key is missing from jsonObject.
                    // With a null jsonObject, no extra is set.
                    boolean isGestureClose = jsonObject.optBoolean(alertKey, false);
                    it.putExtra(alertKey, isGestureClose);
                }
                activity.startActivityForResult(it, 272);
            }
        });
    }
}
