/*
 * Bridges a plugin action to a face-detection screen and reports the outcome back to the caller.
 * execute keeps the caller's CallbackContext in a field. For the matching action, onFRLive
 * launches FaceDetectActivity through PluginDispatcher with request code 4200. When that activity
 * returns, onActivityResult passes its result bundle to showDetectResult. That method either
 * returns a value read from the XibApplication value store or shows a failure toast. Every reply
 * goes through postResult, which sends a JSON object on the UI thread: code 0 as success and any
 * other code as error.
 */
package cn.com.norronex.cybfacelibrary.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import cn.com.norronex.cybfacelibrary.R;
import cn.com.norronex.cybfacelibrary.ui.activity.FaceDetectActivity;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.core.cordova.BasePlugin;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.license.StringTable;

import unnamed.BitmapTask;
import unnamed.Base64Codec;
import unnamed.JsonUtils2;
import unnamed.CallbackContext;
import unnamed.PluginDispatcher;
import unnamed.StringUtils2;
import unnamed.ToastUtils;

public class CybFacePlugin extends BasePlugin {
    private static final String TAG = null;
    /**
     * Replaced by every execute call, so the detect result is sent to the context of the most
     * recent action, not necessarily the one that opened the screen.
     */
    protected CallbackContext callbackContext;
    private static final int SUCCESS = 0;
    private static final int FAIL = 0;
    private static final int FR_REQUEST = 0;
    public static final String EXTRA_IS_LIVE = null;
    public static final String EXTRA_FACE_FRAME = null;
    public static final String EXTRA_ERROR_TYPE = null;

    /**
     * Writes a value into the XibApplication store, then queues a task with
     * PluginDispatcher.executeSingle that opens FaceDetectActivity for a result. Returns true at
     * once; the outcome reaches the caller later through onActivityResult.
     */
    private boolean onFRLive(final JSONObject args, final CallbackContext callback) {
        XibApplication.getInstance().putValue(StringTable.get(73), StringTable.get(74));
        BitmapTask task = new BitmapTask() {
            @Override
            public boolean execute() {
                Intent intent = new Intent(CybFacePlugin.this.getActivity(), FaceDetectActivity.class);
                // The optional argument is passed on as an int extra; Integer.parseInt throws
                // NumberFormatException if the text is not a whole number.
                if(args.has(StringTable.get(18048))) {
                    intent.putExtra(StringTable.get(18048), Integer.parseInt(JsonUtils2.optString(args, StringTable.get(18048), StringTable.get(18049))));
                }

                // Request code 4200 must match the check in onActivityResult, or the result goes
                // to the base class instead.
                PluginDispatcher.startActivityForResultSafe(CybFacePlugin.this, CybFacePlugin.this.getActivity(), intent, 4200);
                return true;
            }
        };
        PluginDispatcher.executeSingle(this, callback, StringTable.get(75), task);
        return true;
    }

