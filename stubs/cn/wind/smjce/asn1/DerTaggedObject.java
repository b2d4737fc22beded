/*
 * Stand-in for the SM-algorithm crypto provider's (cn.wind.smjce) DER tagged value, which no
 * registry serves; bcprov encodes it.
 */
package cn.wind.smjce.asn1;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERTaggedObject;

import unnamed.Closeable2;
import unnamed.TaggedObject;

public class DerTaggedObject extends TaggedObject {
    public DerTaggedObject(boolean explicit, int tagNo, Closeable2 content) {
        super(explicit, tagNo, content);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new DERTaggedObject(explicit, tagNo, obj.toAsn1Primitive());
    }
}
