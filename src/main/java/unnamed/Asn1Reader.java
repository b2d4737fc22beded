package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses DER bytes into {@link Asn1Sequence}, {@link Asn1Integer} and {@link Asn1OctetString}
 * values; any other type is returned as parsed.
 */
public class Asn1Reader {
    public byte[] data;

    public Asn1Reader(byte[] data) {
        this.data = data;
    }

    /** Reads the one object the bytes hold; malformed input throws IOException. */
    public ASN1Encodable readObject() throws IOException {
        try {
            return convert(ASN1Primitive.fromByteArray(data));
        } catch (IllegalArgumentException | IllegalStateException | ClassCastException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public static ASN1Encodable convert(ASN1Encodable value) {
        if (value instanceof org.bouncycastle.asn1.ASN1Integer) {
            return new Asn1Integer(((org.bouncycastle.asn1.ASN1Integer) value).getValue());
        }
        if (value instanceof ASN1OctetString) {
            return new Asn1OctetString(((ASN1OctetString) value).getOctets());
        }
        if (value instanceof ASN1Sequence) {
            List<ASN1Encodable> elements = new ArrayList<>();
            for (ASN1Encodable element : (ASN1Sequence) value) {
                elements.add(convert(element));
            }
            return new Asn1Sequence(elements);
        }
        return value;
    }
}
