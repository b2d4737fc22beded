package unnamed;

import cn.wind.smjce.asn1.Asn1OctetString;

/**
 * A DER OCTET STRING read from a stream.
 */
public class OctetStringValue extends Asn1OctetString {
    public OctetStringValue(byte[] octets) {
        super(octets);
    }
}
