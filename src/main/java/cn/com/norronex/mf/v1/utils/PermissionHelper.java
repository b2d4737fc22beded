/*
 * Wraps a permission library with rationale and settings prompts and reports each outcome through
 * a SuccessListener. requestPermissionsAt walks an array one index at a time through
 * requestPermissionIfNeeded. That method succeeds at once when the check returns 0; otherwise it
 * shows a rationale dialog, or for one table-matched permission skips it, before
 * requestSinglePermission. A failed single request can open showSettingDialog, which offers the
 * settings screen built by buildAppSettingsIntent. buildPermissionInfo maps a permission string to
 * a display name and icon for that dialog and for requestPermissionGroup, which asks for a whole
 * set at once.
 */
package cn.com.norronex.mf.v1.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.com.norronex.mf.v1.R;

import app.license.StringTable;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ErrorLogger;
import unnamed.Logger2;
import unnamed.PermissionCallback;
import unnamed.PermissionChecker;
import unnamed.PermissionInfo;
import unnamed.PermissionRequester;
import unnamed.SuccessListener;

/**
 * 权限请求工具类
 */
public class PermissionHelper {
    /**
     * Forwards to requestPermissionsAt, which calls back here for the next index; the two together
     * walk the array.
     */
    public static void requestPermissions(final Context context, final String[] permissions, final int permissionIndex, final boolean isOk, final SuccessListener func) {
        requestPermissionsAt(context, permissions, permissionIndex, isOk, func);
    }

    /**
     * 请求权限，被拒绝时可弹框提示跳转到系统设置，手动设置
     *
     * @param permission 权限名称
     * @param isOk       被拒绝时是否弹出跳转系统设置的提示
     */
    public static void requestPermissionWithSettings(final Context context, final String permission, final boolean isOk, final SuccessListener func) {
        // Forwards to requestSinglePermission; isOk decides whether a failure opens the settings
        // prompt instead of reporting onFail.
        requestSinglePermission(context, permission, isOk, func);
    }

    /**
     * 获取权限信息
     *
     */
    public static PermissionInfo getPermissionInfo(final Context context, final String permission) {
        return buildPermissionInfo(context, permission);
    }

    /**
     * 获取跳转系统设置intent
     *
     */
    public static Intent getAppDetailsSettingsIntent(final Context context) {
        return buildAppSettingsIntent(context);
    }

