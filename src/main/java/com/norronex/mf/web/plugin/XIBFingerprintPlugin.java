/*
 * Exposes fingerprint state and fingerprint-login switching to web pages. execute matches the
 * action against three table strings and hands off to one handler; anything else goes to the base
 * class. The info handler calls the dispatcher synchronously and answers at once. The open and
 * close handlers start dispatcher work on the UI side, return true immediately and answer later
 * from a listener.
 */
package com.norronex.mf.web.plugin;

import com.norronex.mf.core.cordova.CordovaPlugin;

import app.license.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackContext;
import unnamed.ErrorLogger;
import unnamed.HistoryManager;
import unnamed.JsonUtils2;
import unnamed.Logger2;
import unnamed.PluginDispatcher;
import unnamed.SuccessListener;
import unnamed.UserInfo;

public class XIBFingerprintPlugin extends CordovaPlugin
{
	private boolean onFingerInfo(JSONObject args, final CallbackContext callbackContext) throws JSONException
	{
		// The dispatcher result must be a String or null; null fails the equals check below, so it
		// is reported with the fail status.
		String result = (String)PluginDispatcher.invoke(this, 539, getActivity(), null, null);
		String status = StringTable.get(1586);
		String failStatus = StringTable.get(1587);
		if (!status.equals(result))
		{
			Logger2.info(StringTable.get(1589), StringTable.get(1588) + result);

			status = failStatus;
		}

		JSONObject resultObj = JsonUtils2.create(StringTable.get(1590), status);
		resultObj.put(StringTable.get(1591), (Object)result);
		String current = failStatus;
		UserInfo user = HistoryManager.getCurrent();
		// When no user name is known, the fail status string is sent in its place.
		if (user.getName() != null)
			current = user.getName();
		resultObj.put(StringTable.get(1592), (Object)current);

		callbackContext.success(resultObj);

		return true;
	}

	private boolean onFingerLoginOpen(JSONObject args, final CallbackContext callbackContext) throws JSONException
	{
		PluginDispatcher.invokeOnUi(this, 537, getActivity(), new SuccessListener()
		{
			@Override
			public void onFail(String desc)
			{
				String RESULT_ERROR = StringTable.get(22582);
				// A null description still yields an error object with a default message, so the
				// page always gets a rejection.
				if (desc == null)
				{
					callbackContext.error(JsonUtils2.create(RESULT_ERROR, StringTable.get(22583)));
					return;
				}

				try
				{
					// A description that parses as a JSON object is passed through as the error;
					// unparsable text is logged and replaced by a generic error.
					JSONObject obj = new JSONObject(desc);
					callbackContext.error(obj);
				}
				catch (JSONException e)
				{
					ErrorLogger.log(StringTable.get(22584), e);
					callbackContext.error(JsonUtils2.create(RESULT_ERROR, StringTable.get(22585)));
				}
			}

			@Override
			public void onSuccess(Object desc)
			{
				// Only a JSONObject result is forwarded; any other value, including null, ends in
				// a plain success with no payload.
				if (desc != null && desc instanceof JSONObject)
				{
					callbackContext.success((JSONObject)desc);
					return;
				}

				callbackContext.success();
			}
		}, null);

		return true;
	}

	private boolean onFingerLoginClose(JSONObject args, final CallbackContext callbackContext) throws JSONException
	{
		PluginDispatcher.invokeOnUi(this, 538, getActivity(), new SuccessListener()
		{
			@Override
			public void onFail(String desc)
			{
				// Maps failures the same way as the open listener, with its own table messages.
				String RESULT_ERROR = StringTable.get(22271);
				if (desc == null)
				{
					callbackContext.error(JsonUtils2.create(RESULT_ERROR, StringTable.get(22272)));
					return;
				}

				try
				{
					JSONObject obj = new JSONObject(desc);
					callbackContext.error(obj);
				}
				catch (JSONException e)
				{
					ErrorLogger.log(StringTable.get(22273), e);
					callbackContext.error(JsonUtils2.create(RESULT_ERROR, StringTable.get(22274)));
				}
			}

			@Override
			public void onSuccess(Object desc)
			{
				if (desc != null && desc instanceof JSONObject)
				{
					callbackContext.success((JSONObject)desc);
					return;
				}

				callbackContext.success();
			}
		}, null);

		// True is returned before the listener fires, so the page's answer arrives later.
		return true;
	}

	@Override
	public boolean execute(String action, JSONObject args, CallbackContext callbackContext) throws JSONException
	{
		if (action.equals(StringTable.get(1593)))
			return onFingerInfo(args, callbackContext);

		if (action.equals(StringTable.get(1594)))
			return onFingerLoginOpen(args, callbackContext);

		if (action.equals(StringTable.get(1595)))
			return onFingerLoginClose(args, callbackContext);

		return super.execute(action, args, callbackContext);
	}
}
