package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login flow (LoginFlow): logging in and out, tokens and captcha, WeChat binding and the
 * switching of fingerprint, face and gesture login. ActionManager hands it out as
 * getLoginActions() and getBridgeActions().
 * <p>
 * The default methods are the names the login pages and the web bridge call these operations by.
 * The bridge's names pair with the flow's methods by their parameters: each enable operation has
 * its own signature, and each disable operation comes right after its enable in the bridge's
 * numbering (face 543/544, finger 537/538, gesture 546/547).
 */
public interface LoginFlowApi {

    /** Fetches the login token; requestToken and showProgress as the flow documents them. */
    void startLogin(Activity activity, boolean requestToken, boolean showProgress, SuccessListener callback);

    /** Logs in with the login type and data at the given interface path. */
    void login(Activity activity, LoginType loginType, String path, JSONObject jsonObject, SuccessListener callback);

    /** Passes on the result of a screen the flow started. */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /** Logs in with a prepared request. */
    void loginWithRequest(Activity activity, LoginRequest request, SuccessListener callback);

    /** Binds the WeChat account described by the data. */
    boolean bindWeChat(Activity activity, JSONObject jsonObject, SuccessListener listener);

    /** Sets the listener of the running login. */
    void setCallback(SuccessListener callback);

    /** Stores a successful login's data; false when it cannot be used. */
    boolean handleLoginResult(Activity activity, JSONObject loginData, boolean isAutoRelogin) throws JSONException;

    /** Loads a new captcha into the view. */
    void refreshCaptcha(Activity activity, TextView view);

    boolean disableGestureLogin(Activity activity, Object object, JSONObject jsonObject);

    boolean enableFaceLogin(Activity activity, SuccessListener callback, JSONObject jsonObject);

    /** Logs in with WeChat. */
    boolean wechatLogin(Activity activity, SuccessListener listener);

    boolean disableFingerLogin(Activity activity, Object object, JSONObject jsonObject);

    boolean enableGestureLogin(Activity activity, SuccessListener listener, JSONObject response, boolean isInitial);

    /** Binds this device to the user. */
    void bindDevice(Activity activity, UserInfo user, JSONObject jsonObject, Object object);

    /** Logs the user out. */
    void logout(Activity activity);

    boolean enableFingerLogin(Activity activity, Object object, boolean isInitial);

    boolean disableFaceLogin(Activity activity, Object object, JSONObject jsonObject);

    /** Same as startLogin. */
    default void prepare(Activity activity, boolean requestToken, boolean showProgress, SuccessListener callback) {
        startLogin(activity, requestToken, showProgress, callback);
    }

    /** Same as logout. */
    default void sendGlobalBroadcast(Activity activity) {
        logout(activity);
    }

    /** Same as enableFaceLogin. */
    default boolean handleRequest(Activity activity, SuccessListener callback, JSONObject jsonObject) {
        return enableFaceLogin(activity, callback, jsonObject);
    }

    /** Same as disableFaceLogin. */
    default boolean handleQuery(Activity activity, Object object, JSONObject jsonObject) {
        return disableFaceLogin(activity, object, jsonObject);
    }

    /** Same as enableFingerLogin. */
    default boolean openCamera(Activity activity, Object object, boolean isInitial) {
        return enableFingerLogin(activity, object, isInitial);
    }

    /** Same as disableFingerLogin. */
    default boolean getRandom(Activity activity, Object object, JSONObject jsonObject) {
        return disableFingerLogin(activity, object, jsonObject);
    }

    /** Same as enableGestureLogin. */
    default boolean login(Activity activity, SuccessListener listener, JSONObject response, boolean isInitial) {
        return enableGestureLogin(activity, listener, response, isInitial);
    }

    /** Same as disableGestureLogin. */
    default boolean handleData(Activity activity, Object object, JSONObject jsonObject) {
        return disableGestureLogin(activity, object, jsonObject);
    }

    /** Same as bindWeChat. */
    default boolean openAccountDetail(Activity activity, JSONObject jsonObject, SuccessListener listener) {
        return bindWeChat(activity, jsonObject, listener);
    }

    /** Same as wechatLogin. */
    default boolean openAccount(Activity activity, SuccessListener listener) {
        return wechatLogin(activity, listener);
    }

    /** Same as login: sends the login data of the type to the interface path. */
    default void sendAction(Activity activity, LoginType loginType, String path, JSONObject jsonObject, SuccessListener callback) {
        login(activity, loginType, path, jsonObject, callback);
    }

    /** Same as handleLoginResult. */
    default boolean submitToServer(Activity activity, JSONObject loginData, boolean isAutoRelogin) throws JSONException {
        return handleLoginResult(activity, loginData, isAutoRelogin);
    }

    /** Same as startLogin: its success result is the fetched token. */
    default void verifyIdentity(Activity activity, boolean requestToken, boolean showProgress, SuccessListener callback) {
        startLogin(activity, requestToken, showProgress, callback);
    }

    /** Same as bindDevice. */
    default void updateAccount(Activity activity, UserInfo user, JSONObject jsonObject, Object listener) {
        bindDevice(activity, user, jsonObject, listener);
    }
}
