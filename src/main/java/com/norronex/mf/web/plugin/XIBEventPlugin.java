/*
 * Relays named events between web pages through Android broadcasts. On the broadcast action,
 * execute answers the page at once and sends an intent that carries an event name and its data.
 * Each plugin instance registers the shared receiver in initialize and unregisters it in
 * onDestroy. onReceive turns a matching intent back into a JSON event and pushes it to that
 * instance's own web view. A flag in the intent limits delivery to the instance whose activity is
 * on top.
 */
package com.norronex.mf.web.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.norronex.mf.core.cordova.CordovaPlugin;
import com.norronex.mf.core.jsbridge.BridgeWebView;

import app.license.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityFinder;
import unnamed.BridgeHost;
import unnamed.CallbackContext;
import unnamed.AppUtils;
import unnamed.JsonUtils2;
import unnamed.Logger2;
import unnamed.NativeCall;
import unnamed.StringUtils2;

public class XIBEventPlugin extends CordovaPlugin
{
	public static final String PLUGIN_ACTION_EVENT = null;

	private static final String TAG = null;

	/**
	 * Created with the plugin and used by both initialize and onDestroy, so the object
	 * unregistered is the same one that was registered.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			final String TAG = StringTable.get(21569);
			
			if (intent == null)
			{
				Logger2.debug(TAG, StringTable.get(21570));
				return;
			}

			// Intents with any other action are logged and dropped; a null action also fails this
			// equals check.
			if (!StringTable.get(21571).equals(intent.getAction()))
			{
				Logger2.debug(TAG, StringTable.get(21572) + intent.getAction());
				return;
			}

			// 只触发页面是前台的页面发出的消息
			if (intent.getBooleanExtra(StringTable.get(21573), false) && getActivity() != ActivityFinder.getInstance().getTopActivity())
			{
				Logger2.error(TAG, StringTable.get(21574) + getActivity().toString());
				return;
			}

			final String eventName = intent.getStringExtra(StringTable.get(21575));
			final JSONObject eventData = JsonUtils2.create(StringTable.get(21576), eventName);
			final String jsonKey = StringTable.get(21577);

			String json = intent.getStringExtra(jsonKey);
			try
			{
				// An empty payload adds no data key; a payload that parses as a JSON object is
				// stored parsed, so the page gets nested JSON rather than a string.
				if (!StringUtils2.isEmpty(json))
					eventData.put(jsonKey, new JSONObject(json));
			}
			catch (JSONException e)
			{
				// Not a JSON object: pass the raw text on
				try
				{
					eventData.put(jsonKey, json);
				}
				catch (JSONException e1)
				{
					e1.printStackTrace();
				}
			}


			Logger2.error(TAG, StringTable.get(21578) + getActivity().toString() + StringTable.get(21579) + eventData.toString());

			// The web view is called from the activity's handler rather than directly inside
			// onReceive.
			getActivity().getHandler().post(new Runnable()
			{
				@Override
				public void run()
				{
					// Each event gets a new callback context with a fixed id, so the message is
					// not tied to any pending call from the page.
					new CallbackContext(StringTable.get(12373), getWebview()).sendPluginResult(new NativeCall(NativeCall.Status.OK), eventData.toString());
				}
			});
		}
	};

	static
	{
		// Registers this class with the string table
		StringTable.init(XIBEventPlugin.class, 245);
	}

	@Override
	public boolean execute(String action, JSONObject args, CallbackContext callbackContext) throws JSONException
	{
		Logger2.info(StringTable.get(20750), StringTable.get(20747) + getActivity().toString() + StringTable.get(20748) + action + StringTable.get(20749) + args.toString());

		// 广播事件
		if (StringTable.get(20751).equals(action))
		{
			// The page is answered before the broadcast is sent, so success means only that the
			// request was taken, not that any receiver got it.
			callbackContext.success();

			Intent intent = new Intent();
			AppUtils.configureIntent(getActivity(), intent);
			intent.setAction(StringTable.get(20752));

			String eventNameKey = StringTable.get(20753);
			intent.putExtra(eventNameKey, JsonUtils2.getString(args, eventNameKey));
			String json = StringTable.get(20754);
			String dataKey = StringTable.get(20755);
			intent.putExtra(dataKey, JsonUtils2.optString(args, dataKey, json));
			getActivity().sendBroadcast(intent);

			return true;
		}

		return super.execute(action, args, callbackContext);
	}

	@Override
	public void initialize(BridgeHost pluginDelegate, BridgeWebView engine)
	{
		super.initialize(pluginDelegate, engine);

		// 监听处理客户端JS事件的接口
		IntentFilter filter = new IntentFilter();
		filter.addAction(StringTable.get(20756));
		// The three-argument overload and RECEIVER_NOT_EXPORTED exist only from API 33; with that
		// flag, broadcasts from other apps do not reach this receiver.
		if (Build.VERSION.SDK_INT >= 33)
			getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy()
	{
		try
		{
			// Unregistering a receiver that is not registered throws IllegalArgumentException;
			// swallowing it lets super.onDestroy still run.
			getActivity().unregisterReceiver(receiver);
		}
		catch (Exception e)
		{
		}
		
		super.onDestroy();
	}
}