    /**
     * Does nothing when callbackContext is null. Otherwise it builds a JSON object holding the
     * code and the payload under two table keys. On the UI thread it sends that object as success
     * for code 0 and as error for any other code, such as -1.
     */
    private void postResult(final CallbackContext callbackContext, final int code, final Object object) {
        if(callbackContext != null) {
            this.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    JSONObject result = JsonUtils2.create(StringTable.get(18409), code);
                    JsonUtils2.put(result, StringTable.get(18410), object);
                    if(code == 0) {
                        callbackContext.success(result);
                    } else {
                        callbackContext.error(result);
                    }

                }
            });
        }
    }

    /**
     * A null bundle, or any exception while reading it, is reported as code -1. A live result
     * returns the stored value with code 0 when that value is non-empty. A non-live result shows a
     * toast and then reports -1 with failMsg.
     */
    private void showDetectResult(Bundle bundle) {
        String responseMsg = StringTable.get(76);
        String failMsg = StringTable.get(77);
        if(bundle == null) {
            this.postResult(this.callbackContext, -1, failMsg);
        } else {
            int errorType;
            String storedResult;
            boolean isLive;
            try {
                // errorType defaults to -1 and isLive to false when their keys are missing, so a
                // bundle without the live flag takes the failure branch.
                storedResult = XibApplication.getInstance().getValue(StringTable.get(78), responseMsg);
                errorType = bundle.getInt(StringTable.get(79), -1);
                // The bundle's message replaces the table default in responseMsg only when this
                // key is present.
                if(bundle.containsKey(StringTable.get(80))) {
                    responseMsg = bundle.getString(StringTable.get(81), responseMsg);
                }

                isLive = bundle.getBoolean(StringTable.get(82), false);
            } catch (Exception e) {
                (new StringBuilder()).append(StringTable.get(84)).append(e.getMessage());
                this.postResult(this.callbackContext, -1, StringTable.get(85));
                return;
            }

            if(isLive) {
                if(StringUtils2.isNotEmpty(storedResult)) {
                    this.postResult(this.callbackContext, 0, storedResult);
                } else {
                    this.postResult(this.callbackContext, -1, StringTable.get(83));
                }

            } else {
                // Starts from the generic failure title and tips, which stay in place for an
                // errorType of -1 or any code not listed below. Some codes change only the tips
                // and keep the generic title; for example, errorType 5 keeps the generic title and
                // uses the auth-illegal tips.
                int tipsRes = R.string.act_result_fail_tips;
                int titleRes = R.string.act_result_fail;
                if(errorType != -1) {
                    if(errorType == 21) {
                        titleRes = R.string.warning_dialog_illegal_title;
                        tipsRes = R.string.warning_dialog_attack_tips;
                    } else if(errorType == 0) {
                        titleRes = R.string.warning_dialog_timeout_title;
                        tipsRes = R.string.warning_dialog_detect_timeout_tips;
                    } else if(errorType == 22) {
                        titleRes = R.string.warning_dialog_illegal_title;
                        tipsRes = R.string.warning_dialog_unalive_tips;
                    } else if(errorType == 25) {
                        titleRes = R.string.warning_dialog_illegal_title;
                        tipsRes = R.string.warning_dialog_splice_error_tips;
                    } else if(errorType == 26) {
                        titleRes = R.string.warning_dialog_illegal_title;
                        tipsRes = R.string.warning_dialog_action_error_tips;
                    } else if(errorType == 1) {
                        tipsRes = R.string.warning_dialog_exit_tips;
                    } else if(errorType == 5) {
                        tipsRes = R.string.warning_dialog_auth_illegal_tips;
                    } else if(errorType == 6) {
                        tipsRes = R.string.warning_dialog_auth_failed_tips;
                    } else if(errorType == 7) {
                        tipsRes = R.string.warning_dialog_sdk_init_failed_tips;
                    } else if(errorType == 8) {
                        tipsRes = R.string.act_face_detect_net_token_invaild;
                    } else if(errorType == 101) {
                        tipsRes = R.string.act_result_detail_dialog_tips;
                    } else if(errorType == 9) {
                        tipsRes = R.string.warning_dialog_detect_timeout_tips;
                    } else if(errorType == 10) {
                        tipsRes = R.string.warning_dialog_biap_network_error;
                    } else if(errorType == 12) {
                        tipsRes = R.string.act_face_detect_billing_net_failed;
                    }
                }

                final String finalResponseMsg = responseMsg;
                final int finalTitleRes = titleRes;
                final int finalTipsRes = tipsRes;
                this.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // The tips resource is used only when responseMsg is empty; otherwise the
                        // toast joins the title and the message with a table separator.
                        if(StringUtils2.isNotEmpty(finalResponseMsg)) {
                            ToastUtils.show(CybFacePlugin.this.getActivity().getString(finalTitleRes) + StringTable.get(18362) + finalResponseMsg);
                        } else {
                            ToastUtils.show(CybFacePlugin.this.getActivity().getString(finalTitleRes) + StringTable.get(18362) + CybFacePlugin.this.getActivity().getString(finalTipsRes));
                        }

                    }
                });
                // postResult also posts to the UI thread, after the toast Runnable, so the toast
                // is shown before the error callback runs.
                this.postResult(this.callbackContext, -1, failMsg);
            }
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory and Base64-encodes the bytes. It then
     * decodes them into a String with the charset named by a table entry; an unknown charset name
     * throws UnsupportedEncodingException.
     */
    public String bitmap2Base64(Bitmap bitmap) throws UnsupportedEncodingException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        if(stream.toByteArray() == null) {
            return null;
        } else {
            byte[] encoded = Base64Codec.encode(stream.toByteArray());
            return new String(encoded, StringTable.get(86));
        }
    }

    /**
     * Any other action is handed to BasePlugin.execute, but the callbackContext field has already
     * been replaced in every case.
     */
    public boolean execute(String action, JSONObject args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        (new StringBuilder()).append(StringTable.get(87)).append(action).append(StringTable.get(88)).append(args);
        return StringTable.get(89).equals(action)?this.onFRLive(args, callbackContext):super.execute(action, args, callbackContext);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // For request 4200 with any other result code, the base class handles it and nothing is
        // posted here.
        if(requestCode == 4200 && resultCode == Activity.RESULT_OK) {
            // A null intent or a missing callbackContext is reported as -1, and postResult then
            // sends nothing if the context is null. A null bundle extra is left for
            // showDetectResult to report.
            if(intent != null && this.callbackContext != null) {
                Bundle bundle = intent.getBundleExtra(StringTable.get(90));
                this.showDetectResult(bundle);
            } else {
                this.postResult(this.callbackContext, -1, StringTable.get(91));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    static {
        // Runs once when the class loads, before any StringTable.get call made by this class's
        // methods.
        StringTable.load(CybFacePlugin.class, 141);
    }
}
