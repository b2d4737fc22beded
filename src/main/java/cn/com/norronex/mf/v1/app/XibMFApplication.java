package cn.com.norronex.mf.v1.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.norronex.mf.app.XibApplication;

import cn.com.norronex.mf.v1.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Logger2;
import unnamed.PluginManager;

/**
 * The mobile-framework application. On start (in the app's main process only) it registers the
 * services and the modules the app is built from: subclasses add theirs in initServices and
 * initModules after calling super. It also names the app's URL schemes and its folder.
 */
public class XibMFApplication extends XibApplication {

    public static final String TAG = "XibMFApplication";
    /** The app's own URL scheme; addresses starting with it are handled natively. */
    public static final String APP_SCHEME = "xib://";
    /** Same as APP_SCHEME (lower case, compared with lower-cased addresses). */
    public static final String scheme = APP_SCHEME;
    /** Further address prefixes handled natively. */
    public static final List<String> schemes = new CopyOnWriteArrayList<>();
    /** The prefixes findPrefixIndex looks up; the same list as schemes, so indexes match. */
    public static final List<String> accountPrefixes = schemes;
    /** The app's folder name under a storage root. */
    public static final String appFolderName = "xib";
    /** The names of the modules the app is built from, in registration order. */
    public static final List<String> MODULES = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        if (shouldInit()) {
            initServices(this);
            initModules(this);
            Logger2.info(TAG, "modules " + MODULES);
        }
    }

    /**
     * True in the app's main process (the process named like the package); other processes of
     * the app skip the initialisation.
     */
    public boolean shouldInit() {
        String process = Application.getProcessName();
        return process == null || process.equals(getPackageName());
    }

    /**
     * Registers the bridge plugins that res/xml/config.xml lists and sets up the image loader that
     * plugins and screens load pictures with; subclasses register theirs after this.
     */
    public void initServices(Application application) {
        PluginManager.registerConfig(application, R.xml.config);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
    }

    /** Starts the module list afresh; subclasses add theirs after this. */
    public void initModules(Application application) {
        MODULES.clear();
    }

    /**
     * Registers a service under its name, with the name of the plugin class that implements it,
     * for the web views' bridge (PluginManager).
     */
    public void registerService(String name, String className) {
        PluginManager.registerService(name, className);
    }

    /** The preference file holding the settings. */
    public SharedPreferences getPreferences() {
        return getSharedPrefs();
    }

    /** Keeps a parsed JSON object for this run (read back with getObject). */
    public void putJson(String key, JSONObject json) {
        putObject(key, json);
    }

    /** True while the system is in night mode. */
    public boolean isNightMode() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
