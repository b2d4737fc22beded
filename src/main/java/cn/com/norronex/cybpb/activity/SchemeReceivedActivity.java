/*
 * Handles an incoming data URI: it URL-decodes the string, reads one query parameter as a command
 * token and stores the whole decoded string as an application value. It then cuts a JSON object
 * out of the URI text and runs the branch whose string matches the token. These branches cover a
 * network-status reply, setting a flag and closing a matching web page, a menu data reply, saving
 * a value, dispatching a request and opening the URL it returns, and setting the top activity's
 * orientation. Replies pass through buildResultJson and then deliverResult. Any exception is
 * logged, and onCreate always ends by finishing.
 */
package cn.com.norronex.cybpb.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

import cn.com.norronex.mf.v1.activity.MFWebViewActivity;
import cn.com.norronex.mf.v1.utils.LogoutManager;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.net.URLDecoder;

import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.ActionManager;
import unnamed.ActivityFinder;
import unnamed.JsonUtils2;
import unnamed.ActionConstants;
import unnamed.StringUtils2;
import unnamed.NetworkChecker;
import unnamed.UrlOpener;
import unnamed.UrlHandler;
import unnamed.ErrorLogger;
import unnamed.AppUtils;
import unnamed.SuccessListener;
import unnamed.RequestDispatcher;

/**
 * 接收scheme信息，并将处理结果回传给MFWebView.
 */
public class SchemeReceivedActivity extends Activity {

