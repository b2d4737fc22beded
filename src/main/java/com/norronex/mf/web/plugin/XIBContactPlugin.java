/*
 * Lets the web layer pick a phone contact through the system picker and returns its name and a
 * phone number. execute runs onExecute as a task through executeSingle. onExecute stores the
 * callback and dialog title in fields and starts the picker with request code 260, and
 * onActivityResult later answers that stored callback, so a second pick started before the first
 * returns replaces it. A contact with one number is returned directly; with several, a choice
 * dialog using the stored title supplies the chosen number.
 */
package com.norronex.mf.web.plugin;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.norronex.mf.core.cordova.CordovaPlugin;

import app.license.StringTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PluginDispatcher;
import unnamed.JsonUtils2;
import unnamed.CallbackContext;
import unnamed.SuccessListener;
import unnamed.BitmapTask;

public class XIBContactPlugin extends CordovaPlugin
{
	private CallbackContext callbackContext;

	private String title;

	private JSONObject contact;

	/**
	 * Reads the number column of every row from the cursor's current position to the end and
	 * applies the table's regex replacement to each; the caller owns and closes the cursor.
	 */
	private List<String> getPhoneList(Cursor phones)
	{
		List<String> phoneList = new ArrayList<String>();
		while (phones.moveToNext())
		{
			String phoneNumber = phones.getString(phones.getColumnIndexOrThrow(StringTable.get(6249)));
			phoneNumber = phoneNumber.replaceAll(StringTable.get(6250), StringTable.get(6251));
			
			phoneList.add(phoneNumber);
		}
		
		return phoneList;
	}

	@Override
	public boolean execute(final String action, final JSONObject args, final CallbackContext callbackContext) throws JSONException
	{
		BitmapTask task = new BitmapTask()
		{
			
			@Override
			public boolean execute() throws Exception
			{
				return onExecute(action, args, callbackContext);
			}
		};
		
		return PluginDispatcher.executeSingle(this, callbackContext, StringTable.get(6252), task);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		if (requestCode != 260)
		{
			super.onActivityResult(requestCode, resultCode, intent);
			return;
		}
		
		// A cancelled picker gives the cancel code; a missing intent or a null cursor gives the
		// data-parser code.
		if (resultCode != Activity.RESULT_OK)
		{
			callbackContext.error(JsonUtils2.codeResult(PluginDispatcher.ResultCode.RESULT_CANCEL));
			return;
		}
		
		if (intent == null)
		{
			callbackContext.error(JsonUtils2.codeResult(PluginDispatcher.ResultCode.RESULT_DATA_PARSER_FAILD));
			return;
		}
		
		Uri contactData = intent.getData();
		ContentResolver cr = getActivity().getContentResolver();
		Cursor cur = cr.query(contactData, null, null, null, null);
		if (cur == null)
		{
			callbackContext.error(JsonUtils2.codeResult(PluginDispatcher.ResultCode.RESULT_DATA_PARSER_FAILD));
			return;
		}
		
		// An empty cursor is reported with the no-permission code and a message; once the first
		// row is handled, either way, the cursor is closed.
		if (cur.moveToFirst())
		{
			try
			{
				contact = new JSONObject();
				String id = cur.getString(cur.getColumnIndex(StringTable.get(6253)));
				String contactText = cur
						.getString(cur.getColumnIndexOrThrow(StringTable.get(6254)));
				contact.put(StringTable.get(6255), contactText);
				
				String hasPhone = cur
						.getString(cur.getColumnIndexOrThrow(StringTable.get(6256)));
				// The has-phone column is parsed as an integer. A non-numeric value, like a
				// missing column, ends in the catch as a data-parser error with the exception
				// message.
				if (Integer.parseInt(hasPhone) > 0)
				{
					Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, StringTable.get(6257), new String[]
					{ id }, null);						
					List<String> phoneList;
					try
					{
						phoneList = getPhoneList(phones);
					}
					finally
					{
						phones.close();
					}
					
					if (phoneList.size() == 1)
					{
						contact.put(StringTable.get(6258), phoneList.get(0));
						
						callbackContext.successWithResult(contact);
					}
					else
					{
						String[] items = new String[phoneList.size()];
						phoneList.toArray(items);
						// The dialog's listener adds the chosen number to the shared contact
						// object and answers the stored callback; dismissing the dialog gives the
						// cancel code.
						PluginDispatcher.showChoiceDialog(getActivity(), title, items, new SuccessListener()
						{
							
							@Override
							public void onFail(String errmsg)
							{
								callbackContext.error(JsonUtils2.codeResult(PluginDispatcher.ResultCode.RESULT_CANCEL));
							}
							
							@Override
							public void onSuccess(Object data)
							{
								JsonUtils2.putSafe(contact, StringTable.get(6907), (String)data);
								callbackContext.successWithResult(contact);
							}
						});
					}
				}
			}
			catch (Exception e)
			{
				callbackContext.error(JsonUtils2.codeMessageResult(PluginDispatcher.ResultCode.RESULT_DATA_PARSER_FAILD, StringTable.get(6259) + e.getMessage()));
			}
		}
		else
		{
			callbackContext.error(JsonUtils2.codeMessageResult(PluginDispatcher.ResultCode.RESULT_NO_PERMISSION, StringTable.get(6260)));
		}
		
		cur.close();
	}

	public boolean onExecute(final String action, JSONObject args, final CallbackContext callbackContext) throws JSONException
	{
		if (StringTable.get(6261).equals(action))
		{
			this.callbackContext = callbackContext;
			this.title = JsonUtils2.optString(args, StringTable.get(6262), StringTable.get(6263));
			
			Intent intent = new Intent(StringTable.get(6264),
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
			// 260 is the request code checked in onActivityResult
			PluginDispatcher.startActivityForResultSafe(this, getActivity(), intent, 260);
			
			return true;
		}
		
		// Actions other than the pick action return false and are not passed to the base class.
		return false;
	}
}
