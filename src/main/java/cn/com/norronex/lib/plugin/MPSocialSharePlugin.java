/*
 * Routes H5 bridge events by reading an action name and a nested parameter object from each event,
 * then hands them to share, mini-program, login, user-storage and config handlers; unknown actions
 * go to the parent plugin. A share request is checked, packed into a ShareContent and sent to
 * SocialShareActivity. The activity result comes back through a one-shot listener registered with
 * H5ActivityResultManager and becomes a success or error reply. Login-style actions pass their
 * parameters to MPPluginUtils.asyncExecute with an index and reply from a SuccessListener, while
 * database-backed actions reply from a DatabaseInterface.Callback. Several handlers record the
 * caller's bridge context in lastCallback, and onActivityResult replies only once that field has
 * been set.
 */
package cn.com.norronex.lib.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.norronex.lib.share.activtiy.SocialShareActivity;
import cn.com.norronex.xibpb.mpass.h5.plugin.MPServiceCommonPlugin;
import cn.com.norronex.xibpb.mpass.h5.utils.MPJsonUtils;
import cn.com.norronex.xibpb.mpass.h5.utils.MPPluginUtils;
import cn.com.norronex.xibpb.v3.sharelibrary.R;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.nebula.activity.H5ActivityResultManager;
import com.alipay.mobile.nebula.activity.OnH5ActivityResult;
import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DatabaseInterface;
import unnamed.DatabaseManager;
import unnamed.ErrorLogger;
import unnamed.JsonUtils2;
import unnamed.Logger2;
import unnamed.PageStack;
import unnamed.PluginDispatcher.ResultCode;
import unnamed.ShareContent;
import unnamed.StringUtils2;
import unnamed.SuccessListener;

public class MPSocialSharePlugin extends MPServiceCommonPlugin {

	private final static String TAG = MPSocialSharePlugin.class.getSimpleName();

	public static final String USER_DETAIL = null;
	public static final String RESULT_MSG = null;
	public static final String RESULT_CODE = null;
	public static final int REQUEST_CODE_SHARE_ALL = 0;

	/**
	 * Bridge context of the latest share, mini-program or login request, overwritten by each of
	 * them; onActivityResult only checks it for null and replies to the callback it is given.
	 */
	private H5BridgeContext lastCallback;

	static {
		// Loads this class's string table block so that every StringTable.get lookup below, for
		// keys, defaults and messages, can be resolved by index.
		StringTable.load(MPSocialSharePlugin.class, 364);
	}

