/*
 * Lets web pages drive login, logout, two dispatcher actions and a theme switch, all under one
 * bridge action. execute routes that action to onNavigateAction, which picks a branch from the
 * action key in args. Only the login path that starts an activity keeps its callback in
 * lastCallback, and onActivityResult answers it when request code 257 returns. Some branches
 * answer the page at once; others never answer it.
 */
package com.norronex.mf.web.plugin;

import android.app.Activity;
import android.content.Intent;

import com.norronex.mf.core.cordova.CordovaPlugin;

import app.license.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionManager;
import unnamed.AppUtils;
import unnamed.CallbackContext;
import unnamed.JsonUtils2;
import unnamed.Logger2;
import unnamed.NativeCall;
import unnamed.PluginDispatcher;
import unnamed.StringUtils2;
import unnamed.SuccessListener;

public class XIBNavigatePlugin extends CordovaPlugin
{
	/**
	 * Set only by the login branch that starts an activity, and cleared at the start of every
	 * navigate action.
	 */
	private CallbackContext lastCallback;

	private boolean onLogin(String data, CallbackContext callbackContext) throws JSONException
	{
		if (StringUtils2.isEmpty(data))
		{
			callbackContext.sendPluginResult(new NativeCall(NativeCall.Status.PARAM_ERROR));
			return true;
		}

		// Malformed data text throws JSONException out through execute.
		JSONObject obj = new JSONObject(data);

		// getString throws when the state key is missing; a state matching neither value returns
		// true without answering the page.
		String state = obj.getString(StringTable.get(4194));
		if (StringTable.get(4195).equals(state))
		{
			// This state runs the action without a request code, so no reply reaches the page.
			PluginDispatcher.performAction(513, getActivity(), obj);
		}
		else if (StringTable.get(4196).equals(state))
		{
			// The result arrives in onActivityResult
			lastCallback = callbackContext;
			PluginDispatcher.performIndexedAction(this, 513, getActivity(), 257, obj);
		}

		return true;
	}
	
	private boolean onNavigateAction(JSONObject args, CallbackContext callbackContext) throws JSONException
	{
		if (args == null)
		{
			callbackContext.sendPluginResult(new NativeCall(NativeCall.Status.PARAM_ERROR));
			return true;
		}

		String action = args.getString(StringTable.get(4197));
		// A login still waiting for its result loses its callback if another navigate action
		// arrives first.
		lastCallback = null;
		
		if (StringTable.get(4198).equals(action))
		{
			String data = args.getString(StringTable.get(4199));
			return onLogin(data, callbackContext);
		}
		else if (StringTable.get(4200).equals(action))
		{
			// This branch and the next return true but never answer the callback.
			ActionManager.getNavigator().logout(getActivity());
			return true;
		}
		else if (StringTable.get(4201).equals(action))
		{
			PluginDispatcher.performAction(515, getActivity(), null);
			return true;
		}
		else if (StringTable.get(4202).equals(action))
		{
			// Success is sent right after the checked call; its return value is ignored.
			PluginDispatcher.invokeChecked(this, 264, getActivity(), null, null);
			callbackContext.success();
			return true;
		}
		else if (StringTable.get(4203).equals(action))
			return switchTheme(args, callbackContext);
		
		// Unknown sub-actions return false without reaching the base class.
		return false;
	}

	private boolean switchTheme(JSONObject args, CallbackContext callbackContext)
	{
		PluginDispatcher.invokeOnUi(this, 552, getActivity(), new SuccessListener()
		{
			@Override
			public void onFail(String desc)
			{
				// Any failure, whatever its description, is reported as a cancel.
				callbackContext.error(JsonUtils2.fromCode(PluginDispatcher.ResultCode.RESULT_CANCEL));
			}

			@Override
			public void onSuccess(Object desc)
			{
				callbackContext.success();
			}
			
		}, args);
		
		return true;
	}

	@Override
	public boolean execute(String action, JSONObject args, CallbackContext callbackContext) throws JSONException
	{
		Logger2.info(StringTable.get(4206), StringTable.get(4204) + action + StringTable.get(4205) + args);

		if (StringTable.get(4207).equals(action))
			return onNavigateAction(args, callbackContext);

		return super.execute(action, args, callbackContext);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// When the activity is inactive, the pending callback is never answered.
		if (AppUtils.isInactive(getActivity()))
			return;
		
		switch (requestCode)
		{
		// request started in onLogin
		case 257:
			if (resultCode == Activity.RESULT_OK)
			{
				// A null lastCallback means a later navigate action cleared it, so the result is
				// dropped.
				if (lastCallback != null)
					lastCallback.success(JsonUtils2.textObject(StringTable.get(4208)));
			}
			else
			{
				if (lastCallback != null)
					lastCallback.error(JsonUtils2.textObject(StringTable.get(4209)));
			}
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
