package unnamed;

import java.io.InputStream;

/**
 * A value read from a stream: its content as a stream, and the whole value once read.
 */
public interface StreamParser extends BodyProvider {
    InputStream getStream();
}
