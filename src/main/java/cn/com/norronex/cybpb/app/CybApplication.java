/*
 * Extends XibMFApplication's lifecycle hooks with app-specific setup. The native library is loaded
 * when the class loads. Firebase starts and one extra service is registered, one module is added,
 * and the plugin dispatcher gets a factory that builds an AppBridgeHandler on demand. The base
 * context is wrapped in the saved locale, or in the system's first locale when none is saved, and
 * configuration changes re-apply the saved locale. A resource listener tells SplashActivity on the
 * main thread when one resource and version pair is reported.
 */
package cn.com.norronex.cybpb.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import cn.com.norronex.cybpb.R;
import cn.com.norronex.cybpb.activity.SplashActivity;
import cn.com.norronex.mf.v1.app.XibMFApplication;

import com.google.firebase.FirebaseApp;

import app.license.NativeLoader;
import app.license.StringTable;

import unnamed.AppBridgeHandler;
import unnamed.AppInitializer;
import unnamed.AppStartup;
import unnamed.BridgeHandler;
import unnamed.HandlerFactory;
import unnamed.LocaleHelper;
import unnamed.PluginDispatcher;
import unnamed.ResourceNotifier;
import unnamed.StringUtils2;
import unnamed.ThemeType;

/**
 * 应用定义
 */
public class CybApplication extends XibMFApplication {
    static {
        // Runs once, when the class is initialized, before any of the overrides below can execute.
        NativeLoader.load();
    }

    @Override
    public void initServices(Application application) {
        super.initServices(application);
        FirebaseApp.initializeApp(application);
        // Registers one more service, whose two arguments come from the string table, after the
        // parent's services and Firebase are set up.
        registerService(StringTable.get(22518), StringTable.get(22519));
    }

    /**
     * The language key is read from the private prefs file with an empty default. The context is
     * wrapped before super receives it, so every resource lookup through this application uses the
     * chosen locale.
     */
    @Override
    public void attachBaseContext(Context base) {
        // 未设置语言时使用系统语言
        super.attachBaseContext(LocaleHelper.wrap(base,
                StringUtils2.isEmpty(base.getSharedPreferences(XibMFApplication.PREFS_NAME, Context.MODE_PRIVATE)
                        .getString(ThemeType.KEY_LANGUAGE, "")) ? Resources.getSystem().getConfiguration().getLocales()
                        .get(0) : LocaleHelper.getLocale(base)));
        // Reacts only when the resource name equals R.string.xib_sm_res_people_str and the version
        // equals one string table entry; every other notification is ignored.
        ResourceNotifier.setListener(new ResourceNotifier.Listener() {
            static {
                NativeLoader.load();
            }

            @Override
            public void onNotify(String resource, String version) {
                if (getString(R.string.xib_sm_res_people_str).equals(resource)
                        && StringTable.get(6713).equals(version)) {
                    // Posting to the main looper makes SplashActivity.onResourceReady run on the
                    // UI thread, whichever thread delivered the notification.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            SplashActivity.onResourceReady();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The parent handles the new configuration first; the saved locale is then forced back
        // onto this application's resources, so a system change does not override it.
        super.onConfigurationChanged(newConfig);
        // 系统配置改变时同步语言设置
        LocaleHelper.applyLocale(this, LocaleHelper.getLocale(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppStartup.init();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so this release is not reached on
        // real devices.
        AppInitializer.release();
        super.onTerminate();
    }

    @Override
    public boolean shouldInit() {
        return super.shouldInit();
    }

    @Override
    public void initModules(Application application) {
        super.initModules(application);
        // Adds one module name from the string table to the shared MODULES collection after the
        // parent's setup has run.
        XibMFApplication.MODULES.add(StringTable.get(22520));
        // Each create() call returns a new AppBridgeHandler, so no handler instance is shared
        // between dispatches.
        PluginDispatcher.setFactory(new HandlerFactory() {
            @Override
            public BridgeHandler create() {
                return new AppBridgeHandler();
            }
        });
    }
}
