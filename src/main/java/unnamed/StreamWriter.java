package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes a range of bytes and writes the encoded form to a stream.
 */
public interface StreamWriter {

    /**
     * Encodes {@code length} bytes of {@code data} from {@code offset} into {@code out}.
     *
     * @return the number of bytes written
     */
    int write(byte[] data, int offset, int length, OutputStream out) throws IOException;
}