    /**
     * 请求单一权限
     */
    public static void requestSinglePermission(final Context context, final String permission, final boolean isOk, final SuccessListener func) {
        // Granted and succeeded both reach func.onSuccess, the second passing the name. Denied
        // reaches func.onFail(null), and failed takes the isOk branch.
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onGranted() {
                String detail = StringTable.get(9888) + permission + StringTable.get(9889);
                Logger2.e(StringTable.get(9890), detail);
                func.onSuccess(null);
            }

            @Override
            public void onDenied() {
                Logger2.e(StringTable.get(9894), StringTable.get(9895));
                func.onFail(null);
            }

            @Override
            public void onFailed(String error, int errorCode) {
                Logger2.e(StringTable.get(9893), StringTable.get(9891) + error + StringTable.get(9892) + errorCode);
                /**弹出跳转至系统设置再开启权限的提示*/
                if (isOk) {
                    // The settings dialog always ends in func.onFail, even when the user goes to
                    // settings, so callers never see success from this path.
                    showSettingDialog(context, getPermissionInfo(context, permission), func);
                } else {
                    func.onFail(null);
                }
            }

            @Override
            public void onSucceeded(String name, int errorCode) {
                Logger2.e(StringTable.get(9898), StringTable.get(9896) + name + StringTable.get(9897) + errorCode);
                func.onSuccess(name);
            }
        };
        PermissionRequester.with(context).requestSingle(permission, callback);
    }

    public static void requestPermission(final Context context, final String permission, final SuccessListener func) {
        // Always passes isOk as true, so a failed request leads to the settings prompt.
        requestPermissionIfNeeded(context, permission, true, func);
    }

    public static void requestPermissionIfNeeded(final Context context, final String permission, final boolean isOk, final SuccessListener func) {
        // A check result of 0 counts as granted: func.onSuccess(null) is called with no dialog or
        // request.
        boolean isGranted = PermissionChecker.check(context, permission) == 0;
        if (isGranted) {
            func.onSuccess(null);
        } else {
            AppDialogs.DialogParams params = new AppDialogs.DialogParams();
            // This one permission skips the rationale dialog. When context is not an Activity, the
            // method returns without requesting and without calling func.
            if (StringTable.get(1822).equals(permission)) {
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PermissionHelper.requestPermissionWithSettings(context, permission, isOk, func);
                        }
                    });

                }
                return;
            }
            // Rationale dialog: confirming starts the request, and declining reports
            // func.onFail(null) without requesting.
            params.message = AppUtils.getPermissionRationale(context, permission);
            params.title = context.getString(R.string.alertPromptTitle);
            Dialog dlg = AppDialogs.buildDialog(params, context, new SuccessListener() {
                @Override
                public void onSuccess(final Object response) {
                    PermissionHelper.requestPermissionWithSettings(context, permission, isOk, func);
                }

                @Override
                public void onFail(final String error) {
                    func.onFail(null);
                }
            });
            dlg.show();
        }
    }

    /**
     * 从第一个开始依次请求权限
     */
    public static void requestPermissionsFromStart(Context context, String[] permissions, boolean isOk, SuccessListener func) {
        requestPermissionsAt(context, permissions, 0, isOk, func);
    }

    public static void requestPermissionsAt(final Context context, final String[] permissions, final int permissionIndex, final boolean isOk, final SuccessListener func) {
        // A null or empty array reports onFail with the request_error1 text and requests nothing.
        if (permissions == null || permissions.length == 0) {
            func.onFail(context.getString(R.string.request_error1));
            return;
        }
        // An out-of-range index gets the same failure, so starting past the end never requests
        // anything.
        if (permissionIndex < 0 || permissionIndex >= permissions.length) {
            func.onFail(context.getString(R.string.request_error1));
            return;
        }
        String permission = permissions[permissionIndex];
        // Only the last index passes func directly. Earlier indexes wrap it in a listener that
        // moves on after both success and failure, so a denial never stops the chain. For
        // ["A","B","C"] from index 0, the outcomes of A and B are dropped, and C's result alone
        // reaches func.
        boolean isLastPermission = permissionIndex == permissions.length - 1;
        if (isLastPermission) {
            requestPermissionIfNeeded(context, permission, isOk, func);
        } else {
            final int nextPermissionIndex = permissionIndex + 1;
            requestPermissionIfNeeded(context, permission, isOk, new SuccessListener() {
                @Override
                public void onSuccess(Object value) {
                    PermissionHelper.requestPermissions(context, permissions, nextPermissionIndex, isOk, func);
                }

                @Override
                public void onFail(String message) {
                    PermissionHelper.requestPermissions(context, permissions, nextPermissionIndex, isOk, func);
                }
            });
        }
    }

    /**
     * NEW_TASK lets the intent start from a non-activity context. The action and the URI scheme
     * come from the table, and the package name fills the URI.
     */
    public static Intent buildAppSettingsIntent(final Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(StringTable.get(1823));
        String data = context.getPackageName();
        localIntent.setData(Uri.fromParts(StringTable.get(1824), data, null));
        return localIntent;
    }

    public static PermissionInfo buildPermissionInfo(final Context context, final String permission) {
        String permissionName;
        // The icon stays white_logo when no branch matches, and the name then falls back to a
        // table string.
        int permissionIconResId = R.mipmap.white_logo;
        if (StringTable.get(1825).equals(permission)) {
            permissionName = context.getString(R.string.permission_phone_state);
            permissionIconResId = R.drawable.permission_ic_phone;
        } else if (StringTable.get(1826).equals(permission)) {
            permissionName = context.getString(R.string.permission_contacts);
            permissionIconResId = R.drawable.permission_ic_contacts;
        } else if (StringTable.get(1827).equals(permission)) {
            permissionName = context.getString(R.string.permission_send_sms);
            permissionIconResId = R.drawable.permission_ic_sms;
        } else if (StringTable.get(1828).equals(permission)) {
            permissionName = context.getString(R.string.permission_record_audio);
            permissionIconResId = R.drawable.permission_ic_micro_phone;
        } else if (StringTable.get(1829).equals(permission)) {
            permissionName = context.getString(R.string.permission_camera);
            permissionIconResId = R.drawable.permission_ic_camera;
        } else if (StringTable.get(1830).equals(permission)) {
            permissionName = context.getString(R.string.permission_location);
            permissionIconResId = R.drawable.permission_ic_location;
        } else if (StringTable.get(1831).equals(permission)) {
            permissionName = context.getString(R.string.permission_storage);
            permissionIconResId = R.drawable.permission_ic_storage;
        } else if (StringTable.get(1832).equals(permission)) {
            permissionName = context.getString(R.string.permission_read_media);
            permissionIconResId = R.drawable.permission_ic_storage;
        } else if (StringTable.get(1833).equals(permission)) {
            permissionName = context.getString(R.string.permission_bluetooth_scan);
            permissionIconResId = R.drawable.permission_ic_phone;
        } else if (StringTable.get(1834).equals(permission)) {
            permissionName = context.getString(R.string.permission_bluetooth_connect);
            permissionIconResId = R.drawable.permission_ic_phone;
        } else if (StringTable.get(1835).equals(permission)) {
            // The two keys here and below share the calendar name and the phone icon.
            permissionName = context.getString(R.string.permission_calendar);
            permissionIconResId = R.drawable.permission_ic_phone;
        } else if (StringTable.get(1836).equals(permission)) {
            permissionName = context.getString(R.string.permission_calendar);
            permissionIconResId = R.drawable.permission_ic_phone;
        } else {
            permissionName = StringTable.get(1837);
        }
        return new PermissionInfo(permission, permissionName, permissionIconResId);
    }

    public static void requestPermissionGroup(Context context, String[] permissions, SuccessListener func) {
        List<PermissionInfo> permissionList = new ArrayList<>();
        // The list keeps the order of the array, one entry per permission, with duplicates
        // included.
        for (int index = 0; index < permissions.length; index++) {
            permissionList.add(buildPermissionInfo(context, permissions[index]));
        }
        // Only granted and denied reach func, the second with the permission_deny text; failed and
        // succeeded only log, so func is not called for them.
        PermissionRequester.with(context).permissions(permissionList).title(context.getString(R.string.app_name)).message(context.getString(R.string.permission_tips1)).animStyle(R.style.PermissionAnimModal).style(R.style.PermissonXibAlert).requestAll(new PermissionCallback() {
            @Override
            public void onGranted() {
                Logger2.e(StringTable.get(9701), StringTable.get(9702));
                func.onSuccess(null);
            }

            @Override
            public void onDenied() {
                Logger2.e(StringTable.get(9706), StringTable.get(9707));
                func.onFail(context.getString(R.string.permission_deny));
            }

            @Override
            public void onFailed(String error, int errorCode) {
                Logger2.e(StringTable.get(9705), StringTable.get(9703) + error + StringTable.get(9704) + errorCode);
            }

            @Override
            public void onSucceeded(String name, int errorCode) {
                Logger2.e(StringTable.get(9710), StringTable.get(9708) + name + StringTable.get(9709) + errorCode);
            }
        });
    }

    public static void showSettingDialog(final Context context, PermissionInfo permission, final SuccessListener func) {
        AppDialogs.DialogParams params = new AppDialogs.DialogParams();
        params.title = context.getResources().getString(R.string.alertPromptTitle);
        String appName = context.getResources().getString(R.string.app_name);
        // The message is formatted from the app name and the permission's display name taken from
        // the PermissionInfo.
        params.message = context.getResources().getString(R.string.permission_common_tip, appName, permission.PermissionName);
        params.okText = context.getResources().getString(R.string.setting_now);
        AppDialogs.showBuiltDialog(params, context, new SuccessListener() {
            @Override
            public void onSuccess(Object data) {
                if (context != null) {
                    try {
                        // A failure to open the settings screen is logged and does not stop the
                        // onFail call below.
                        context.startActivity(getAppDetailsSettingsIntent(context));
                    } catch (Exception e) {
                        ErrorLogger.log(StringTable.get(9919), e);
                    }
                }
                // The settings visit is not awaited, so func gets onFail here too. Cancelling the
                // dialog gives onFail with a different table string.
                func.onFail(StringTable.get(9920));
            }

            @Override
            public void onFail(String error) {
                func.onFail(StringTable.get(9918));
            }
        });
    }
}
