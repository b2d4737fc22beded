/*
 * Stand-in for the SM-algorithm crypto provider's (cn.wind.smjce) DER SEQUENCE, which no registry
 * serves: the elements in order, encoded by bcprov in DER.
 */
package cn.wind.smjce.asn1;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

import unnamed.ASN1Collection;
import unnamed.Closeable2;
import unnamed.ElementVector;

public class CanonicalCollection extends ASN1Collection {
    public CanonicalCollection() {
    }

    public CanonicalCollection(ElementVector elementVector) {
        super(elementVector);
    }

    /** The primitive forms of the collection's elements, in order, for bcprov. */
    public static ASN1EncodableVector toVector(ASN1Collection collection) {
        ASN1EncodableVector v = new ASN1EncodableVector();
        for (Object element : collection.elements) {
            v.add(((Closeable2) element).toAsn1Primitive());
        }
        return v;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new DERSequence(toVector(this));
    }
}
