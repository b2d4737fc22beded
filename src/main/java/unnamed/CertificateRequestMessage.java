/*
 * Reads a certificate-request body into a list of entries, each built from a two-byte type, a
 * one-byte name type and a data block with a two-byte length. Entries are read until the declared
 * length is used up. Entries whose name type is 0 also decode their data as a string, using a
 * charset name taken from StringTable. The message can only be parsed and printed: writeTo and
 * length throw.
 */
package unnamed;

import app.license.StringTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLProtocolException;

public final class CertificateRequestMessage extends HandshakeMessage {

    public static class Entry {
        public final int type, nameType;
        public final byte[] data;
        public final String name;

        public Entry(final TlsInputStream in) throws IOException {
            type = in.readUint16();
            nameType = in.readUint8();
            data = in.readOpaque16();
            // Only name type 0 gets a decoded name; for every other type, name stays null and
            // toString prints the data as hex.
            if (nameType == 0) {
                name = new String(data, StringTable.get(1949));
            } else {
                name = null;
            }
        }

        @Override
        public String toString() {
            if (nameType == 0) {
                return StringTable.get(1950) + name;
            } else {
                return StringTable.get(1951) + nameType + StringTable.get(1952) + ByteFormatter.toHex(data);
            }
        }
    }

    public List<Entry> entries = new ArrayList<>();

    public CertificateRequestMessage(final TlsInputStream in, final int len) throws IOException {
        super(ContentType.CERTIFICATE_REQUEST);

        int rem = len;
        while (rem > 0) {
            Entry entry = new Entry(in);
            entries.add(entry);
            // Takes off the bytes this entry used: 2 for type, 1 for name type, 2 for the data
            // length, then the data. An entry with 4 data bytes subtracts 9.
            rem -= 2 + 1 + 2 + entry.data.length;
        }

        // rem goes negative when the last entry runs past len. For example, len 8 with one 9-byte
        // entry leaves rem at -1 and throws.
        if (rem != 0) throw new SSLProtocolException(StringTable.get(8909));
    }

    @Override
    public void writeTo(final TlsOutputStream out) throws IOException { throw new RuntimeException(StringTable.get(8911)); }
    @Override
    public int length() { throw new RuntimeException(StringTable.get(8910)); }
    @Override
    public String toString() { return StringTable.get(8912) + contentType + StringTable.get(8913) + entries.toString(); }
}
