package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The content of a definite-length value, read to its end.
 */
public class ResponseStream extends FilterInputStream {
    public ResponseStream(InputStream in) {
        super(in);
    }

    /** Reads the rest of the content. */
    public byte[] readBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public byte[] toByteArray() throws IOException {
        return readBytes();
    }
}
