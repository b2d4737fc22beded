/*
 * Static helpers that build and show the app's dialogs. buildDialog turns a DialogParams into a
 * bottom-anchored BaseDialog. Its ok button reports onSuccess to a SuccessListener, and its no and
 * close buttons report onFail; showDialog, showAlert, showConfirm, showUpdateDialog and
 * showNetError fill DialogParams for it. Other helpers show a check-box notice whose state is
 * stored per key, a single-choice list, a login-method action sheet and fingerprint authentication
 * through ActionManager. restartApp restarts the app and counts attempts in the static
 * failureCount, killing the process once the count passes two or when the activity is already
 * destroyed.
 */
package cn.com.norronex.mf.v1.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.activity.FingerprintSettingActivity;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PromptDialogFragment;
import unnamed.HistoryManager;
import unnamed.Logger2;
import unnamed.Analytics;
import unnamed.ActionManager;
import unnamed.JsonUtils2;
import unnamed.StringUtils2;
import unnamed.ThemeType;
import unnamed.ThemeProvider;
import unnamed.PageStack;
import unnamed.ToastUtils;
import unnamed.ErrorLogger;
import unnamed.ScreenUtils;
import unnamed.AppUtils;
import unnamed.UserInfo;
import unnamed.SuccessListener;
import unnamed.UrlRouter;
import unnamed.LoginType;
import unnamed.ActionSheet;
import unnamed.BaseDialog;
import unnamed.LoginHost;
import unnamed.LoginUtils;

@SuppressLint("InflateParams")
public class AppDialogs {
    /**
     * Process-wide count of restart attempts made from a live activity. It starts at 0, and
     * nextFailureCount increments it before returning, so the first call returns 1.
     */
    public static int failureCount = 0;

    public static int nextFailureCount() {
        return ++failureCount;
    }

    /**
     * Has no members of its own; callers subclass it and supply onDismiss.
     */
    public static abstract class DismissCallback implements DialogInterface.OnDismissListener {
    }

    /**
     * 通用弹窗
     */
    public static class DialogParams {

        /**
         * Button type used unless mode or tag is set. buildDialog compares it, ignoring case, with
         * two table strings to hide the no button or the ok button; any other value keeps both
         * buttons.
         */
        public String buttonType = StringTable.get(10632);
        public String title;
        public String message;
        public boolean cancelable = false;//是否可取消
        // 按钮文案
        public String okText;
        public String noText;
        // 按钮字体颜色
        public String okTextColor;
        public String noTextColor;
        public boolean hideClose = false;  //默认false，false为显示关闭按钮，true为不显示
        /**
         * When it is non-null it replaces message, and links in it become clickable.
         */
        public SpannableStringBuilder spannableMessage = null;
        // Names some callers use: mode and tag set the button type (they win over buttonType when
        // set), cancelText the no button's text (it wins over noText when set).
        public String mode;
        public String tag;
        public String cancelText;

    }

