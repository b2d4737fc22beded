/*
 * Handles three page actions: saving an image string to the gallery, turning a message into a
 * bitmap returned as encoded text, and starting a scan whose result returns through
 * onActivityResult. execute wraps onExecute in a task given to the dispatcher. onExecute stores
 * the callback in a field that saveBitmap and onActivityResult answer later. The scan path also
 * stores a flag that decides whether the returned text is decrypted, and both crypto helpers share
 * one key.
 */
package com.norronex.mf.web.plugin;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.norronex.mf.core.cordova.CordovaPlugin;

import app.license.StringTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BitmapTask;
import unnamed.CallbackContext;
import unnamed.ImageCodec;
import unnamed.JsonUtils2;
import unnamed.Logger2;
import unnamed.PluginDispatcher;
import unnamed.StringUtils2;

public class XIBScanPlugin extends CordovaPlugin
{
	/**
	 * The key bytes come from a table string in the platform default charset and serve both
	 * encryption and decryption.
	 */
	private static final byte[] DES_KEY = StringTable.get(5708).getBytes();

	/**
	 * Overwritten by every onExecute, so a scan result still pending is answered on the newest
	 * callback.
	 */
	private CallbackContext callbackContext;
	/**
	 * Set only by the scan action and compared with a table flag when the scan returns.
	 */
	private String needDecode;

	private String decryptData(String straw) throws JSONException
	{
		final String exp_msg = StringTable.get(5709);

		// 数据为空
		if (StringUtils2.isEmpty(straw))
			throw new JSONException(exp_msg);

		// Input and output use the platform default charset. Every failure, including a null from
		// decrypt, surfaces as one JSONException message, so callers handle only that type.
		try
		{
			byte[] bv = PluginDispatcher.getConfig().decrypt(straw.getBytes(), DES_KEY);
			if (bv == null)
				throw new JSONException(exp_msg);
			
			return new String(bv);
		}
		catch (Exception e)
		{
			// 解密错误
			throw new JSONException(exp_msg);
		}
	}

	private String encryptData(String straw) throws JSONException
	{
		final String exp_msg = StringTable.get(5710);

		// 数据为空
		if (StringUtils2.isEmpty(straw))
			throw new JSONException(StringTable.get(5712));

		try
		{
			// getBytes with a charset name can throw UnsupportedEncodingException, which the catch
			// below turns into a JSONException.
			byte[] bv = PluginDispatcher.getConfig().encrypt(straw.getBytes(StringTable.get(5711)), DES_KEY);
			if (bv == null)
				throw new JSONException(exp_msg);
			
			return new String(bv);
		}
		catch (Exception e)
		{
			// 加密错误
			throw new JSONException(exp_msg);
		}
	}
	
	private void saveBitmap(Bitmap bitmap)
	{
		try
		{
			SimpleDateFormat format = new SimpleDateFormat(StringTable.get(5713), Locale.getDefault());
			java.util.Date date = new java.util.Date();
			String timeString = format.format(date).toString();
			String title = StringTable.get(5714) + timeString + StringTable.get(5715);
			ContentResolver resolver = getActivity().getContentResolver();
			// insertImage returns the new image's URI as a string, or null when the insert fails;
			// that string is what the page receives.
			String imagePath = MediaStore.Images.Media.insertImage(resolver, bitmap, title, StringTable.get(5716));
			if (imagePath == null)
			{
				callbackContext.error(JsonUtils2.errorResult(StringTable.get(5717)));
				return;
			}
			
			callbackContext.success(JsonUtils2.dataResult(imagePath));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any exception while saving is reported to the page rather than thrown.
			callbackContext.error(JsonUtils2.errorResult(StringTable.get(5718)));
		}
	}

