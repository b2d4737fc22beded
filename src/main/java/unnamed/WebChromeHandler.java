/*
 * Handles WebView chrome events for a bridge page. Alerts and load progress go to the
 * BridgeActivity listener, and permission requests from the page pass through an explanation
 * dialog and runtime permission checks. File chooser requests lead to a camera capture, a content
 * picker, or a two-option dialog, and every intent these paths build is started by launchChooser,
 * which answers the page's ValueCallback from the activity result. cameraUri is the shared state:
 * the camera paths store it just before launching, and the result handler falls back to it when no
 * data comes back. When permissions are missing, ChooserPermissionCallback and then
 * StoragePermissionCallback run before the dialog is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.utils.AppDialogs;
import cn.com.norronex.mf.v1.utils.PermissionHelper;

import com.norronex.mf.core.cordova.CordovaPlugin;
import com.norronex.mf.core.jsbridge.BridgeWebView;

import app.license.StringTable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WebChromeHandler extends BridgeChromeClient {

    /**
     * May be null, in which case alert and progress events are not forwarded.
     */
    public BridgeActivity listener;

    /**
     * Target file URI of the most recent camera capture; it is overwritten on each camera launch.
     */
    public Uri cameraUri;

    public WebChromeHandler(BridgeActivity activity, BridgeHost host, BridgeWebView view){
        super(host, view);
        this.listener = activity;
    }

    /**
     * Static forwarders that take the handler explicitly; the anonymous listeners here and
     * StoragePermissionCallback reach the instance through them. setCameraUri returns the URI it
     * stored.
     */
    public static void showChooser(WebChromeHandler obj, Context context, ValueCallback<Uri[]> callback, String acceptType) {
        obj.showFileChooserDialog(context, callback, acceptType);
    }

    public static Uri getCameraUri(WebChromeHandler obj) {
        return obj.cameraUri;
    }

    public static Uri setCameraUri(WebChromeHandler obj, Uri uri) {
        obj.cameraUri = uri;
        return uri;
    }

    public static void startChooserActivity(WebChromeHandler obj, Intent intent, ValueCallback<Uri[]> callback) {
        obj.launchChooser(intent, callback);
    }

    public static String[] getResourcePermissions(WebChromeHandler obj, PermissionRequest permissionRequest) {
        return obj.mapPermissions(permissionRequest);
    }

    public static BridgeHost getHost(WebChromeHandler obj) {
        return obj.host;
    }

    /**
     * Two specific resource strings each map to one permission. Other resources add nothing, and
     * repeated resources add repeated entries. An empty result makes onPermissionRequest grant
     * without a runtime request.
     */
    public final String[] mapPermissions(PermissionRequest permissionRequest) {
        List perms = new ArrayList();
        String[] resources = permissionRequest.getResources();
        int count = resources.length;
        for (int i = 0; i < count; ++i) {
            String perm = resources[i];
            if (StringTable.get(18809).equals(perm)) {
                perms.add(StringTable.get(18810));
            } else if (StringTable.get(18811).equals(perm)) {
                perms.add(StringTable.get(18812));
            }
        }
        return (String[])perms.toArray(new String[perms.size()]);
    }

    /**
     * Builds the dialog text from a header, one fragment for each recognized resource among four,
     * and a closing string.
     */
    public final String describePermissions(PermissionRequest permissionRequest) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringTable.get(18813));
        String[] resources = permissionRequest.getResources();
        int count = resources.length;
        for (int i = 0; i < count; ++i) {
            String perm = resources[i];
            if (StringTable.get(18814).equals(perm)) {
                sb.append(StringTable.get(18815));
            } else if (StringTable.get(18816).equals(perm)) {
                sb.append(StringTable.get(18817));
            } else if (StringTable.get(18818).equals(perm)) {
                sb.append(StringTable.get(18819));
            } else if (StringTable.get(18820).equals(perm)) {
                sb.append(StringTable.get(18821));
            }
        }
        // The last character is dropped before the closing string is added, so when no resource is
        // recognized it is the header's last character that goes.
        sb.deleteCharAt(sb.length() - 1);
        sb.append(StringTable.get(18822));
        return sb.toString();
    }

    public final void showFileChooserDialog(final Context context, final ValueCallback<Uri[]> callback, final String acceptType) {
        // The dialog is not cancelable; a dismissal that reports empty text sends null, so the
        // page's callback is still answered.
        OptionDialog.Builder dui = (new OptionDialog.Builder(context)).setCancelable(false).setOnDismissListener(new OptionDialog.DismissListener() {
            @Override
            public void onDismiss(String text) {
                if (TextUtils.isEmpty(text)) {
                    callback.onReceiveValue(null);
                }

            }
        });
        int color666 = R.color.tips_color_666;
        // First option: capture with the camera into a new external file whose name embeds the
        // current time in milliseconds.
        dui.addOption(StringTable.get(18823), ScreenUtils.getColor(color666), new OptionDialog.OptionListener() {
            @Override
            public void onOptionButtonClick() {
            }

            @Override
            public void onOptionTextClick() {
                Intent intent = new Intent();
                intent.setAction(StringTable.get(8345));
                File photoCacheFile = null;

                try {
                    photoCacheFile = FileUtils.createExternalFile((String)null, StringTable.get(8346) + System.currentTimeMillis() + StringTable.get(8347));
                } catch (IOException e) {
                    // If the file cannot be created, the error is logged and the page gets null
                    // instead of a launch.
                    ErrorLogger.error(StringTable.get(8349), e);
                    callback.onReceiveValue(null);
                    return;
                }

                // The URI is stored before launch so that the result handler in launchChooser can
                // fall back to it when the camera returns no data.
                setCameraUri(WebChromeHandler.this, FileUtils.getFileUri(context, photoCacheFile));
                Uri uri = getCameraUri(WebChromeHandler.this);
                intent.putExtra(StringTable.get(8348), uri);
                intent.addFlags(2);
                startChooserActivity(WebChromeHandler.this, intent, callback);
            }
        });
        // Second option: pick content of acceptType through an action and category intent.
        dui.addOption(StringTable.get(18824), ScreenUtils.getColor(color666), new OptionDialog.OptionListener() {
            @Override
            public void onOptionButtonClick() {
            }

            @Override
            public void onOptionTextClick() {
                Intent intent = new Intent();
                intent.setAction(StringTable.get(8182));
                intent.addCategory(StringTable.get(8183));
                intent.setType(acceptType);
                startChooserActivity(WebChromeHandler.this, intent, callback);
            }
        });
        dui.build().show();
    }

    /**
     * Results are matched by request code 5174, and other codes are ignored. A result code of -1
     * takes the intent's data, falling back to cameraUri; any other result code sends null. For
     * example, a camera that returns -1 with no intent yields [cameraUri].
     */
    public final void launchChooser(Intent intent, final ValueCallback<Uri[]> callback) {
        try {
            host.startActivityForResult(new CordovaPlugin() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                    if (5174 == requestCode) {
                        Uri uri = null;
                        if (resultCode == -1) {
                            if (intent == null) {
                                uri = null;
                            } else {
                                uri = intent.getData();
                            }

                            // no data returned: the picture went to the prepared camera file
                            if (uri == null) {
                                uri = getCameraUri(WebChromeHandler.this);
                            }

                            String s = StringTable.get(8214) + uri;
                            Logger2.debug(StringTable.get(8215), s);
                        }

                        // The URI is delivered as a one-element array, or null when there is none.
                        if (uri != null) {
                            callback.onReceiveValue(new Uri[]{uri});
                        } else {
                            callback.onReceiveValue(null);
                        }

                    }
                }
            }, intent, 5174);
        } catch (ActivityNotFoundException e) {
            // No activity can handle the intent, so the error is logged and the page is answered
            // with null instead of being left waiting.
            ErrorLogger.error(StringTable.get(18825), e);
            callback.onReceiveValue(null);
        }
    }

    /**
     * Returns the listener's verdict; without a listener, false leaves the alert to WebView's
     * default handling.
     */
    @Override
	public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        if(listener != null){
            return listener.handleJsAlert(message, result);
        }
        return false;
	}

    @Override
    public boolean onJsPrompt(final WebView view, final String url, final String message, final String defaultValue, final JsPromptResult result) {
		// A null url returns false, which leaves the prompt to default handling instead of the
		// base class.
		if(url == null){
			return false;
		}
        return super.onJsPrompt(view, url, message, defaultValue, result);
	}

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (listener != null) {
            listener.handleProgress(view, progress);
        }
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // The user first sees an explanation. If they agree, resources that map to Android
        // permissions are requested at runtime, and the rest are granted straight away. If they
        // decline, a toast is shown and the request is denied.
        String message = describePermissions(request);
        AppDialogs.showAlert(getHost(this).getActivity(), message, new SuccessListener() {
            @Override
            public void onFail(String reason) {
                ToastUtils.show(StringTable.get(7568));
                request.deny();
            }

            @Override
            public void onSuccess(Object data) {
                String[] perms = getResourcePermissions(WebChromeHandler.this, request);
                if(perms.length > 0){
                    PermissionHelper.requestPermissionsFromStart(getHost(WebChromeHandler.this).getActivity(), perms, true, new SuccessListener() {
                        @Override
                        public void onFail(String reason) {
                            ToastUtils.show(StringTable.get(18643));
                            request.deny();
                        }

                        @Override
                        public void onSuccess(Object data) {
                            // Grants every requested resource, including those that mapped to no
                            // permission.
                            request.grant(request.getResources());
                            request.getOrigin();
                        }
                    });
                } else {
                    request.grant(request.getResources());
                    request.getOrigin();
                }
            }
        });
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The first accept type is used when it is present and non-empty, otherwise a default; an
        // empty array and an array whose first entry is empty both fall back to the default.
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        String acceptType = acceptTypes.length > 0 && !TextUtils.isEmpty(acceptTypes[0]) ? acceptTypes[0] : StringTable.get(18826);
        // Types without the first marker string go straight to an intent: the camera if they
        // contain a second marker, otherwise a content picker. Types with the first marker show
        // the option dialog, after going through the permission chain when either of two
        // permissions is missing.
        if (!acceptType.contains(StringTable.get(18827))) {
            if (acceptType.contains(StringTable.get(18830))) {
                Intent intent = new Intent();
                intent.setAction(StringTable.get(18831));
                File photoCacheFile = null;

                try {
                    photoCacheFile = FileUtils.createExternalFile((String) null, StringTable.get(18832) + System.currentTimeMillis() + StringTable.get(18833));
                } catch (IOException e) {
                    ErrorLogger.error(StringTable.get(18835), e);
                    filePathCallback.onReceiveValue(null);
                    return true;
                }

                // Stores the capture URI directly, using the host activity as context, for the
                // result handler's fallback.
                this.cameraUri = FileUtils.getFileUri(host.getActivity(), photoCacheFile);
                intent.putExtra(StringTable.get(18834), this.cameraUri);
                intent.addFlags(2);
                launchChooser(intent, filePathCallback);
            } else {
                Intent intent;
                intent = new Intent();
                intent.setAction(StringTable.get(18836));
                intent.addCategory(StringTable.get(18837));
                intent.setType(acceptType);
                launchChooser(intent, filePathCallback);
            }
        } else {
            final Activity activity = host.getActivity();
            final String packageName = activity.getApplication().getPackageName();
            PackageManager pm = activity.getPackageManager();
            // checkPermission is asked about this app's own package name.
            if (pm.checkPermission(StringTable.get(18828), packageName) != PackageManager.PERMISSION_GRANTED
                    || pm.checkPermission(StringTable.get(18829), packageName) != PackageManager.PERMISSION_GRANTED) {
                // Missing permissions lead to an explanation alert, and its answer starts the
                // ChooserPermissionCallback chain.
                SuccessListener callback = new ChooserPermissionCallback(this, activity, filePathCallback, acceptType);
                AppDialogs.showAlert(activity, activity.getString(R.string.string_photo_permission_for_image), callback);
            } else {
                showFileChooserDialog(activity, filePathCallback, acceptType);
            }
        }

        // Returning true tells WebView that the callback is handled here, including the early null
        // sent when file creation fails.
        return true;
    }
}
