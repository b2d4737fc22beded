/*
 * Source that can also open itself as an InputStream.
 */
package unnamed;

import java.io.InputStream;

public interface StreamSource2 extends Source, StreamOpener {
    InputStream openStream();
}
