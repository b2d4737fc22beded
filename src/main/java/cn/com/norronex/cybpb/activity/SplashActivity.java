/*
 * Drives app start-up from a fullscreen splash screen. After onCreate and the permission check in
 * initFlow, onResume runs the startup tasks once, and these start a one-shot update check 100 ms
 * later. The no-update, cancelled, skipped and failed outcomes lead to onAppReady, which may set
 * up services, including a key exchange in fetchRemoteConfig. It then asks the server for the app
 * status and a device block list. A passing check either shows the version splash and routes the
 * launch intent, or shows a web page whose start button hands over to StartClickListener; most
 * failures end in dialogs that kill the process.
 */
package cn.com.norronex.cybpb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.norronex.cybpb.R;
import cn.com.norronex.mf.v1.app.XibMFApplication;
import cn.com.norronex.mf.v1.utils.AppDialogs;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.app.activity.BaseActivity;

import app.license.StringTable;
import app.license.WindowHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.KeyPairCipher;
import unnamed.LogUtils;
import unnamed.Analytics;
import unnamed.ActionManager;
import unnamed.ActivityFinder;
import unnamed.JsonUtils;
import unnamed.AppDelegate;
import unnamed.StringUtils;
import unnamed.ThemeType;
import unnamed.ThemeProvider;
import unnamed.AppActivityConfig;
import unnamed.ToastUtils;
import unnamed.AppConfig;
import unnamed.Base64Codec;
import unnamed.ErrorLogger;
import unnamed.AppRouter;
import unnamed.LaunchCheck;
import unnamed.StatusApi;
import unnamed.AppUtils;
import unnamed.AppEnvironment;
import unnamed.AppInitializer;
import unnamed.SuccessListener;
import unnamed.FingerprintUtil;
import unnamed.LocalBroadcast;
import unnamed.SystemProps;
import unnamed.UrlRouter;
import unnamed.JsonCallback;
import unnamed.AppUpdater;
import unnamed.ConfigApi;
import unnamed.ProfileReader;
import unnamed.DeviceInfoCollector;
import unnamed.RequestDispatcher;

public class SplashActivity extends BaseActivity {

	/**
	 * Set when runUpdateCheck begins so the update check runs once; showErrorDialog clears it
	 * after launching an upgrade so the check can run again.
	 */
	public boolean started = false;
	/**
	 * Gate for onBackPressed; while false, back presses are ignored, and nothing in this class
	 * sets it to true.
	 */
	public boolean backEnabled = false;
	/**
	 * Result of the permission check in initFlow; onResume and onResourceReady do nothing while it
	 * is false.
	 */
	public boolean hasPermission = false;
	/**
	 * Set once runStartupTasks is scheduled so later onResume calls, such as returning from
	 * another screen, do not repeat the startup work.
	 */
	public boolean dataLoaded = false;

