/*
 * Passes UI commands from the page to the host activity. Five actions each map to a table value
 * that is written into args and handed to JsonUtils2.handleRequest, whose boolean picks OK or
 * PARAM_ERROR. One more action sends messages to the activity's handler instead. Other actions go
 * to the base class.
 */
package com.norronex.mf.web.plugin;

import android.os.Message;

import com.norronex.mf.core.cordova.CordovaPlugin;

import app.license.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackContext;
import unnamed.JsonUtils2;
import unnamed.NativeCall;
import unnamed.StringUtils2;

public class XIBUIControlPlugin extends CordovaPlugin
{
	/**
	 * Builds a plain Message with the given what code and payload for the activity's handler.
	 */
	private Message createMessage(int msg, Object obj)
	{
		Message message = new Message();

		message.what = msg;
		message.obj = obj;

		return message;
	}
	
	@Override
	public boolean execute(String action, JSONObject args, CallbackContext callbackContext) throws JSONException
	{
		String value = null;

		if (StringTable.get(5969).equals(action))
			value = StringTable.get(5970);
		else if (StringTable.get(5971).equals(action))
			value = StringTable.get(5981);
		else if (StringTable.get(5972).equals(action))
			value = StringTable.get(5981);
		else if (StringTable.get(5973).equals(action))
			value = StringTable.get(5981);
		else if (StringTable.get(5974).equals(action))
			value = StringTable.get(5981);
		else if (StringTable.get(5975).equals(action))
		{
			String optionValue = JsonUtils2.optString(args, StringTable.get(5976), StringTable.get(5977));
			// True only when the option equals the table's match value.
			boolean optionMatched = StringTable.get(5978).equals(optionValue);
			String modeValue = JsonUtils2.optString(args, StringTable.get(5979), StringTable.get(5980));

			// Both messages go to the same handler in send order; the page is answered before
			// either is handled.
			getActivity().getHandler().sendMessage(createMessage(9002, optionMatched));
			// The second message is sent only for a non-empty mode value.
			if (!StringUtils2.isEmpty(modeValue))
				getActivity().getHandler().sendMessage(createMessage(9003, modeValue));

			callbackContext.sendPluginResult(new NativeCall(NativeCall.Status.OK));
			return true;
		}
		else
		{
			return super.execute(action, args, callbackContext);
		}
		
		// args is changed in place, so the caller's object gains this key before handleRequest
		// reads it.
		JsonUtils2.put(args, StringTable.get(5982), value);
		callbackContext.sendPluginResult(JsonUtils2.handleRequest(getActivity(), args) ? new NativeCall(NativeCall.Status.OK) : new NativeCall(NativeCall.Status.PARAM_ERROR));
		return true;
	}
}
