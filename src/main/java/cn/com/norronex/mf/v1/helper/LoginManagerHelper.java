/*
 * Static helpers for the login flow: they build request parameters, load a captcha, store the
 * login response in the application cache and leave the login screen. saveLoginInfo marks the app
 * logged in and caches response fields plus the current time. With login true it calls
 * finishLogin, which picks the next screen from a pending target, the launching intent or the home
 * activity. The receiver holds an activity and its login data until a matching broadcast triggers
 * this save.
 */
package cn.com.norronex.mf.v1.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.com.norronex.mf.v1.activity.MainActivity;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.app.activity.BaseActivity;

import app.license.StringTable;
import app.license.NativeLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import unnamed.HistoryManager;
import unnamed.Logger2;
import unnamed.ActionManager;
import unnamed.ActivityFinder;
import unnamed.JsonUtils2;
import unnamed.ActionConstants;
import unnamed.StringUtils2;
import unnamed.MainHost;
import unnamed.AppUtils;
import unnamed.UserInfo;
import unnamed.UrlRouter;
import unnamed.LoginType;
import unnamed.RequestManager;
import unnamed.AppConfig2;

public class LoginManagerHelper {
	public static JSONObject buildParams(String val, String loginType,String userName,String password){
		JSONObject rs = new JSONObject();
		JsonUtils2.putString(rs, StringTable.get(19296), val);
		JsonUtils2.putString(rs, StringTable.get(19297), loginType);
		// User name and password are added only for one login type; any other type sends just the
		// value and the type.
		if(StringTable.get(19298).equals(loginType)){
			JsonUtils2.putString(rs, StringTable.get(19299), userName);
			JsonUtils2.putString(rs, StringTable.get(19300), password);
		}

		return rs;
	}
	
	public static void loadCaptcha(final Activity activity,final TextView view,String captchaAction) {
        // The URL is the base URL plus a fixed path and the caller's action, passed through the
        // resolver before the request is queued.
        String url = ActionManager.getUrlResolver().resolve(AppConfig2.baseUrl+StringTable.get(19308)+captchaAction);
        RequestManager.getInstance().enqueue(new CaptchaRequest(url, 0, activity, view));
    }
	
	public static void saveLoginInfo(final Activity activity, JSONObject json,boolean login){
		String defaultValue = StringTable.get(19310);
		String token;
        String loginTime;
		String userName = JsonUtils2.getString(json, StringTable.get(19309), defaultValue);
		JsonUtils2.getString(json, StringTable.get(19311), defaultValue);
		try {
			token = JsonUtils2.getString(json, StringTable.get(19312), defaultValue);
		} catch (Exception e) {
			e.printStackTrace();
			token = defaultValue;
		}

        XibApplication.getInstance().setLoggedIn(true);
        XibApplication.getInstance().putCache(StringTable.get(19315),JsonUtils2.getString(json, StringTable.get(19313),StringTable.get(19314)));
        XibApplication.getInstance().putCache(StringTable.get(19317),JsonUtils2.getString(json, StringTable.get(19316),defaultValue));

        XibApplication.getInstance().putCache(StringTable.get(19319),JsonUtils2.getString(json, StringTable.get(19318),defaultValue));
        XibApplication.getInstance().putCache(StringTable.get(19320), token);
        // The login time is the device clock at save time, formatted with a pattern from the
        // string table.
        loginTime = new SimpleDateFormat(StringTable.get(19321)).format(new Date());
        XibApplication.getInstance().putCache(StringTable.get(19322), loginTime);
        XibApplication.getInstance().putCache(StringTable.get(19323), userName);
        XibApplication.getInstance().putCache(StringTable.get(19324),JsonUtils2.getString(json, StringTable.get(19324),defaultValue));

        if(login) {
			//跳转到主页面，并销毁之前的页面
			LoginManagerHelper.finishLogin(activity);
        }
	}

	public static class LoginBroadcastReceiver extends BroadcastReceiver{

		public Activity activity;
		
		public JSONObject loginData;
		
		public boolean loginPending = false;

		static {
			NativeLoader.init();
		}

