/*
 * Adds one bridge action that sends an HTTP POST through HttpClient and routes the outcome back to
 * the web page; every other action goes to XIBCommunicationPlugin. The communication listener
 * registers the request with the superclass and shows a progress state when HttpClient starts,
 * then clears it and checks the request when the exchange ends. The success and failure listeners
 * unregister the same request and send either the JSON result or a parsed error on the caller's
 * callback.
 */
package cn.com.norronex.mf.v1.plugin;

import android.app.Activity;

import app.license.StringTable;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.utils.LogoutManager;

import com.norronex.mf.web.plugin.XIBCommunicationPlugin;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CallbackContext;
import unnamed.ErrorLogger;
import unnamed.HttpClient;
import unnamed.HttpRequest;
import unnamed.JsonUtils2;
import unnamed.Logger2;
import unnamed.SuccessListener;

public class XIBNetWorkPlugin extends XIBCommunicationPlugin {
    private static final String TAG = null;

    static {
        StringTable.load(XIBNetWorkPlugin.class, 616);
    }

    /**
     * Does nothing once the activity is destroyed; otherwise the change is posted on the
     * activity's lifecycle bus, and false calls onPageLoadError.
     */
    private void enableProgressDialog(final boolean show) {
        if (AppUtils.isActivityDestroyed(getActivity())) {
            Logger2.debug(StringTable.get(1644), StringTable.get(1645));
            return;
        }
        getActivity().getLifecycleBus().post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    getActivity().onLoadStateChanged(
                            getActivity().getString(R.string.wait_connecting), true);
                } else {
                    getActivity().onPageLoadError();
                }
            }
        });
    }

    private boolean onHttpPost(String url, JSONObject parms, final CallbackContext callbackContext)
            throws JSONException {
        // A one-element array lets the anonymous listeners share the request, which is only known
        // once beforeStartCommunicate runs; removeRequest below receives null if that callback
        // never ran.
        final HttpRequest[] requestHolder = new HttpRequest[1];
        return HttpClient.post(getActivity(), url, parms, new HttpClient.CommunicationListener() {

            @Override
            public boolean beforeStartCommunicate(Activity activity, HttpRequest request,
                    boolean progress) {
                requestHolder[0] = request;
                // Each request added here is removed in onSuccess or onFail, which keeps the
                // superclass's tracked requests matched.
                addRequest(request);
                if (progress) {
                    enableProgressDialog(true);
                }
                return true;
            }

            @Override
            public boolean beforeEndCommunicate(Activity activity, HttpRequest request,
                    boolean progress) {
                if (progress) {
                    enableProgressDialog(false);
                }
                // The result of isVaild becomes the return value of beforeEndCommunicate.
                if (!isVaild(request)) {
                    return false;
                }
                return true;
            }

        }, new SuccessListener() {

            @Override
            public void onSuccess(Object result) {
                // Each successful response schedules a logout through LogoutManager before the
                // result is sent.
                LogoutManager.getInstance().scheduleLogout();
                removeRequest(requestHolder[0]);
                // The result is cast to JSONObject, so any other result type throws
                // ClassCastException here.
                postSuccessResult(callbackContext, (JSONObject) result);
            }

            @Override
            public void onFail(String errorMsg) {
                removeRequest(requestHolder[0]);
                // The failure text must parse as JSON; if it does not, the error is only reported
                // and the callback gets no answer.
                try {
                    postErrorResult(callbackContext, new JSONObject(errorMsg));
                } catch (JSONException e) {
                    ErrorLogger.report(StringTable.get(22619), e);
                }
            }
        });
    }

    @Override
    public boolean execute(String action, JSONObject data, CallbackContext callbackContext)
            throws JSONException {
        String msg = StringTable.get(1646)
                + action + StringTable.get(1647) + data;
        String tag = StringTable.get(1648);
        Logger2.debug(tag, msg);
        if (StringTable.get(1649).equals(action)) {
            try {
                // The URL comes from one field, while the whole request object is passed on as the
                // POST parameters.
                return onHttpPost(JsonUtils2.getStringSafe(data, StringTable.get(1650)),
                        data, callbackContext);
            } catch (JSONException e) {
                // A JSONException is reported and turned into an error result with a localized
                // message, so the action still returns true.
                ErrorLogger.report(tag, e);
                String errorMsg = getActivity().getString(R.string.request_error1);
                postErrorResult(callbackContext,
                        JsonUtils2.createResult(StringTable.get(1651), errorMsg));
                return true;
            }
        } else {
            return super.execute(action, data, callbackContext);
        }
    }
}
