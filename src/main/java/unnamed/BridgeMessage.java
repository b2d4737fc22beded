package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message on the JS bridge, in either direction. A call from the page carries a handler
 * name, data and (when it wants an answer) a callback id; an answer carries the callback id it
 * answers and the response data; an answer from the page to a native call carries a response id.
 */
public class BridgeMessage {
    public static final String KEY_CALLBACK_ID = "callbackId";
    public static final String KEY_RESPONSE_ID = "responseId";
    public static final String KEY_RESPONSE_DATA = "responseData";
    public static final String KEY_DATA = "data";
    public static final String KEY_HANDLER_NAME = "handlerName";
    public static final String KEY_KEEP_CALLBACK = "keepCallback";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;
    private boolean keepCallback;

    /**
     * The answer to the page's callback callbackId that carries a native call's result: the
     * result as {@link NativeCall#toJson()} text, and its keep-callback flag.
     */
    public static BridgeMessage fromNativeCall(NativeCall nativeCall, String callbackId) {
        BridgeMessage message = new BridgeMessage();
        message.setCallbackId(callbackId);
        message.setResponseData(nativeCall.toJson().toString());
        message.keepCallback = nativeCall.getKeepCallback();
        return message;
    }

    /**
     * Reads the queue that the page hands over: a JSON array of messages, or a single message
     * object. Returns an empty list for empty or malformed text.
     */
    public static List<BridgeMessage> parseMessages(String json) {
        List<BridgeMessage> list = new ArrayList<BridgeMessage>();
        if (json == null || json.trim().length() == 0) {
            return list;
        }
        try {
            String text = json.trim();
            if (text.startsWith("{")) {
                list.add(fromJson(new JSONObject(text)));
                return list;
            }
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(fromJson(item));
                }
            }
        } catch (JSONException e) {
            ErrorLogger.log("BridgeMessage", e);
            list.clear();
        }
        return list;
    }

    private static BridgeMessage fromJson(JSONObject json) {
        BridgeMessage message = new BridgeMessage();
        message.callbackId = optText(json, KEY_CALLBACK_ID);
        message.responseId = optText(json, KEY_RESPONSE_ID);
        message.responseData = optText(json, KEY_RESPONSE_DATA);
        message.data = optText(json, KEY_DATA);
        message.handlerName = optText(json, KEY_HANDLER_NAME);
        message.keepCallback = json.optBoolean(KEY_KEEP_CALLBACK, false);
        return message;
    }

    /** The value as text (objects and arrays as their JSON text), or null when absent. */
    private static String optText(JSONObject json, String key) {
        Object value = json.opt(key);
        return (value == null || value == JSONObject.NULL) ? null : value.toString();
    }

    /**
     * The message as JSON text, holding only the fields that are set.
     */
    public String toMessageString() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(KEY_CALLBACK_ID, callbackId);
            json.putOpt(KEY_RESPONSE_ID, responseId);
            json.putOpt(KEY_RESPONSE_DATA, responseData);
            json.putOpt(KEY_DATA, data);
            json.putOpt(KEY_HANDLER_NAME, handlerName);
            if (keepCallback) {
                json.put(KEY_KEEP_CALLBACK, true);
            }
        } catch (JSONException e) {
            ErrorLogger.log("BridgeMessage", e);
            return null;
        }
        return json.toString();
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * The sender's keep-callback flag: true while the exchange stays open for further answers.
     * BridgeWebView forgets the response callback of an answer whose flag is false.
     */
    public boolean isComplete() {
        return keepCallback;
    }
}
