/*
 * Rescales an activity's DisplayMetrics so layouts are sized against a fixed design width or
 * height. init must run first: it records the screen metrics and a status-bar height, and on its
 * first call only it also captures the original density and font-scale density and registers a
 * callback that keeps the font value current. applyOrientation then derives new density values
 * from the screen size, writes them into the activity's metrics and pushes the dpi into a static
 * field found by reflection.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.license.StringTable;

import java.lang.reflect.Field;

/**
 * 认识：定义一个适配类，初始化界面展示尺寸
 */
public class DisplayAdapter {


    static {
        StringTable.load(DisplayAdapter.class,264);
    }

    /**
     * 设计尺寸比例
     */
    public static float designDensity;
    /**
     * 分辨率比例
     */
    public static float density;
    /**
     * 字符比例
     */
    public static float scaledDensity;
    /**
     * 屏幕显示参数
     */
    public static DisplayMetrics displayMetrics;
    /**
     * 状态栏高度
     */
    public static int statusBarHeight;

    public static float setScaledDensity(float size) {
        return scaledDensity = size;
    }


    /**
     * Resolves a dimension resource whose name, type and package come from the string table and
     * returns its pixel size, or 0 when getIdentifier reports no such resource by returning 0.
     */
    public static int getStatusBarHeight(Context context){
        Resources resources = context.getResources();

        String defType = StringTable.lookup(9254);
        String defPackage = StringTable.lookup(9255);
        //查找资源Id
        int resourceId = resources.getIdentifier(StringTable.lookup(9256), defType, defPackage);
        //如果存在
        if (resourceId > 0){
            int sbar = context.getResources().getDimensionPixelSize(resourceId);
            return sbar;
        }
        return 0;
    }

    /**
     * 初始化
     */
    public static void init(final Application application) {

        displayMetrics = application.getResources().getDisplayMetrics(); //获取分辨率数值
        statusBarHeight = getStatusBarHeight(application);//设置状态栏高度

        // Zero means nothing has been captured yet, so the original densities are saved and the
        // callback is registered only once; later calls refresh only displayMetrics and
        // statusBarHeight.
        if (DisplayAdapter.density == 0.0f) { //设置比例
            DisplayAdapter.density = displayMetrics.density;
            scaledDensity = displayMetrics.scaledDensity;

            application.registerComponentCallbacks(new ComponentCallbacks() {    //注册callback

                public void onConfigurationChanged(Configuration configuration) {
                    if ((configuration != null) && (configuration.fontScale > 0.0F)) {
                        DisplayAdapter.setScaledDensity(application.getResources().getDisplayMetrics().scaledDensity);
                    }
                }

                public void onLowMemory() {
                }
            });
        }
    }


    public static void applyOrientation(Activity activity, int orientation) {
        float size;
        float density;
        // 2 is Configuration.ORIENTATION_LANDSCAPE: landscape divides the height minus the status
        // bar by 480, and any other value divides the width by 360.
        if (orientation == 2) { //判断横竖屏幕
            size = (float) (displayMetrics.heightPixels - statusBarHeight);    //横屏幕比例
            density = 480.0F;
        } else {
            size = (float) displayMetrics.widthPixels;
            density = 360.0F;
        }
        // For example, a portrait screen 1080 px wide gives 1080 / 360 = 3.0, and densityDpi
        // becomes 160 × 3.0 = 480.
        float density2 = size / density;
        // Keeps the user's text-to-density ratio: with a captured density of 2.75 and
        // scaledDensity of 3.025 (font scale 1.1), the result is 3.025 / 2.75 × 3.0 = 3.3.
        float scaledDensity2 = scaledDensity / DisplayAdapter.density * density2;
        int densityDpi = (int) (160.0F * density2);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density2;
        metrics.scaledDensity = scaledDensity2;
        metrics.densityDpi = densityDpi;

        designDensity = DisplayAdapter.density / density2;
        setSystemDensityDpi(densityDpi);

    }

    /**
     * Writes densityDpi into a static field of a class, both named by the string table; a missing
     * class or field is silently ignored, and an access failure only prints its stack trace.
     */
    public static void setSystemDensityDpi(int densityDpi) { //设置系统分辨率

        try {
            Class clazz = Class.forName(StringTable.lookup(9257));
            Field displayDensityDpi = clazz.getDeclaredField(StringTable.lookup(9258));
            displayDensityDpi.setAccessible(true);
            displayDensityDpi.set(null, densityDpi);
            displayDensityDpi.setAccessible(false);
        } catch (ClassNotFoundException classNotFoundException) {
        } catch (NoSuchFieldException noSuchFieldException) {
        } catch (IllegalAccessException illegalAccessException) {
            illegalAccessException.printStackTrace();
        }
    }

    /**
     * 适应新屏幕
     */
    public static void adapt(Activity activity) {
        // Always takes the width-based branch, because 1 is not the landscape value 2.
        applyOrientation(activity, 1);
    }
}
