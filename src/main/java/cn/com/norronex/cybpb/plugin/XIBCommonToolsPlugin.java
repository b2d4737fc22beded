/*
 * Routes action names sent from web content to native handlers. The handlers show toasts, dialogs
 * and loading state, open URIs, compose email, share text or images, manage calendar events and
 * calendar permission, fetch location, and close a full-screen web dialog. execute compares the
 * action against one key per branch and passes anything unmatched to the superclass. Each handler
 * reads its options from the params object and works through the host activity. It answers through
 * the callback context, mostly via postSuccessResult or postErrorResult. Every handler except the
 * location one returns true, so the call counts as handled.
 */
package cn.com.norronex.cybpb.plugin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import cn.com.norronex.mf.v1.activity.WebViewDialogActivity;
import cn.com.norronex.mf.v1.utils.PermissionHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norronex.mf.core.cordova.CordovaPlugin;

import app.license.H;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.BitmapTask;
import unnamed.BitmapStore;
import unnamed.CallbackContext;
import unnamed.ErrorLogger;
import unnamed.JsonUtils2;
import unnamed.PermissionChecker2;
import unnamed.PluginDispatcher;
import unnamed.ServiceHelper;
import unnamed.ShareIntentBuilder;
import unnamed.StringUtils2;
import unnamed.CalendarHelper;
import unnamed.SuccessListener;

public class XIBCommonToolsPlugin extends CordovaPlugin{
    private static final String TAG = null;

    static {
        H.a(XIBCommonToolsPlugin.class, 531);
    }

    /**
     * Branches are tested in order and the first equal key wins. An action that matches none goes
     * to the superclass, whose return value then decides whether the action is handled.
     */
    @Override
    public boolean execute(String action, JSONObject params,
                           final CallbackContext callbackContext) throws JSONException {
        if(H.a(14616).equals(action)){
            return onToast(params, callbackContext);
        }else if(H.a(14617).equals(action)){
            return onShowDialog(params, callbackContext);
        }else if(H.a(14618).equals(action)){
            return onShowProgressDialog(params, callbackContext);
        }else if(H.a(14619).equals(action)){
            return onHideProgressDialog(params, callbackContext);
        }else if(H.a(14620).equals(action)){
            return onGetLocation(callbackContext);
        }else if(H.a(14621).equals(action)){
            return onOpenUri(params,callbackContext);
        }else if(H.a(14622).equals(action)){
            return onSendEmail(params,callbackContext);
        }else if(H.a(14623).equals(action)){
            return onAddCalendarEvent(params,callbackContext);
        }else if(H.a(14624).equals(action)){
            return onJudgeCalendarPermission(params,callbackContext);
        }else if(H.a(14625).equals(action)){
            return onDeleteCalendarEvent(params,callbackContext);
        }else if(H.a(14626).equals(action)){
            return onGetAllCalendarEvents(params,callbackContext);
        }else if(H.a(14627).equals(action)){
            return onShareAll(params,callbackContext);
        }else if(H.a(14628).equals(action)){
            return onHideFullScreenWeb(params,callbackContext);
        }
        return super.execute(action, params, callbackContext);
    }

