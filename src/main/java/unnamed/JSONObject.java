package unnamed;

import java.util.Map;

/**
 * fastjson's JSONObject under the short names that the mPaaS plugins call: the parameters of a
 * page's call to a plugin.
 */
public class JSONObject extends com.alibaba.fastjson.JSONObject {

    public JSONObject() {
    }

    public JSONObject(Map<String, Object> map) {
        super(map);
    }

    /** Same as getString: the value as text, or null. */
    public String D(String key) {
        return getString(key);
    }

    /** Same as getJSONObject: the object under the key, or null. */
    public JSONObject C(String key) {
        com.alibaba.fastjson.JSONObject value = getJSONObject(key);
        if (value == null || value instanceof JSONObject) {
            return (JSONObject) value;
        }
        return new JSONObject(value);
    }

    /** Same as toJSONString. */
    public String l() {
        return toJSONString();
    }
}
