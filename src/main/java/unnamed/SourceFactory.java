package unnamed;

import java.io.IOException;

/**
 * Loads a value; get() reports a read failure unchecked, open() as IOException.
 */
public interface SourceFactory {
    ResponseContent get();

    ResponseContent open() throws IOException;
}
