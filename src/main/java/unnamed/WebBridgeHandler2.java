/*
 * Routes numeric bridge action codes from pages in a BaseWebViewActivity to native work.
 * onSkipAction and onStartAction handle navigation; the latter launches pages for a result under
 * the caller's request code. dispatch maps each code to a helper or an ActionManager call and
 * returns that result, or Boolean.FALSE for unknown codes. JSON parameters are read with defaults
 * taken from StringTable. Dialogs and toasts are posted to the activity's handler, so the helpers
 * return TRUE once the work is queued. Many helpers cast data to SuccessListener and report back
 * through it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.com.norronex.mf.v1.utils.AppDialogs;
import cn.com.norronex.mf.v1.utils.PermissionHelper;
import cn.dalrelia.DalreLiaEdit;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.app.activity.BaseWebViewActivity;
import com.norronex.mf.core.cordova.CordovaPlugin;

import app.license.StringTable;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBridgeHandler2 implements BridgeHandler {
    @Override
    public void onSkipAction(int action, BaseWebViewActivity activity, JSONObject object) {
        // Action 513 forwards a skip with a type from the JSON or its default. 515 restarts the
        // app. Any other code does nothing.
        switch(action) {
            case 513 : {
                String type = StringTable.get(21853);
                // A null object leaves the default type in place.
                if(object != null) {

                    type = JsonUtils2.optString(object, StringTable.get(21854), type);
                }

                ActionManager.getSkipHandler().skip(activity, ActionConstants.ActionType.ACTION_SKIP, type);
                break;
            }
            case 515 :

                AppUtils.restartApp(activity);
                break;
        }
    }

    @Override
    public void onStartAction(int action, BaseWebViewActivity activity, int requestCode, JSONObject params) {
        switch(action) {
            case 516 :
                // For 516, an input page must be registered. When the router returns null, the
                // call is logged and dropped, so nothing is started for requestCode.
                Class<?> targetPage = ActionManager.getPageRouter().getInputPageClass();
                if(targetPage == null) {
                    Logger2.d(StringTable.get(21855), StringTable.get(21856));
                    return;
                }

                Intent intent = new Intent(activity, targetPage);
                if(params != null) {
                    // Parameters travel to the page as a JSON string extra, not as an object.
                    intent.putExtra(StringTable.get(21857), params.toString());
                }

                activity.startActivityForResult(intent, requestCode);
                break;

            case 513 : {
                String type = StringTable.get(21858);
                if(params != null) {

                    type = JsonUtils2.optString(params, StringTable.get(21859), type);
                }
                // Unlike the 513 case in onSkipAction, this path asks for a result under
                // requestCode and passes no extra data.
                ActionManager.getSkipHandler().skipForResult(activity, ActionConstants.ActionType.ACTION_SKIP, type, null, requestCode);
                break;
            }

        }
    }

    @Override
    public Object dispatch(CordovaPlugin cordovaPlugin, int action, BaseWebViewActivity activity, Object data, JSONObject jObj) {

        Object obj;
        // Every case assigns obj. Unlisted codes return Boolean.FALSE, and 533 returns it
        // explicitly.
        switch(action) {
            case 264 : {
                ActionManager.getBridgeActions().sendGlobalBroadcast(activity);
                obj = Boolean.TRUE;
                break;
            }
            case 1044 : {
                obj = handleDalreLia(data, jObj);
                break;
            }
            case 543 :
                // Codes 543, 546, 549, 550 and 551 require data to be a SuccessListener, since the
                // cast is not checked first.
                obj = ActionManager.getBridgeActions().handleRequest(activity, (SuccessListener)data, jObj);
                break;
            case 544 :
                obj = ActionManager.getBridgeActions().handleQuery(activity, data, jObj);
                break;
            case 532 : {
                obj = showToast(activity, jObj);
                break;
            }
            case 533 :
                obj = Boolean.FALSE;
                break;
            case 534 :
                obj = shareContent(activity, data, jObj);
                break;
            case 535 :
                obj = sendPostTask(activity, data, jObj);
                break;
            case 536 : {
                obj = getUserId();
                break;
            }
            case 537 : {
                obj = ActionManager.getBridgeActions().openCamera(activity, data, false);
                break;
            }
            case 538 :
                obj = ActionManager.getBridgeActions().getRandom(activity, data, jObj);
                break;
            case 539 :
                obj = LoginUtils.getFingerprintStatus(activity);
                break;
            case 540 :
                obj = getUserInfo(activity, data, jObj);
                break;
            case 541 : {
                obj = openPayment(activity, data, jObj);
                break;
            }
            case 546 : {
                // The plugin is set on the activity before login is called.
                activity.setActivePlugin(cordovaPlugin);
                obj = ActionManager.getBridgeActions().login(activity, (SuccessListener)data, jObj, false);
                break;
            }
            case 547 :
                obj = ActionManager.getBridgeActions().handleData(activity, data, jObj);
                break;
            case 548 :
                obj = openAccountPage(activity, data, jObj);
                break;
            case 549 :
                obj = openNewUserPage(activity, (SuccessListener)data, jObj);
                break;
            case 550 :
                obj = openLoginPage(activity, (SuccessListener)data, jObj);
                break;
            case 551 : {
                WebCallbackHelper.handle(activity, (SuccessListener)data, jObj);
                obj = Boolean.TRUE;
                break;
            }
            case 552 : {
                obj = setFontSize(activity, data, jObj);
                break;
            }
            default : obj = Boolean.FALSE;
        }

        return obj;
    }

    /**
     * Treats data as a lookup key. Anything other than a String returns null. Two keys are
     * answered directly with the account status or a stored config value. A third key reads the
     * user's stored JSON preference. Every other key falls through to the application's property
     * lookup.
     */
    public final Object getUserInfo(BaseWebViewActivity activity, final Object data, JSONObject jObj) {

        String value = null;
        if(data == null || !(data instanceof String)) {
            return null;
        }

        if(StringTable.get(21864).equals(data)) {

            return LoginUtils.getAccountStatus(activity);
        }else if(StringTable.get(21865).equals(data)) {
            return ActionManager.getConfigStore().get(AppConfig2.KEY);
        }
        // Only while logged in, the preference string is parsed as JSON and the field named by the
        // key itself is returned. When logged out or when the JSON is bad, the result stays null.
        if(StringTable.get(21860).equals(data)) {
            if(XibApplication.getInstance().isLoggedIn()) {

                String key = StringTable.get(21862);
                String name = XibApplication.getInstance().getPreference(StringTable.get(21861), key);
                try {

                    JSONObject jo = new JSONObject(name);

                    value = jo.getString((String)data);
                }catch(final JSONException e) {
                    ErrorLogger.log(StringTable.get(21863), e);
                }
            }
            return value;
        }

        return XibApplication.getInstance().getProperty((String)data);
    }

    public final Object openPayment(BaseWebViewActivity activity, Object obj, JSONObject object) {
        // Needs both a JSON object and a SuccessListener. Without either it returns FALSE and
        // requests nothing.
        if(object == null || !(obj instanceof SuccessListener)) {
            return Boolean.FALSE;
        }

        try {
            // A JSONException from reading the URL or requesting the permission yields FALSE
            // instead of TRUE.
            String payUrl = JsonUtils2.getString(object, StringTable.get(21866));
            PermissionHelper.requestPermission(activity, payUrl, (SuccessListener)obj);
        }catch(JSONException e) {

            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Chained lookup with no null checks, so a missing user raises NullPointerException.
     */
    public final String getUserId() {
        return CityManager.getInstance().getUser().getId();
    }

    public final Object handleDalreLia(final Object data, JSONObject jObj) {
        // data must be a DalreLiaEdit. Any other value, null included, is logged and answered with
        // FALSE.
        if(data == null || !(data instanceof DalreLiaEdit)) {
            Logger2.d(StringTable.get(21871), StringTable.get(21870) + data);
            return Boolean.FALSE;
        }

        DalreLiaEdit edit = (DalreLiaEdit)data;
        // Reset is chosen only when the JSON action equals the reset string. A null object or any
        // other action restores instead.
        boolean reset = false;
        if(jObj != null) {
            final String action = JsonUtils2.optString(jObj, StringTable.get(21867), StringTable.get(21868));
            reset = StringTable.get(21869).equals(action);
        }

        if(reset) {

            DalreLiaHelper.reset(edit);
        }else {

            DalreLiaHelper.restore(edit);
        }
        return Boolean.TRUE;
    }

    public final Object shareContent(BaseWebViewActivity activity, Object obj, JSONObject jObj) {
        if(jObj == null) {
            return Boolean.FALSE;
        }
        if(!(obj instanceof SuccessListener)) {
            return Boolean.FALSE;
        }

        // Mode, title, message and both button texts come from the JSON. The last four share one
        // default string.
        final AppDialogs.DialogParams params = new AppDialogs.DialogParams();

        params.mode = JsonUtils2.optString(jObj, StringTable.get(21872), StringTable.get(21873));

        params.title = JsonUtils2.optString(jObj, StringTable.get(21874), StringTable.get(21875));

        params.message = JsonUtils2.optString(jObj, StringTable.get(21876), StringTable.get(21875));

        params.okText = JsonUtils2.optString(jObj, StringTable.get(21877), StringTable.get(21875));

        params.cancelText = JsonUtils2.optString(jObj, StringTable.get(21878), StringTable.get(21875));

        // The dialog is shown on the handler's thread. TRUE only means it was queued, and the
        // outcome reaches the listener later.
        activity.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppDialogs.showBuiltDialog(params, activity, (SuccessListener)obj);
            }
        });
        return Boolean.TRUE;
    }

    public final Object sendPostTask(BaseWebViewActivity activity, final Object data, JSONObject jObj) {

        if(!(data instanceof SuccessListener)) {
            return Boolean.FALSE;
        }
        if(jObj == null) {
            return Boolean.FALSE;
        }
        // Default title used when the title key is absent.
        String defText = StringTable.get(21879);

        final String title = JsonUtils2.optString(jObj, StringTable.get(21880), defText);

        // The title key is removed before counting, so items holds only the other values. This
        // changes the caller's JSON object.
        jObj.remove(StringTable.get(21880));
        // The array is sized to the remaining keys and filled in key iteration order. For example,
        // {title, a, b} gives two items.
        final String[] items = new String[jObj.length()];

        Iterator<String> keyIter = jObj.keys();

        for(int start = 0; keyIter.hasNext(); start ++) {
            final String key = keyIter.next();
            try {
                items[start] = jObj.getString(key);
            } catch (JSONException e) {
                // the item stays null
            }
        }

        // The single-choice list is shown later on the handler's thread. data was checked above,
        // so the cast holds.
        activity.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppDialogs.showSingleChoice(activity, title, items, (SuccessListener)data);
            }
        });
        return Boolean.TRUE;
    }

    public final Object showToast(BaseWebViewActivity activity, JSONObject jObj) {
        if(jObj == null) {
            Logger2.d(StringTable.get(21882), StringTable.get(21881) + jObj);
            return Boolean.FALSE;
        }
        activity.getHandler().post(new Runnable() {
            @Override
            public void run() {

                // The JSON is read inside the posted task, at the time it runs rather than when
                // showToast returns.
                String duration = JsonUtils2.optString(jObj, StringTable.get(6453), StringTable.get(6454));

                int d = 0;
                // Duration 0 only for that one string. Any other value gives 1.
                if(!StringTable.get(6455).equals(duration)) {
                    d = 1;
                }

                String text = JsonUtils2.optString(jObj, StringTable.get(6456), StringTable.get(6457));
                ToastUtils.show(text, d);
            }
        });
        return Boolean.TRUE;
    }

    public final Object setFontSize(BaseWebViewActivity activity, Object ob, JSONObject jObj) {
        // Unlike the other helpers, jObj is read with no null check.
        String size = JsonUtils2.optString(jObj, StringTable.get(21884), StringTable.get(21885));

        // A size matching none of the three strings keeps ThemeType.DEFAULT.
        ThemeType type = ThemeType.DEFAULT;

        if(size.equals(StringTable.get(21888))) {
            type = ThemeType.MINOR;
        } else if(size.equals(StringTable.get(21887))) {
            type = ThemeType.DEFAULT_EN;
        } else if(size.equals(StringTable.get(21886))) {
            type = ThemeType.TRADITIONAL;
        }
        // The theme is applied before the listener, which ob must be, gets success with a null
        // result.
        ThemeProvider.getInstance().apply(activity, type);

        ((SuccessListener)ob).onSuccess(null);
        return Boolean.TRUE;
    }

    public final boolean openNewUserPage(BaseWebViewActivity activity, SuccessListener listener, JSONObject jobj) {

        // Always opens the login page in new-user mode, passing the enum's name as an extra.
        // Success with an empty JSON object is reported without waiting for the page.
        LoginType type = LoginType.NEW_USER;

        Class<?> c = ActionManager.getPageRouter().getLoginPageClass();
        Intent intent = new Intent(activity, c);
        intent.putExtra(StringTable.get(21883), type.name());
        activity.startActivity(intent);
        listener.onSuccess(new JSONObject());
        return true;
    }

    public final boolean openLoginPage(final BaseWebViewActivity activity, final SuccessListener listener, JSONObject jobj) {
        final Activity host = activity;

        // Offers a choice dialog. Picking a type launches the login page with that type code as an
        // extra.
        AppDialogs.showPermissionChoices(activity, null, true, new LoginHost() {
            // This host provides no activity helper and no current user, so both methods return
            // null.
            @Override
            public ActivityHelper getActivityHelper() {
                return null;
            }

            @Override
            public void onTypeSelected(String typeCode) {

                Class<?> c = ActionManager.getPageRouter().getLoginPageClass();
                Intent intent = new Intent(host, c);
                intent.putExtra(StringTable.get(6559), typeCode);
                host.startActivity(intent);
            }

            @Override
            public UserInfo getCurrentUser() {
                return null;
            }

        }, null);

        // The listener is told of success right after the dialog call. A later selection does not
        // notify it.
        listener.onSuccess(null);
        return true;
    }

    public final boolean openAccountPage(BaseWebViewActivity activity, Object ob, JSONObject object) {

        String defVal = StringTable.get(21890);

        // Only when the JSON type equals the detail string does it open account detail with the
        // whole object. A null object or any other type opens the plain account page.
        if(object != null) {
            final String type = JsonUtils2.optString(object, StringTable.get(21889), defVal);
            if(StringTable.get(21891).equals(type)) {

                return ActionManager.getBridgeActions().openAccountDetail(activity, object, (SuccessListener) ob);
            }
        }

        // ob is cast to SuccessListener on both paths without a check.
        return ActionManager.getBridgeActions().openAccount(activity, (SuccessListener) ob);
    }
}
