package com.norronex.mf.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import unnamed.Analytics;
import unnamed.DeviceInfoCollector;

/**
 * The framework's application. It holds the app-wide state the screens share:
 * <ul>
 * <li>settings, preferences, strings, configs and saved values: kept in the preference file
 * {@link #PREFS_NAME}, so they survive a restart;</li>
 * <li>values: strings kept for this run only (cleared by {@link #clearData()});</li>
 * <li>attributes: objects kept for this run only (login data, parsed configuration), also read as
 * user properties;</li>
 * <li>the login state and the run state flags;</li>
 * <li>a background executor for {@link #runInBackground(Runnable)}.</li>
 * </ul>
 */
public class XibApplication extends Application {

    /** The preference file of the app's settings. */
    public static final String PREFS_NAME = "xib_settings";
    /** Prefix of the keys of values saved with saveValue. */
    public static final String SAVED_VALUE_PREFIX = "saved.";
    /** Prefix of the keys of the pages' local storage. */
    public static final String LOCAL_PREFIX = "local.";
    /** Prefix of the keys of saved cookies (followed by the host). */
    public static final String COOKIE_PREFIX = "cookies.";
    /** Setting: whether quick (fingerprint/face) authentication may be offered. */
    public static final String KEY_AUTH_ENABLED = "auth_enabled";
    /** Setting: whether login is available. */
    public static final String KEY_LOGIN_ENABLED = "login_enabled";
    /** Setting: whether pages may use the clipboard. */
    public static final String KEY_PASTEBOARD_ENABLED = "pasteboard_enabled";
    /** Setting: whether the message menu shows an unread count. */
    public static final String KEY_UNREAD_COUNT = "unread_count";

    private static XibApplication instance;

    /** Values kept for this run. */
    private final Map<String, String> values = new ConcurrentHashMap<>();
    /** Objects kept for this run. */
    private final Map<String, Object> attributes = new ConcurrentHashMap<>();
    private ExecutorService executor;
    private volatile boolean loggedIn;
    private volatile boolean running;
    private volatile boolean initialized;
    private volatile boolean launchFlag = true;
    private volatile boolean untrusted;

    public XibApplication() {
        instance = this;
    }

    /** The running application. */
    public static XibApplication getInstance() {
        return instance;
    }

    /** The application context (the running application). */
    public static Context getAppContext() {
        return instance;
    }

