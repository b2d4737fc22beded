package unnamed;

import cn.wind.smjce.asn1.AsnPrimitive;

import org.bouncycastle.asn1.ASN1InputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Reads encoded values one after another (bcprov parses each), up to the end of the stream or to
 * end-of-contents octets.
 */
public class Asn1StreamReader {
    public PushbackInputStream in;

    public Asn1StreamReader(InputStream in) {
        this.in = new PushbackInputStream(in);
    }

    public Asn1ElementList readAll() throws IOException {
        Asn1ElementList list = new Asn1ElementList();
        int tag;
        while ((tag = in.read()) > 0) {
            in.unread(tag);
            try {
                list.elements.addElement(AsnPrimitive.wrap(new ASN1InputStream(in).readObject()));
            } catch (RuntimeException e) {
                throw new IOException(e.getMessage(), e);
            }
        }
        if (tag == 0 && in.read() != 0) {
            throw new IOException("malformed end-of-contents octets");
        }
        return list;
    }
}
