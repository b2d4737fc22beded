package unnamed;

import java.io.IOException;

/**
 * The content of a value, read all at once.
 */
public interface BodySource {
    byte[] readAll() throws IOException;
}
