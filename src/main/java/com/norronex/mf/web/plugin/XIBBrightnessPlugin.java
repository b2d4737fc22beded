/*
 * Applies a screen-brightness override to the current activity window for bridge actions. One
 * action forces full brightness, two others clear the override so the system level applies again,
 * and any other action falls to the base class.
 */
package com.norronex.mf.web.plugin;

import android.view.Window;
import android.view.WindowManager;

import com.norronex.mf.core.cordova.CordovaPlugin;

import app.license.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.CallbackContext;

public class XIBBrightnessPlugin extends CordovaPlugin
{
	private String	TAG	= StringTable.get(6483);

	private boolean setBrightness(JSONObject data, float brightness, final CallbackContext callbackContext)
	{
		// The window change runs later on the activity's handler, so true is returned at once and
		// the callback succeeds only after the attributes are applied.
		getActivity().getHandler().post(new Runnable()
		{
			
			@Override
			public void run()
			{
				Window win = getActivity().getWindow();
				WindowManager.LayoutParams lp = win.getAttributes();
				lp.screenBrightness = brightness;
				// Editing the params alone has no effect; writing them back is what makes the
				// window pick up the new value.
				win.setAttributes(lp);
				callbackContext.success();
			}
		});
		
		return true;
	}

	@Override
	public boolean execute(String action, JSONObject args, CallbackContext callbackContext) throws JSONException
	{
		Logger2.debug(TAG, StringTable.get(6484) + action + StringTable.get(6485) + args);
		
		if (StringTable.get(6486).equals(action))
		{
			float brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
			
			return setBrightness(args, brightness, callbackContext);
		}
		
		if (StringTable.get(6487).equals(action))
		{
			// BRIGHTNESS_OVERRIDE_NONE is negative, which tells the window to stop overriding and
			// use the user's brightness preference.
			float brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
			
			return setBrightness(args, brightness, callbackContext);
		}
		
		if (StringTable.get(6488).equals(action))
		{
			float brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
			
			return setBrightness(args, brightness, callbackContext);
		}
		
		return super.execute(action, args, callbackContext);
	}
}