	/**
	 * Tries to parse the failure text as a JSON object so its fields reach the page unchanged;
	 * text that is not JSON, such as a plain message, is logged and wrapped by JsonUtils2.fail
	 * instead.
	 */
	private void callBackFail(H5Event event, H5BridgeContext callback, String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			postErrorResult(event, callback, jsonObject);
		} catch (Exception e) {
			ErrorLogger.log(TAG, e);
			postErrorResult(event, callback, JsonUtils2.fail(result));
		}
	}

	/**
	 * Resolves the identity through PageStack, then runs a named database task with identity and
	 * page; the reply is posted later from the callback, so the method returns true at once to
	 * mark the event handled.
	 */
	private boolean launchMiniProgram(final H5Event event, final H5BridgeContext callback, com.alibaba.fastjson.JSONObject params) {
		lastCallback = callback;

		String Name = StringTable.get(13479);
		String KEY_MINIPLOGARM_IDENTITY = StringTable.get(13480);
		String identity = MPJsonUtils.getJsonValue(params, KEY_MINIPLOGARM_IDENTITY, Name);
		identity = PageStack.getInstance().resolve(identity);
		Logger2.info(TAG, StringTable.get(13481) + identity);
		String Name2 = StringTable.get(13482);
		String KEY_MINIPLOGARM_PAGE = StringTable.get(13483);
		String page = MPJsonUtils.getJsonValue(params, KEY_MINIPLOGARM_PAGE, Name2);

		// An empty identity after resolution ends the request with a parameter error, and no
		// database task is started.
		if (StringUtils2.isEmpty(identity)) {
			postErrorResult(event, lastCallback, JsonUtils2.resultJson(ResultCode.RESULT_PARAM_FAILD));
			return true;
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put(KEY_MINIPLOGARM_IDENTITY, identity);
		map.put(KEY_MINIPLOGARM_PAGE, page);

		DatabaseManager.getInstance().getDatabase(StringTable.get(13484))
				.setCallback(new DatabaseInterface.Callback() {
					@Override
					public void onCancel(DatabaseInterface database) {
						postErrorResult(event, callback, JsonUtils2.resultJson(ResultCode.RESULT_CANCEL));
					}

					@Override
					public void onComplete(DatabaseInterface database, Object result) {
						postSuccessResult(event, callback, JsonUtils2.success(result.toString()));
					}

					@Override
					public void onError(DatabaseInterface database, int action, Throwable throwable) {
						JSONObject object = JsonUtils2.resultJson(ResultCode.RESULT_FAILD);
						// The throwable's message is added to the failed result so the page sees
						// why the task failed.
						JsonUtils2.putValue(object, StringTable.get(7755), throwable.getMessage());
						postErrorResult(event, callback, object);
					}
				}).execute(map);

		return true;
	}

	private boolean onCommitLogin(final H5Event event, final H5BridgeContext callback, com.alibaba.fastjson.JSONObject params) {
		lastCallback = callback;
		// The fixed key/value is added before the params are copied below, so the async task
		// receives it; null params stay null.
		if (params != null) {
			params.put(StringTable.get(13487), StringTable.get(13488));
		}
		try {
			// The fastjson params are serialized and reparsed into an org.json object for
			// asyncExecute; if that parse throws, only the stack trace is printed and the event is
			// still reported handled.
			MPPluginUtils.asyncExecute(event, callback, 548,
					new SuccessListener() {

						@Override
						public void onSuccess(Object data) {
							// A JSONObject result becomes the reply body; a null or non-JSONObject
							// result gives an empty success.
							if (data != null && data instanceof JSONObject) {
								postSuccessResult(event, callback, (JSONObject) data);
							} else {
								postSuccessResult(event, callback);
							}
						}

						@Override
						public void onFail(String result) {
							callBackFail(event, callback, result);
						}
					}, params != null ? new JSONObject(params.toJSONString()) : null);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Same flow as onCommitLogin with its own task index and without adding a key to the params.
	 */
	private boolean onSwitchAccount(final H5Event event, final H5BridgeContext callback, com.alibaba.fastjson.JSONObject params) {
		try {
			lastCallback = callback;
			MPPluginUtils.asyncExecute(event, callback, 549,
					new SuccessListener() {

						@Override
						public void onSuccess(Object data) {
							if (data != null && data instanceof JSONObject) {
								postSuccessResult(event, callback, (JSONObject) data);
							} else {
								postSuccessResult(event, callback);
							}
						}

						@Override
						public void onFail(String result) {
							callBackFail(event, callback, result);
						}
					}, params != null ? new JSONObject(params.toJSONString()) : null);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Same flow as onSwitchAccount with a different task index.
	 */
	private boolean onSwitchLoginType(final H5Event event, final H5BridgeContext callback, com.alibaba.fastjson.JSONObject params) {
		try {
			lastCallback = callback;
			MPPluginUtils.asyncExecute(event, callback, 550,
					new SuccessListener() {

						@Override
						public void onSuccess(Object data) {
							if (data != null && data instanceof JSONObject) {
								postSuccessResult(event, callback, (JSONObject) data);
							} else {
								postSuccessResult(event, callback);
							}
						}

						@Override
						public void onFail(String result) {
							callBackFail(event, callback, result);
						}
					}, params != null ? new JSONObject(params.toJSONString()) : null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	private boolean onAuthLogin(final H5Event event, H5BridgeContext callback, com.alibaba.fastjson.JSONObject param) {
		String KEY_DATATYPE = StringTable.get(13485);
		String DATATYPE_WXCODE = StringTable.get(13486);
		// The default equals the accepted value, so a missing data type still reaches
		// onWeichatAuthLogin; any other explicit value is refused as a parameter error.
		String dataType = MPJsonUtils.getJsonValue(param, KEY_DATATYPE, DATATYPE_WXCODE);

		if (DATATYPE_WXCODE.equals(dataType)) {
			onWeichatAuthLogin(event, callback, param);
		} else {
			postErrorResult(event, callback, JsonUtils2.resultJson(ResultCode.RESULT_PARAM_FAILD));
		}
		return true;
	}

	private void onWeichatAuthLogin(final H5Event event, final H5BridgeContext callback, com.alibaba.fastjson.JSONObject param) {
		lastCallback = callback;
		// Uses the same task index as onCommitLogin but sends no parameters.
		MPPluginUtils.asyncExecute(event, callback, 548, new SuccessListener() {

			@Override
			public void onSuccess(Object data) {
				if (data != null && data instanceof JSONObject) {
					postSuccessResult(event, callback, (JSONObject) data);
				} else {
					postSuccessResult(event, callback);
				}
			}

			@Override
			public void onFail(String result) {
				callBackFail(event, callback, result);
			}
		}, null);
	}

	private boolean onGetUser(final H5Event event, final H5BridgeContext callback, com.alibaba.fastjson.JSONObject param) {
		XibApplication application = XibApplication.getInstance();
		String Name = StringTable.get(13490);
		String KEY_ACCOUNT = StringTable.get(13491);
		// Reads the stored account string, with a default from the string table, and returns it
		// under the same key it was read from.
		String user = application.getString(KEY_ACCOUNT, Name);

		JSONObject jsonObject = JsonUtils2.of(KEY_ACCOUNT, user);
		postSuccessResult(event, callback, jsonObject);
		return true;
	}

	/**
	 * Merges a JSON user string from the page into the stored one: incoming keys overwrite stored
	 * keys, and stored keys missing from the input are kept. For example, stored {a:1,b:2} plus
	 * input {b:3} is saved as {a:1,b:3}.
	 */
	private boolean onSyncUser(final H5Event event, final H5BridgeContext callback, com.alibaba.fastjson.JSONObject param) {
		String Name = StringTable.get(13502);
		String KEY_ACCOUNT = StringTable.get(13503);
		String user = MPJsonUtils.getJsonValue(param, KEY_ACCOUNT, Name);

		if (TextUtils.isEmpty(user)) {
			postErrorResult(event, callback, JsonUtils2.fail(StringTable.get(13504)));
		} else {
			try {
				// Both strings are parsed inside the try, so malformed JSON on either side lands
				// in the catch and is reported as a failure before anything is written.
				JSONObject userObject = new JSONObject(user);
				XibApplication application = XibApplication.getInstance();
				String userLocal = (String) application.getValue(KEY_ACCOUNT);
				if (!TextUtils.isEmpty(userLocal)) {
					// merge the incoming fields into the stored user
					JSONObject objectLocal = new JSONObject(userLocal);
					Iterator keys = userObject.keys();
					while (keys.hasNext()) {
						String key = (String) keys.next();
						objectLocal.put(key, userObject.get(key));
					}
					userObject = objectLocal;
				}

				// With no stored record, the incoming object is saved as it is.
				application.putValue(KEY_ACCOUNT, userObject.toString());
				postSuccessResult(event, callback);
			} catch (Exception e) {
				e.printStackTrace();
				postErrorResult(event, callback, JsonUtils2.fail(StringTable.get(13505)));
			}
		}

		return true;
	}

	/**
	 * Starts a named database task and replies from its callback. onCancel and onError pass a JSON
	 * string to callBackFail, which parses it back into an object.
	 */
	private boolean onGetAuthInfo(final H5Event event, final H5BridgeContext callback, com.alibaba.fastjson.JSONObject param) {
		DatabaseManager.getInstance().getDatabase(StringTable.get(13489))
				.setCallback(new DatabaseInterface.Callback() {
					@Override
					public void onCancel(DatabaseInterface arg0) {
						callBackFail(event, callback, JsonUtils2.resultJson(ResultCode.RESULT_CANCEL).toString());
					}

					@Override
					public void onComplete(DatabaseInterface arg0, Object object) {
						// A result that is not a String keeps the default text from the string
						// table.
						String result = StringTable.get(7606);
						if (object instanceof String)
							result = (String) object;

						JSONObject jsonObject = JsonUtils2.of(StringTable.get(7607), result);
						postSuccessResult(event, callback, jsonObject);
					}

					@Override
					public void onError(DatabaseInterface arg0, int arg1, Throwable throwable) {
						JSONObject object = JsonUtils2.resultJson(ResultCode.RESULT_FAILD);
						String msg = throwable.getMessage();
						JsonUtils2.putValue(object, StringTable.get(7608), msg);
						callBackFail(event, callback, object.toString());

						// Only Exception subclasses are logged, because ErrorLogger.log takes an
						// Exception; other throwables are still reported to the page.
						if (throwable instanceof Exception) {
							ErrorLogger.log(TAG, (Exception) throwable);
						}
					}
				}).start();

		return true;
	}

	/**
	 * Copies url, text, image url, link url and channel into a ShareContent titled with the app
	 * name, then parses the data type as an integer. A value that is not a number ends the request
	 * with a parameter error before any activity starts.
	 */
	private void onStartShareAllActivity(int requestCode, final H5Event event, final H5BridgeContext callback, com.alibaba.fastjson.JSONObject params) {
		ShareContent shareContent = new ShareContent();
		shareContent.setTitle(event.getActivity().getString(R.string.app_name));
		String Name = StringTable.get(13493);
		String KEY_SHARE_URL = StringTable.get(13492);
		String url = MPJsonUtils.getJsonValue(params, KEY_SHARE_URL, Name);

		shareContent.setUrl(url);
		String KEY_SHARE_TEXT = StringTable.get(13494);
		String text = MPJsonUtils.getJsonValue(params, KEY_SHARE_TEXT, Name);
		shareContent.setText(text);

		String KEY_SHARE_IMAGEURL = StringTable.get(13495);
		String imageUrl = MPJsonUtils.getJsonValue(params, KEY_SHARE_IMAGEURL, Name);
		shareContent.setImageUrl(imageUrl);

		String KEY_SHARE_LINKURL = StringTable.get(13496);
		String linkUrl = MPJsonUtils.getJsonValue(params, KEY_SHARE_LINKURL, Name);
		shareContent.setLinkUrl(linkUrl);

		String KEY_SHARE_CHANNEL = StringTable.get(13497);
		String channel = MPJsonUtils.getJsonValue(params, KEY_SHARE_CHANNEL, Name);
		shareContent.setChannel(channel);

		String Name2 = StringTable.get(13499);
		String KEY_SHARE_DATATYPE = StringTable.get(13498);
		String dataTtype = MPJsonUtils.getJsonValue(params, KEY_SHARE_DATATYPE, Name2);
		try {
			shareContent.setType(Integer.valueOf(dataTtype));
		} catch (NumberFormatException e) {
			postErrorResult(event, callback, JsonUtils2.resultJson(ResultCode.RESULT_PARAM_FAILD));
			return;
		}

		// Empty text is replaced by a string resource so the share screen gets default text.
		if (StringUtils2.isEmpty(shareContent.getText())) {
			shareContent.setText(event.getActivity().getString(R.string.share_goods));
		}

		Bundle bundle = new Bundle();
		bundle.putSerializable(StringTable.get(13500), shareContent);
		bundle.putBoolean(StringTable.get(13501), true);

		Intent intent = new Intent(event.getActivity(), SocialShareActivity.class);
		intent.putExtras(bundle);
		intent.setPackage(event.getActivity().getPackageName());
		// The listener removes itself on its first result, so each launch gets one reply path; it
		// is registered before startActivityForResult so it is in place when the result arrives.
		H5ActivityResultManager.getInstance().put(new OnH5ActivityResult() {

			public void onGetResult(int requestCode, int resultCode, Intent intent) {
				H5ActivityResultManager.getInstance().remove(this);

				MPSocialSharePlugin.this.onActivityResult(event, callback, requestCode, resultCode, intent);
			}
		});
		event.getActivity().startActivityForResult(intent, requestCode);
		// Plays the slide-down enter animation for the share screen with no exit animation.
		event.getActivity().overridePendingTransition(R.anim.fragment_slide_down_enter, 0);
	}

	private boolean showAllShareBottom(final H5Event event, final H5BridgeContext callback, com.alibaba.fastjson.JSONObject params) {
		lastCallback = callback;
		String Name = StringTable.get(13507);
		String KEY_SHARE_URL = StringTable.get(13506);
		String url = MPJsonUtils.getJsonValue(params, KEY_SHARE_URL, Name);
		String KEY_SHARE_TEXT = StringTable.get(13508);
		String text = MPJsonUtils.getJsonValue(params, KEY_SHARE_TEXT, Name);
		// Rejects only when there is no usable URL and no text. For example, an empty url with
		// text "hi" passes, while url "abc" that fails isUrl together with empty text gets the
		// illegal-url error.
		if ((StringUtils2.isEmpty(url) || !StringUtils2.isUrl(url)) && StringUtils2.isEmpty(text)) {
			postErrorResult(event, callback, JsonUtils2.fail(event.getActivity().getString(R.string.illegal_url)));
			return true;
		}

		// 273 is the request code onActivityResult matches for share results.
		onStartShareAllActivity(273, event, callback, params);

		return true;
	}

	public void onActivityResult(H5Event event, H5BridgeContext callback, int requestCode, int resultCode, Intent data) {
		if (lastCallback == null) {
			return;
		}

		// Any result other than RESULT_OK is reported as a cancel, whatever the request code.
		if (resultCode != Activity.RESULT_OK) {
			postErrorResult(event, callback, JsonUtils2.resultJson(ResultCode.RESULT_CANCEL));
			return;
		}

		if (requestCode == 273) {
			int code = data.getIntExtra(StringTable.get(13509), 0);
			String ErrMsg = data.getStringExtra(StringTable.get(13510));
			Logger2.info(TAG, StringTable.get(13511) + code + StringTable.get(13512) + ErrMsg);
			// The code sent back by the share activity is compared with the ordinal of
			// RESULT_SUCCESS, so success depends on the activity sending ResultCode ordinals; any
			// other code is turned into an error with the returned message.
			if (ResultCode.RESULT_SUCCESS.ordinal() == code) {
				postSuccessResult(event, callback);
			} else {
				JSONObject jsonObject = JsonUtils2.codeJson(code);
				JsonUtils2.putValue(jsonObject, StringTable.get(13513), ErrMsg);
				postErrorResult(event, callback, jsonObject);
			}
		}
	}

	@Override
	public boolean onHandleEvent(H5Event event, H5BridgeContext callback) {
		com.alibaba.fastjson.JSONObject params = event.getParam();

		String KEY_ACTION = StringTable.get(13514);
		// Action and nested param are read from the event's parameters; each branch below compares
		// the action with one string table entry.
		String action = params.getString(KEY_ACTION);
		String KEY_PARAM = StringTable.get(13515);
		com.alibaba.fastjson.JSONObject subParam = params.getJSONObject(KEY_PARAM);
		Logger2.debug(TAG, StringTable.get(13516) + action + StringTable.get(13517) + subParam);

		if (StringTable.get(13518).equals(action)) {
			return showAllShareBottom(event, callback, subParam);
		} else if (StringTable.get(13519).equals(action)) {
			if (subParam == null) {
				postErrorResult(event, callback, JsonUtils2.resultJson(ResultCode.RESULT_PARAM_FAILD));
				return true;
			}
			// Three share actions each write a fixed value under one shared key before reusing
			// showAllShareBottom, so they need a non-null param object and reply with a parameter
			// error without one.
			subParam.put(StringTable.get(13520), StringTable.get(13521));
			return showAllShareBottom(event, callback, subParam);
		} else if (StringTable.get(13522).equals(action)) {
			if (subParam == null) {
				postErrorResult(event, callback, JsonUtils2.resultJson(ResultCode.RESULT_PARAM_FAILD));
				return true;
			}
			subParam.put(StringTable.get(13520), StringTable.get(13523));
			return showAllShareBottom(event, callback, subParam);
		} else if (StringTable.get(13524).equals(action)) {
			if (subParam == null) {
				postErrorResult(event, callback, JsonUtils2.resultJson(ResultCode.RESULT_PARAM_FAILD));
				return true;
			}
			subParam.put(StringTable.get(13520), StringTable.get(13525));
			return showAllShareBottom(event, callback, subParam);
		} else if (StringTable.get(13526).equals(action)) {
			return launchMiniProgram(event, callback, subParam);
		} else if (StringTable.get(13527).equals(action)) {
			return onAuthLogin(event, callback, subParam);
		} else if (StringTable.get(13528).equals(action)) {
			return onGetUser(event, callback, subParam);
		} else if (StringTable.get(13529).equals(action)) {
			return onSyncUser(event, callback, subParam);
		} else if (StringTable.get(13530).equals(action)) {
			return onCommitLogin(event, callback, subParam);
		} else if (StringTable.get(13531).equals(action)) {
			return onGetAuthInfo(event, callback, subParam);
		} else if (StringTable.get(13532).equals(action)) {
			return onSwitchAccount(event, callback, subParam);
		} else if (StringTable.get(13533).equals(action)) {
			return onSwitchLoginType(event, callback, subParam);
		} else if (StringTable.get(13534).equals(action)) {
			// the action name is also the stored key
			String Name2 = StringTable.get(13535);
			String KEY_UPDATE_CONFIG = StringTable.get(13534);
			String updateConfig = XibApplication.getInstance().getString(KEY_UPDATE_CONFIG, Name2);
			JSONObject jsonObject = null;
			try {
				// Stored config that is not valid JSON is reported as a failure.
				jsonObject = new JSONObject(updateConfig);
				postSuccessResult(event, callback, jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
				postErrorResult(event, callback, JsonUtils2.resultJson(ResultCode.RESULT_FAILD));
			}
			return true;
		} else {
			return super.onHandleEvent(event, callback);
		}
	}

}
