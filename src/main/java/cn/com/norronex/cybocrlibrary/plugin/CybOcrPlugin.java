/*
 * Bridges a script-side call to a card-scanning camera screen and reports the outcome through a
 * stored callback. execute keeps the callback and routes one action to onOCR, which runs a license
 * check through PluginDispatcher and, if the check passes, starts CameraActivity with request code
 * 4201. onActivityResult catches that request code and passes the returned bundle, or null on
 * cancel, to showDetectResult, which turns the CardResult checks into a message. Every reply in
 * this class goes through postResult, which sends a JSON object with a code and a message, as
 * success for code 0 and as error otherwise.
 */
package cn.com.norronex.cybocrlibrary.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.norronex.cybocrlibrary.R;
import cn.com.norronex.cybocrlibrary.base.bean.CardResult;
import cn.com.norronex.cybocrlibrary.base.ui.CameraActivity;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.core.cordova.BasePlugin;

import app.license.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BitmapTask;
import unnamed.CallbackContext;
import unnamed.JsonUtils2;
import unnamed.PluginDispatcher;
import unnamed.ScannerFacade;

public class CybOcrPlugin extends BasePlugin {

    private static final String TAG = null;
    private static final String BUNDLE_KEY_RESULT = null;
    private static final int OCR_REQUEST = 0;
    private static final int SUCCESS = 0;    //成功
    private static final int FAIL = 0;      //失败
    /**
     * Overwritten by each execute call and read when the camera result arrives, so the scan result
     * answers whichever callback was stored last.
     */
    protected CallbackContext callbackContext;

    static {
        // Runs once when the class loads, before any StringTable.get lookup in this class.
        StringTable.load(CybOcrPlugin.class, 219);
    }

    /**
     * Returns true at once; the real outcome reaches callbackContext later, either from the
     * failure branch below or after the camera screen returns.
     */
    private boolean onOCR(JSONObject args, final CallbackContext callbackContext) {
        BitmapTask checkTask = new BitmapTask(){
            @Override
            public boolean execute() {
                String key = getActivity().getString(R.string.local_auth_app_key);
                String secret = getActivity().getString(R.string.local_auth_app_secret);

                // The key and secret come from string resources; only a state equal to SUCCESS (0)
                // opens the camera, and any other value is reported with code -1.
                int nLicenseState = ScannerFacade.compareStrings(getActivity(), null, key, secret);
                if (nLicenseState == SUCCESS) {
                    Intent intent = new Intent(getActivity(), CameraActivity.class);
                    // 4201 must match the code tested in onActivityResult, or the camera result
                    // would fall through to the base plugin and no reply would be sent.
                    PluginDispatcher.startActivityForResultSafe( CybOcrPlugin.this, getActivity(), intent, 4201);
                } else {
                    postResult(callbackContext, -1, getActivity().getString(R.string.paocr_response_c, StringTable.get(639)));
                }
                return true;
            }
        };
        PluginDispatcher.executeSingle(this, callbackContext, StringTable.get(11179), checkTask);
        return true;
    }

    /**
     * A null callback drops the result silently. The reply is posted to the UI thread, so it fires
     * after this method returns, using the captured code and message; for example code 0 gives a
     * success call and -1 gives an error call with the same JSON shape.
     */
    private void postResult(final CallbackContext callbackContext, final int code, final Object message) {
        if (callbackContext == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = JsonUtils2.create(StringTable.get(733), code);
                JsonUtils2.put(result, StringTable.get(734), message);
                if (code == 0) {
                    callbackContext.success(result);
                } else {
                    callbackContext.error(result);
                }
            }
        });
    }

    /**
     * notify starts as a default text and is replaced by the first failed check. Three outcomes: a
     * null bundle gives response_c, a bundle without a card result gives response_a with a bundle
     * message or the default, and a card result gives either success or response_a.
     */
    private void showDetectResult(Bundle bundle) {
        String notify = StringTable.get(11180);
        if (bundle != null && bundle.containsKey(StringTable.get(11181))) {
            CardResult cardResult = (CardResult) bundle.getParcelable(StringTable.get(11181));
            // The five tips are read from app-wide values, falling back to notify, and are joined
            // between fixed fragments to form the success message.
            String[] tips = new String[]{
                    XibApplication.getInstance().getValue(StringTable.get(11182), notify),
                    XibApplication.getInstance().getValue(StringTable.get(11183), notify),
                    XibApplication.getInstance().getValue(StringTable.get(11184), notify),
                    XibApplication.getInstance().getValue(StringTable.get(11185), notify),
                    XibApplication.getInstance().getValue(StringTable.get(11186), notify)
            };
            if (cardResult.getAllSuccess()) {
                postResult(callbackContext, SUCCESS, StringTable.get(11187) + tips[0] + StringTable.get(11188) + tips[1] + StringTable.get(11188) + tips[2] + StringTable.get(11188) + tips[3] + StringTable.get(11188) + tips[4] + StringTable.get(11189));
                return;
            } else {
                // Type 1 cards test ink, faded head and grating in that order and stop at the
                // first failure; any other type tests only the hologram. If every named check
                // passed but getAllSuccess is false, notify keeps its default.
                if (cardResult.getType() == 1) {
                    if (!cardResult.getInkSuccess()) {
                        notify = StringTable.get(11190);
                    } else if (!cardResult.getFadedHeadSuccess()) {
                        notify = StringTable.get(11191);
                    } else if (!cardResult.getGratingSuccess()) {
                        notify = StringTable.get(11192);
                    }
                } else {
                    if (!cardResult.getHologramSuccess()) {
                        notify = StringTable.get(11193);
                    }
                }
                postResult(callbackContext, -1, getActivity().getString(R.string.paocr_response_a, notify));
                return;
            }
        } else {
            // A null bundle arrives here when the camera returned anything but RESULT_OK, because
            // onActivityResult passes null in that case.
            if (bundle == null) {
                postResult(callbackContext, -1, getActivity().getString(R.string.paocr_response_c, notify));
            } else {
                postResult(callbackContext, -1, getActivity().getString(R.string.paocr_response_a, bundle.getString(StringTable.get(11194), notify)));
            }
            return;
        }
    }

    @Override
    public boolean execute(String action, JSONObject args, CallbackContext callbackContext) throws JSONException {
        // Stored before dispatch so both onOCR and the later onActivityResult reply to this call.
        this.callbackContext = callbackContext;

        if (StringTable.get(11197).equals(action)) {
            return this.onOCR(args, callbackContext);
        } else {
            return super.execute(action, args, callbackContext);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only 4201 is handled here; other request codes go to the base plugin.
        if (requestCode == 4201) {
            if (resultCode != Activity.RESULT_OK) {
                showDetectResult(null);
                return;
            }
            // A successful result with no data or no stored callback ends without any reply.
            if (data == null || callbackContext == null)
                return;

            Bundle bundle = data.getBundleExtra(StringTable.get(11200));
            showDetectResult(bundle);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
