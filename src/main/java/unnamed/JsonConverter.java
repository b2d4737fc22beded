/*
 * Declares reading a value of a reflected Type from a JsonReader2 given a key, plus an int
 * features value.
 */
package unnamed;

import java.lang.reflect.Type;

public interface JsonConverter {
    <T> T fromJson(JsonReader2 reader, Type type, Object key);

    int getFeatures();
}
