package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers: the org.json helpers of {@link JsonUtils2} with a put that swallows errors and
 * a defaulting getString, and the streaming readers of the animation parsers (numbers and point
 * lists read from an android.util.JsonReader).
 */
public class JsonUtils extends JsonUtils2 {

    /**
     * Puts the value under the key; a JSONException (null key, NaN) is logged and ignored. A null
     * value removes the key, as {@link JSONObject#put(String, Object)} does.
     */
    public static void put(JSONObject json, String key, Object value) {
        if (json == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            ErrorLogger.log("JsonUtils", e);
        }
    }

    /**
     * Returns the value under the key as a string, or the default when the object is null or the
     * key is missing; same as {@link JsonUtils2#optString}.
     */
    public static String getString(JSONObject json, String key, String defaultValue) {
        if (json == null || key == null) {
            return defaultValue;
        }
        return optString(json, key, defaultValue);
    }

    /**
     * Reads a number, or the first number of an array whose other entries are skipped.
     *
     * @throws IllegalArgumentException when the next token is neither a number nor an array
     */
    public static float readNumber(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                reader.beginArray();
                float value = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }

    /**
     * Reads an array of [x, y] arrays into points, each coordinate multiplied by the scale;
     * entries after y in a point array are skipped.
     */
    public static List<PointF> jsonToPoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        while (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            float x = (float) reader.nextDouble();
            float y = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            points.add(new PointF(x * scale, y * scale));
        }
        reader.endArray();
        return points;
    }
}