		@Override
		public void onReceive(final Context context, Intent intent) {
			String tag = StringTable.get(1796);
			// A receiver with no activity, or with one already finished, ignores broadcasts.
			if(null==activity||AppUtils.isActivityFinished(activity)){
				Logger2.info(tag, StringTable.get(1799)+activity);
				return;
			}
			if(null!=intent&&StringTable.get(1797).equals(intent.getAction())){
				LoginManagerHelper.saveLoginInfo(activity,loginData,true);
				// Clearing both references after saving sends any later broadcast to the early
				// return, so the save runs once per armed receiver.
				activity = null;
				loginData = null;
			}else{
				Logger2.info(tag, StringTable.get(1798));
			}
		}
		
	}
	
	public static String currentVerifyType(){
		// Checks the flags in a fixed order, finger, face, gesture, and returns the first one
		// enabled. With finger off and face and gesture on, the result is FACE; with none on, it
		// is NORMAL.
		UserInfo userInfo = HistoryManager.getCurrent();
		String fingerFlag = userInfo.getFingerLoginFlag();
		String enabled = StringTable.get(19306);
		if(enabled.equals(fingerFlag)){
			return LoginType.FINGER.name();
		}
		if(enabled.equals(userInfo.getFaceLoginFlag())){
			return LoginType.FACE.name();
		}
		if(enabled.equals(userInfo.getGestureLoginFlag())){
			return LoginType.GESTURE.name();
		}
		return LoginType.NORMAL.name();
	}
	
	public static class PendingTarget{
		/**
		 * A URL to open after login; finishLogin opens it once and resets it to null.
		 */
		public static String target;
	}
	
	public static String resolveVerifyType(String appointType){
		UserInfo user = HistoryManager.getCurrent();
		String enabled = StringTable.get(19307);
		// Falls back from the appointed type: FINGER moves to FACE if face is enabled, and FINGER
		// or FACE moves to GESTURE if gesture is enabled. Anything else, GESTURE included, gives
		// NORMAL.
		if(LoginType.FINGER.name().equals(appointType)
				&&enabled.equals(user.getFaceLoginFlag())){
			return LoginType.FACE.name();
		}
		if((LoginType.FINGER.name().equals(appointType)||LoginType.FACE.name().equals(appointType))
				&&enabled.equals(user.getGestureLoginFlag())){
			return LoginType.GESTURE.name();
		}
		return LoginType.NORMAL.name();
	}
	
	public static void finishLogin(final Activity activity){
		// Nothing happens for a null activity or one whose package differs from the application's.
		if(null == activity || !XibApplication.getInstance().getPackageName().equals(activity.getPackageName())){
			return;
		}
		boolean appoint = activity.getIntent().getBooleanExtra(StringTable.get(19301), false);
		String verifyType = activity.getIntent().getStringExtra(StringTable.get(19302));
		String landingPage = activity.getIntent().getStringExtra(StringTable.get(19303));
		// A pending target takes precedence: return to MainActivity, open the target, hand
		// RESULT_CANCELED to the caller, and clear the target.
		if(!StringUtils2.isEmpty(PendingTarget.target)){
			ActivityFinder.getInstance().returnTo(activity, MainActivity.class);
			UrlRouter.openUrl(activity,PendingTarget.target);
			activity.setResult(Activity.RESULT_CANCELED,activity.getIntent());
			PendingTarget.target = null;
		}else if(!appoint){ //跳转到主界面
			// For an ordinary login, a landing page from the intent wins. Next comes a MainHost
			// activity's completion hook, run on its task executor. Otherwise the home activity is
			// started fresh, but only when returnTo returns null.
			if(!StringUtils2.isEmpty(landingPage)){
				UrlRouter.openUrl(activity, landingPage);
			}else if(activity instanceof MainHost){
				((BaseActivity)activity).getTaskExecutor().execute(new Runnable() {
					@Override
					public void run() {
						((MainHost)activity).onLoginComplete();
					}
				});
			}else if(null == ActivityFinder.getInstance().returnTo(activity, ActionManager.getPageConfig().getHomeActivity())){
				activity.startActivity(new Intent(activity,ActionManager.getPageConfig().getHomeActivity()));
			}
		}else{
			// An appointed verification hands RESULT_OK and the original intent back to the
			// caller.
			activity.setResult(Activity.RESULT_OK,activity.getIntent());
		}
		ActionConstants.report(activity, StringTable.get(19304), StringTable.get(19305));
		// A MainHost activity stays open; any other activity is finished after the report.
		if(!(activity instanceof MainHost)){
			activity.finish();
		}
	}

}
