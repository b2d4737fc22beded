/*
 * Stand-in for the SM-algorithm crypto provider's (cn.wind.smjce) definite-length (DL) SEQUENCE,
 * which no registry serves: the elements in order, encoded by bcprov.
 */
package cn.wind.smjce.asn1;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DLSequence;

import unnamed.ASN1Collection;

public class PlainCollection extends ASN1Collection {
    @Override
    public ASN1Primitive toASN1Primitive() {
        return new DLSequence(CanonicalCollection.toVector(this));
    }
}
