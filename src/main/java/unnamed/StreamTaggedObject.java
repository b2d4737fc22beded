package unnamed;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.BERTaggedObject;

/**
 * A tagged value read from an indefinite-length encoding; bcprov writes it in BER.
 */
public class StreamTaggedObject extends TaggedObject {
    public StreamTaggedObject(boolean explicit, int tagNo, Closeable2 content) {
        super(explicit, tagNo, content);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new BERTaggedObject(explicit, tagNo, obj.toAsn1Primitive());
    }
}