    /**
     * 构建弹窗
     *
     * @param params   弹窗参数
     * @param context  上下文
     * @param listener 监听
     */
    public static Dialog buildDialog(DialogParams params, final Context context, final SuccessListener listener) {
        final BaseDialog dialog = new BaseDialog(context);
        // Touching outside never closes the dialog; whether back cancels it depends on
        // params.cancelable.
        dialog.setCanceledOnTouchOutside(false);
        //是否可取消
        dialog.setCancelable(params.cancelable);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view;
        // Either layout must contain the ids no, ok, btn_close_layout, dlg_title and dlg_message,
        // which are looked up below.
        if (ThemeProvider.getInstance().getThemeType() == ThemeType.OLD) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_with_close_old, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_with_close, null);
        }
        TextView no = (TextView) view.findViewById(R.id.no);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        // Precedence is mode, then tag, then buttonType. For example, mode null and tag "x" give
        // "x" even when buttonType is set.
        String buttonType = params.mode != null ? params.mode : params.tag != null ? params.tag : params.buttonType;
        if (StringTable.get(1868).equalsIgnoreCase(buttonType)) {
            no.setVisibility(View.GONE);
        } else if (StringTable.get(1869).equalsIgnoreCase(buttonType)) {
            ok.setVisibility(View.GONE);
        }

        LinearLayout closeLayout = (LinearLayout) view.findViewById(R.id.btn_close_layout);
        // Closing counts as a refusal: the listener gets onFail(null), the same as the no button.
        closeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null)
                    listener.onFail(null);
            }
        });
        // 是否显示关闭按钮
        if (params.hideClose) {
            closeLayout.setVisibility(View.GONE);
        }

        // Each button dismisses the dialog before notifying, so the listener runs after the dialog
        // is closed.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null)
                    listener.onSuccess(null);
            }
        });

        // An empty okText keeps the text from the layout.
        if (!StringUtils2.isEmpty(params.okText))
            ok.setText(params.okText);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onFail(null);
                }
            }
        });

        // Any non-null cancelText wins, even an empty one. cancelText "" with noText "x" gives "",
        // so the layout's text stays.
        String noText = params.cancelText != null ? params.cancelText : params.noText;
        if (!StringUtils2.isEmpty(noText)) {
            no.setText(noText);
        }

        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        if (StringUtils2.isNotEmpty(params.okTextColor))
            ok.setTextColor(Color.parseColor(params.okTextColor));
        if (StringUtils2.isNotEmpty(params.noTextColor))
            no.setTextColor(Color.parseColor(params.noTextColor));

        // An empty title hides the title view entirely.
        if (StringUtils2.isEmpty(params.title)) {
            view.findViewById(R.id.dlg_title).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.dlg_title)).setText(params.title);
        }
        TextView message = (TextView) view.findViewById(R.id.dlg_message);

        if (params.spannableMessage != null) {
            message.setText(params.spannableMessage);
            message.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            message.setText(params.message);
        }

        dialog.setView(view);
        return dialog;
    }

    /**
     * 显示网络错误
     *
     * @param data 错误信息
     */
    public static void showNetError(final Activity activity, final String data) {
        JSONObject error;
        String message;
        String msgKey = StringTable.get(1870);
        try {
            // If data is not JSON, it is wrapped as an object holding the raw text under msgKey,
            // so the raw text becomes the message.
            error = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            error = new JSONObject();
            JsonUtils2.put(error, msgKey, data);
        }
        String emptyValue = StringTable.get(1871);
        message = JsonUtils2.optString(error, msgKey, emptyValue);
        // A message that is missing or empty falls back to R.string.neterror.
        if (StringUtils2.isEmpty(message)) {
            message = activity.getResources().getString(R.string.neterror);
        }
        // A second field is read as a JSON string; it is only parsed when the user dismisses the
        // dialog.
        final String errorJson = JsonUtils2.optString(error, StringTable.get(1872), emptyValue);
        SuccessListener listener = new SuccessListener() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFail(String data) {
                // Nothing is opened when that field is empty or not valid JSON.
                if (StringUtils2.isEmpty(errorJson))
                    return;
                JSONObject error = null;
                try {
                    error = new JSONObject(errorJson);
                } catch (JSONException e) {
                    return;
                }
                // showDialog puts the only label on the no button, which reports onFail. A URL in
                // the nested object is therefore opened from that button or from close.
                String url = JsonUtils2.optString(error, StringTable.get(11060), StringTable.get(11061));
                if (!StringUtils2.isEmpty(url)) {
                    UrlRouter.openUrl(activity, url);
                }
            }
        };
        showDialog(activity, message, listener, activity.getString(R.string.ok));
    }

    /**
     * 弹窗
     */
    public static void showDialog(Activity activity, String msg, SuccessListener listener, String okText) {
        DialogParams params = new DialogParams();
        params.buttonType = StringTable.get(1873);
        // The text labels the no button, whose click reports onFail; an empty okText keeps the
        // layout's text.
        if (!TextUtils.isEmpty(okText))
            params.noText = okText;
        params.message = msg;
        params.title = activity.getString(R.string.alertPromptTitle);
        Dialog dialog = buildDialog(params, activity, listener);
        dialog.show();
    }

    /**
     * 显示复选框弹窗
     */
    public static void showCheckBoxDialog(final Context context, final String key, final SuccessListener listener) {
        // Once the stored value for key equals the table string, this dialog is not shown again
        // for that key. Confirm stores String.valueOf(isChecked()), that is "true" or "false".
        String state = XibApplication.getInstance().getValue(key, StringTable.get(1874));
        String key1 = StringTable.get(1875);
        if (key1.equals(state)) {
            return;
        }
        String content = PageStack.getInstance().get(key);
        // If PageStack has no content for key, a warning is logged, nothing is shown and the
        // listener is not called.
        if (content == null) {
            String l = StringTable.get(1876) + key + StringTable.get(1877);
            String key2 = StringTable.get(1878);
            Logger2.warn(key2, l);
            return;
        }

        String title = PageStack.getInstance().get(key, StringTable.get(1879));

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        String key3 = StringTable.get(1880);
        // The system service is named by a table string and its result is cast to LayoutInflater
        // to inflate the layout.
        View view = ((LayoutInflater) context.getSystemService(key3)).inflate(R.layout.dialog_check_box, null);

        if (title != null) {
            TextView title_view = (TextView) view.findViewById(R.id.title);
            title_view.setText(title);
        }

        TextView content_view = (TextView) view.findViewById(R.id.content);
        // The content is rendered as HTML.
        content_view.setText(Html.fromHtml(content));

        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box);

        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The check-box state is saved before the dialog is dismissed; only confirm saves
                // it and calls the listener.
                XibApplication.getInstance().putValue(key, String.valueOf(checkBox.isChecked()));
                dialog.dismiss();
                if (listener != null) {
                    listener.onSuccess(null);
                }
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // setContentView comes after show because AlertDialog installs its own layout when it is
        // first shown, which would replace a view set earlier.
        dialog.setContentView(view);

    }

    /**
     * 自定义弹窗
     */
    public static void showAlert(Activity context, String msg, SuccessListener listener) {
        DialogParams params = new DialogParams();
        params.buttonType = StringTable.get(1881);
        params.message = msg;
        params.title = context.getString(R.string.alertPromptTitle);
        Dialog dialog = buildDialog(params, context, listener);
        dialog.show();
    }

    /**
     * 显示弹窗
     */
    public static void showBuiltDialog(DialogParams params, Context context,
                                       SuccessListener listener) {
        buildDialog(params, context, listener).show();
    }

    @SuppressLint("NewApi")
    public static void showDialogFragment(Activity activity, boolean fingerprintPermission, SuccessListener listener) {
        // The fragment is created and shown on the UI thread through the platform fragment
        // manager.
        activity.runOnUiThread(() -> {
            PromptDialogFragment fragment = new PromptDialogFragment();
            fragment.setListener(listener);
            fragment.setFlag(fingerprintPermission);
            fragment.show(activity.getFragmentManager(), StringTable.get(12569));
        });
    }

    public static void authenticateFingerprint(Activity activity, SuccessListener success) {
        // Same as fingerprintAuth with showAlert set to true.
        fingerprintAuth(activity, true, success);
    }

    /**
     * 指纹登录弹窗
     *
     * @param showAlert 为true且满足条件时打开指纹设置页面
     */
    public static void fingerprintAuth(Activity activity, boolean showAlert, SuccessListener listener) {
        String fingerprintSwitchStatus = LoginUtils.getFingerprintStatus(activity);
        String key = StringTable.get(1882);
        // Does nothing, and never calls the listener, unless the status equals the table string;
        // that same string is then stored under a key made from a table prefix and the user id.
        if (!key.equals(fingerprintSwitchStatus)) {
            return;
        }
        UserInfo userInfo = HistoryManager.getCurrentUser();
        XibApplication.getInstance().putValue(StringTable.get(1883) + userInfo.getUserId(), key);
        SuccessListener action = new SuccessListener() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(R.string.app_finger_success);
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFail(String data) {
                // A null failure is replaced by a table string before parsing, and the listener
                // receives that replaced value.
                if (data == null) {
                    data = StringTable.get(12474);
                }
                try {
                    JSONObject json = new JSONObject(data);
                    String errorCode = StringTable.get(12475);
                    // The failure toast is skipped when the parsed field equals the table error
                    // code. A parse error is logged without a toast, and the listener still gets
                    // onFail.
                    if (!errorCode.equals(json.get(StringTable.get(12476)))) {
                        ToastUtils.show(R.string.app_finger_fail);
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(StringTable.get(12477), e);
                }
                if (listener != null) {
                    listener.onFail(data);
                }
            }
        };
        // When showAlert is set and the config is enabled, FingerprintSettingActivity opens with
        // request code 273 and ActionManager holds the wrapped listener. Otherwise
        // ActionManager.authenticate runs directly and receives showAlert.
        if (showAlert && ActionManager.getConfig().isEnabled()) {
            Intent intent = new Intent(activity, FingerprintSettingActivity.class);
            intent.putExtra(StringTable.get(1884), true);
            ActionManager.getInstance().setListener(action);
            activity.startActivityForResult(intent, 273);
        } else
            ActionManager.getInstance().authenticate(activity, action, showAlert);
    }


    /**
     * 显示提示弹窗，关闭后重启应用
     */
    public static void showUpdateDialog(Context context, final JSONObject data) {
        // The context must be an Activity; any other type makes this cast throw
        // ClassCastException.
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogParams params = new DialogParams();
                params.cancelable = false;
                params.buttonType = StringTable.get(10929);
                try {
                    // If the message key is missing, the trace is printed and message stays null,
                    // but the dialog is still shown.
                    params.message = data.getString(StringTable.get(10930));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.title = activity.getString(R.string.alertPromptTitle);
                // Both callbacks restart the app through AppUtils.restartApp, so any button or
                // close restarts it without touching failureCount. Because cancelable is false,
                // back does not close the dialog.
                Dialog dialog = buildDialog(params, activity, new SuccessListener() {

                    @Override
                    public void onSuccess(Object data) {
                        AppUtils.restartApp(activity);
                    }

                    @Override
                    public void onFail(String data) {
                        AppUtils.restartApp(activity);
                    }
                });
                dialog.show();

            }

        });

    }

    /**
     * 单项选择
     */
    public static void showSingleChoice(Context context, String msg, final String[] items, final SuccessListener listener) {
        // A null items array shows nothing and calls no listener.
        if (items == null) {
            return;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        if (!StringUtils2.isEmpty(msg)) {
            dialog.setTitle(msg);
        }

        // -1 preselects no item, and which indexes items for the chosen string.
        dialog.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSuccess(items[which]);
                }
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back or clear dismisses the dialog, reports onFail(null) and consumes the key.
                // Other keys make the list focusable and pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_CLEAR) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onFail(null);
                    }
                    return true;
                }
                AlertDialog alertDialog = (AlertDialog) dialog;
                alertDialog.getListView().setFocusable(true);
                return false;
            }
        });
        dialog.create().show();
    }

    /**
     * 选择登录方式
     */
    public static boolean checkPermissions(final Activity activity, final String perm, final LoginHost loginHost, DismissCallback callback) {
        // Same as showPermissionChoices without the new-user option.
        return showPermissionChoices(activity, perm, false, loginHost, callback);
    }

    /**
     * 选择登陆方式弹窗
     *
     * @param needCreateUser 是否需要新建用户
     */
    public static boolean showPermissionChoices(final Activity activity, final String perm, boolean needCreateUser, final LoginHost loginHost,
                                                DismissCallback callback) {
        final ArrayList<String> types = new ArrayList<String>();
        // getLoginMethods fills types in step with options, so options.get(i) names the login type
        // types.get(i). The new-user entry below is appended to both lists to keep them aligned.
        final List<String> options = LoginUtils.getLoginMethods(activity, HistoryManager.getCurrentUser(), perm, types);
        if (options == null) {
            return false;
        } else if (needCreateUser) {
            options.add(LoginUtils.getLoginTypeName(activity.getResources(), LoginType.NEW_USER));
            types.add(LoginType.NEW_USER.name());
        }
        // With needCreateUser set and no methods, options holds only the new-user entry, so the
        // sheet shows that one choice. Without needCreateUser, a single method is selected
        // directly and no sheet is shown.
        if (options.size() == 0) {
            return false;
        } else if (needCreateUser == false && options.size() == 1) {
            loginHost.selectLoginType(types.get(0));
            return true;
        }

        ActionSheet.Builder downSheetBuilder = new ActionSheet.Builder(activity);
        // The sheet cannot be dismissed without choosing an option.
        downSheetBuilder.setCancelable(false);
        for (int i = 0; i < options.size(); i++) {
            final String option = options.get(i);
            final int pos = i;
            downSheetBuilder.addOption(option, ScreenUtils.getColor(R.color.tips_color_666), new ActionSheet.OnOptionClickListener() {

                @Override
                public void onOptionTextClick() {
                    // The type is selected first, then an analytics event is logged with the
                    // chosen option's text.
                    loginHost.selectLoginType(types.get(pos));
                    Map<String, Object> customProps = new HashMap<String, Object>(2);
                    String key = StringTable.get(11024);
                    String value = StringTable.get(11025);
                    customProps.put(key, value);
                    key = StringTable.get(11026);
                    value = StringTable.get(11027);
                    customProps.put(key, value);
                    customProps.put(StringTable.get(11028), option);
                    Analytics.onEvent(activity, StringTable.get(11029), customProps);
                }

                @Override
                public void onOptionButtonClick() {

                }
            });
        }
        ActionSheet actionSheet = downSheetBuilder.build();
        actionSheet.show();
        return true;
    }

    public static void restartApp(final Activity activity) {
        // For a destroyed activity, the count and the activity are logged and the process is
        // killed at once, without counting.
        if (AppUtils.isActivityDestroyed(activity)) {
            String format = StringTable.get(1887);
            String message = StringTable.get(1885) + failureCount + StringTable.get(1886) + activity;
            Logger2.warn(format, message);
            //结束当前应用进程
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The count is incremented before it is compared. The first and second calls
                    // restart the app; the third makes the count 3, which is more than 2, so the
                    // process is killed.
                    if (AppDialogs.nextFailureCount() > 2) {
                        // 重启次数超过两次时直接结束当前应用进程
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    } else {
                        try {
                            AppUtils.restartApp(activity);
                        } catch (Exception e) {
                            // An exception during restart is logged and not rethrown; the attempt
                            // has already been counted.
                            ErrorLogger.log(StringTable.get(12503), e);
                        }
                    }
                }
            });

        }

    }

    /**
     * Asks the user to confirm the message, with both buttons (the default button type): ok
     * reports onSuccess, no or close report onFail.
     */
    public static void showConfirm(Activity activity, String msg, SuccessListener listener) {
        DialogParams params = new DialogParams();
        params.message = msg;
        params.title = activity.getString(R.string.alertPromptTitle);
        buildDialog(params, activity, listener).show();
    }

    /** Same as showDialog: the message with okText on the button that reports onFail. */
    public static void showConfirmDialog(Activity activity, String msg, SuccessListener listener, String okText) {
        showDialog(activity, msg, listener, okText);
    }

    /** The app cannot go on from this screen: it restarts (see restartApp). */
    public static void handleFailure(Activity activity) {
        restartApp(activity);
    }

    /** The screen's configured page is missing (the configuration is gone): the app restarts (see restartApp). */
    public static void onPageMissing(Activity activity) {
        restartApp(activity);
    }
}
