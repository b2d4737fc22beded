/*
 * Holds bytes as an ASN.1 OCTET STRING and encodes them as a DER octet string when asked for its
 * primitive form.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;

/**
 * An ASN.1 OCTET STRING holding the given bytes.
 */
public class Asn1OctetString implements DataSource {
    public byte[] octets;

    public Asn1OctetString(byte[] octets) {
        this.octets = octets;
    }

    /**
     * Returns the held array itself, not a copy.
     */
    public byte[] getOctets() {
        return octets;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new DEROctetString(octets);
    }
}