    /** Same as getAppContext. */
    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        running = true;
        initialized = true;
    }

    @Override
    public void onTerminate() {
        shutdown();
        super.onTerminate();
    }

    /** The preference file holding the settings. */
    public SharedPreferences getSharedPrefs() {
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---- persistent settings ----

    /** A stored setting, or defValue when none is stored. */
    public String getSetting(String key, String defValue) {
        return getString(key, defValue);
    }

    /** Stores a setting. */
    public void putSetting(String key, String value) {
        putString(key, value);
    }

    /** A stored preference, or defValue when none is stored. */
    public String getPreference(String key, String defValue) {
        return getString(key, defValue);
    }

    /** Stores a preference. */
    public void putPreference(String key, String value) {
        putString(key, value);
    }

    /** Stores a number as a preference (read back as its decimal text with getPreference). */
    public void putIntPreference(String key, int value) {
        putString(key, String.valueOf(value));
    }

    /** A stored configuration value, or defValue when none is stored. */
    public String getConfig(String key, String defValue) {
        return getString(key, defValue);
    }

    /** Stores a configuration value. */
    public void setConfig(String key, String value) {
        putString(key, value);
    }

    /** A stored string, or defValue when none is stored (or the key is null). */
    public String getString(String key, String defValue) {
        if (key == null) {
            return defValue;
        }
        try {
            return getSharedPrefs().getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /** Stores a string; a null value removes the key. */
    public void putString(String key, String value) {
        if (key == null) {
            return;
        }
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.commit();
    }

    /** A stored flag, or defValue when none is stored. */
    public boolean getBoolean(String key, boolean defValue) {
        try {
            return getSharedPrefs().getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /** Stores a flag. */
    public void putBoolean(String key, boolean value) {
        getSharedPrefs().edit().putBoolean(key, value).commit();
    }

    /** Saves a value so that it survives a restart (read with loadValue or getData). */
    public void saveValue(String key, String value) {
        putString(SAVED_VALUE_PREFIX + key, value);
    }

    /** A value saved with saveValue, or defValue. */
    public String loadValue(String key, String defValue) {
        return getString(SAVED_VALUE_PREFIX + key, defValue);
    }

    /** A value saved with saveValue, or defValue. */
    public String getData(String key, String defValue) {
        return loadValue(key, defValue);
    }

    /** A page's local storage entry, or null. */
    public String getLocal(String key) {
        return getString(LOCAL_PREFIX + key, null);
    }

    /** Stores a page's local storage entry; null removes it. */
    public void putLocal(String key, String value) {
        putString(LOCAL_PREFIX + key, value);
    }

    /**
     * Saves the cookies the jar holds for the address, as one "name=value; ..." line under the
     * address's host.
     */
    public void saveCookies(String url, CookieJar cookieJar) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null || cookieJar == null) {
            return;
        }
        List<Cookie> cookies = cookieJar.loadForRequest(httpUrl);
        StringBuilder line = new StringBuilder();
        for (Cookie cookie : cookies) {
            if (line.length() > 0) {
                line.append("; ");
            }
            line.append(cookie.name()).append('=').append(cookie.value());
        }
        putString(COOKIE_PREFIX + httpUrl.host(), line.toString());
    }

    // ---- values of this run ----

    /** A value of this run, or defValue. */
    public String getValue(String key, String defValue) {
        String value = key == null ? null : values.get(key);
        return value == null ? defValue : value;
    }

    /** A value of this run, or null. */
    public String getValue(String key) {
        return getValue(key, null);
    }

    /** Keeps a value for this run; null removes it. */
    public void putValue(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /** Same as putValue. */
    public void setValue(String key, String value) {
        putValue(key, value);
    }

    /** Drops one value of this run (for example a screen's marker when it is destroyed). */
    public void release(String key) {
        if (key != null) {
            values.remove(key);
        }
    }

    /** Drops all values and objects of this run (before a restart). */
    public void release() {
        values.clear();
        attributes.clear();
    }

    // ---- objects of this run ----

    /** An object of this run, or null. */
    public Object getAttribute(String key) {
        return key == null ? null : attributes.get(key);
    }

    /** Keeps an object for this run; null removes it. */
    public void putAttribute(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            attributes.remove(key);
        } else {
            attributes.put(key, value);
        }
    }

    /** Same as getAttribute. */
    public Object getCache(String key) {
        return getAttribute(key);
    }

    /** Same as putAttribute. */
    public void putCache(String key, Object value) {
        putAttribute(key, value);
    }

    /** Same as getAttribute. */
    public Object getObject(String key) {
        return getAttribute(key);
    }

    /** Same as putAttribute. */
    public void putObject(String key, Object value) {
        putAttribute(key, value);
    }

    /** A user property (an object of this run) as text, or null. */
    public String getUserProperty(String key) {
        Object value = getAttribute(key);
        return value == null ? null : String.valueOf(value);
    }

    /** Same as getUserProperty. */
    public String getProperty(String key) {
        return getUserProperty(key);
    }

    /** Ends the session: drops the values and objects of this run and logs out. */
    public void clearData() {
        release();
        loggedIn = false;
    }

    // ---- state ----

    /** True while a user is logged in. */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** Same as isLoggedIn. */
    public boolean isLogin() {
        return loggedIn;
    }

    /** Sets the login state. */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /** True from onCreate until the app shuts down. */
    public boolean isRunning() {
        return running;
    }

    /** True once onCreate has run. */
    public boolean isInitialized() {
        return initialized;
    }

    /** Same as isInitialized: the app state can be used. */
    public boolean isReady() {
        return initialized;
    }

    /** True until the first login screen clears the launch flag. */
    public boolean isFirstLaunch() {
        return launchFlag;
    }

    /** Sets the launch flag. */
    public void setLaunchFlag(boolean launchFlag) {
        this.launchFlag = launchFlag;
    }

    /** Marks the device as untrusted (for example rooted) or trusted. */
    public void setUntrusted(boolean untrusted) {
        this.untrusted = untrusted;
    }

    /** True when the device was marked untrusted. */
    public boolean isUntrusted() {
        return untrusted;
    }

    /** True when the device id is known. */
    public boolean hasDeviceId() {
        String id = DeviceInfoCollector.getInstance().getDeviceId(this);
        return id != null && id.length() > 0;
    }

    /** Whether quick authentication may be offered; on unless the setting says otherwise. */
    public boolean isAuthEnabled() {
        return getBoolean(KEY_AUTH_ENABLED, true);
    }

    /** Whether login is available; on unless the setting says otherwise. */
    public boolean isLoginEnabled() {
        return getBoolean(KEY_LOGIN_ENABLED, true);
    }

    /** Whether pages may use the clipboard; on unless the setting says otherwise. */
    public boolean isPasteboardEnabled() {
        return getBoolean(KEY_PASTEBOARD_ENABLED, true);
    }

    /** Whether the message menu shows an unread count; on unless the setting says otherwise. */
    public boolean isUnreadCount() {
        return getBoolean(KEY_UNREAD_COUNT, true);
    }

    /** Records an app event with one value. */
    public void reportEvent(String event, String value) {
        Analytics.onEvent(this, event, Collections.singletonMap(event, value));
    }

    /** Runs the task on the background executor. */
    public void runInBackground(Runnable task) {
        synchronized (this) {
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newCachedThreadPool();
            }
        }
        executor.execute(task);
    }

    /** Called before the process is killed on exit: same as shutdown. */
    public void onExit() {
        shutdown();
    }

    /** Stops the background executor and marks the app as no longer running. */
    public void shutdown() {
        running = false;
        synchronized (this) {
            if (executor != null) {
                executor.shutdown();
            }
        }
    }
}
