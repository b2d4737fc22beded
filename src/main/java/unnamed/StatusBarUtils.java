/*
 * Collects activity helpers: status-bar icon colour by ROM type, APK install through FileProvider,
 * opening a Uri, toasts and status-bar colour. setStatusBarDark is the entry point for icon
 * colour. It does nothing unless RomUtils reports a positive version, and then picks one of three
 * setters by RomUtils.getType. setMiuiStatusBarDark and setMeizuStatusBarDark reach window members
 * through reflection, using names from StringTable, and report success as a boolean.
 * setFlymeStatusBarDark uses only public window flags. setStatusBarMode inverts its flag before
 * delegating.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import app.license.StringTable;
import app.license.WindowHelper;

import cn.com.norronex.mf.v1.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * <p>
 * 状态栏工具类
 * </p>
 *
 */
public class StatusBarUtils {

  public static void installApk(Activity ctx, String absPath) throws FileNotFoundException {
    // The path is logged before the existence check, so missing files are logged too.
    AppLog.debug(StringTable.get(1273), StringTable.get(1272) + absPath);
    File file = new File(absPath);
    if (!file.exists()) {
      // A missing file throws with the resource message, and no Intent is started.
      throw new FileNotFoundException(ctx.getString(R.string.apk_not_exist));
    }
    Intent intent2 = new Intent(StringTable.get(1274));
    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Uri apkUri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + StringTable.get(1275), file);
    // The read grant lets the receiving activity open the content Uri, which it could not read
    // otherwise.
    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent2.setDataAndType(apkUri, StringTable.get(1276));
    ctx.startActivity(intent2);
  }

  /**
   * 设置MIUI状态栏黑色字体图标
   *
   * @return 是否设置成功
   */
  public static boolean setMiuiStatusBarDark(Activity activity, boolean darkmode) {
    Window window = activity.getWindow();
    boolean result = false;
    if (window != null) {
      Class clazz = window.getClass();
      try {
        int darkModeFlag = 0;
        // The flag bit comes from a static int field of a class loaded by name; passing the Class
        // object as the receiver works because the field is static.
        Class layoutParams = Class.forName(StringTable.get(1277));
        Field field = layoutParams.getField(StringTable.get(1278));
        darkModeFlag = field.getInt(layoutParams);
        Method extraFlagField =
            clazz.getMethod(StringTable.get(1279), int.class, int.class);
        if (darkmode) {
          // The method takes a value and a mask: dark sets the bit, while value 0 under the same
          // mask clears it.
          extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
        } else {
          extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
        }
        result = true;
      } catch (Exception e) {
        // Any reflection failure returns false and skips the system-UI step below.
        return result;
      }

      try {
        // 同时通过系统API设置
        if (RomUtils.isSupported()) {
          if (darkmode) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
          } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
          }
        }
      } catch (Exception e) {

      }
    }
    return result;
  }

  public static void openUri(Activity ctx1, String uri) {
    if (StringUtils.isEmpty(uri)) {
      return;
    }
    Intent i = new Intent();
    i.setAction(StringTable.get(1280));
    i.setData(Uri.parse(uri));
    ctx1.startActivity(i);
  }

  public static void setFlymeStatusBarDark(Activity act, boolean darkmode) {

    Window window = act.getWindow();
    if (darkmode) {
      // Dark clears system-bar background drawing and sets a translucent status bar; light does
      // the reverse.
      WindowHelper.clearFlags(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    } else {
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      WindowHelper.clearFlags(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
  }

  /**
   * 将状态栏字体图标设置为黑色
   *
   * @param darkMode 状态栏字体是否为深色
   * @return 是否设置成功
   */
  public static boolean setMeizuStatusBarDark(Activity activity, boolean darkMode) {
    boolean value = false;
    if (activity != null) {
      try {
        WindowManager.LayoutParams e = activity.getWindow().getAttributes();
        // The first field is static (read with a null receiver), and the second is per-instance on
        // the window's attributes; setAccessible is needed because declared fields may be
        // non-public.
        Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField(StringTable.get(1281));
        Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField(StringTable.get(1282));
        darkFlag.setAccessible(true);
        meizuFlags.setAccessible(true);
        int bit = darkFlag.getInt((Object) null);
        int value1 = meizuFlags.getInt(e);
        if (darkMode) {
          value1 |= bit;
        } else {
          value1 &= ~bit;
        }

        meizuFlags.setInt(e, value1);
        // The changed attributes take effect only once they are written back through
        // setAttributes.
        activity.getWindow().setAttributes(e);
        value = true;
      } catch (Exception ignored) {

      }
    }

    return value;
  }

  public static void setStatusBarDark(Activity activity, boolean isDark) {
    int romVersion = RomUtils.getVersion();
    if (romVersion <= 0) {
      return;
    }
    switch (RomUtils.getType()) {
      // Types other than 1, 2 or 3 change nothing, and the setters' success results are discarded
      // here.
      case 1:
        setMiuiStatusBarDark(activity, isDark);
        break;
      case 2:
        setMeizuStatusBarDark(activity, isDark);
        break;
      case 3:
        setFlymeStatusBarDark(activity, isDark);
        break;
    }
  }

  /** Shows the text as a short toast on the activity's UI thread. */
  public static void showToast(final Activity activity, final String text) {
    // Posting through runOnUiThread lets background threads call this.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        android.widget.Toast.makeText(activity, text, android.widget.Toast.LENGTH_SHORT).show();
      }
    });
  }

  /** lightContent true gives light status bar icons (for dark headers), false dark ones. */
  public static void setStatusBarMode(Activity activity, boolean lightContent) {
    setStatusBarDark(activity, !lightContent);
  }

  /** Colours the status bar with the colour resource colorRes. */
  public static void setColor(Activity activity, int colorRes) {
    // The colour resource is resolved to a colour value before being handed to the window.
    activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
  }

}