	@Override
	public boolean execute(final String action, final JSONObject args, final CallbackContext callbackContext) throws JSONException
	{
		BitmapTask task = new BitmapTask()
		{
			@Override
			public boolean execute() throws Exception
			{
				// onExecute runs only when the dispatcher calls this task; whatever executeSingle
				// returns is what the bridge sees.
				return onExecute(action, args, callbackContext);
			}
		};

		return PluginDispatcher.executeSingle(this, callbackContext, StringTable.get(5719), task);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			// request started in onExecute
			case 259 :
				// Any result other than RESULT_OK, including a cancel, is reported as an error.
				if (resultCode != Activity.RESULT_OK)
				{
					callbackContext.error(JsonUtils2.errorResult(StringTable.get(5720)));
				}
				else
				{
					JSONObject obj = new JSONObject();
					
					try
					{
						// Without intent data the page gets an empty object as success.
						if (data != null)
						{
							String dataKey = StringTable.get(5722);
							// Text is decrypted only when the flag stored by the scan action
							// matches; a decrypt failure lands in the catch and becomes an error.
							if (StringTable.get(5721).equals(needDecode))	
								obj.put(dataKey, decryptData(data.getStringExtra(dataKey)));
							else
								obj.put(dataKey, data.getStringExtra(dataKey));
						}
						
						callbackContext.success(obj);
					}
					catch (JSONException e)
					{
						callbackContext.error(JsonUtils2.errorResult(StringTable.get(5723)));
					}
				}
				break;

			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// Performs the requested action; called through the task passed to executeSingle
	public boolean onExecute(String action, JSONObject args, CallbackContext callbackContext) throws JSONException
	{
		Logger2.info(StringTable.get(5726), StringTable.get(5724) + action + StringTable.get(5725) + args);

		this.callbackContext = callbackContext;
		
		if (StringTable.get(5727).equals(action))
		{
			String image = args.getString(StringTable.get(5728));

			if (StringUtils2.isEmpty(image))
			{
				callbackContext.error(JsonUtils2.fromResult(PluginDispatcher.ResultCode.RESULT_PARAM_FAILD));
				return true;
			}

			// saveBitmap answers the callback itself, for both success and failure.
			saveBitmap(ImageCodec.decode(image));
			return true;
		}
		else if (StringTable.get(5729).equals(action))
		{
			String msg = args.getString(StringTable.get(5730));
			
			// The mode defaults to the encrypt value, so a request without a mode key is
			// encrypted: default equals the compared value, so encryptData runs.
			String encryptMode = JsonUtils2.optString(args, StringTable.get(5731), StringTable.get(5732));
			if (StringTable.get(5732).equals(encryptMode))
				msg = encryptData(msg);
			
			// When encryption is skipped, an empty message is caught here; encryptData already
			// throws on empty input.
			if (StringUtils2.isEmpty(msg))
			{
				callbackContext.error(JsonUtils2.fromResult(PluginDispatcher.ResultCode.RESULT_PARAM_FAILD));
				return true;
			}
			
			JSONObject param = JsonUtils2.newObject(StringTable.get(5733), StringTable.get(5734));
			param.put(StringTable.get(5735), StringTable.get(5734));
			param.put(StringTable.get(5736), msg);
			
			// Only a Bitmap result counts as success; it is encoded to text before being sent.
			Object bitmapResult = PluginDispatcher.invokeChecked(this, 533, getActivity(), null, param);
			if (bitmapResult != null && bitmapResult instanceof Bitmap)
				callbackContext.success(JsonUtils2.dataResult(ImageCodec.encode((Bitmap)bitmapResult, 100)));
			else
				callbackContext.error(JsonUtils2.fromResult(PluginDispatcher.ResultCode.RESULT_PARAM_FAILD));

			return true;
		}
		else if (StringTable.get(5737).equals(action))
		{
			// getString throws if the flag is missing, so the scan starts only after needDecode is
			// set; its result returns with request code 259.
			needDecode = args.getString(StringTable.get(5738));
			PluginDispatcher.performIndexedAction(this, 516, getActivity(), 259, null);
			return true;
		}
		
		// Unmatched actions return false without reaching the base class.
		return false;
	}
}
