/*
 * Wraps two AppOpsManager calls: mapping a permission to its app-op name, and noting an operation
 * done on behalf of another package without throwing.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * Utility class wrapping {@link AppOpsManager}.
 */
public final class AppOpsHelper {
  public static String permissionToOpName(String permission) {
    return AppOpsManager.permissionToOp(permission);
  }

  public static int noteProxyOp(Context context, String operation, String target) {
    AppOpsManager aom = context.getSystemService(AppOpsManager.class);
    return aom.noteProxyOpNoThrow(operation, target);
  }
}
