package unnamed;

import java.io.IOException;

/**
 * Reads the elements of a value.
 */
public interface SourceProvider {
    ElementVector getEntity() throws IOException;
}