    //功能:分享图片或文本，若失败则返回错误信息
    private boolean onShareAll(JSONObject params, CallbackContext callbackContext) {
        String dialogTitle=JsonUtils2.optString(params,H.a(14590),H.a(14591));
        String shareText=JsonUtils2.optString(params,H.a(14592),H.a(14591));
        String bitMap=JsonUtils2.optString(params,H.a(14593),H.a(14591));
        // Image data takes priority over text. When both are present, only the image is shared and
        // shareText is ignored.
        if(StringUtils2.isNotEmpty(bitMap)){
            // Splitting on the marker and taking index 1 keeps the piece after the first marker
            // and before any second one. For example, "head<marker>payload" becomes "payload".
            if(bitMap.contains(H.a(14598))) {
                String base64String = bitMap.split(H.a(14598))[1];
                bitMap =base64String;
            }
            byte bytes[] = Base64.decode(bitMap, Base64.DEFAULT);
            // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
            Bitmap decodedByte = BitmapFactory.decodeByteArray (bytes, 0, bytes.length);
            try {
                // The bitmap is saved through BitmapStore so it can be passed to another app as a
                // stream Uri. The read-grant flag added below lets the chosen app open that Uri.
                Uri imageUri=new BitmapStore().save(decodedByte);
                Intent shareIntent= ShareIntentBuilder.from(getActivity())
                        .setStream(imageUri)
                        .setType(H.a(14599))
                        .getIntent();
                shareIntent.setAction(H.a(14595));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
               getActivity().startActivity(Intent.createChooser(shareIntent, dialogTitle));
                // Success is posted right after the chooser starts. It means the chooser opened,
                // not that anything was actually shared.
                postSuccessResult(callbackContext, new JSONObject());
            }catch (Exception e){
                JSONObject resultObj=JsonUtils2.errorObject(H.a(14594));
                JsonUtils2.put(resultObj,H.a(14597),H.a(14596));
                postErrorResult(callbackContext,resultObj);
            }
        }else if(StringUtils2.isNotEmpty(shareText)){
            Intent intent=new Intent(H.a(14595));
            intent.setType(H.a(14600));
            intent.putExtra(H.a(14601),shareText);
            try{
                getActivity().startActivity(Intent.createChooser(intent,dialogTitle));
                postSuccessResult(callbackContext, new JSONObject());
            }catch (Exception e){
                JSONObject resultObj=JsonUtils2.errorObject(H.a(14594));
                JsonUtils2.put(resultObj,H.a(14597),H.a(14596));
                postErrorResult(callbackContext,resultObj);
            }
        }else{
            // Reached when both the image and the text are empty, so there is nothing to share.
            JSONObject resultObj=JsonUtils2.errorObject(H.a(14602));
            JsonUtils2.put(resultObj,H.a(14597),H.a(14596));
            postErrorResult(callbackContext,resultObj);
        }
        return true;
    }

    //功能:日历管理中的获取所有日历事件
    private boolean onGetAllCalendarEvents(JSONObject params, CallbackContext callbackContext) {
        // A JSONException while building the result is only logged. In that case the callback
        // receives no reply at all.
        try {
            List<JSONObject> resultList=CalendarHelper.getAllEvents(getActivity(),params);
            JSONObject finalResult=new JSONObject();
            // The events returned by CalendarHelper are wrapped in a JSONArray under a single key
            // of the result object.
            finalResult.put(H.a(14565),new JSONArray(resultList));
            postSuccessResult(callbackContext, finalResult);
        }catch (JSONException e){
            ErrorLogger.log(H.a(14566),e);
        }
        return true;
    }

    //功能:日历管理中的删除日历事件
    private boolean onDeleteCalendarEvent(JSONObject params, CallbackContext callbackContext) {
        // CalendarHelper.deleteEvent reports only a boolean, so the error reply carries an empty
        // object with no reason.
        boolean isSuccess = CalendarHelper.deleteEvent(getActivity(), params);
        if(isSuccess) {
            postSuccessResult(callbackContext, new JSONObject());
        }else{
            postErrorResult(callbackContext, new JSONObject());
        }
        return true;
    }


    //功能:日历鉴权
    private boolean onJudgeCalendarPermission(final JSONObject params, final CallbackContext callbackContext) {
        // Success is immediate only when both permission checks return 0. If either check returns
        // anything else, a request is made instead.
        if(PermissionChecker2.checkSelfPermission(getActivity(), H.a(14568)) == 0 && PermissionChecker2.checkSelfPermission(getActivity(), H.a(14569)) == 0) {
            postSuccessResult(callbackContext, new JSONObject());
        }else{
            // Only the first permission is requested here. If that request fails, the caller
            // receives an error.
            PermissionHelper.requestPermissionsFromStart(getActivity(), new String[]{H.a(14568)}, true, new SuccessListener() {
                @Override
                public void onFail(String message) {
                    postErrorResult(callbackContext, new JSONObject());
                }

                @Override
                public void onSuccess(Object obj) {

                    // A second permission request is fired with no listener, and success is posted
                    // without waiting for its outcome.
                    PermissionHelper.requestPermissionsFromStart(getActivity(), new String[]{H.a(8836)}, false, null);

                    postSuccessResult(callbackContext, new JSONObject());

                }
            });
        }
        return true;
    }


