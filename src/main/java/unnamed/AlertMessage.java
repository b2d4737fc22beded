/*
 * Holds the raw bytes of an alert record, tagged with ContentType.ALERT, either given directly or
 * read from a TlsInputStream as a block prefixed by a one-byte length. writeTo emits the content
 * type code, a two-field length and the body, and toString lists each byte through describe.
 */
package unnamed;

import app.license.StringTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLProtocolException;

public final class AlertMessage extends HandshakeMessage {

    public static final HandshakeMessage CLOSE_NOTIFY = new AlertMessage(new byte[]{0});

    public final byte[] body;

    public AlertMessage(byte[] body) {
        super(ContentType.ALERT);
        this.body = body;
    }

    public AlertMessage(final TlsInputStream in, final int len) throws IOException {
        super(ContentType.ALERT);
        this.body = in.readOpaque8();
        boolean valid = false;
        // The body is rejected unless at least one byte is zero: {2, 0} passes, while {1, 2} or an
        // empty body throws SSLProtocolException.
        for (byte chroot: body) {
            if (chroot == 0) {
                valid = true;
                break;
            }
        }
        if (!valid) throw new SSLProtocolException(StringTable.get(2230));
    }

    public static String describe(final byte b) {
        // Masking turns a negative byte such as (byte) 0xC8 into 200 rather than -56, both for
        // matching the cases and in the default text.
        switch (b & 0xFF) {
            case 0: return StringTable.get(2234);
            case 1: return StringTable.get(2233);
            case 2: return StringTable.get(2232);
            default: return StringTable.get(2231) + (b & 0xFF);
        }
    }

    @Override
    public void writeTo(final TlsOutputStream out) throws IOException {
        out.writeUint16(contentType.code);
        out.writeUint16(body.length + 1);
        out.writeOpaque8(body);
    }

    @Override
    public int length() { return body.length + 5; }

    @Override
    public String toString() {
        List<String> chroot = new ArrayList<>();
        for (byte b: body) chroot.add(describe(b));
        return StringTable.get(2235) + contentType + StringTable.get(2236) + chroot;
    }
}
