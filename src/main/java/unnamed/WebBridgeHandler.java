/*
 * Routes plugin calls from web content to native Android work through one shared instance.
 * dispatch matches plugin and action names from StringTable, and dispatchNative and dispatchSystem
 * branch further on the action. Each handler reads its parameters from the request JSON, does its
 * work (permission prompts, intents, clipboard, stored values, broadcasts, an upload through a
 * database callback) and replies through respondSuccess or respondFailure, which pass the reply to
 * BridgeCallback unless the activity is destroyed. The fields callbackId, dialogTitle, contactJson
 * and activityRef are shared across calls: a request sets them and a later callback reads them.
 * pickContact and handleScanAction start activities with request codes 260 and 257, and those
 * results reach the page only when passed to onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.KeyEvent;

import cn.com.norronex.mf.v1.activity.WebViewDialogActivity;
import cn.com.norronex.mf.v1.utils.AppDialogs;
import cn.com.norronex.mf.v1.utils.PermissionHelper;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBridgeHandler {
    /**
     * Reply id of the latest request that stored one. The contact picker, the navigation result
     * and getDeviceInfo reply to it later, so each newer request that assigns it replaces the id
     * an older one would use.
     */
    public String callbackId;
    /**
     * Built in onActivityResult and kept as a field so the phone-number choice listener can add
     * the picked number to it before replying.
     */
    public JSONObject contactJson;
    /**
     * Set by pickContact only after permission is granted, and used as the title of the number
     * choice dialog in onActivityResult.
     */
    public String dialogTitle;
    /**
     * Weak, so the singleton does not keep an activity reachable. Replaced on every dispatch and
     * read through getActivity.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Created eagerly. All callers share it, and with it every state field above.
     */
    public static WebBridgeHandler instance = new WebBridgeHandler();

    public static WebBridgeHandler getInstance() {
        return instance;
    }

    /**
     * Tests routes in order and the first match wins. Two plugin names route on the action inside
     * dispatchNative or dispatchSystem; the others need both plugin and action to match. Returns
     * null when nothing matches, whereas the sub-dispatchers return a fallback string for an
     * unknown action.
     */
    public Object dispatch(Activity activity, String pluginName, String action, JSONObject json) throws JSONException {
        // Stored before routing so that getActivity, which later steps and callbacks use, returns
        // the activity of the most recent call.
        this.activityRef = new WeakReference<>(activity);
        if (StringTable.get(20815).equals(pluginName)) {
            return this.dispatchNative(activity, action, json);
        }
        if (StringTable.get(20816).equals(pluginName) && StringTable.get(20817).equals(action)) {
            return this.pickContact(activity, json);
        }
        if (StringTable.get(20818).equals(pluginName) && StringTable.get(20819).equals(action)) {
            return this.handleNavigation(activity, json);
        }
        if (StringTable.get(20820).equals(pluginName) && StringTable.get(20821).equals(action)) {
            return this.sendBroadcastAction(activity, json);
        }
        if (StringTable.get(20822).equals(pluginName) && StringTable.get(20823).equals(action)) {
            return this.startUpload(activity, json);
        }
        if (StringTable.get(20824).equals(pluginName)) {
            return this.dispatchSystem(activity, action, json);
        }
        return null;
    }

    /**
     * Supports two actions. Any other action gets the fallback string 20844 and no callback reply.
     */
    public final Object dispatchSystem(Activity activity, String action, JSONObject json) throws JSONException {
        if (StringTable.get(20842).equals(action)) {
            return this.clearCache(activity, json);
        }
        if (StringTable.get(20843).equals(action)) {
            return this.getDeviceInfo(activity, json);
        }
        return StringTable.get(20844);
    }

    /**
     * Returns true right after starting the work; the outcome reaches the page later through one
     * of the callbacks below. A missing callback id makes json.getString throw JSONException
     * before anything else runs.
     */
    public final Object startUpload(Activity activity, JSONObject json) throws JSONException {
        callbackId = json.getString(StringTable.get(20860));
        // Final local copy, so the asynchronous callbacks reply to this request's id even if a
        // later request overwrites the callbackId field.
        final String uploadCallbackId = callbackId;
        String value = JsonUtils2.optString(json, StringTable.get(20862), StringTable.get(20861));
        // The emptiness check below runs on the value PageStack returns, not on the raw request
        // value.
        value = PageStack.getInstance().resolve(value);
        Logger.e(StringTable.get(20864), StringTable.get(20863) + value);
        String orderno = JsonUtils2.optString(json, StringTable.get(20866), StringTable.get(20865));
        if (StringUtils2.isEmpty(value)) {
            respondFailure(activity,callbackId, JsonUtils2.fromCode(PluginDispatcher.ResultCode.RESULT_PARAM_FAILD));
            return true;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(StringTable.get(20862),value);
        params.put(StringTable.get(20866),orderno);
        // Takes the database object by the name 20867, attaches the callback and runs it with both
        // parameters. Cancel maps to RESULT_CANCEL, completion to the parsed data, and an error to
        // RESULT_FAILD.
        DatabaseManager.getInstance()
                .getDatabase(StringTable.get(20867))
                .setCallback(new DatabaseInterface.Callback() {
                    @Override
                    public void onCancel(DatabaseInterface supplier) {
                        notifyFailure(WebBridgeHandler.this, activity, uploadCallbackId, JsonUtils2.fromCode(PluginDispatcher.ResultCode.RESULT_CANCEL));
                    }
                    @Override
                    public void onComplete(DatabaseInterface supplier, Object data) {
                        // The completion payload is converted with toString and parsed as JSON
                        // before it is sent as the success body.
                        notifySuccess(WebBridgeHandler.this, activity,uploadCallbackId, JsonUtils2.parse(data.toString()));
                    }
                    @Override
                    public void onError(DatabaseInterface supplier, int code, Throwable throwable) {
                        JSONObject jsonObject = JsonUtils2.fromCode(PluginDispatcher.ResultCode.RESULT_FAILD);
                        // Adds the throwable's message under key 12167 so the page receives the
                        // error text with the failure code.
                        JsonUtils2.putString(jsonObject, StringTable.get(12167), throwable.getMessage());
                        notifyFailure(WebBridgeHandler.this, activity,uploadCallbackId, jsonObject);
                    }
                })
                .execute(params);
        return true;
    }

    /**
     * Acts only when the activity implements Refreshable. The name is read inside the UI-thread
     * runnable, with 11972 as the default. Returns 20918 in every case and sends no callback.
     */
    public final Object notifyPage(Activity activity, JSONObject json) {

        if (activity instanceof Refreshable){
            ((Activity)activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String name = JsonUtils2.optString(json, StringTable.get(11971), StringTable.get(11972));
                    ((Refreshable) activity).onNotify(name);
                }
            });
        }
        return StringTable.get(20918);
    }


    /**
     * Same pattern as notifyPage: refresh runs on the UI thread only for a Refreshable activity,
     * and 20859 is returned either way.
     */
    public final Object refreshView(Activity activity) {
        if (activity instanceof Refreshable) {
            ((Activity)activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((Refreshable) activity).refresh();
                }
            });
        }
        return StringTable.get(20859);
    }

    /**
     * Title, message, cancel text and OK text all default to 20904, and the mode is fixed. The
     * listener is empty, so pressing a button sends no reply. The dialog is shown on the calling
     * thread, which Android requires to be the UI thread.
     */
    public final Object showDialog(Activity activity, JSONObject json) {
        if (activity instanceof Refreshable) {
            AppDialogs.DialogParams params = new AppDialogs.DialogParams();
            params.title = JsonUtils2.optString(json, StringTable.get(20903), StringTable.get(20904));
            params.message = JsonUtils2.optString(json, StringTable.get(20905), StringTable.get(20904));
            params.cancelText = JsonUtils2.optString(json, StringTable.get(20906), StringTable.get(20904));
            params.okText = JsonUtils2.optString(json, StringTable.get(20907), StringTable.get(20904));
            params.mode = StringTable.get(20908);
            Dialog dialog = AppDialogs.buildDialog(params, activity, new SuccessListener() {
                @Override
                public void onFail(String message) {

                }

                @Override
                public void onSuccess(Object data) {

                }
            });
            dialog.show();
        }
        return StringTable.get(20909);
    }
    /**
     * With an empty url nothing is launched. Either way the method returns 20917 and never uses a
     * callback.
     */
    public final Object openWebView(Activity activity, JSONObject json) {
        String url = JsonUtils2.optString(json, StringTable.get(20910), StringTable.get(20911));
        if (StringUtils2.isNotEmpty(url)) {
            String mask = JsonUtils2.optString(json, StringTable.get(20912), StringTable.get(20913));
            // A 9-character value has its last two characters moved behind the first one
            if(mask.length() == 9 && !StringTable.get(20913).equals(mask)){
                try{
                    mask = mask.substring(0,1)+mask.substring(7,9)+mask.substring(1,7);
                }catch(Exception ex){
                    ErrorLogger.log(StringTable.get(20914),ex);
                }
            }
            // The mask is passed under the same key 20912 that it was read from, along with a
            // boolean flag and the url.
            Intent intent = new Intent(activity, WebViewDialogActivity.class);
            intent.putExtra(StringTable.get(20915),true);
            intent.putExtra(StringTable.get(20916), url);
            intent.putExtra(StringTable.get(20912), mask);
            activity.startActivity(intent);
        }
        return StringTable.get(20917);
    }

    /**
     * Returns 20848 at once. The picked contact comes back through onActivityResult with request
     * code 260, and a denied permission fails with failResult(12051).
     */
    public final Object pickContact(Activity activity, JSONObject json) {
        callbackId = JsonUtils2.optString(json, StringTable.get(20845), StringTable.get(20846));
        SuccessListener successListener = new SuccessListener() {
            @Override
            public void onSuccess(Object data) {
                // Read only after the permission grant, so dialogTitle keeps its old value if the
                // user denies.
                dialogTitle = JsonUtils2.optString(json, StringTable.get(12052), StringTable.get(12053));
                Intent intent = new Intent(StringTable.get(12054), ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                // Request code 260 must match the branch in onActivityResult that reads the
                // contact.
                activity.startActivityForResult(intent, 260);
            }

            @Override
            public void onFail(String message) {
                notifyFailure(WebBridgeHandler.this, activity, callbackId, JsonUtils2.failResult(StringTable.get(12051)));
            }
        };
        PermissionHelper.requestPermission(activity, StringTable.get(20847), successListener);
        return StringTable.get(20848);
    }

    /**
     * Reports success to the page before the broadcast is built or sent, so the reply does not
     * depend on the broadcast. Uses a local callback id and leaves the shared field unchanged.
     */
    public final Object sendBroadcastAction(Activity activity, JSONObject json) throws JSONException {

        String callbackId = JsonUtils2.optString(json, StringTable.get(20925), StringTable.get(20926));

        respondSuccess(activity, callbackId, new JSONObject());


        Intent intent = new Intent();
        // Uses getActivity(), which holds the same activity that dispatch stored for this call.
        AppUtils.restrictToPackage(getActivity(), intent);
        intent.setAction(StringTable.get(20927));
        // The action value is read with JsonUtils2.getValue and has no default, unlike the data
        // value below, which defaults to 20926.
        String action = JsonUtils2.getValue(json, StringTable.get(20928));
        intent.putExtra(StringTable.get(20928), action);

        String data = JsonUtils2.optString(json, StringTable.get(20929), StringTable.get(20926));
        intent.putExtra(StringTable.get(20929), data);
        getActivity().sendBroadcast(intent);
        return true;
    }


    /**
     * Clears three stores in sequence and returns the serialized result with code 0 directly. No
     * callback is sent.
     */
    public final Object clearCache(Activity activity, JSONObject json) throws JSONException {
        CacheManager.clear(getActivity());
        CacheCleaner.clear();
        TestUserSwitcher.reset();
        return JsonUtils2.createResult(0)
                .toString();
    }

    /**
     * Puts the cache size under key 20825 in a code-0 result. It both replies through the shared
     * callbackId field, which this path does not set, and returns the same JSON as a string.
     */
    public final Object getDeviceInfo(Activity activity, JSONObject json) throws JSONException {
        JSONObject jsonObject = JsonUtils2.createResult(0);
        String info = CacheManager.getCacheSize(getActivity());
        JsonUtils2.putString(jsonObject, StringTable.get(20825), info);
        respondSuccess(activity,callbackId, jsonObject);
        return jsonObject.toString();
    }


    /**
     * Returns 20932 in every case. A missing callback id throws JSONException inside the try; it
     * is only printed, so no reply is sent. After the permission grant, the reply carries the
     * current city's JSON from CityManager.
     */
    public final Object pickFile(Activity activity, JSONObject json) {

        try {
            // A local id, kept by the listener below without touching the shared field.
            String callbackId = json.getString(StringTable.get(20930));
            PermissionHelper.requestPermission(activity, StringTable.get(20931), new SuccessListener() {
                @Override
                public void onFail(String message) {
                    JSONObject jsonObject = JsonUtils2.failResult(StringTable.get(11990));
                    notifyFailure(WebBridgeHandler.this, activity, callbackId, jsonObject);
                }

                @Override
                public void onSuccess(Object data) {
                    String path = CityManager.getInstance().getCurrentCity().toJson();
                    // A null serialization fails with failResult(11991), and text that is not
                    // valid JSON fails with RESULT_DATA_PARSER_FAILD. Only a parsed object is sent
                    // as success.
                    if (path == null) {
                        JSONObject jsonObject = JsonUtils2.failResult(StringTable.get(11991));
                        notifyFailure(WebBridgeHandler.this, activity, callbackId, jsonObject);
                        return;
                    } else {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(path);
                        } catch (JSONException e) {
                            JSONObject jsonObject1 = JsonUtils2.fromCode(PluginDispatcher.ResultCode.RESULT_DATA_PARSER_FAILD);
                            notifyFailure(WebBridgeHandler.this, activity, callbackId, jsonObject1);
                            return;
                        }
                        notifySuccess(WebBridgeHandler.this, activity, callbackId, jsonObject);

                    }
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return StringTable.get(20932);
    }

    /**
     * A null request returns true with no reply. Both the callback id and the action are required
     * (getString throws if either is missing). Of the five actions, only the session-clear branch
     * replies directly, and an unknown action returns 20881 with no reply.
     */
    public final Object handleNavigation(Activity activity, JSONObject json) throws JSONException {
        if (json == null) {
            return true;
        }
        // Stored in the shared field so that handleScanAction and the code-257 branch of
        // onActivityResult can reply to it later.
        callbackId = json.getString(StringTable.get(20873));
        String action = json.getString(StringTable.get(20874));
        if (StringTable.get(20875).equals(action)) {
            String data = json.getString(StringTable.get(20876));
            // Only this action needs the data key. It is read with getString, so a missing value
            // throws rather than reaching the empty check in handleScanAction.
            return handleScanAction(data);
        }
        if (StringTable.get(20877).equals(action)) {
            getActivity().finish();
            return true;
        }
        if (StringTable.get(20878).equals(action)) {
            AppUtils.restartApp(activity);
            return true;
        }
        if (StringTable.get(20879).equals(action)) {
            ActionManager.getSession().clear(activity);
            JSONObject jsonObject = new JSONObject();
            respondSuccess(activity, callbackId, jsonObject);
            return true;
        }
        if (StringTable.get(20880).equals(action)) {
            setTheme(activity, json);
            return true;
        }
        return StringTable.get(20881);
    }

    /**
     * DEFAULT_EN is the starting value. Only 20923 selects MINOR and only 20921 selects
     * TRADITIONAL; any other value keeps DEFAULT_EN. No reply is sent.
     */
    public final void setTheme(Activity activity, JSONObject json) {
        String theme = JsonUtils2.optString(json, StringTable.get(20919), StringTable.get(20920));
        ThemeType skinType = ThemeType.DEFAULT_EN;
        if (theme.equals(StringTable.get(20923))) {
            skinType = ThemeType.MINOR;
        } else if (theme.equals(StringTable.get(20921))) {
            skinType = ThemeType.TRADITIONAL;
        }
        ThemeProvider.getInstance()
                .applyTheme(activity, skinType);
    }

    /**
     * Empty data gets RESULT_PARAM_FAILD. Otherwise data must be JSON with a type field, or a
     * JSONException propagates to the caller. Type 20869 navigates without waiting for a result,
     * type 20872 navigates for a result, and any other type does nothing. Returns true in all
     * cases.
     */
    public final boolean handleScanAction(String data) throws JSONException {
        if (StringUtils2.isEmpty(data)) {
            respondFailure(getActivity(), callbackId, JsonUtils2.fromCode(PluginDispatcher.ResultCode.RESULT_PARAM_FAILD));
            return true;
        }
        Activity activity = getActivity();
        JSONObject json = new JSONObject(data);
        String type = json.getString(StringTable.get(20868));
        if (StringTable.get(20869).equals(type)) {
            data = JsonUtils2.optString(json, StringTable.get(20871), StringTable.get(20870));
            ActionManager.getNavigator().navigate(activity, SchemeConstants.ActionType.ACTION_SKIP, data);
        } else {
            if (StringTable.get(20872).equals(type)) {
                // Request code 257 must match the branch in onActivityResult that replies to the
                // stored callbackId.
                data = JsonUtils2.optString(json, StringTable.get(20871), StringTable.get(20870));
                ActionManager.getNavigator().navigateForResult(activity, SchemeConstants.ActionType.ACTION_SKIP, data, null, 257);
            }
        }
        return true;
    }

    /**
     * Null before the first dispatch, and the reference returns null once the activity has been
     * garbage-collected.
     */
    public Activity getActivity() {
        if (activityRef != null) {
            return (Activity) activityRef.get();
        }
        return null;
    }

    /**
     * Supports nine actions; any other action returns 20858. Each branch returns the selected
     * handler's value unchanged.
     */
    public final Object dispatchNative(Activity activity, String action, JSONObject json) {
        if (StringTable.get(20849).equals(action)) {
            return this.pickFile(activity, json);
        }
        if(StringTable.get(20850).equals(action)){
            return this.notifyPage(activity,json);
        }
        if (StringTable.get(20851).equals(action)) {
            return this.refreshView(activity);
        }
        if (StringTable.get(20852).equals(action)) {
            return this.showToast(activity, json);
        }
        if (StringTable.get(20853).equals(action)) {
            return this.showDialog(activity, json);
        }
        if (StringTable.get(20854).equals(action)) {
            return this.readClipboard(activity, json);
        }
        if (StringTable.get(20855).equals(action)) {
            return this.getStoredValue(activity, json);
        }
        if (StringTable.get(20856).equals(action)) {
            return this.saveStoredValue(activity, json);
        }
        if (StringTable.get(20857).equals(action)) {
            return this.openWebView(activity, json);
        }
        return StringTable.get(20858);
    }

    /**
     * Needs the application instance to be ready and a non-empty callback id; otherwise it sends
     * errorResult(20888), even to an empty id. It reads the fixed key 20884 with default 20885 and
     * returns it under 20886 in a code-0 result. The return value is always true, and the data
     * goes only through the callback.
     */
    public final boolean getStoredValue(Activity activity, JSONObject json) {
        callbackId = JsonUtils2.optString(json, StringTable.get(20882), StringTable.get(20883));
        if (XibApplication.getInstance().isReady() && StringUtils2.isNotEmpty(callbackId)) {
            String key = StringTable.get(20884);
            String value = StringTable.get(20885);
            JSONObject jsonObject = JsonUtils2.createResult(0);
            try {
                String data = XibApplication.getInstance().getValue(key, value);
                jsonObject.put(StringTable.get(20886), data);
            } catch (JSONException e) {
                // Only the put can throw here. The failure reply carries the exception text.
                ErrorLogger.log(StringTable.get(20887), e);
                respondFailure(activity, callbackId, JsonUtils2.errorResult(e.toString()));
                return true;
            }
            respondSuccess(activity, callbackId, jsonObject);
        } else {
            respondFailure(activity, callbackId, JsonUtils2.errorResult(StringTable.get(20888)));
        }
        return true;
    }


    /**
     * Has the same readiness and callback-id guard as getStoredValue. It reads only the first clip
     * item: text becomes the success value under key1, after each occurrence of 20894 is replaced
     * with 20890. An empty clipboard or a null activity fails with the default value under key1
     * and -1 under key2.
     */
    public final boolean readClipboard(Activity activity, JSONObject json) {
        callbackId =  JsonUtils2.optString(json, StringTable.get(20889), StringTable.get(20890));
        if (XibApplication.getInstance().isReady() && StringUtils2.isNotEmpty(callbackId)) {
            JSONObject jsonObject = JsonUtils2.createResult(0);
            String value = StringTable.get(20890);
            String key2 = StringTable.get(20891);
            String key1 = StringTable.get(20892);
            try {
                if (activity != null) {
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(StringTable.get(20893));
                    ClipData data = cm.getPrimaryClip();
                    if(data != null && data.getItemCount() >0) {
                        ClipData.Item item = data.getItemAt(0);
                        CharSequence text = item.getText();
                        // A non-text item, such as a URI-only clip, has null text, so the default
                        // 20890 is used and still sent as success.
                        value = text != null ? text.toString() : value;
                        value  = value.replace(StringTable.get(20894),StringTable.get(20890));
                        jsonObject.put(key1, value);
                        respondSuccess(activity, callbackId, jsonObject);
                    }else{
                        jsonObject.put(key1, value);
                        jsonObject.put(key2, -1);
                        respondFailure(activity, callbackId, jsonObject);
                    }

                } else {
                    jsonObject.put(key1, value);
                    jsonObject.put(key2, -1);
                    respondFailure(activity, callbackId, jsonObject);
                }
            } catch (JSONException e) {
                ErrorLogger.log(StringTable.get(20895), e);
                respondFailure(activity, callbackId, JsonUtils2.errorResult(e.toString()));
                return true;
            }
        } else {
            respondFailure(activity, callbackId, JsonUtils2.errorResult(StringTable.get(20896)));
        }
        return true;
    }

    /**
     * Has the same guard as getStoredValue. It stores the data value, or 20900 when absent, under
     * the fixed key 20901, then replies with code 0.
     */
    public final boolean saveStoredValue(Activity activity, JSONObject json) {
        callbackId = JsonUtils2.optString(json, StringTable.get(20897), StringTable.get(20898));
        if (XibApplication.getInstance().isReady() && StringUtils2.isNotEmpty(callbackId)) {
            String data = JsonUtils2.optString(json, StringTable.get(20899), StringTable.get(20900));
            XibApplication.getInstance().putValue(StringTable.get(20901), data);
            JSONObject jsonObject = JsonUtils2.createResult(0);
            respondSuccess(activity, callbackId, jsonObject);
        } else {
            respondFailure(activity, callbackId, JsonUtils2.errorResult(StringTable.get(20902)));
        }
        return true;
    }

    /**
     * The message is read on the UI thread with default 12361, and only for a Refreshable
     * activity. Returns 20924 either way.
     */
    public final Object showToast(Activity activity, JSONObject json) {
        if (activity instanceof Refreshable) {
            ((Activity)activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String message = JsonUtils2.optString(json, StringTable.get(12360), StringTable.get(12361));
                    ToastUtils.show(message);
                }
            });
        }
        return StringTable.get(20924);
    }


    /**
     * Returns without showing anything when the activity is destroyed, and logs the title. A tap
     * reports the tapped string through onSuccess. Back or Clear dismisses and calls onFail(null).
     * The listener may be null.
     */
    public static void showSingleChoiceDialog(final Activity activity, String title, final String[] items, final SuccessListener listener) {
        if (AppUtils.isActivityDestroyed(activity)) {
            Logger.i(StringTable.get(20814), StringTable.get(20813) + title);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!StringUtils2.isEmpty(title)) {
            builder.setTitle(title);
        }
        // -1 leaves every item unchecked at first, so only a real tap produces a choice.
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSuccess(items[index]);
                }
            }
        });
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Any other key makes the list focusable and returns false, so the dialog still
                // handles the key itself.
                if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_CLEAR) {
                    ((AlertDialog) dialog).getListView().setFocusable(true);
                    return false;
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.onFail(null);
                }
                return true;
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Static relay that the anonymous listeners use; it only calls respondSuccess on the given
     * handler.
     */
    public static void notifySuccess(WebBridgeHandler dispatcher, Activity activity, String callbackId, JSONObject json) {
        dispatcher.respondSuccess(activity, callbackId, json);
    }

    /**
     * When AppUtils reports the activity destroyed, the reply is dropped without notice and the
     * page gets no answer.
     */
    public final void respondSuccess(Activity activity, String callbackId, JSONObject json) {
        if (AppUtils.isActivityDestroyed(activity)) {
            return;
        }
        BridgeCallback.sendSuccess(activity, callbackId, json);
    }

    /**
     * Static counterpart of notifySuccess for failures.
     */
    public static void notifyFailure(WebBridgeHandler dispatcher, Activity activity, String callbackId, JSONObject json) {
        dispatcher.respondFailure(activity, callbackId, json);
    }

    /**
     * Same destroyed-activity check as respondSuccess, so failures can also be dropped without
     * notice.
     */
    public final void respondFailure(Activity activity, String callbackId, JSONObject json) {
        if (AppUtils.isActivityDestroyed(activity)) {
            return;
        }
        BridgeCallback.sendFailure(activity, callbackId, json);
    }

    /**
     * Reads from the cursor's current position to its end, keeping order and duplicates. Each
     * number has regex 20827 replaced with 20828. A missing column 20826 makes
     * getColumnIndexOrThrow throw IllegalArgumentException. The caller closes the cursor.
     */
    public final List<String> readPhoneNumbers(Cursor cursor) {
        List<String> list = new ArrayList<String>();
        while (cursor.moveToNext()) {
            String phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(StringTable.get(20826)));
            phoneNumber = phoneNumber.replaceAll(StringTable.get(20827), StringTable.get(20828));
            list.add(phoneNumber);
        }
        return list;
    }
    /**
     * Handles only request codes 257 and 260 and ignores every other code. Nothing is sent when
     * the stored activity is gone or destroyed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final Activity activity = getActivity();
        if (AppUtils.isActivityDestroyed(activity)) {
            return;
        }
        if (requestCode == 257) {
            // Result of the navigation started in handleScanAction
            if (resultCode == Activity.RESULT_OK) {
                if (callbackId != null) {
                    // The reply starts from the fixed JSON 20837. The extra value, defaulting to
                    // 20839, is added only when the config reports enabled.
                    JSONObject jsonObject = JsonUtils2.parse(StringTable.get(20837));
                    if (ActionManager.getConfig().isEnabled()) {
                        String value = data.getExtras().getString(StringTable.get(20838), StringTable.get(20839));
                        JsonUtils2.putString(jsonObject, StringTable.get(20840), value);
                    }
                    respondSuccess(getActivity(), callbackId, jsonObject);
                }
            } else if (callbackId != null) {
                // For a non-OK result, the failure body is the fixed JSON 20841. With no stored
                // callbackId, neither branch replies.
                respondFailure(getActivity(), callbackId, JsonUtils2.parse(StringTable.get(20841)));
            }
        } else if (requestCode == 260) {
            // Result of the contact picker started in pickContact
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    JSONObject jsonObject = JsonUtils2.fromCode(PluginDispatcher.ResultCode.RESULT_DATA_PARSER_FAILD);
                    respondFailure(activity, callbackId, jsonObject);
                    return;
                }
                Uri contactData = data.getData();
                final ContentResolver contentResolver = getActivity().getContentResolver();
                // Queries the picked contact's URI with a null projection, so all columns are
                // returned.
                Cursor phoneCursor = contentResolver.query(contactData, null, null, null, null);
                if (phoneCursor == null) {
                    JSONObject jsonObject = JsonUtils2.fromCode(PluginDispatcher.ResultCode.RESULT_DATA_PARSER_FAILD);
                    respondFailure(activity, callbackId, jsonObject);
                    return;
                }
                // An empty result cursor fails with RESULT_NO_PERMISSION and message 20836, not
                // with a parser error.
                if (phoneCursor.moveToFirst()) {
                    try {
                        contactJson = new JSONObject();
                        // Uses getColumnIndex, not the OrThrow form used for the other columns.
                        final String contactId = phoneCursor.getString(phoneCursor.getColumnIndex(StringTable.get(20829)));
                        String name = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(StringTable.get(20830)));
                        contactJson.put(StringTable.get(20831), name);
                        String hasPhone = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(StringTable.get(20832)));
                        // hasPhone is parsed as an integer. A non-numeric value throws
                        // NumberFormatException, which the catch below reports as
                        // RESULT_DATA_PARSER_FAILD.
                        if (Integer.parseInt(hasPhone) > 0) {
                            // Selection 20833 is bound to the contact id, so only that contact's
                            // phone rows are returned.
                            Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, StringTable.get(20833), new String[]{contactId}, null);
                            List<String> phoneNumbers;
                            try {
                                phoneNumbers = readPhoneNumbers(phones);
                            } finally {
                                // Closes the phone cursor even if reading it throws.
                                phones.close();
                            }
                            // Exactly one number replies at once under key 20834. Zero, two or
                            // more numbers go to the choice dialog, and its listener sends the
                            // reply later.
                            if (phoneNumbers.size() == 1) {
                                String phoneNumber = phoneNumbers.get(0);
                                contactJson.put(StringTable.get(20834), phoneNumber);
                                respondSuccess(activity, callbackId, contactJson);
                            }
                            else {
                                String[] ss = new String[phoneNumbers.size()];
                                phoneNumbers.toArray(ss);
                                showSingleChoiceDialog(getActivity(), dialogTitle, ss, new SuccessListener() {
                                    @Override
                                    public void onFail(String message) {
                                        JSONObject jsonObject = JsonUtils2.fromCode(PluginDispatcher.ResultCode.RESULT_CANCEL);
                                        WebBridgeHandler.notifyFailure(WebBridgeHandler.this, activity, callbackId, jsonObject);
                                    }

                                    @Override
                                    public void onSuccess(Object data) {
                                        // The chosen string is added to the shared contactJson,
                                        // which already holds the name, before success is sent.
                                        JsonUtils2.putString(contactJson, StringTable.get(11844), (String) data);
                                        WebBridgeHandler.notifySuccess(WebBridgeHandler.this, activity, callbackId, contactJson);
                                    }
                                });
                            }
                        } else {
                            // A contact without a phone number still succeeds, with only the name
                            // in the reply.
                            respondSuccess(activity, callbackId, contactJson);
                        }
                    } catch (Exception e) {
                        // Any exception in the block above becomes RESULT_DATA_PARSER_FAILD, with
                        // message 20835 followed by the exception's message.
                        JSONObject jsonObject = JsonUtils2.fromCodeWithMessage(PluginDispatcher.ResultCode.RESULT_DATA_PARSER_FAILD, StringTable.get(20835) + e.getMessage());
                        WebBridgeHandler.notifyFailure(this, activity, callbackId, jsonObject);
                    }
                }
                else {
                    JSONObject jsonObject = JsonUtils2.fromCodeWithMessage(PluginDispatcher.ResultCode.RESULT_NO_PERMISSION, StringTable.get(20836));
                    WebBridgeHandler.notifyFailure(this, activity, callbackId, jsonObject);
                }
                // Reached after both the success path and the empty-cursor path, since exceptions
                // inside the try are caught above.
                phoneCursor.close();
            }
            else {
                // Any non-OK picker result, including the user backing out, is reported as
                // RESULT_CANCEL.
                JSONObject jsonObject = JsonUtils2.fromCode(PluginDispatcher.ResultCode.RESULT_CANCEL);
                WebBridgeHandler.notifyFailure(this, activity, callbackId, jsonObject);
            }
        }
    }

}
