/*
 * On one bridge action, shows a confirmation dialog and immediately posts an empty success to the
 * caller, before the user answers. If the user confirms and the arguments hold a non-empty url, an
 * intent opens that url in a new task. Otherwise a local broadcast restricted to one package
 * carries a request code. Either way, a bundle naming the branch taken and the action string is
 * dispatched to ActionManager. onFail is empty, so declining does nothing.
 */
package cn.com.norronex.cybpb.plugin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.norronex.mf.core.cordova.BasePlugin;
import cn.com.norronex.cybpb.R;
import cn.com.norronex.mf.v1.utils.AppDialogs;

import app.license.H;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionManager;
import unnamed.JsonUtils2;
import unnamed.StringUtils2;
import unnamed.PluginCallback;
import unnamed.SuccessListener;
import unnamed.LocalBroadcast;

public class XIBCallbackReactPlugin extends BasePlugin {
    private static final String TAG = null;

    static {
        H.a(XIBCallbackReactPlugin.class, 560);
    }

    private boolean onHkiclCallback(final JSONObject args, final PluginCallback context) {
        AppDialogs.DialogParams params = new AppDialogs.DialogParams();
        params.message = getActivity().getString(R.string.activity_authentication_desc);
        params.mode = H.a(413);
        params.okText = getActivity().getString(R.string.yes);
        params.cancelable = true;
        AppDialogs.showBuiltDialog(params, getActivity(), new SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                // The url is read inside the callback, at confirmation time, from the captured
                // args.
                String url = JsonUtils2.getString(args, H.a(4329), H.a(4330));

                Bundle bundle = new Bundle();
                boolean hasUrl = StringUtils2.isNotEmpty(url);
                // This string is both the broadcast action and the value stored in the dispatched
                // bundle.
                String action = H.a(4331);
                String resultKey = H.a(4332);
                if (hasUrl) {
                    Intent intent = new Intent();
                    intent.setAction(H.a(4333));
                    // FLAG_ACTIVITY_NEW_TASK starts the target activity in a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    getActivity().startActivity(intent);

                    bundle.putString(resultKey, H.a(4334));
                } else {
                    // The request code stays 0 when the key is missing or not an int, because the
                    // JSONException is caught and only printed.
                    int requestCode = 0;
                    try {
                        requestCode = args.getInt(H.a(4335));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(action);
                    // setPackage limits delivery of the broadcast to one package.
                    intent.setPackage(H.a(4336));
                    intent.putExtra(H.a(4337), requestCode);
                    LocalBroadcast.getInstance(getActivity()).sendBroadcast(intent);

                    // resultKey takes one of two values, so the ActionManager receiver can tell
                    // the url branch from the broadcast branch.
                    bundle.putString(resultKey, H.a(4338));
                }
                bundle.putString(H.a(4339), action);
                ActionManager.getInstance().dispatch(getActivity(), bundle);
            }

            @Override
            public void onFail(String error) {

            }
        });

        // Success is posted before the dialog is answered, so it means the dialog was shown, not
        // that the user confirmed.
        this.postSuccessResult(context, new JSONObject());
        return true;
    }

    @Override
    public boolean execute(String action, final JSONObject args, PluginCallback context) throws JSONException {
        if (H.a(414).equals(action)) {
            return this.onHkiclCallback(args, context);
        }

        return super.execute(action, args, context);
    }

}
