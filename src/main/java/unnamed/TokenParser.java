package unnamed;

import org.json.JSONObject;

/**
 * Reads one field of a signed licence payload (JSON).
 */
public class TokenParser {
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    /** The field's text, or null when the payload is no JSON object. */
    public String parse(String json) {
        try {
            return new JSONObject(json).optString(key, null);
        } catch (Exception e) {
            return null;
        }
    }
}
