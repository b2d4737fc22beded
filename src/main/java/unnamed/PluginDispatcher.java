/*
 * Routes plugin actions from a web-view activity to a lazily built handler. It chains several
 * actions so each runs only after the previous one reports success. The handler and a config
 * object are cached in static fields built by a swappable factory. Most methods that touch the
 * activity first skip the work with a log line when it is destroyed, then post the call to the UI
 * thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import app.license.StringTable;

import com.norronex.mf.app.activity.BaseWebViewActivity;
import com.norronex.mf.core.cordova.CordovaPlugin;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

public class PluginDispatcher {
	public static BridgeHandler dispatcher;
	public static CipherCodec pluginConfig;
	/**
	 * Used only when a cached object is null; setFactory replaces it.
	 */
	public static PolicyFactory factory = new DefaultPolicyFactory();

	public static BridgeHandler getDispatcher() {
		return ensureDispatcher();
	}

	/**
	 * Lets a chained task continue with the remaining actions by passing the same list object
	 * straight to executeList.
	 */
	public static boolean runChain(final CordovaPlugin plugin,
			final CallbackContext callback, ArrayList actions,
			final BitmapTask task) {
		return executeList(plugin, callback, actions, task);
	}

	public static void invokeOnUi(final CordovaPlugin plugin,
			final int actionId, final BaseWebViewActivity activity,
			final Object callback, final JSONObject args) {
		if (AppUtils.isActivityDestroyed(activity)) {
			String tag = StringTable.get(10003)
					+ actionId;
			Logger2.info(
					StringTable.get(10004), tag);
			return;
		}

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Object result = getDispatcher().execute(plugin, actionId,
						activity, callback, args);

				// Any non-null result other than Boolean false counts as success and ends here.
				// Null or false falls through to the failure callback.
				if (result != null
						&& (!(result instanceof Boolean) || (Boolean) result)) {
					return;
				}

				// Only listener callbacks learn of the failure, with the enum name as the message;
				// other callback types hear nothing.
				if (callback instanceof SuccessListener) {
					((SuccessListener) callback)
							.onFail(ResultCode.RESULT_PARAM_FAILD.name());
				}
			}
		});
	}

	public static Object invoke(final CordovaPlugin plugin, final int actionId,
			final BaseWebViewActivity activity, final Object callback,
			final JSONObject args) {
		// Unlike invokeChecked, this makes no destroyed-activity check and no thread switch, so
		// the handler runs on the caller's thread.
		return ensureDispatcher()
				.execute(plugin, actionId, activity, callback, args);
	}

	public static Object invokeChecked(final CordovaPlugin plugin,
			final int actionId, final BaseWebViewActivity activity,
			final Object callback, final JSONObject args) {
		if (AppUtils.isActivityDestroyed(activity)) {
			String tag = StringTable.get(10005)
					+ actionId;
			Logger2.info(
					StringTable.get(10006), tag);
			return null;
		}

		return ensureDispatcher()
				.execute(plugin, actionId, activity, callback, args);
	}

	public static CipherCodec getConfig() {
		if (pluginConfig == null) {
			pluginConfig = factory.createFirst();
		}
		return pluginConfig;
	}

	public static BridgeHandler ensureDispatcher() {
		if (dispatcher == null) {
			dispatcher = factory.createSecond();
		}
		return dispatcher;
	}

	public static boolean executeSingle(final CordovaPlugin plugin,
			final CallbackContext callback, final String action,
			final BitmapTask task) {
		// Runs the fixed action 541 through invokeOnUi, with the action name packed into the
		// arguments. The task runs only when the listener reports success.
		invokeOnUi(plugin, 541, plugin.getActivity(),
				new SuccessListener() {
					@Override
					public void onSuccess(Object result) {
						boolean success;
						try {
							success = task.execute();
						} catch (Exception e) {
							ErrorLogger.log(
									StringTable.get(18860), e);
							// A task that throws is treated like one that returns false.
							success = false;
						}

						if (!success) {
							// A failed task is reported through success with a parser-failure
							// result object, not through an error call.
							callback.success(JsonUtils2
									.createResult(PluginDispatcher.ResultCode.RESULT_DATA_PARSER_FAILD));
						}
					}

					@Override
					public void onFail(String message) {
						callback.success(JsonUtils2
								.createError(StringTable.get(18859)));
					}
				},
				JsonUtils2.createParams(
						StringTable.get(10007), action));

		// Always true; the outcome arrives later through the callback.
		return true;
	}

	public static boolean executeArray(final CordovaPlugin plugin,
			final CallbackContext callback, String[] actions,
			final BitmapTask task) {
		if ((actions == null) || (actions.length == 0)) {
			return false;
		}

		if (actions.length == 1) {
			return executeSingle(plugin, callback, actions[0], task);
		}

		// Copies the array into a new list because executeList removes entries from the list it
		// receives.
		return executeList(plugin, callback, new ArrayList<String>(
				Arrays.asList(actions)), task);
	}

	public static boolean executeList(final CordovaPlugin plugin,
			final CallbackContext callback, final ArrayList<String> actions,
			final BitmapTask task) {
		if ((actions == null) || (actions.size() == 0)) {
			return false;
		}

		String action = actions.get(0);

		if (actions.size() <= 1) {
			return executeSingle(plugin, callback, action, task);
		}

		// Removes the head from the caller's list. For [a, b, c], action a runs now with a task
		// that calls runChain on [b, c]. Then b runs with a task on [c], and the original task
		// runs only after c succeeds.
		actions.remove(0);

		executeSingle(plugin, callback, action, new BitmapTask() {
			@Override
			public boolean execute() throws Exception {
				return PluginDispatcher.runChain(plugin, callback,
						actions, task);
			}
		});

		return true;
	}

	public static void setFactory(PolicyFactory factory) {
		PluginDispatcher.factory = factory;
		// Clearing both caches makes the next getConfig or ensureDispatcher call build fresh
		// objects from the new factory.
		pluginConfig = null;
		dispatcher = null;
	}

	public static void showChoiceDialog(BaseWebViewActivity activity,
			String title, final String[] items, final SuccessListener listener) {
		if (AppUtils.isActivityDestroyed(activity)) {
			String tag = StringTable.get(10008) + title;
			Logger2.info(
					StringTable.get(10009), tag);
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(
				activity);

		if (!StringUtils2.isEmpty(title)) {
			builder.setTitle(title);
		}

		// With -1 no item starts checked. A tap dismisses the dialog and passes the tapped string
		// to the listener.
		builder.setSingleChoiceItems(items, -1,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface di, int which) {
						di.dismiss();

						if (listener != null) {
							listener.onSuccess(items[which]);
						}
					}
				});

		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface di, int keyCode, KeyEvent event) {
				// Clear and Back dismiss the dialog, report onFail(null) and consume the key. Any
				// other key makes the list focusable and returns false, so normal key handling
				// goes on.
				switch (keyCode) {
				case KeyEvent.KEYCODE_CLEAR:
				case KeyEvent.KEYCODE_BACK:
					di.dismiss();

					if (listener != null) {
						listener.onFail(null);
					}
					return true;
				}

				AlertDialog dialog = (AlertDialog) di;
				dialog.getListView().setFocusable(true);
				return false;
			}
		});

		builder.create().show();
	}

	public static void performAction(final int actionId,
			final BaseWebViewActivity activity, final JSONObject args) {
		if (AppUtils.isActivityDestroyed(activity)) {
			String tag = StringTable.get(10010)
					+ actionId;
			Logger2.info(
					StringTable.get(10011), tag);
			return;
		}

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getDispatcher().perform(actionId, activity, args);

				// The web view closes right after the handler performs the action, in the same
				// UI-thread pass.
				activity.closeWebView();
			}
		});
	}

	public static void performIndexedAction(final CordovaPlugin plugin,
			final int actionId, final BaseWebViewActivity activity,
			final int index, final JSONObject args) {
		if (AppUtils.isActivityDestroyed(activity)) {
			String tag = StringTable.get(10012)
					+ index + StringTable.get(10013)
					+ actionId;

			Logger2.info(
					StringTable.get(10014), tag);
			return;
		}

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getDispatcher().performIndexed(actionId, activity, index, args);

				// The plugin is marked active only after the handler call, inside the same posted
				// runnable.
				activity.setActivePlugin(plugin);
			}
		});
	}

	public static void startActivityForResultSafe(final CordovaPlugin plugin,
			final BaseWebViewActivity activity, final Intent intent,
			final int requestCode) {
		if (AppUtils.isActivityDestroyed(activity)) {
			String tag = StringTable.get(10015)
					+ requestCode;
			Logger2.info(
					StringTable.get(10016), tag);
			return;
		}

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.startActivityForResult(intent, requestCode);

				// The plugin is marked active right after the activity is launched, in the same
				// UI-thread pass.
				activity.setActivePlugin(plugin);
			}
		});
	}

	public static enum ResultCode {
		RESULT_SUCCESS, RESULT_FAILD, RESULT_INIT_FAILD, RESULT_PARAM_FAILD, RESULT_START_FAILD, RESULT_STOP_FAILD, RESULT_PERFORM_FAILD, RESULT_SERVICE_DATA_FAILD, RESULT_CANCEL, RESULT_TIMEOUT, RESULT_NO_PERMISSION, RESULT_DATA_PARSER_FAILD, RESULT_SOURCE_OCCUPIED, RESULT_COMMU_IO_ERROR, RESULT_COMMU_CERT_ERROR, RESULT_COMMU_CONNECT_TIMEOUT, RESULT_COMMU_OTHER_ERROR, RESULT_CHARSET_FORMAT_ERROR;
	}
}