    public final String keyOne = StringTable.a(955);
    public final String keyTwo = StringTable.a(956);
    public final String keyThree = StringTable.a(957);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            String logTag = StringTable.a(977);
            try {
                // The whole data string is decoded before Uri.parse, so encoded characters inside
                // the query are already decoded when the token is read. A missing data string
                // throws here, and the catch only logs it.
                String intentQuery = URLDecoder.decode(intent.getDataString());
                Logger2.debug(logTag, StringTable.a(976) + intentQuery);

                String token = Uri.parse(intentQuery).getQueryParameter(StringTable.a(978));

                XibApplication.getInstance().putValue(StringTable.a(979), intentQuery);

                // The slice runs from seven characters after the opening marker through the next
                // closing character, inclusive. For example, a marker at index 10 and a closing
                // character at 40 give substring(17, 41). A missing marker or closing character
                // ends in an index exception or a JSONException, both of which are caught.
                int startIndex = intentQuery.indexOf(StringTable.a(980));
                int endIndex = intentQuery.indexOf(StringTable.a(981), startIndex) + 1;
                String valueJson = intentQuery.substring(startIndex + 7, endIndex);
                Logger2.debug(logTag, valueJson);

                JSONObject objectJson = new JSONObject(valueJson);
                // Missing fields fall back to the same default string that is used throughout this
                // method.
                String control = JsonUtils2.optString(objectJson, StringTable.a(982), StringTable.a(975));
                String event = JsonUtils2.optString(objectJson, StringTable.a(983), StringTable.a(975));
                Logger2.debug(logTag, StringTable.a(984) + token);
                // The reset happens before any branch, whatever the token turns out to be.
                LogoutManager.getInstance().reset();

                String keyValue = StringTable.a(991);
                String keyName = StringTable.a(992);

                // A URI without the token parameter makes this equals call throw, and the catch
                // handles it. This branch replies only when the requested field matches. It
                // reports one status when the device is connected and a network status has been
                // stored, and the other status otherwise.
                if (token.equals(StringTable.a(985))) {
                    String curValue = JsonUtils2.optString(objectJson, StringTable.a(999), StringTable.a(975));
                    if (StringTable.a(974).equals(curValue)) {
                        JSONObject netObj = new JSONObject();
                        NetworkChecker curNetEntity = NetworkChecker.get(this);
                        String curNetStatus = XibApplication.getInstance().getValue(StringTable.a(1000), StringTable.a(975));
                        if (curNetEntity.isConnected() && StringUtils2.isNotEmpty(curNetStatus)) {
                            JsonUtils2.put(netObj, StringTable.a(974), StringTable.a(993));
                        } else {
                            JsonUtils2.put(netObj, StringTable.a(974), StringTable.a(995));
                        }
                        deliverResult(buildResultJson(StringTable.a(1001), StringTable.a(1002), control, event, token, netObj));
                    }
                    finish();
                } else if (token.equals(StringTable.a(986))) {
                    // The flag is stored even when no page is closed. The top activity is finished
                    // only if it is a web view activity whose URL contains the marker.
                    XibApplication.getInstance().putValue(StringTable.a(994), StringTable.a(995));
                    Activity topActivity = ActivityFinder.getInstance().getTopActivity();
                    if (topActivity instanceof MFWebViewActivity
                            && ((MFWebViewActivity) topActivity).getXLWebView().getUrl().contains(StringTable.a(1004))) {
                        topActivity.finish();
                    }
                } else if (token.equals(StringTable.a(987))) {
                    XibApplication.getInstance().putValue(StringTable.a(994), StringTable.a(993));
                    // The named entry is looked up in the application data, and the reply carries
                    // both the value found and the name that was asked for.
                    String allMenuJson = JsonUtils2.optString(objectJson, keyName, StringTable.a(975));
                    String menuDataJson = XibApplication.getInstance().getData(allMenuJson, StringTable.a(975));
                    Logger2.debug(logTag, StringTable.a(1005) + allMenuJson + StringTable.a(1006) + menuDataJson);
                    JSONObject menuDataEventJson = JsonUtils2.of(keyValue, menuDataJson);
                    JsonUtils2.put(menuDataEventJson, keyName, allMenuJson);
                    deliverResult(buildResultJson(StringTable.a(1007), StringTable.a(1008), control, event, token, menuDataEventJson));
                } else if (token.equals(StringTable.a(988))) {
                    String menuPath = JsonUtils2.optString(objectJson, keyName, StringTable.a(975));
                    String menuMessage = JsonUtils2.optString(objectJson, keyValue, StringTable.a(975));
                    Logger2.debug(logTag, StringTable.a(1009) + menuPath + StringTable.a(1010) + menuMessage);
                    // Nothing is saved when the path is empty.
                    if (StringUtils2.isNotEmpty(menuPath)) {
                        XibApplication.getInstance().saveValue(menuPath, menuMessage);
                    }
                } else if (token.equals(StringTable.a(989))) {
                    // The full JSON object travels as a string under one key. A failure is
                    // ignored. On success the reply is opened on the UI thread: an internal URL,
                    // or a marked request while logged out, goes through the menu action with
                    // request code 770, and anything else goes to the external opener.
                    JSONObject jsonData = JsonUtils2.of(StringTable.a(1003), objectJson.toString());
                    Activity activity = ActivityFinder.getInstance().getTopActivity();
                    RequestDispatcher.dispatch(activity, jsonData, new SuccessListener() {
                        @Override
                        public void onSuccess(Object response) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String urlString = String.valueOf(response);
                                    if (UrlHandler.isInternalUrl(urlString) || (jsonData.toString().contains(StringTable.a(6452)) && !XibApplication.getInstance().isLoggedIn())) {
                                        ActionManager.getInstance().startActionForResult(activity, ActionConstants.ActionType.ACTION_MENU, urlString, null, 770);
                                    } else {
                                        UrlOpener.openUrl(activity, urlString);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(String failCallback) {
                        }
                    });
                } else if (token.equals(StringTable.a(990))) {
                    // Upper-casing makes the match case-insensitive; any value other than the two
                    // accepted ones leaves the orientation as it was.
                    String orientation = JsonUtils2.optString(objectJson, StringTable.a(996), StringTable.a(975)).toUpperCase();
                    Activity orientationActivity = ActivityFinder.getInstance().getTopActivity();
                    if (StringTable.a(997).equals(orientation)) {
                        orientationActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if (StringTable.a(998).equals(orientation)) {
                        orientationActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(logTag, e);
            }
        }
        finish();
    }

    public final String buildResultJson(String iosKey, String androidKey, String control, String event, String token, JSONObject jsonObject) {
        // Packs the two action names, control, event, token and the payload into one object and
        // returns its text for deliverResult.
        JSONObject json = new JSONObject();
        JsonUtils2.put(json, StringTable.a(958), iosKey);
        JsonUtils2.put(json, StringTable.a(959), androidKey);
        JsonUtils2.put(json, StringTable.a(960), control);
        JsonUtils2.put(json, StringTable.a(961), event);
        JsonUtils2.put(json, StringTable.a(962), token);
        JsonUtils2.put(json, StringTable.a(963), jsonObject);
        return json.toString();
    }

    public final void deliverResult(String json) {
        // A top web view activity receives the JSON inside a JavaScript call, and the returned
        // value is ignored. Any other top activity sends a broadcast with a fixed package, action
        // and extras carrying the JSON, limited to a package through AppUtils.
        Activity activity = ActivityFinder.getInstance().getTopActivity();
        if (activity instanceof MFWebViewActivity) {
            ((MFWebViewActivity) activity).getXLWebView().evaluateJavascript(StringTable.a(964) + json + StringTable.a(965), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } else {
            Intent mIntent = new Intent();
            mIntent.setPackage(StringTable.a(966));
            mIntent.setAction(StringTable.a(967));
            mIntent.putExtra(StringTable.a(968), StringTable.a(969));
            mIntent.putExtra(StringTable.a(970), StringTable.a(971));
            mIntent.putExtra(StringTable.a(972), json);
            mIntent.putExtra(StringTable.a(973), true);
            AppUtils.restrictToPackage(activity, mIntent);
            activity.sendBroadcast(mIntent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
