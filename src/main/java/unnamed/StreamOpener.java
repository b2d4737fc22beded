/*
 * Opens and returns an InputSource; opening may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface StreamOpener {

    InputSource open() throws IOException;

}
