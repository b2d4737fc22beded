package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;

import java.io.IOException;

/**
 * An ASN.1 value as the body classes hand it out; bcprov encodes it.
 */
public interface DataSource extends ASN1Encodable {
    /** The DER encoding of this value. */
    default byte[] getContent() throws IOException {
        return toASN1Primitive().getEncoded(ASN1Encoding.DER);
    }
}
