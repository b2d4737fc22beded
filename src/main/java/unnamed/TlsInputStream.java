package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the TLS wire types: big-endian unsigned integers and byte strings ("opaque") led by a
 * one- or two-byte length. A stream that ends early throws {@link EOFException}.
 */
public class TlsInputStream extends DataInputStream {

    public TlsInputStream(InputStream in) {
        super(in);
    }

    /** Reads one unsigned byte (0..255). */
    public int readUint8() throws IOException {
        return readUnsignedByte();
    }

    /** Reads a big-endian unsigned 16-bit number (0..65535). */
    public int readUint16() throws IOException {
        return readUnsignedShort();
    }

    /** Reads a byte string led by a one-byte length. */
    public byte[] readOpaque8() throws IOException {
        return readBytes(readUint8());
    }

    /** Reads a byte string led by a two-byte length. */
    public byte[] readOpaque16() throws IOException {
        return readBytes(readUint16());
    }

    private byte[] readBytes(int length) throws IOException {
        byte[] data = new byte[length];
        readFully(data);
        return data;
    }
}
