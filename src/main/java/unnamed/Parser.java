package unnamed;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one value of type {@code T} from a JSON stream, scaling lengths by the given factor.
 */
public interface Parser<T> {

    /** Reads the next value from the reader; lengths in it are multiplied by {@code scale}. */
    T parse(JsonReader reader, float scale) throws IOException;
}
