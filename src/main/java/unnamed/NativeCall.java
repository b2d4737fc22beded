package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result of one native call made by the page: a status, a message (JSON text, "{}" when none
 * is given) and whether the page's callback stays open for more results.
 */
public class NativeCall {
    /** Key of the status (the ordinal of {@link Status}) in {@link #toJson()}. */
    public static final String KEY_STATUS = "status";
    /** Key of the message in {@link #toJson()}. */
    public static final String KEY_MESSAGE = "message";
    /** Key of the keep-callback flag in {@link #toJson()}. */
    public static final String KEY_KEEP_CALLBACK = "keepCallback";

    /**
     * Outcome of a call. The page receives the ordinal, so the order is part of the protocol.
     */
    public enum Status {
        NO_RESULT, OK, ERROR, PARAM_ERROR
    }

    private final int status;
    private String message;
    private boolean keepCallback = false;

    /**
     * A result with an empty JSON object as its message.
     */
    public NativeCall(Status status) {
        this(status, (String) null);
    }

    /**
     * A result whose message is the object's JSON text; a null object gives "{}".
     */
    public NativeCall(Status status, JSONObject message) {
        this(status, message == null ? null : message.toString());
    }

    /**
     * A result with the given message text; null gives "{}".
     */
    public NativeCall(Status status, String message) {
        this.status = status.ordinal();
        setMessage(message);
    }

    /** The ordinal of the call's {@link Status}. */
    public int getStatus() {
        return status;
    }

    /** The message text, never null. */
    public String getMessage() {
        return message;
    }

    /** Replaces the message; null gives "{}". */
    public void setMessage(String message) {
        this.message = message == null ? "{}" : message;
    }

    /** Whether the page's callback stays open after this result. */
    public boolean getKeepCallback() {
        return keepCallback;
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    /**
     * The result as the page receives it: status, message (as JSON when it is JSON text, else as
     * a string) and the keep-callback flag.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_STATUS, status);
            json.put(KEY_MESSAGE, parseMessage(message));
            json.put(KEY_KEEP_CALLBACK, keepCallback);
        } catch (JSONException e) {
            ErrorLogger.log("NativeCall", e);
        }
        return json;
    }

    private static Object parseMessage(String text) {
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed);
            }
        } catch (JSONException e) {
            // not JSON after all: sent as text
        }
        return text;
    }
}
