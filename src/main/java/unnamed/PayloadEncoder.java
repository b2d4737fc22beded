/*
 * Static helpers that write bytes through a shared DefaultStreamWriter into an in-memory stream
 * and return what was written.
 */
package unnamed;

import app.license.StringTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PayloadEncoder {

    public static final StreamWriter streamEncoder = new DefaultStreamWriter();

    public static byte[] encode(byte[] chunk) {
        return encodeRange(chunk, 0, chunk.length);
    }

    public static byte[] encodeRange(byte[] chunk, int beginIndex, int maxIndex) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            streamEncoder.write(chunk, beginIndex, maxIndex, os);
        } catch (IOException e) {
            // The IOException is rethrown unchecked with its text appended to the message, so
            // callers need no throws clause.
            throw new RuntimeException(StringTable.get(7025) + e);
        }
        byte[] encoded = os.toByteArray();

        return encoded;
    }
}