	@Override
	public int getLayoutId() {
		// Switches the window to fullscreen before the layout id is handed back, dropping the flag
		// that forces a non-fullscreen window.
		WindowHelper.clearFlags(getWindow(), WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		return R.layout.activity_splash;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		initFlow(savedInstanceState);
	}

	/**
	 * Reached from each update-check outcome that lets the app continue. Services are set up here
	 * only when the first-use setting holds the matching value; otherwise StartClickListener sets
	 * them up when its start button is pressed. A failure there is logged and loadSplashContent
	 * still runs.
	 */
	public final void onAppReady() {
		final boolean configured = StringTable.get(18580)
				.equals(XibApplication.getInstance().getSetting(getString(R.string.config_first_time_use), StringTable.get(18579)));
		if (configured) {
			try {
				initAppServices();
			} catch (Exception e) {
				LogUtils.info(StringTable.get(18582), StringTable.get(18581));
				ErrorLogger.log(StringTable.get(18582), e);
			}
		}
		loadSplashContent();
	}

	/**
	 * Static forwarders that let the anonymous callbacks and StartCallback reach instance members;
	 * each one only delegates.
	 */
	public static void storeProfile(SplashActivity splashActivity) {
		splashActivity.saveProfile();
	}

	public static void startUpdateCheck(SplashActivity splashActivity) {
		splashActivity.runUpdateCheck();
	}

	public static void triggerAppReady(SplashActivity splashActivity) {
		splashActivity.onAppReady();
	}

	public static void reportError(SplashActivity splashActivity, String error) {
		splashActivity.showErrorDialog(error);
	}

	/**
	 * Returns the value it stores, so callers can use it inline.
	 */
	public static boolean setStarted(SplashActivity splashActivity, boolean started) {
		splashActivity.started = started;
		return started;
	}

	public static boolean hasHandledIntent(SplashActivity splashActivity) {
		return splashActivity.handleIntent();
	}

	public static void openWebPage(SplashActivity splashActivity) {
		splashActivity.showWebPage();
	}

	public static void checkDevice(SplashActivity splashActivity, String string, SuccessListener callback) {
		splashActivity.checkDeviceBlocked(string, callback);
	}

	/**
	 * Called on the main thread when the resource the splash waits for has arrived: an open
	 * splash screen that may go on goes on with its start (the update check runs only once).
	 */
	public static void onResourceReady() {
		final SplashActivity splash = (SplashActivity) ActivityFinder.getInstance().find(null, SplashActivity.class);
		if (splash != null && splash.hasPermission) {
			startUpdateCheck(splash);
		}
	}

	/**
	 * Restores the defaults written by initAppConfig; the key exchange callback calls it whenever
	 * the response is unusable.
	 */
	public static void initPreferences() {
		initAppConfig();
	}

	public static void applyThemeStatic(SplashActivity splashActivity, ThemeType theme, boolean string) {
		splashActivity.applyTheme(theme, string);
	}

	/**
	 * Writes two fixed app values; fetchRemoteConfig calls this before each exchange and again on
	 * every failure path, so these values are in place whether or not the exchange succeeds.
	 */
	public static void initAppConfig() {
		XibApplication.getInstance().setValue(StringTable.get(18560), StringTable.get(18561));
		XibApplication.getInstance().setValue(StringTable.get(18562), StringTable.get(18563));
	}

	/**
	 * Copies the raw resource pubcer into a subfolder of the app's files directory, creating the
	 * folder first because FileOutputStream does not create missing parent directories; copyStream
	 * skips the copy when the file already exists.
	 */
	public static void copyAssets() {
		final String path = XibApplication.getInstance().getFilesDir().getPath() + File.separator + StringTable.get(18564);
		final InputStream input = XibApplication.getInstance().getResources().openRawResource(R.raw.pubcer);
		final File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		copyStream(path + File.separator + StringTable.get(18565), input);
	}

	/**
	 * Sets up shared services in a fixed order: the certificate file is copied, device info is
	 * initialised, a local broadcast carries a value read from Settings.System, app config is
	 * loaded and the key exchange is queued, and then the theme provider starts. Called from
	 * onAppReady and from StartClickListener.
	 */
	public static void initAppServices() {
		copyAssets();
		final LocalBroadcast broadcast = LocalBroadcast.getInstance(XibApplication.getInstance());
		DeviceInfoCollector.getInstance().init(XibApplication.getInstance());
		final Intent intent = new Intent(StringTable.get(18566));
		final String androidId = Settings.System.getString(XibApplication.getInstance().getContentResolver(),
				StringTable.get(18567));
		intent.putExtra(StringTable.get(18568), androidId);
		broadcast.send(intent);
		AppInitializer.init(XibApplication.getInstance());
		AppConfig.load(XibApplication.getInstance());
		fetchRemoteConfig();
		ThemeProvider.getInstance().init(XibApplication.getInstance());
	}

	/**
	 * Generates a fresh key pair on every call and sends the Base64 public key to the KEY_EXCHANGE
	 * URL. The response is handled asynchronously. The private key and cipher are captured only by
	 * this call's callback, so each response is decrypted with the key pair that made its request.
	 */
	public static void fetchRemoteConfig() {
		String publicKeyB64 = null;
		initAppConfig();
		final JSONObject reqBody = new JSONObject();
		final KeyPairCipher crypto = new KeyPairCipher();
		final SparseArray<byte[]> keys = crypto.generateKeys();
		try {
			// Index 0 of the SparseArray is read as the public key and index 1 as the private key.
			// If the charset is rejected, the key stays null, the regex step below is skipped, and
			// null is handed to JsonUtils.put.
			publicKeyB64 = new String(Base64Codec.encode(keys.get(0)), StringTable.get(18570));
		} catch (final UnsupportedEncodingException e) {
			ErrorLogger.log(StringTable.get(18569), e);
		}
		// Only non-blank text goes through the regex replacement before it is sent.
		if (publicKeyB64 != null && publicKeyB64.trim().length() > 0) {
			final Pattern pattern = Pattern.compile(StringTable.get(18571));
			final Matcher matcher = pattern.matcher(publicKeyB64);
			publicKeyB64 = matcher.replaceAll(StringTable.get(18572));
		}
		final byte[] privateKey = keys.get(1);
		// The public half goes to the server; the key it returns is decrypted with the private half
		JsonUtils.put(reqBody, StringTable.get(18573), publicKeyB64);
		JsonUtils.put(reqBody, StringTable.get(18574), StringTable.get(18575));
		LogUtils.debug(StringTable.get(18569), ActionManager.getConfig().getUrl(StringTable.get(18576)));
		final JsonCallback request = new JsonCallback(XibApplication.getInstance(), ActionManager.getConfig().getUrl(ConfigApi.KEY_EXCHANGE), true) {

			@Override
			public void onResponse(final JSONObject jSONObject) {
				final String respJson = jSONObject.toString();
				LogUtils.debug(StringTable.get(2133), StringTable.get(2132) + respJson);
				final String protocolKey = StringTable.get(2134);
				final String invalidValue = StringTable.get(2135);
				// A missing protocol field yields invalidValue, which restores the defaults and
				// stops. Otherwise the nested result object is read; if that throws, the defaults
				// are restored and result stays null, so nothing further runs.
				final String protocol = JsonUtils.getString(jSONObject, protocolKey, invalidValue);
				if (invalidValue.equals(protocol)) {
					SplashActivity.initPreferences();
				} else {
					JSONObject result = null;
					try {
						result = jSONObject.getJSONObject(StringTable.get(2136));
					} catch (JSONException e) {
						ErrorLogger.log(StringTable.get(2133), e);
						SplashActivity.initPreferences();
					}
					if (result != null) {
						final String signature = JsonUtils.getString(result, StringTable.get(2137), StringTable.get(2138));
						LogUtils.debug(StringTable.get(2133), StringTable.get(2139) + signature);
						// The signature is stored whatever its value; the session key is decoded
						// only when the signature equals the expected value and the key field is
						// present.
						XibApplication.getInstance().setValue(StringTable.get(2140), signature);
						final String aesKey = StringTable.get(2141);
						final String invalidKey = StringTable.get(2142);
						final String aesKeyB64 = JsonUtils.getString(result, aesKey, invalidKey);
						LogUtils.debug(StringTable.get(2133), StringTable.get(2143) + aesKeyB64);
						if (StringTable.get(2144).equals(signature) && !invalidKey.equals(aesKeyB64)) {
							try {
								// The key is Base64-decoded, decrypted with the private key
								// captured from the enclosing call, read as text, and kept as an
								// app value. An IOException at any step restores the defaults
								// instead.
								final byte[] encAesKey = Base64Codec.decode(aesKeyB64);
								final byte[] decrypted = crypto.decrypt(encAesKey, privateKey);
								final String sessionKey = new String(decrypted, StringTable.get(2145));
								LogUtils.debug(StringTable.get(2133), StringTable.get(2146));
								XibApplication.getInstance().setValue(StringTable.get(2147), sessionKey);
							} catch (IOException e) {
								ErrorLogger.log(StringTable.get(2133), e);
								SplashActivity.initPreferences();
							}
						}
					}
				}
			}
		};
		LogUtils.debug(StringTable.get(18569), StringTable.get(18577) + request.getUrl().toString());
		// The body is attached after the callback is built but before the request is queued, so
		// the queued request carries the public key.
		request.setParams(reqBody);
		RequestDispatcher.getInstance().enqueue(request);
	}

	/**
	 * Writes the stream to filePath only when no file exists there. The buffer is sized from
	 * input.available() and the loop copies until read returns -1. Any exception is logged and not
	 * rethrown, so callers cannot tell whether the copy happened.
	 */
	public static void copyStream(final String filePath, final InputStream input) {
		final File file = new File(filePath);
		try {
			if (!file.exists()) {
				final FileOutputStream output = new FileOutputStream(file);
				final byte[] buffer = new byte[input.available()];
				int len = 0;
				while ((len = input.read(buffer)) != -1) {
					output.write(buffer, 0, len);
				}
				output.flush();
				output.close();
				input.close();
			}
		} catch (final Exception e) {
			ErrorLogger.log(StringTable.get(18578), e);
		}
	}

	/**
	 * Asks the status URL for the app state and passes the result to checkDeviceBlocked. When the
	 * status field matches, the value under versionKey in the nested result is saved as a setting
	 * and passed on as the block list. Any other status, or any exception, passes null, which
	 * makes checkDeviceBlocked use the stored setting instead.
	 */
	public final void requestStatus(SuccessListener callback) {
		final JsonCallback request = new JsonCallback(XibApplication.getInstance(), ActionManager.getConfig().getUrl(StatusApi.APP_STATUS), true) {

			@Override
			public void onResponse(final JSONObject jSONObject) {
				final String versionKey = StringTable.get(2360);
				try {
					if (StringTable.get(2361).equals(JsonUtils.getString(jSONObject, StringTable.get(2362), StringTable.get(2363)))) {
						final JSONObject versionResult = jSONObject.getJSONObject(StringTable.get(2364));
						final String versionNo = JsonUtils.getString(versionResult, versionKey, StringTable.get(2365));
						XibApplication.getInstance().putSetting(versionKey, versionNo);
						SplashActivity.checkDevice(SplashActivity.this, versionNo, callback);
					} else {
						SplashActivity.checkDevice(SplashActivity.this, null, callback);
					}
				} catch (Exception e) {
					ErrorLogger.log(StringTable.get(2366), e);
					SplashActivity.checkDevice(SplashActivity.this, null, callback);
				}
			}
		};
		RequestDispatcher.getInstance().enqueue(request);
	}

	/**
	 * Opens the navigator target with a fixed entry, the device-type extra and, when present, one
	 * more extra copied from the intent, then finishes the splash. It returns true in every case,
	 * so callers can return its result directly.
	 */
	public final boolean launchWithIntent(Intent intent) {
		final String deviceType = intent.getStringExtra(StringTable.get(18583));
		final Bundle bundle = new Bundle();
		bundle.putString(StringTable.get(18584), StringTable.get(18585));
		bundle.putString(StringTable.get(18586), deviceType);
		final String outType = StringTable.get(18587);
		if (intent.hasExtra(outType)) {
			bundle.putString(outType, intent.getStringExtra(outType));
		}
		ActionManager.getNavigator().open(SplashActivity.this, bundle);
		finish();
		return true;
	}

	/**
	 * Routes the launch intent and returns true when it handled it. The checks run in order.
	 * First, an extra carrying a non-empty code opens the navigator. Next, an intent whose action
	 * matches a fixed value is treated as a link. Then a matching device-type extra goes through
	 * launchWithIntent. Anything else returns false, so loadSplashContent falls back to UrlRouter.
	 */
	public final boolean handleIntent() {
		final Intent intent = getIntent();
		LogUtils.debug(StringTable.get(18589), StringTable.get(18588) + intent.getDataString());
		final String qrType = StringTable.get(18590);
		final String deviceKey = StringTable.get(18591);
		// Presence is tested with qrType but the value is read from deviceKey; both must be set,
		// and the second must be non-empty, for this branch to fire.
		if (intent.hasExtra(qrType)) {
			final String qrCode = intent.getStringExtra(deviceKey);
			if (StringUtils.isNotEmpty(qrCode)) {
				final Bundle bundle = new Bundle();
				bundle.putString(StringTable.get(18592), StringTable.get(18593));
				bundle.putString(StringTable.get(18594), qrCode);
				ActionManager.getNavigator().open(SplashActivity.this, bundle);
				finish();
				return true;
			}
		}
		// Resets a stored value to its default before the later branches, which may overwrite it
		// with a task extra.
		XibApplication.getInstance().setValue(StringTable.get(18595), StringTable.get(18596));
		final String devType = intent.getStringExtra(StringTable.get(18597));
		final String redirectKey = StringTable.get(18598);
		if (redirectKey.equals(intent.getAction())) {
			final String dataRedirectPrefix = StringTable.get(18599);
			if (intent.getDataString() != null && intent.getDataString().contains(dataRedirectPrefix)) {
				final String webUserKey = StringTable.get(18600);
				if (intent.getDataString().contains(webUserKey)) {
					// Cut out the part between the two markers before parsing the link
					final String second = new String(intent.getDataString());
					final String selectBeg = StringTable.get(18601);
					final int idx_in = second.indexOf(selectBeg);
					final String selectEnd = StringTable.get(18602);
					final int idx_out = second.indexOf(selectEnd, idx_in);
					// Drops the text from the start marker through the first character of the end
					// marker. For example, with the start marker at index 10 and the end marker at
					// index 25, characters 10 to 25 are removed and the rest is joined.
					final String uriString = second.substring(0, idx_in) + second.substring(idx_out + 1);
					LogUtils.debug(StringTable.get(18589), uriString);
					// The trimmed link is decoded with Uri.decode and parsed, and its code and
					// task query parameters are copied into a fresh intent for launchWithIntent.
					final Uri uirData = Uri.parse(Uri.decode(uriString));
					final Intent msgintent = new Intent();
					final String qrCode = uirData.getQueryParameter(deviceKey);
					msgintent.putExtra(deviceKey, qrCode);
					final String outType = StringTable.get(18603);
					final String task = uirData.getQueryParameter(outType);
					msgintent.putExtra(outType, task);
					launchWithIntent(msgintent);
				}
			} else {
				// Without the prefix, a non-empty task extra replaces the default stored above.
				// The intent's data, or a default when it has none, is then opened through the
				// navigator.
				final String task = intent.getStringExtra(StringTable.get(18604));
				if (StringUtils.isNotEmpty(task)) {
					XibApplication.getInstance().setValue(StringTable.get(18595), task);
				}
				final Uri uirData = intent.getData();
				ActionManager.getNavigator().openUrl(SplashActivity.this, uirData != null ? uirData.toString() : StringTable.get(18596));
				finish();
			}
			return true;
		} else if (StringTable.get(18605).equals(devType)) {
			return launchWithIntent(intent);
		}
		return false;
	}

	/**
	 * Runs from initView. With all permissions granted, the ActionManager hooks are installed.
	 * Without them, only the exit dialog is shown, and onResume stops early because hasPermission
	 * is false.
	 */
	public void initFlow(Bundle savedInstanceState) {
		hasPermission = AppUtils.hasPermissions(SplashActivity.this);
		if (hasPermission) {
			ActionManager.setActivityConfig(new AppActivityConfig());
			ActionManager.setRouter(new AppRouter());
			ActionManager.setEnvironment(new AppEnvironment());
			ActionManager.setDelegate(new AppDelegate());
		} else {
			showExitDialog();
			return;
		}
	}

	/**
	 * Goes to a background thread only to post straight back to the UI thread, where the checks
	 * run. A positive fingerprint check shows a toast but does not stop start-up. LaunchCheck, the
	 * profile save and, with analytics on, a reflective call that passes the app's
	 * SharedPreferences to an instance got from a static method all share one try. A failure in
	 * any of them skips the rest and is only logged. The update check is then posted 100 ms later
	 * regardless.
	 */
	public final void runStartupTasks() {
		XibApplication.getInstance().runInBackground(new Runnable() {
			@Override
			public void run() {
				SplashActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (FingerprintUtil.check()) {
							ToastUtils.show(R.string.text_mock, Toast.LENGTH_LONG);
						}
						try {
							LaunchCheck.run();
							storeProfile(SplashActivity.this);
							if (Analytics.isEnabled()) {
								final String nvType = StringTable.get(1802);
								final String nvValue = StringTable.get(1803);
								XibApplication.getInstance().putSetting(nvType, nvValue);
								Class<?> uclazz = Class.forName(StringTable.get(1804));
								Object uinstance = uclazz.getDeclaredMethod(StringTable.get(1805)).invoke(null);
								uinstance.getClass().getMethod(StringTable.get(1806), SharedPreferences.class).invoke(
										uinstance,
										((XibMFApplication) XibApplication.getInstance()).getSharedPrefs());
							}
						} catch (Exception e) {
							ErrorLogger.log(StringTable.get(1807), e);
						}
						getHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
								startUpdateCheck(SplashActivity.this);
							}
						}, 100L);
					}
				});
			}
		});
	}

	/**
	 * Returns early when AppUtils reports the activity invalid. A failed status or block-list
	 * check shows an alert that kills the process on either button. On success, the first-use
	 * setting picks the screen: the matching value shows the version splash and routes the launch
	 * intent, anything else shows the web start page.
	 */
	public void loadSplashContent() {
		if (AppUtils.isInvalid(SplashActivity.this)) {
			return;
		}
		requestStatus(new SuccessListener() {

			@Override
			public void onFail(String data) {
				SplashActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AppDialogs.showAlert(SplashActivity.this, getString(R.string.msg_version_no_valid),
								new SuccessListener() {

									@Override
									public void onFail(String data) {
										android.os.Process.killProcess(android.os.Process.myPid());
										System.exit(0);
									}

									@Override
									public void onSuccess(Object o) {
										android.os.Process.killProcess(android.os.Process.myPid());
										System.exit(0);
									}

								});
					}
				});
			}

			@Override
			public void onSuccess(Object o) {
				SplashActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						final String isFirstTimeUse = XibApplication.getInstance().getSetting(getString(R.string.config_first_time_use),
								StringTable.get(934));
						if (StringTable.get(935).equals(isFirstTimeUse)) {
							findViewById(R.id.fl_splash_layout).setVisibility(View.VISIBLE);
							final TextView versionNumber = (TextView) findViewById(R.id.tv_splash_version);
							final TextView copyright = (TextView) findViewById(R.id.tv_splash_copyright);
							String version = getString(R.string.text_version, ActionManager.getConfig().getVersionName());
							if (Analytics.isEnabled()) {
								try {
									// With analytics on, the numeric versionCode is appended
									// directly after the formatted version text, with no
									// separator.
									version = version + getPackageManager()
											.getPackageInfo(XibApplication.getInstance().getPackageName(), 0).versionCode;
								} catch (final PackageManager.NameNotFoundException e) {
									ErrorLogger.log(StringTable.get(936), e);
								}
							}
							versionNumber.setText(version);
							final int yearInt = Calendar.getInstance().get(Calendar.YEAR);
							final String year = String.valueOf(yearInt);
							copyright.setText(getString(R.string.text_copyright, year + StringTable.get(934)));
							// UrlRouter runs only when handleIntent did not already take over
							// navigation.
							if (!hasHandledIntent(SplashActivity.this)) {
								UrlRouter.route(SplashActivity.this, StringTable.get(934));
							}
						} else {
							openWebPage(SplashActivity.this);
						}
					}
				});
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (backEnabled) {
			super.onBackPressed();
		}
	}

	@SuppressLint({"InflateParams", "InlinedApi"})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// If the app is already running with MainActivity tracked, the splash only forwards its
		// intent and closes. Otherwise the tracked activities are cleared before this one is
		// created.
		if (XibApplication.getInstance().isRunning() && ActivityFinder.getInstance().contains(MainActivity.class)) {
			super.onCreate(savedInstanceState);
			handleIntent();
			finish();
		} else {
			ActivityFinder.getInstance().clear();
			super.onCreate(savedInstanceState);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();
		if (!hasPermission) {
			return;
		}
		if (dataLoaded) {
			return;
		}
		// Reads a global setting with default 0; the value 1 blocks start-up with a dialog.
		// dataLoaded then stays false, so the check repeats on the next resume.
		if (Settings.Global.getInt(getContentResolver(), StringTable.get(18606), 0) == 1) {
			showRedirectDialog();
		} else {
			runStartupTasks();
			dataLoaded = true;
		}
	}

	/**
	 * Stores the collected device info as JSON text in an app value.
	 */
	public final void saveProfile() {
		JSONObject profile = DeviceInfoCollector.getInstance().toJson();
		XibApplication.getInstance().setValue(StringTable.get(18607), profile.toString());
	}

	// Fails when the device brand appears in the block list
	public final void checkDeviceBlocked(String versionID, SuccessListener callback) {
		try {
			String key = StringTable.get(18608);
			String blkDevice = StringTable.get(18609);
			// An empty versionID, such as the null passed after a failed status request, falls
			// back to the block list saved in settings; an empty saved list passes.
			if (StringUtils.isEmpty(versionID)) {
				final String blockDevice = XibApplication.getInstance().getSetting(blkDevice, key);
				if (StringUtils.isEmpty(blockDevice)) {
					callback.onSuccess(null);
				} else {
					// Each array element is re-parsed as an object, and its field is compared with
					// Build.BRAND ignoring case. An entry whose value is "xyz" rejects a device
					// whose brand is "Xyz"; an array with no match, or an empty array, passes.
					final JSONArray array = new JSONArray(blockDevice);
					for (int i = 0; i < array.length(); i++) {
						final JSONObject obj = new JSONObject(array.get(i).toString());
						final String model = JsonUtils.getString(obj, StringTable.get(18610), key);
						if (Build.BRAND.equalsIgnoreCase(model)) {
							callback.onFail(null);
							return;
						}
					}
					callback.onSuccess(null);
				}
			} else {
				final JSONArray array = new JSONArray(versionID);
				for (int i = 0; i < array.length(); i++) {
					final JSONObject obj = new JSONObject(array.get(i).toString());
					final String model = JsonUtils.getString(obj, StringTable.get(18610), key);
					if (Build.BRAND.equalsIgnoreCase(model)) {
						callback.onFail(null);
						return;
					}
				}
				callback.onSuccess(null);
			}
		} catch (Exception e) {
			// Malformed JSON, or any other exception inside the try, including one thrown by the
			// callback, is logged and reported as onFail.
			ErrorLogger.log(StringTable.get(18611), e);
			callback.onFail(null);
		}
	}

	/**
	 * Shows the web page overlay, keeps link clicks inside the WebView by loading them there, and
	 * prepares the locale's start pages and theme for StartClickListener.
	 */
	public final void showWebPage() {
		final RelativeLayout wvLayout = (RelativeLayout) findViewById(R.id.rl_webview_layout);
		wvLayout.setVisibility(View.VISIBLE);
		final WebView wvContent = (WebView) findViewById(R.id.wv_content);
		wvContent.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		// Uses the first system locale, not the app's own. The English test runs first, so a
		// locale that contains both markers gets the English pages, and one that contains neither
		// gets the traditional set.
		String lang = Resources.getSystem().getConfiguration().getLocales().get(0).toString();
		String la = StringTable.get(18612);
		String cn = StringTable.get(18613);
		final ThemeType theme;
		final int[] pageLayouts;
		if (lang.contains(la)) {
			pageLayouts = new int[] { R.layout.view_start_page_1_en, R.layout.view_start_page_2_en,
					R.layout.view_start_page_3_en };
			theme = ThemeType.DEFAULT_EN;
		} else if (lang.contains(cn)) {
			pageLayouts = new int[] { R.layout.view_start_page_1, R.layout.view_start_page_2,
					R.layout.view_start_page_3 };
			theme = ThemeType.DEFAULT;
		} else {
			pageLayouts = new int[] { R.layout.view_start_page_1_tw, R.layout.view_start_page_2_tw,
					R.layout.view_start_page_3_tw };
			theme = ThemeType.TRADITIONAL;
		}
		// A profile URL is used when present, with the version type appended if it ends with a
		// fixed suffix; otherwise the built-in site URL is used unchanged.
		String webUrl = ProfileReader.getWebUrl();
		if (!StringUtils.isNotEmpty(webUrl)) {
			webUrl = getString(R.string.app_site_url);
		} else if (webUrl.endsWith(StringTable.get(18614))) {
			webUrl += getString(R.string.app_version_type);
		}
		wvContent.loadUrl(webUrl);

		final Button btnStart = (Button) findViewById(R.id.btn_start);
		btnStart.setOnClickListener(new StartClickListener(this, wvLayout, pageLayouts, theme));
	}

	/**
	 * Does nothing when the activity is invalid. Cancelling kills the process; confirming starts
	 * the upgrade and clears started so runUpdateCheck can run again.
	 */
	public final void showErrorDialog(String ismsg) {
		if (AppUtils.isInvalid(SplashActivity.this)) {
			return;
		}
		AppDialogs.DialogParams params = new AppDialogs.DialogParams();
		params.title = getResources().getString(R.string.text_dialog_title_error);
		params.message = ismsg;
		params.okText = getResources().getString(R.string.text_dialog_activity_exit);
		AppDialogs.showBuiltDialog(params, SplashActivity.this, new SuccessListener() {
			@Override
			public void onFail(String data) {
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}

			@Override
			public void onSuccess(Object data) {
				AppUtils.startUpgrade(SplashActivity.this);
				setStarted(SplashActivity.this, false);
			}
		});
	}

	/**
	 * Shown when permissions are missing; both buttons end the process, so start-up never
	 * continues without them.
	 */
	public final void showExitDialog() {
		AppDialogs.DialogParams params = new AppDialogs.DialogParams();
		params.title = getResources().getString(R.string.text_dialog_title_permission);
		params.message = getResources().getString(R.string.text_dialog_message_permisson);
		params.mode = StringTable.get(18615);
		AppDialogs.showBuiltDialog(params, SplashActivity.this, new SuccessListener() {
			@Override
			public void onFail(String data) {
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}

			@Override
			public void onSuccess(Object data) {
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});
	}

	/**
	 * Dismissing leaves the splash idle until the next onResume repeats the check; confirming
	 * starts an activity for a fixed action and closes the splash.
	 */
	public final void showRedirectDialog() {
		AppDialogs.DialogParams params = new AppDialogs.DialogParams();
		params.title = getResources().getString(R.string.text_dialog_title_error);
		params.message = getResources().getString(R.string.text_dialog_message_setting);
		params.mode = StringTable.get(18616);
		params.okText = getResources().getString(R.string.text_dialog_enter_setting);
		AppDialogs.showBuiltDialog(params, SplashActivity.this, new SuccessListener() {
			@Override
			public void onFail(String data) {
			}

			@Override
			public void onSuccess(Object data) {
				Intent intent = new Intent(StringTable.get(2291));
				SplashActivity.this.startActivity(intent);
				SplashActivity.this.finish();
			}
		});
	}

	/**
	 * Registers the three themes and checks for a new version. The no-update, cancelled, failed
	 * and skipped outcomes lead to onAppReady; a negative check result shows an error dialog
	 * instead, and messages are ignored.
	 */
	public final void runUpdateCheck() {
		if (started) {
			return;
		}
		started = true;
		ThemeProvider.getInstance().register(ThemeType.DEFAULT).register(ThemeType.DEFAULT_EN).register(ThemeType.TRADITIONAL);
		final AppUpdater update = new AppUpdater(SplashActivity.this, new AppUpdater.UpdateListener() {

			@Override
			public void onNoUpdate() {
				triggerAppReady(SplashActivity.this);
			}

			@Override
			public void onUpdateCancelled() {
				triggerAppReady(SplashActivity.this);
			}

			@Override
			public void onMessage(String arg0) {
			}

			@Override
			public void onCheckResult(boolean arg0, final String arg1) {
				if (!arg0) {
					getHandler().post(new Runnable() {
						@Override
						public void run() {
							// The OS version is compared as text, so compareTo is lexicographic:
							// "10" sorts before "9". Inside the range, the platform is reported as
							// unsupported. Otherwise the server message is shown, or a generic
							// new-version text when that message is empty.
							String os_version = SystemProps.get(StringTable.get(15674));
							if ((os_version.compareTo(StringTable.get(15675)) > 0)
									&& (os_version.compareTo(StringTable.get(15676)) <= 0)) {
								reportError(SplashActivity.this, getString(R.string.text_version_support));
							} else if (StringUtils.isEmpty(arg1)) {
								reportError(SplashActivity.this, getResources().getString(R.string.text_version_new));
							} else {
								reportError(SplashActivity.this, arg1);
							}
						}
					});
				}
			}

			@Override
			public void onCheckFailed(String arg0) {
				triggerAppReady(SplashActivity.this);
			}

			@Override
			public void onUpdateSkipped() {
				triggerAppReady(SplashActivity.this);
			}
		});
		update.checkVersion(false);
	}

	/**
	 * When actived is true, a setting is written first; the theme is applied either way.
	 */
	public final void applyTheme(ThemeType theme, boolean actived) {
		if (actived) {
			XibApplication.getInstance().putSetting(StringTable.get(18617), StringTable.get(18618));
		}
		ThemeProvider.getInstance().apply(XibApplication.getInstance(), theme);
	}
}
