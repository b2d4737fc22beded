/*
 * Implements a plugin whose execute method matches the incoming action name against strings from
 * the string table. Each action is routed to a share, login, account or user-data handler, and
 * unknown actions fall back to the parent class. Most handlers answer through the call's own
 * callback, either directly or from a dispatcher or database listener. The share-sheet path
 * differs: showAllShareBottom stores the callback in lastCallback, starts the share screen for
 * result, and onActivityResult later replies through that stored callback. User data lives in the
 * application object's string store; onGetUser reads it and onSyncUser merges new values into it.
 */
package cn.com.norronex.lib.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import app.license.StringTable;
import cn.com.norronex.lib.share.activtiy.SocialShareActivity;
import cn.com.norronex.xibpb.v3.sharelibrary.R;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.core.cordova.CordovaPlugin;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackContext;
import unnamed.DatabaseInterface;
import unnamed.DatabaseManager;
import unnamed.ErrorLogger;
import unnamed.ImageSaver;
import unnamed.JsonUtils2;
import unnamed.Logger2;
import unnamed.PageStack;
import unnamed.PluginDispatcher;
import unnamed.PluginDispatcher.ResultCode;
import unnamed.StringUtils2;
import unnamed.ShareContent;
import unnamed.SuccessListener;

/**
 * 分享插件
 * 
 *
 */
public class XIBSocialSharePlugin extends CordovaPlugin {

	/**
	 * Callback of the share screen started for result; onActivityResult replies through it. The
	 * other actions' listeners reply through the callback of their own call.
	 */
	private CallbackContext lastCallback;
	
	/**
	 * The null initializers of this constant and the next three are replaced when the static block
	 * below loads the string table for this class, so their values come from that table and not
	 * from these lines.
	 */
	private static final String TAG = null;
	
	public static final String RESULT_CODE = null;
	
	public static final String RESULT_MSG = null;

	public static final String USER_DETAIL = null;

	public static final int REQUEST_CODE_SHARE_ALL = 0;

	static {
		// 静态字符串常量在类加载时由字符串表填入
		StringTable.loadFields(XIBSocialSharePlugin.class, 174);
	}

	/**
	 * Reports a failure whose text may already be JSON. Text that parses is sent as that object;
	 * anything else is logged and wrapped by createError. For example, a plain-words listener
	 * message takes the catch branch, while the serialized result object from onGetAuthInfo takes
	 * the first branch.
	 */
	private void callBackFail(CallbackContext callbackContext,String data) {
		try{
			JSONObject json = new JSONObject(data);
			callbackContext.error(json);
		}catch(Exception e){
			ErrorLogger.logError(StringTable.get( 1695), e);
			callbackContext.error(JsonUtils2.createError(data));
		}
	}
	
	/**
	 * Looks up the path for an app id read from the request. If one is registered, it runs a
	 * database task with that path and a query string, and the task listener's completion, error
	 * or cancel answers the caller later, so this returns true before any reply.
	 */
	private boolean launchMiniProgram(JSONObject json, final CallbackContext callbackContext) throws JSONException {

		String appId = StringTable.get( 1696);
		String path = StringTable.get( 1697);
		// The same key is read here for the app id and reused below as the map key that carries
		// the resolved path, so in the task parameters the request value under this key is
		// replaced by the path.
		appId = JsonUtils2.getString(json, path, appId);

		String url = PageStack.getInstance().getPath(appId);
		String message = StringTable.get( 1698) + url;
		Logger2.i(StringTable.get( 1699), message);

		String defaultQuery = StringTable.get( 1700);
		String queryKey = StringTable.get( 1701);
		String query = JsonUtils2.getString(json, queryKey, defaultQuery);

		//如果是空的 则启动失败
		if (StringUtils2.isEmpty(url)) {
			callbackContext.error(JsonUtils2.getResult(ResultCode.RESULT_PARAM_FAILD));
			return true;
		}
		HashMap<String, Object> param = new HashMap<>();
		param.put(path, url);
		param.put(queryKey, query);
		DatabaseInterface database = DatabaseManager.getInstance().getDatabase(StringTable.get( 1702));
		database.setListener(new DatabaseInterface.Listener() {
			@Override
			public void onComplete(DatabaseInterface db, Object result) {
				// The result's string form is parsed as JSON, so the task is expected to complete
				// with JSON text.
				callbackContext.success(JsonUtils2.parse(result.toString()));
			}

			@Override
			public void onError(DatabaseInterface db, int errorCode, Throwable throwable) {
				JSONObject json = JsonUtils2.getResult(ResultCode.RESULT_FAILD);
				// The throwable's message is attached to the generic failure result under a fixed
				// key.
				JsonUtils2.put(json, StringTable.get( 16423), throwable.getMessage());
				callbackContext.error(json);
			}

			@Override
			public void onCancel(DatabaseInterface db) {
				callbackContext.error(JsonUtils2.getResult(ResultCode.RESULT_CANCEL));
			}
		}).execute(param);
		return true;
	}