    //功能:新增日历事件
    private boolean onAddCalendarEvent(JSONObject params, CallbackContext callbackContext) {

        // CalendarHelper.addEvent reads all event fields from params itself. This method only maps
        // its boolean result onto success or an empty error.
        boolean isSuccess = CalendarHelper.addEvent(getActivity(), params);

        if(isSuccess) {
            postSuccessResult(callbackContext, new JSONObject());
        }else{
            postErrorResult(callbackContext, new JSONObject());
        }

        return true;
    }

    //功能:隐藏全屏h5模式
    private boolean onHideFullScreenWeb(JSONObject params, CallbackContext callbackContext) {
        // Success is posted before finish so the reply goes out while the activity is still alive.
        // When the host is not a WebViewDialogActivity, nothing is closed but success is still
        // reported.
        postSuccessResult(callbackContext, new JSONObject());
        if(getActivity() instanceof WebViewDialogActivity){
            getActivity().finish();
        }
        return true;
    }

    //功能:分享功能中的系统邮箱分享功能
    private boolean onSendEmail(JSONObject params, CallbackContext callbackContext) {
        // Subject and content fall back to the same default when absent.
        String eSubject=JsonUtils2.optString(params,H.a(14575),H.a(14576));
        String eContent=JsonUtils2.optString(params,H.a(14577),H.a(14576));
        Intent emailIntent=new Intent(H.a(14578));
        emailIntent.setType(H.a(14579));
        String toEmail=JsonUtils2.optString(params,H.a(14580),H.a(14576));
        // Each recipient field is optional and arrives as a JSON array string that Gson parses
        // into a list. For example, '["first","second"]' becomes a two-element String array. The
        // array is added to the intent only when the field is non-empty.
        if(StringUtils2.isNotEmpty(toEmail)) {
            ArrayList<String> toEmailJsonArray=new Gson().fromJson(toEmail, new TypeToken<ArrayList<String>>(){}.getType());
            String[] toEmailArray=new String[toEmailJsonArray.size()];
            for(int i=0;i<toEmailJsonArray.size();i++){
                toEmailArray[i]=toEmailJsonArray.get(i);
            }
            emailIntent.putExtra(H.a(14581),toEmailArray);
        }
        String ccEmail=JsonUtils2.optString(params,H.a(14582),H.a(14576));
        if(StringUtils2.isNotEmpty(ccEmail)) {
            ArrayList<String> ccEmailJsonArray=new Gson().fromJson(ccEmail, new TypeToken<ArrayList<String>>(){}.getType());
            String[] ccEmailArray=new String[ccEmailJsonArray.size()];
            for(int i=0;i<ccEmailJsonArray.size();i++){
                ccEmailArray[i]=ccEmailJsonArray.get(i);
            }
            emailIntent.putExtra(H.a(14583),ccEmailArray);
        }
        String bccEmail=JsonUtils2.optString(params,H.a(14584),H.a(14576));
        if(StringUtils2.isNotEmpty(bccEmail)) {
            ArrayList<String> bccEmailJsonArray=new Gson().fromJson(bccEmail, new TypeToken<ArrayList<String>>(){}.getType());
            String[] bccEmailArray=new String[bccEmailJsonArray.size()];
            for(int i=0;i<bccEmailJsonArray.size();i++){
                bccEmailArray[i]=bccEmailJsonArray.get(i);
            }
            emailIntent.putExtra(H.a(14585),bccEmailArray);
        }
        emailIntent.putExtra(H.a(14586),eSubject);
        emailIntent.putExtra(H.a(14587),eContent);
        final CallbackContext callbackContext1=callbackContext;
        // Only ActivityNotFoundException is caught. It becomes an error reply after being logged.
        try {
            getActivity().startActivity(Intent.createChooser(emailIntent, H.a(14588)));
            postSuccessResult(callbackContext1, new JSONObject());
        }catch (ActivityNotFoundException e){
            ErrorLogger.log(H.a(14589),e);
            postErrorResult(callbackContext1, new JSONObject());
        }
        return true;
    }

