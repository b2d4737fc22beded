package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the TLS wire types: big-endian unsigned integers and byte strings ("opaque") led by a
 * one-byte length. Values that do not fit their field throw {@link IllegalArgumentException}.
 */
public class TlsOutputStream extends DataOutputStream {

    public TlsOutputStream(OutputStream out) {
        super(out);
    }

    /** Writes a big-endian unsigned 16-bit number (0..65535). */
    public void writeUint16(int value) throws IOException {
        if (value < 0 || value > 0xFFFF) {
            throw new IllegalArgumentException("uint16 out of range: " + value);
        }
        writeShort(value);
    }

    /** Writes a byte string led by its one-byte length; at most 255 bytes. */
    public void writeOpaque8(byte[] data) throws IOException {
        if (data.length > 0xFF) {
            throw new IllegalArgumentException("opaque8 too long: " + data.length);
        }
        writeByte(data.length);
        write(data);
    }
}
