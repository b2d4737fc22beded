package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of a request, read with getParam: NetworkRequester takes its timeouts and
 * switches from them, and an image request hands them back with its {@link BitmapCallback} result.
 */
public class RequestParams {
    public final Map<String, String> values = new HashMap<>();

    /** The value under key, or def when there is none. */
    public String getParam(String key, String def) {
        String value = values.get(key);
        return value != null ? value : def;
    }
}
