/*
 * Stand-in for the ASN.1 OCTET STRING of the SM-algorithm crypto provider (cn.wind.smjce), which
 * no registry serves; bcprov encodes it in DER.
 */
package cn.wind.smjce.asn1;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;

import java.util.Arrays;

public class Asn1OctetString extends AsnPrimitive {
    public final byte[] octets;

    public Asn1OctetString(byte[] octets) {
        this.octets = octets;
    }

    public byte[] getOctets() {
        return octets;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new DEROctetString(octets);
    }

    @Override
    public boolean asnEquals(AsnPrimitive other) {
        return other instanceof Asn1OctetString && Arrays.equals(octets, ((Asn1OctetString) other).octets);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(octets);
    }
}
