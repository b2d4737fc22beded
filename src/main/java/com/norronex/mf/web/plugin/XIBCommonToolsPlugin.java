/*
 * Serves general-purpose bridge actions: toasts, dialogs, progress indicators, location, opening a
 * URI, clipboard access gated by an app-wide flag, checking whether a plugin action exists, and
 * closing the hosting activity. execute compares the action against table strings in a fixed
 * order, gives the first match to its handler, and sends unmatched actions to the base class. Each
 * handler except onGetLocation returns true and answers through the callback, some at once and
 * some later from a dialog listener or a queued task. UI work goes onto the UI thread or into
 * dispatcher functions 532 and 534, which receive a JSON parameter object.
 */
package com.norronex.mf.web.plugin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.norronex.mf.R;
import com.norronex.mf.app.XibApplication;
import com.norronex.mf.core.cordova.CordovaPlugin;

import app.license.StringTable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.PluginDispatcher;
import unnamed.JsonUtils2;
import unnamed.StringUtils2;
import unnamed.ErrorLogger;
import unnamed.CallbackContext;
import unnamed.AppUtils;
import unnamed.SuccessListener;
import unnamed.BitmapTask;
import unnamed.PluginEntry;

public class XIBCommonToolsPlugin extends CordovaPlugin
{
	private static String	TAG;

	static
	{
		// fills the static string fields of this class
		StringTable.initStatics(XIBCommonToolsPlugin.class, 539);
	}

	/**
	 * Turns the dispatcher's location value into a JSON result. Anything that is not a String
	 * gives a message error, a String that is not valid JSON gives the data-parser error code, and
	 * otherwise the parsed object is sent as the success result.
	 */
	private boolean dealGetLocation(CallbackContext callbackContext)
	{
		// function 536 hands back the location as a JSON string
		Object callbackStr = PluginDispatcher.invokeChecked(this, 536, getActivity(), null, null);
		if (callbackStr == null || !(callbackStr instanceof String))
		{
			callbackContext.error(JsonUtils2.messageResult(StringTable.get(20085)));
			return true;
		}
		
		JSONObject jsonResult = null;
		try
		{
			jsonResult = new JSONObject((String)callbackStr);
		}
		catch (JSONException e)
		{
			callbackContext.error(JsonUtils2.codeResult(PluginDispatcher.ResultCode.RESULT_DATA_PARSER_FAILD));
			return true;
		}
		
		callbackContext.successWithResult(jsonResult);
		return true;
	}

	private boolean onGetLocation(final CallbackContext callbackContext)
	{
		// The lookup runs as a task through executeSingle, which also receives the callback and a
		// table string for the task; its return value becomes this action's return value.
		BitmapTask task = new BitmapTask()
		{
			@Override
			public boolean execute() throws Exception
			{
				return dealGetLocation(callbackContext);
			}
		};
		
		return PluginDispatcher.executeSingle(this, callbackContext, StringTable.get(20086), task);
	}

	/**
	 * Checks whether a plugin registered under the given namespace exposes the given action. It
	 * answers with success or with one of three distinct messages: no plugins registered,
	 * namespace unknown, or action not listed.
	 */
	private boolean onHasMethod(final CallbackContext callbackContext, JSONObject jsonParam)
	{
		String defaultStr = StringTable.get(20088);
		String nameSpace = JsonUtils2.optString(jsonParam, StringTable.get(20087), defaultStr);
		String methodName = JsonUtils2.optString(jsonParam, StringTable.get(20089), defaultStr);
		
		HashMap<String, PluginEntry> pluginsMap = getWebview().getPluginManager().getEntryMap();
		if (pluginsMap == null || pluginsMap.size() == 0)
		{
			callbackContext.error(JsonUtils2.messageResult(StringTable.get(20092)));
			return true;
		}
		
		// The namespace is used as the key of the plugin manager's entry map, so the lookup is an
		// exact, case-sensitive string match.
		PluginEntry pluginEntry = pluginsMap.get(nameSpace);
		if (pluginEntry == null)
		{
			callbackContext.error(JsonUtils2.messageResult(StringTable.get(20090)));
			return true;
		}
		
		if (pluginEntry.getActions().contains(methodName))
		{
			callbackContext.success();
		}
		else
		{
			callbackContext.error(JsonUtils2.messageResult(StringTable.get(20091)));
		}
		
		return true;
	}