	/**
	 * 授权登录
	 */
	private boolean onAuthLogin(JSONObject arg1, CallbackContext callbackContext) {
		String type = StringTable.get( 1703);
		String weichat = StringTable.get( 1704);
		String value = JsonUtils2.getString(arg1, type, weichat);
		// A missing type defaults to this value; any other type is answered as a parameter failure.
		if (weichat.equals(value)) {
			//微信授权登录
			onWeichatAuthLogin(arg1, callbackContext);
		} else {
			callbackContext.error(JsonUtils2.getResult(ResultCode.RESULT_PARAM_FAILD));
		}
		return true;
	}

	/**
	 * 提交登录
	 */
	private boolean onCommitLogin(final JSONObject json, final CallbackContext callbackContext) {
		// The extra field is added only when a request object was given; a null request is passed
		// on as null.
		if (json != null) {
			JsonUtils2.put(json, StringTable.get( 1705), StringTable.get( 1706));
		}
		// Uses the same dispatcher id as onWeichatAuthLogin, but passes the caller's request
		// object where that method passes null.
		PluginDispatcher.invokeOnUi(this, 548, getActivity(), new SuccessListener() {

			@Override
			public void onSuccess(Object result) {
				// Any result that is not a JSONObject, null included, yields an empty success
				// rather than an error.
				if (result == null || (result instanceof JSONObject == false)) {
					callbackContext.success();
				} else {
					callbackContext.success((JSONObject)result);
				}
			}

			@Override
			public void onFail(String msg) {
				callBackFail(callbackContext,msg);
			}

			
		}, json);
		return true;
	}
	
	/**
	 * 获取授权信息
	 */
	private boolean onGetAuthInfo(JSONObject json, final CallbackContext callbackContext) {
		// Unlike launchMiniProgram, this task is started with start() and no parameters.
		DatabaseInterface database = DatabaseManager.getInstance().getDatabase(StringTable.get( 1707));
		database.setListener(new DatabaseInterface.Listener() {
			
			@Override
			public void onError(DatabaseInterface db, int errorCode, Throwable throwable) {
				JSONObject json = JsonUtils2.getResult(ResultCode.RESULT_FAILD);
				String message = throwable.getMessage();
				JsonUtils2.put(json, StringTable.get( 16585), message);
				
				callBackFail(callbackContext,json.toString());
				// Only Exceptions are logged; an Error still answers the caller but is not passed
				// to the logger.
				if (throwable instanceof Exception) {
					ErrorLogger.logError(StringTable.get( 16586), (Exception)throwable);
				}
			}
			
			@Override
			public void onComplete(DatabaseInterface db, Object result) {
				String value = StringTable.get( 16583);
				// A non-String result, null included, falls back to the string-table default, so
				// completion always answers with a success holding one wrapped value.
				if (result instanceof String) {
					value = (String)result;
				}
				JSONObject json = JsonUtils2.wrapValue(StringTable.get( 16584), value);
				callbackContext.success(json);
			}
			
			@Override
			public void onCancel(DatabaseInterface db) {
				JSONObject json = JsonUtils2.getResult(ResultCode.RESULT_CANCEL);
				callBackFail(callbackContext,json.toString());
			}
		}).start();
		return true;
	}

	/**
	 * 获取我的信息
	 */
	private boolean onGetUser(JSONObject json, CallbackContext callbackContext) {
		XibApplication app = XibApplication.getInstance();
		String defaultValue = StringTable.get( 1708);
		String key = StringTable.get( 1709);
		// The stored string is returned under the same key it was read from, with the table
		// default when nothing is stored.
		String value = app.getString(key, defaultValue);
		JSONObject data = JsonUtils2.wrapValue(key, value);
		callbackContext.success(data);
		return true;
	}

