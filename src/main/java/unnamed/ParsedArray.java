package unnamed;

import java.util.ArrayList;

/**
 * A JSON array that {@link JsonReader2} read, with typed access to its items.
 */
public class ParsedArray extends ArrayList<Object> {

    /** Returns item i as an int: a number's int value, a string's parsed value, or 0 for null. */
    public int getIntValue(int i) {
        Object value = get(i);
        if (value == null) {
            return 0;
        }
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
    }
}