    //功能:吐司功能接口方法
    private boolean onToast(JSONObject params, final CallbackContext callbackContext) throws JSONException {
        // The content is read with getString while the style falls back to a default through
        // optString. Both go into one object handed to the dispatcher.
        String toastContent=JsonUtils2.getString(params,H.a(14612));
        JSONObject dialog=JsonUtils2.newObject(H.a(14614),JsonUtils2.optString(params,H.a(14614),H.a(14613)));
        dialog.put(H.a(14615),toastContent);
        // No listener is passed, so the caller gets success at once without waiting for the toast
        // to appear.
        PluginDispatcher.invokeOnUi(this,532,getActivity(),null,dialog);
        callbackContext.success();
        return true;
    }

    //功能:对话框弹框接口方法
    private boolean onShowDialog(final JSONObject params, final CallbackContext callbackContext) throws JSONException {
        // The first two dialog fields are optional with defaults. The third is read with
        // getString.
        JSONObject dialog=JsonUtils2.newObject(H.a(14604),JsonUtils2.optString(params,H.a(14604),H.a(14603)));
        dialog.put(H.a(14606),JsonUtils2.optString(params,H.a(14606),H.a(14605)));
        dialog.put(H.a(14607),JsonUtils2.getString(params,H.a(14607)));
        // The reply waits for the user. A failure is reported as the cancel result code, and a
        // success is reported as plain success.
        PluginDispatcher.invokeOnUi(this,534,getActivity(), new SuccessListener() {
            @Override
            public void onFail(String message) {
                callbackContext.error(JsonUtils2.resultObject(PluginDispatcher.ResultCode.RESULT_CANCEL));
            }
            @Override
            public void onSuccess(Object obj) {
                callbackContext.success();
            }
        },dialog);
        return true;
    }

    //功能:显示加载状态接口方法
    private boolean onShowProgressDialog(JSONObject params, final CallbackContext callbackContext) throws JSONException {
        final String msg=JsonUtils2.optString(params,H.a(14608),H.a(14609));
        final String disable=JsonUtils2.optString(params,H.a(14610),H.a(14611));
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The disabled flag is true only when the disable value equals a fixed key. Any
                // other value, including the default, passes false.
                getActivity().onLoadStateChanged(msg, H.a(9000).equals(disable));
            }
        });
        callbackContext.success();
        return true;
    }


    //功能:隐藏加载状态接口方法
    private boolean onHideProgressDialog(JSONObject params, CallbackContext callbackContext) {
        // Loading state is cleared by calling onPageLoadError on the UI thread. Success is
        // returned at once, possibly before the runnable has run.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getActivity().onPageLoadError();
            }
        });
        callbackContext.success();
        return true;
    }


    //功能:获取经纬度方法
    private boolean onGetLocation(final CallbackContext callbackContext) {
        // The lookup is wrapped in a task so PluginDispatcher.executeSingle can run it.
        // executeSingle's result becomes this method's return value.
        BitmapTask task=new BitmapTask() {
            @Override
            public boolean execute() throws Exception {
                return dealGetLocation(callbackContext);
            }
        };
        return PluginDispatcher.executeSingle(this,callbackContext, H.a(14567),task);
    }

    //功能:打开传入的uri
    private boolean onOpenUri(final JSONObject params, final CallbackContext callbackContext) {
        String uri=JsonUtils2.optString(params,H.a(14570),H.a(14571));
        JSONObject result;
        // An empty URI yields status -1 with a message field. Otherwise the view intent is started
        // and the status is 0.
        if(StringUtils2.isEmpty(uri)){
            result= JsonUtils2.statusObject(-1);
            JsonUtils2.put(result, H.a(14572), H.a(14573));
        }else{
            Intent intent=new Intent();
            intent.setAction(H.a(14574));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The raw URI is passed through Analytics.normalize with a default before Uri.parse.
            intent.setData(Uri.parse(Analytics.normalize(uri, H.a(14571))));
            getActivity().startActivity(intent);
            result=JsonUtils2.statusObject(0);
        }
        sendStatusResult(callbackContext,result);
        return true;
    }

    //功能:处理获取经纬度方法
    private boolean dealGetLocation(CallbackContext callbackContext) {
        // A null result from ServiceHelper.getLocation becomes an error reply. Otherwise the
        // location object is returned as success.
        JSONObject result= ServiceHelper.getLocation(getActivity());
        if(result==null){
            callbackContext.error(JsonUtils2.errorObject(H.a(14564)));
            return true;
        }
        callbackContext.success(result);
        return true;
    }
}
