/*
 * Stand-in for the SM-algorithm crypto provider's (cn.wind.smjce) encoded value, which no
 * registry serves: the given encoded bytes as a DER OCTET STRING.
 */
package cn.wind.smjce.asn1;

public class EncodedValue extends Asn1OctetString {
    public EncodedValue(byte[] encoded) {
        super(encoded);
    }
}
