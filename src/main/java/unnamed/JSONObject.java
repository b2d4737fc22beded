package unnamed;

import org.json.JSONException;

/**
 * A JSON object read from text (JsonParser.parse), whose fields are read as strings.
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    /** The field as a string, or null when it is missing or null. */
    public String D(String key) {
        return isNull(key) ? null : optString(key);
    }
}