	private boolean onHideFullScreenWeb(JSONObject data, CallbackContext callbackContext)
	{
		// Success is sent before finishing so the reply goes out while the activity still exists;
		// finish is skipped when the activity is already destroyed.
		callbackContext.success();
		if (!AppUtils.isActivityDestroyed(getActivity()))
		{
			getActivity().finish();
		}
		
		return true;
	}

	private boolean onHideProgressDialog(JSONObject data, final CallbackContext callbackContext)
	{
		
		// Hiding is queued on the UI thread, so success is reported before the dialog is actually
		// gone.
		getActivity().runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				getActivity().hideProgressDialog();
			}
		});
		
		callbackContext.success();
		
		return true;
	}

	private boolean onOpenUri(JSONObject data, CallbackContext callbackContext)
	{
		String defaultStr = StringTable.get(20094);
		String uriStr = JsonUtils2.optString(data, StringTable.get(20093), defaultStr);
		
		JSONObject jsonResult = null;
		// An empty URI is answered with status -1 plus a message field instead of an error
		// callback. A non-empty one starts a new-task activity and reports status 0, and both
		// outcomes go through sendStatusResult.
		if (StringUtils2.isEmpty(uriStr))
		{
			jsonResult = JsonUtils2.statusResult(-1);
			JsonUtils2.putSafe(jsonResult, StringTable.get(20095), StringTable.get(20096));
		}
		else
		{
			Intent browserIntent = new Intent();
			browserIntent.setAction(StringTable.get(20097));
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The raw string passes through Analytics.normalizeUri, with the same default, before
			// it is parsed.
			browserIntent.setData(Uri.parse(Analytics.normalizeUri(uriStr, defaultStr)));
			getActivity().startActivity(browserIntent);
			jsonResult = JsonUtils2.statusResult(0);
		}
		
		sendStatusResult(callbackContext, jsonResult);
		
		return true;
	}

	private boolean onPasteboardStatus(CallbackContext callbackContext, JSONObject data)
	{
		// Both pasteboard queries and the setter only return a message error while the
		// application-wide pasteboard flag is off.
		if (XibApplication.getInstance().isPasteboardEnabled())
		{
			// Status 1 carries the stored pasteboard config value under its own key; a
			// JSONException while adding it is logged and returned as an error with its text.
			JSONObject jsonResult = JsonUtils2.statusResult(1);
			
			try
			{
				String pasteboard = XibApplication.getInstance().getConfig(StringTable.get(20098), StringTable.get(20099));
				jsonResult.put(StringTable.get(20100), pasteboard);
				callbackContext.successWithResult(jsonResult);
			}
			catch (JSONException e)
			{
				ErrorLogger.log(TAG, e);
				callbackContext.error(JsonUtils2.messageResult(e.toString()));
			}
		}
		else
		{
			callbackContext.error(JsonUtils2.messageResult(StringTable.get(20101)));
		}
		
		return true;
	}

	/**
	 * Reads the text of the first clipboard item and then empties the clipboard, so each copied
	 * text can be read once. An empty clipboard gives a message error, and any exception is logged
	 * and returned with its text.
	 */
	private boolean onReadPasteboard(CallbackContext callbackContext, JSONObject data)
	{
		int sdkVersion = Build.VERSION.SDK_INT;
		if (XibApplication.getInstance().isPasteboardEnabled())
		{
			try
			{
				ClipboardManager cmb = (ClipboardManager)getActivity().getSystemService(StringTable.get(20102));
				ClipData data2 = cmb.getPrimaryClip();
				if (null != data2 && data2.getItemCount() > 0)
				{
					CharSequence cs = data2.getItemAt(0).getText();
					// clearPrimaryClip exists only from API 28 (P); older versions overwrite the
					// clip with a plain-text clip whose label and text are null.
					if (sdkVersion >= Build.VERSION_CODES.P)
					{
						cmb.clearPrimaryClip();
					}
					else
					{
						cmb.setPrimaryClip(ClipData.newPlainText(null, null));
					}
					
					JSONObject jsonResult = JsonUtils2.singleEntry(StringTable.get(20103), cs.toString());
					callbackContext.successWithResult(jsonResult);
				}
				else
				{
					callbackContext.error(JsonUtils2.messageResult(StringTable.get(20104)));
				}
			}
			catch (Exception e)
			{
				ErrorLogger.log(TAG, e);
				callbackContext.error(JsonUtils2.messageResult(e.toString()));
			}
		}
		else
		{
			callbackContext.error(JsonUtils2.messageResult(StringTable.get(20105)));
		}
		
		return true;
	}

	private boolean onSetPasteboardStatus(CallbackContext callbackContext, JSONObject data)
	{
		if (XibApplication.getInstance().isPasteboardEnabled())
		{
			String defaultStr = StringTable.get(20107);
			String status = JsonUtils2.optString(data, StringTable.get(20106), defaultStr);
			// The status string is stored as given, with the default used when the key is missing;
			// the value itself is not checked.
			XibApplication.getInstance().setConfig(StringTable.get(20108), status);
			callbackContext.success();
		}
		else
		{
			callbackContext.error(JsonUtils2.messageResult(StringTable.get(20109)));
		}
		
		return true;
	}

	private boolean onShowAlertDialog(JSONObject data, CallbackContext callbackContext) throws JSONException
	{
		String titleKey = StringTable.get(20110);
		String defaultStr = StringTable.get(20111);
		String title = JsonUtils2.optString(data, titleKey, defaultStr);
		String msg = JsonUtils2.optString(data, StringTable.get(20112), defaultStr);
		String okText = JsonUtils2.optString(data, StringTable.get(20113), defaultStr);
		String cancelText = JsonUtils2.optString(data, StringTable.get(20114), defaultStr);
		
		String method;
		// Picks the dialog variant from which button texts are present. With ok and cancel both
		// set, variant 20115 shows both. With neither set, variant 20116 uses the localized
		// confirm text as ok. With only ok set, 20116 uses that text. With only cancel set, 20117
		// copies the cancel text into okText, so both keys carry it.
		if (!StringUtils2.isEmpty(cancelText) && !StringUtils2.isEmpty(okText))
		{
			method = StringTable.get(20115);
		}
		else
		{
			method = StringTable.get(20116);
			if (StringUtils2.isEmpty(cancelText) && StringUtils2.isEmpty(okText))
			{
				okText = getActivity().getString(R.string.string_confirm);
			}
			else if (StringUtils2.isEmpty(okText))
			{
				method = StringTable.get(20117);
				okText = cancelText;
			}
		}
		
		JSONObject jsonParam = JsonUtils2.singleEntry(StringTable.get(20118), method);
		jsonParam.put(titleKey, title);
		jsonParam.put(StringTable.get(20119), msg);
		jsonParam.put(StringTable.get(20120), cancelText);
		jsonParam.put(StringTable.get(20121), okText);
		
		// Function 534 shows the dialog; the callback is answered only when the listener fires,
		// with success from onSuccess and the cancel result code from onFail.
		PluginDispatcher.invokeOnUi(this, 534, getActivity(), new SuccessListener()
		{
			
			@Override
			public void onFail(String errmsg)
			{
				callbackContext.error(JsonUtils2.codeResult(PluginDispatcher.ResultCode.RESULT_CANCEL));
			}
			
			@Override
			public void onSuccess(Object data)
			{
				callbackContext.success();
			}
		}, jsonParam);
		
		return true;
	}

	private boolean onShowDialog(JSONObject data, CallbackContext callbackContext) throws JSONException
	{
		String defaultStr = StringTable.get(20122);
		String paramJSONStr = StringTable.get(20123);
		// Variables are reused here. method first holds the value of the first key and then
		// becomes the default for the second key; paramJSONStr later switches to a third key whose
		// value is copied with getString and no fallback.
		String method = JsonUtils2.optString(data, paramJSONStr, defaultStr);
		JSONObject jsonParam = JsonUtils2.singleEntry(paramJSONStr, method);
		
		String methodJSONStr = StringTable.get(20125);
		method = StringTable.get(20124);
		String title = JsonUtils2.optString(data, methodJSONStr, method);
		jsonParam.put(methodJSONStr, title);
		
		paramJSONStr = StringTable.get(20126);
		jsonParam.put(paramJSONStr, JsonUtils2.getString(data, paramJSONStr));
		
		PluginDispatcher.invokeOnUi(this, 534, getActivity(), new SuccessListener()
		{
			
			@Override
			public void onFail(String errmsg)
			{
				callbackContext.error(JsonUtils2.codeResult(PluginDispatcher.ResultCode.RESULT_CANCEL));
			}
			
			@Override
			public void onSuccess(Object data)
			{
				callbackContext.success();
			}
		}, jsonParam);
		
		return true;
	}

	private boolean onShowProgressDialog(JSONObject data, final CallbackContext callbackContext) throws JSONException
	{
		final String msg = JsonUtils2.optString(data, StringTable.get(20127), StringTable.get(20128));
		final String disable = JsonUtils2.optString(data, StringTable.get(20129), StringTable.get(20130));
		
		getActivity().runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				
				// The second argument is true only when the option equals table string 11845
				// exactly; any other value passes false.
				getActivity().showProgressDialog(msg, StringTable.get(11845).equals(disable));
			}
		});
		
		// Success is sent right after the work is queued, before the dialog appears.
		callbackContext.success();
		
		return true;
	}

	private boolean onToast(JSONObject data, CallbackContext callbackContext) throws JSONException
	{
		// The message is read with getString, unlike the type, which falls back to a default; both
		// are placed in the parameter object under their own keys.
		String message = JsonUtils2.getString(data, StringTable.get(20131));
		String defaultStr = StringTable.get(20132);
		String type = StringTable.get(20133);
		
		JSONObject jsonParam = JsonUtils2.singleEntry(type, JsonUtils2.optString(data, type, defaultStr));
		jsonParam.put(StringTable.get(20134), message);
		// With a null listener the toast result is not awaited, and success is sent straight after
		// the call.
		PluginDispatcher.invokeOnUi(this, 532, getActivity(), null, jsonParam);
		callbackContext.success();
		
		return true;
	}

	@Override
	public boolean execute(String action, JSONObject args, CallbackContext callbackContext) throws JSONException
	{
		if (StringTable.get(20135).equals(action))
		{
			return onToast(args, callbackContext);
		}
		
		if (StringTable.get(20136).equals(action))
		{
			return onShowDialog(args, callbackContext);
		}
		
		if (StringTable.get(20137).equals(action))
		{
			return onShowProgressDialog(args, callbackContext);
		}
		
		if (StringTable.get(20138).equals(action))
		{
			return onHideProgressDialog(args, callbackContext);
		}
		
		if (StringTable.get(20139).equals(action))
		{
			return onGetLocation(callbackContext);
		}
		
		if (StringTable.get(20140).equals(action))
		{
			return onOpenUri(args, callbackContext);
		}
		
		if (StringTable.get(20141).equals(action))
		{
			return onReadPasteboard(callbackContext, args);
		}
		
		if (StringTable.get(20142).equals(action))
		{
			return onPasteboardStatus(callbackContext, args);
		}
		
		if (StringTable.get(20143).equals(action))
		{
			return onSetPasteboardStatus(callbackContext, args);
		}
		
		if (StringTable.get(20144).equals(action))
		{
			return onHasMethod(callbackContext, args);
		}
		
		if (StringTable.get(20145).equals(action))
		{
			return onHideFullScreenWeb(args, callbackContext);
		}
		
		if (StringTable.get(20146).equals(action))
		{
			return onShowAlertDialog(args, callbackContext);
		}
		
		return super.execute(action, args, callbackContext);
	}
}