	private boolean onShareLine(JSONObject json, CallbackContext callbackContext) {
		String url = StringTable.get( 1710);
		String empty = StringTable.get( 1711);
		// The URL field and the image field both default to the same value read here.
		String webStr = JsonUtils2.getString(json, url, empty);


		String base64 = StringTable.get( 1712);
		String base64Data = JsonUtils2.getString(json, base64, empty);

		//先看看图片是否为空
		boolean isBase64Empty = StringUtils2.isNotEmpty(base64Data);
		String lineUri = StringTable.get( 1713);
		String msg = StringTable.get( 1714);
		String errCode = StringTable.get( 1715);
		String code = StringTable.get( 1716);
		if (isBase64Empty) {
			//图片不为空则分享图片
			String head = StringTable.get( 1717);
			// When the marker occurs, only the text after it is decoded; for example, input of the
			// form prefix + marker + payload becomes payload.
			if (base64Data.contains(head)) {
				String[] arr = base64Data.split(head);
				base64Data = arr[1];
			}
			try {
				byte[] imgData = Base64.decode(base64Data, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
				ImageSaver imageSaver = new ImageSaver();
				// The file name is the current time in milliseconds, so each share writes a new
				// file.
				String name = String.valueOf(System.currentTimeMillis());
				File saveFile = imageSaver.saveToFile(bitmap, name);
				String textPath = saveFile.getAbsolutePath();
				// The saved file's absolute path is appended to a string-table prefix to form the
				// URI passed with the action string lineUri.
				Uri parse = Uri.parse(StringTable.get( 1718) + textPath);
				getActivity().startActivity(new Intent(lineUri, parse));
			} catch (Exception e) {
				JSONObject errJson = JsonUtils2.createError(msg);
				JsonUtils2.put(errJson, code, errCode);
				postErrorResult(callbackContext, errJson);
			}
		} else if (StringUtils2.isNotEmpty(webStr)) {
			Uri parse = Uri.parse(StringTable.get( 1719) + webStr);
			try {
				getActivity().startActivity(new Intent(lineUri, parse));
			} catch (Exception e) {
				JSONObject errJson = JsonUtils2.createError(msg);
				JsonUtils2.put(errJson, code, errCode);
				postErrorResult(callbackContext, errJson);
			}
		} else {
			// With neither an image nor a URL, the caller gets an error carrying the same code
			// field as the other failure branches.
			JSONObject errJson = JsonUtils2.createError(StringTable.get( 1720));
			JsonUtils2.put(errJson, code, errCode);
			postErrorResult(callbackContext, errJson);
		}
		return true;
	}

	/**
	 * Follows the same image first, URL second, otherwise error order as onShareLine, but sends
	 * the content as an intent extra to one fixed package instead of as a URI.
	 */
	private boolean onShareWhatsApp(JSONObject json, CallbackContext callbackContext) {
		String url = StringTable.get( 1721);
		String empty = StringTable.get( 1722);
		String webStr = JsonUtils2.getString(json, url, empty);
		String base64 = StringTable.get( 1723);
		String base64Data = JsonUtils2.getString(json, base64, empty);

		//先看看图片是否为空
		boolean isBase64Empty = StringUtils2.isNotEmpty(base64Data);



		String errMsg = StringTable.get( 1724);
		String whatsApp = StringTable.get( 1725);
		String whatsAppUri = StringTable.get( 1726);
		String errorCode = StringTable.get( 1727);
		String code = StringTable.get( 1728);
		if (isBase64Empty) {
			//图片不为空则分享图片
			String header = StringTable.get( 1729);
			if (base64Data.contains(header)) {
				String[] split = base64Data.split(header);
				base64Data = split[1];
			}
			try {
				byte[] imgData = Base64.decode(base64Data, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
				Intent intent = new Intent(whatsAppUri);
				ImageSaver imageSaver = new ImageSaver();
				// The image is handed over as a URI obtained from ImageSaver, and the
				// read-permission flag below lets the receiving package open it.
				Uri uri = imageSaver.shareUri(bitmap);
				String type = StringTable.get( 1730);
				intent.setType(type);
				// setPackage restricts the intent to the single package named by the string table;
				// if no activity there handles it, startActivity throws and the catch branch
				// reports the error.
				intent.setPackage(whatsApp);
				String streamKey = StringTable.get( 1731);
				intent.putExtra(streamKey, uri);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				getActivity().startActivity(intent);
			} catch (Exception e) {
				JSONObject errJson = JsonUtils2.createError(errMsg);
				JsonUtils2.put(errJson, code, errorCode);
				postErrorResult(callbackContext, errJson);
			}
		} else if (StringUtils2.isNotEmpty(webStr)) {
			Intent intent = new Intent(whatsAppUri);
			String textType = StringTable.get( 1732);
			intent.setType(textType);
			intent.setPackage(whatsApp);
			String textKey = StringTable.get( 1733);
			intent.putExtra(textKey, webStr);
			try {
				getActivity().startActivity(intent);
			} catch (Exception e) {
				JSONObject errJson = JsonUtils2.createError(errMsg);
				JsonUtils2.put(errJson, code, errorCode);
				postErrorResult(callbackContext, errJson);
			}
		} else {
			JSONObject errJson = JsonUtils2.createError(StringTable.get( 1734));
			JsonUtils2.put(errJson, code, errorCode);
			postErrorResult(callbackContext, errJson);
		}
		return true;
	}

	/**
	 * 跳到快捷分享
	 */
	private void onStartShareAllActivity(int requestCode, JSONObject json) {
		// Builds the share payload from the request, with each text field defaulting to the same
		// empty value, then starts the share screen for result. The reply arrives in
		// onActivityResult through lastCallback, which showAllShareBottom sets before calling
		// here.
		ShareContent c = new ShareContent();

		c.setTitle(getActivity().getString(R.string.app_name));
		String url = StringTable.get( 1735);
		String empty = StringTable.get( 1736);
		c.setUrl(JsonUtils2.getString(json, url, empty));

		String field = StringTable.get( 1737);
		c.setText(JsonUtils2.getString(json, field, empty));
		String imgUrl = StringTable.get( 1738);
		c.setImageUrl(JsonUtils2.getString(json, imgUrl, empty));
		String imgPath = StringTable.get( 1739);
		c.setImagePath(JsonUtils2.getString(json, imgPath, empty));
		c.setSummary(JsonUtils2.getString(json, StringTable.get( 1740), empty));
		String shareType = StringTable.get( 1741);
		String shareType1 = StringTable.get( 1742);
		// A non-numeric share type is answered as a parameter failure and starts no share.
		try {
			c.setShareType(Integer.valueOf(JsonUtils2.getString(json, shareType, shareType1)));
		} catch (NumberFormatException e) {
			lastCallback.error(JsonUtils2.getResult(ResultCode.RESULT_PARAM_FAILD));
			return;
		}

		if (StringUtils2.isEmpty(c.getText())) {
			// An empty text is replaced by a resource string so the share screen always receives
			// some text.
			c.setText(getActivity().getString(R.string.share_goods));
		}

		String shareContent = StringTable.get( 1743);
		Bundle d = new Bundle();
		// The shared content travels in the bundle as a Serializable, alongside a boolean flag set
		// to true.
		d.putSerializable(shareContent, c);
		String key = StringTable.get( 1744);
		d.putBoolean(key, true);

		Intent intent = new Intent(getActivity(), SocialShareActivity.class);
		intent.putExtras(d);
		// Restricting the intent to this app's package keeps it from resolving to another app's
		// activity.
		intent.setPackage(getActivity().getPackageName());
		PluginDispatcher.startActivityForResultSafe(this, getActivity(), intent, requestCode);// 要响应回调
		// The enter animation is applied right after the start call, since
		// overridePendingTransition affects the transition just requested.
		getActivity().overridePendingTransition(R.anim.fragment_slide_down_enter, 0);
	}

	/**
	 * 切换帐号
	 */
	private boolean onSwitchAccount(JSONObject jsonData, final CallbackContext callbackContext) {
		// Takes no input from the request: the dispatcher is called with null data, and results
		// are mapped as in onCommitLogin.
		PluginDispatcher.invokeOnUi(this, 549, getActivity(), new SuccessListener() {

			@Override
			public void onSuccess(Object result) {
				if (result == null || (result instanceof JSONObject == false)) {
					callbackContext.success();
				} else {
					callbackContext.success((JSONObject)result);
				}
			}

			@Override
			public void onFail(String msg) {
				callBackFail(callbackContext,msg);
			}

			
		}, null);
		return true;
	}

	/**
	 * 切换登录方式
	 */
	private boolean onSwitchLoginType(JSONObject jsonData, final CallbackContext callbackContext) {
		// Same pattern as onSwitchAccount, with a different dispatcher id.
		PluginDispatcher.invokeOnUi(this, 550, getActivity(), new SuccessListener() {

			@Override
			public void onSuccess(Object result) {
				if (result == null || (result instanceof JSONObject == false)) {
					callbackContext.success();
				} else {
					callbackContext.success((JSONObject)result);
				}
			}

			@Override
			public void onFail(String msg) {
				callBackFail(callbackContext,msg);
			}

			
		}, null);
		return true;
	}

	/**
	 * 同步User数据
	 */
	private boolean onSyncUser(JSONObject json, CallbackContext callbackContext) {
		String null_str = StringTable.get( 1745);


		String user = StringTable.get( 1746);
		String userData = JsonUtils2.getString(json, user, null_str);
		// A missing or empty user field fails at once without touching stored data.
		if (TextUtils.isEmpty(userData)) {
			callbackContext.error(JsonUtils2.createError(StringTable.get( 1747)));
		} else {
			try {
				JSONObject newUser = new JSONObject(userData);

				String userKey = user;
				XibApplication app = XibApplication.getInstance();
				// A stored value that is not a String makes this cast throw, and the catch below
				// reports that as a failure.
				String local = (String) app.getObject(userKey);
				if (!TextUtils.isEmpty(local)) {
					// 合并到本地已有的用户数据
					JSONObject localUser = new JSONObject(local);
					// Keys from the request overwrite stored ones, and keys present only locally
					// are kept; for example, stored {a:1,b:2} merged with request {b:3} saves
					// {a:1,b:3}.
					Iterator<String> keys = newUser.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						Object value = newUser.get(key );
						localUser.put(key , value);
					}
					newUser = localUser;
				}
				app.putString(userKey, newUser.toString());
				callbackContext.success();
			} catch (Exception e) {
				e.printStackTrace();
				callbackContext.error(JsonUtils2.createError(StringTable.get( 1748)));
			}
		}
		return true;
	}

	/**
	 * 微信授权登录
	 */
	private void onWeichatAuthLogin(
			JSONObject arg1,
			final CallbackContext callbackContext) {
		// The request object is not forwarded; the dispatcher receives null data.
		PluginDispatcher.invokeOnUi(this, 548, getActivity(), new SuccessListener() {

			@Override
			public void onSuccess(Object result) {
				if (result == null || (result instanceof JSONObject == false)) {
					callbackContext.success();
				} else {
					callbackContext.success((JSONObject)result);
				}
			}

			@Override
			public void onFail(String msg) {
				callBackFail(callbackContext,msg);
			}

			
		}, null);
	}
	
	private boolean showAllShareBottom(JSONObject json, CallbackContext callbackContext) throws JSONException {
		// The callback must be saved before the share screen starts, because onActivityResult and
		// the share-type check in onStartShareAllActivity reply through lastCallback rather than
		// through this parameter.
		lastCallback = callbackContext;
		String key1 = StringTable.get( 1749);
		String defaultValue = StringTable.get( 1750);
		String str = JsonUtils2.getString(json, key1, defaultValue);
		String str2 = JsonUtils2.getString(json, StringTable.get( 1751), defaultValue);
		// By operator precedence, the sheet opens when the first field is a non-empty valid URL or
		// when the second field is non-empty whatever the first holds; for example, an invalid URL
		// with a non-empty second field still opens it.
		if (!StringUtils2.isEmpty(str) && StringUtils2.isValidUrl(str) || !StringUtils2.isEmpty(str2)) {
			//弹底部分享窗口
			onStartShareAllActivity(273, json);
			return true;
		}
		callbackContext.error(JsonUtils2.createError(getActivity().getString(R.string.illegal_url)));
		return true;
	}

	@Override
	public boolean execute(String action, JSONObject json, CallbackContext callbackContext) throws JSONException {
		String starts = StringTable.get( 1752);
		String in = StringTable.get( 1753);
		// Every call is logged with its action and request before dispatch.
		Logger2.d(StringTable.get( 1754), starts + action + in + json);
		String open = StringTable.get( 1755);
		String openType = StringTable.get( 1757);

		if (open.equals(action)) {
			return showAllShareBottom(json, callbackContext);

		} else if (StringTable.get( 1756).equals(action)) {
			// These three actions write a fixed value under the open-type key into the caller's
			// request object, then take the same path as the plain open action.
			String n = StringTable.get( 1758);
			JsonUtils2.put(json, openType, n);
			return showAllShareBottom(json, callbackContext);
			
		} else if (StringTable.get( 1759).equals(action)) {
			String n = StringTable.get( 1760);
			JsonUtils2.put(json, openType, n);
			return showAllShareBottom(json, callbackContext);
			
		} else if (StringTable.get( 1761).equals(action)) {
			String n = StringTable.get( 1762);
			JsonUtils2.put(json, openType, n);
			return showAllShareBottom(json, callbackContext);
			
		} else if (StringTable.get( 1763).equals(action)) {

			return launchMiniProgram(json, callbackContext);
			
		} else if (StringTable.get( 1764).equals(action)) {
			
			return onAuthLogin(json, callbackContext);
			
		} else if (StringTable.get( 1765).equals(action)) {
			//获取我的信息
			return onGetUser(json, callbackContext);
			
		} else if (StringTable.get( 1766).equals(action)) {
			
			return onSyncUser(json, callbackContext);
			
		} else if (StringTable.get( 1767).equals(action)) {
			
			return onCommitLogin(json, callbackContext);
			
		} else if (StringTable.get( 1768).equals(action)) {
			
			return onGetAuthInfo(json, callbackContext);
			
		} else if (StringTable.get( 1769).equals(action)) {
			
			return onSwitchAccount(json, callbackContext);
			
		} else if (StringTable.get( 1770).equals(action)) {
			
			return onSwitchLoginType(json, callbackContext);
			
		} else if (StringTable.get( 1771).equals(action)) {
			
			XibApplication app = XibApplication.getInstance();
			String userData = StringTable.get( 1772);
			// The action string is reused as the storage key, so this reads the value stored under
			// the action's own name.
			String key = StringTable.get( 1771);
			String user = app.getString(key, userData);
			try {
				JSONObject obj = new JSONObject(user);
				postSuccessResult(callbackContext, obj);
			} catch (JSONException e) {
				// A stored value that is not JSON is logged and answered as a failure.
				e.printStackTrace();
				callbackContext.error(JsonUtils2.getResult(ResultCode.RESULT_FAILD));
			}
			return true;
			
		} else if (StringTable.get( 1773).equals(action)) {
			
			return onShareLine(json, callbackContext);
			
		} else if (StringTable.get( 1774).equals(action)) {

			return onShareWhatsApp(json, callbackContext);
			
		} else {
			// Actions matched by no branch above are left to the parent implementation.
			return super.execute(action, json, callbackContext);
		}
	}
    /**
     * 接收分享回调
     */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without a saved callback there is nowhere to reply, so the result is handed to the
		// parent handler instead.
		if(lastCallback == null){
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		// Every result other than OK, CANCELED included, is reported to the caller as a cancel.
		if (resultCode != Activity.RESULT_OK) {
			//默认认为其他的结果为用户取消
			lastCallback.error(JsonUtils2.getResult(ResultCode.RESULT_CANCEL));
			return;
		}
		// An OK result with any other request code gets no reply from this method.
		if (requestCode == 273) {
			String code = StringTable.get( 1775);
			// A missing code extra reads as 0 and is then compared against the success ordinal
			// like any other value.
			int intExtra = data.getIntExtra(code, 0);
			String name = StringTable.get( 1776);
			String stringExtra = data.getStringExtra(name);

			String start = StringTable.get( 1777);
			String mid = StringTable.get( 1778);
			String str = start + intExtra + mid + stringExtra;
			Logger2.i(StringTable.get( 1779), str);
			
			// The code is compared with the enum position of RESULT_SUCCESS, so the share screen
			// reports results as ordinals; any other code becomes an error object carrying the
			// returned message.
			if (ResultCode.RESULT_SUCCESS.ordinal() == intExtra) {
				lastCallback.success();
				
			} else {
				JSONObject obj = JsonUtils2.getResultByCode(intExtra);
				String key = StringTable.get( 1780);
				JsonUtils2.put(obj, key, stringExtra);
				lastCallback.error(obj);
			}
		}
	}
    
}
