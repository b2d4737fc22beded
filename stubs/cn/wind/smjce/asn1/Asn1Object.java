/*
 * Stand-in for the ASN.1 object base of the SM-algorithm crypto provider (cn.wind.smjce), which
 * no registry serves: a value that hands out its primitive form, encoded by bcprov.
 */
package cn.wind.smjce.asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;

public abstract class Asn1Object implements ASN1Encodable {
    /** The primitive form of this value. */
    public abstract Asn1Primitive toPrimitive();

    /** The bcprov form of the primitive, which encodes it. */
    @Override
    public ASN1Primitive toASN1Primitive() {
        return toPrimitive().toASN1Primitive();
    }
}
