package unnamed;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login request. For a signed login (LoginFlow.loginWithRequest) it names the user whose device
 * key signs, the text to sign and the way of logging in, and toParams builds the body with the
 * signature; send posts a prepared body to the login interface.
 */
public class LoginRequest {

    /** Body key of the user id. */
    public static final String KEY_USER_ID = "userId";
    /** Body key of the signature. */
    public static final String KEY_SIGNATURE = "signature";
    /** Body key of the login type's name. */
    public static final String KEY_LOGIN_TYPE = "loginType";

    /** The user whose device key signs the request. */
    public String userId;
    /** The text that is signed. */
    public String signSource;
    /** The way of logging in; NORMAL unless set. */
    public LoginType loginType = LoginType.NORMAL;
    /** Further body entries; may be null. */
    public JSONObject params;

    /**
     * The body of the signed login: the further entries with the user id, the signature and the
     * login type's name; null when there is no user id or signature or the body cannot be built.
     */
    public JSONObject toParams(String signature) {
        if (StringUtils2.isBlank(userId) || StringUtils2.isBlank(signature)) {
            return null;
        }
        try {
            JSONObject body = params == null ? new JSONObject() : new JSONObject(params.toString());
            body.put(KEY_USER_ID, userId);
            body.put(KEY_SIGNATURE, signature.trim());
            body.put(KEY_LOGIN_TYPE, loginType.name());
            return body;
        } catch (JSONException e) {
            ErrorLogger.logError(LoginRequest.class.getSimpleName(), e);
            return null;
        }
    }

    /**
     * Posts the body to the login interface with this request's login type (LoginFlowApi.login);
     * the listener hears the outcome.
     */
    public void send(Activity activity, JSONObject body, SuccessListener listener) {
        ActionManager.getLoginActions().login(activity, loginType, AppConfig2.LOGIN_URL, body, listener);
    }
}
