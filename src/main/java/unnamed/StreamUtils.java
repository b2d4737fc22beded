package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for reading streams.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Reads from {@code in} into {@code buffer} until the buffer is full or the stream ends.
     *
     * @return the number of bytes read, less than the buffer's length only if the stream ended
     */
    public static int readFully(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = in.read(buffer, total, buffer.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }
}
