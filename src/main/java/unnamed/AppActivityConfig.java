/*
 * Plugs the app's own screens and handlers into the base activity configuration. The getters
 * return fixed activity classes, the bridge handler singleton and a new login session for each
 * call. handleAction recognizes one action name, records an analytics event and then opens the
 * activity named by ActionManager's routes. handleUrl sorts URLs by two prefixes, and
 * handleContext declines every context.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import app.license.StringTable;

import cn.com.norronex.cybpb.activity.AllFunctionActivity;
import cn.com.norronex.cybpb.activity.LoginActivity;
import cn.com.norronex.cybpb.activity.MainActivity;
import cn.com.norronex.cybpb.activity.QRScanActivity;
import cn.com.norronex.mf.v1.app.XibMFApplication;

import com.norronex.mf.app.XibApplication;

import java.util.HashMap;

public class AppActivityConfig extends BaseActivityConfig {
    /**
     * Built once, when the class loads, from the application scheme and a table string; handleUrl
     * reads this prefix's length.
     */
    public static final String urlPrefix = (XibMFApplication.scheme + StringTable.get(15072));

    @Override
    public Class<? extends Activity> getAllFunctionActivity() {
        return AllFunctionActivity.class;
    }

    @Override
    public WebBridgeHandler getWebBridgeHandler() {
        return AppWebBridgeHandler.getInstance();
    }

    @Override
    public Class<? extends Activity> getLoginActivity() {
        return LoginActivity.class;
    }

    @Override
    public LoginSession createLoginSession(LoginHost loginHost, String str, String str2, String str3) {
        return new AppLoginSession(loginHost, str, str2, str3);
    }

    @Override
    public Class<? extends Activity> getMainActivity() {
        return MainActivity.class;
    }

    @Override
    public Class<? extends Activity> getQrScanActivity() {
        return QRScanActivity.class;
    }

    /**
     * Any other action name returns false, and so does null, because equalsIgnoreCase returns
     * false for a null argument. The analytics event is tracked before the route lookup, so it is
     * recorded even when no target class exists.
     */
    @Override
    public boolean handleAction(Activity activity, String str, ActionContext qRCodeActionContext) {
        if (!StringTable.get(15073).equalsIgnoreCase(str)) {
            return false;
        }
        // The capacity of 2 matches the two entries put below.
        HashMap hashMap = new HashMap(2);
        hashMap.put(StringTable.get(15075), XibApplication.getInstance().getValue(StringTable.get(15074)));
        hashMap.put(StringTable.get(15076), StringTable.get(15077));
        Analytics.track(activity, StringTable.get(15078), hashMap);
        @SuppressWarnings("rawtypes")
        Class targetClass = ActionManager.getRoutes().getTargetActivityClass();
        // With no route the action counts as unhandled and no activity is started.
        if (targetClass == null) {
            Logger2.d(StringTable.get(15079), StringTable.get(15080));
            return false;
        }
        // The boolean extra is always set to true for activities opened this way.
        Intent intent = new Intent(activity, targetClass);
        intent.putExtra(StringTable.get(15081), true);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleUrl(Activity activity, WebView webView, String str, String str2) {
        // URLs with the first prefix are always reported as handled, whether or not an activity
        // and a web view are supplied.
        if (str.startsWith(StringTable.get(15082))) {
            if (!(activity == null || webView == null)) {
                str2.substring(urlPrefix.length());
            }
            return true;
        }
        // The prefix is tested on str, but the URI is built from str2 after the table-driven
        // replacement.
        if (str.startsWith(StringTable.get(15083))) {
            Uri uri = Uri.parse(str2.replaceAll(StringTable.get(15084), StringTable.get(15085)));
            String action = StringTable.get(15086);
            activity.startActivity(new Intent(action, uri));
        }
        // The second-prefix branch also ends here, so starting its intent does not mark the URL as
        // handled.
        return false;
    }

    @Override
    public boolean handleContext(Activity activity, ActionContext qRCodeActionContext) {
        return false;
    }
}
