/*
 * Supplies a fixed configuration by overriding ActivityConfig. The URL, custom-action and
 * user-action hooks always return false, and the welcome and register screens are null. Login and
 * main map to LoginActivity and MainActivity, settings come from the WebBridgeHandler singleton,
 * and each createSession call builds a new LoginSession from its four arguments.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebView;

import cn.com.norronex.mf.v1.activity.LoginActivity;
import cn.com.norronex.mf.v1.activity.MainActivity;

public class ActivityRouter extends ActivityConfig {

    static {
        // Runs once, when the class is first initialized and before any of its methods can be
        // called.
        dfnhmty.x.c();
    }

    @Override
    public boolean shouldOverrideUrl(Activity activity, WebView webView, String phone, String url) {
        return false;
    }

    @Override
    public boolean onCustomAction(Activity activity, String code, ActionContext actionContext) {
        return false;
    }

    @Override
    public boolean onUserAction(Activity activity, ActionContext paramContext) {
        return false;
    }

    @Override
    public Class<? extends Activity> getWelcomeActivity() {
        // Returns null rather than a class; getRegisterActivity does the same.
        return null;
    }

    @Override
    public Class<? extends Activity> getLoginActivity() {
        return LoginActivity.class;
    }

    @Override
    public Class<? extends Activity> getMainActivity() {
        return MainActivity.class;
    }

    @Override
    public WebBridgeHandler getSettings() {
        return WebBridgeHandler.getInstance();
    }

    @Override
    public Class<? extends Activity> getRegisterActivity() {
        return null;
    }

    @Override
    public LoginSession createSession(LoginHost loginHost, String username, String password, String token) {
        return new LoginSession(loginHost, username, password, token);
    }
}
