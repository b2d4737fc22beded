package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Binds JSON text to Java objects, with Gson.
 */
public final class JsonParser {

    /** Field name under which serializers write an object's class name. */
    public static String typeKey = "@type";

    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    /**
     * Reads a JSON array into a list of objects of the given class; fields are matched by name.
     * Returns null for empty or null text.
     *
     * @throws JsonParseException when the text is not an array of such objects
     */
    public static <T> List<T> parseArray(String json, Class<T> itemClass) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, itemClass).getType());
    }

    /** The JSON object of the text; null when the text is not a JSON object. */
    public static JSONObject parse(String json) {
        try {
            return json == null ? null : com.alibaba.fastjson.JSON.parseObject(json);
        } catch (com.alibaba.fastjson.JSONException e) {
            return null;
        }
    }

    /**
     * Reads JSON text into the type that the reference names, e.g. a Map of String to Object.
     *
     * @throws JsonParseException when the text does not fit the type
     */
    public static <T> T fromJson(String json, TypeReference<T> type) {
        return GSON.fromJson(json, type.getType());
    }
}
