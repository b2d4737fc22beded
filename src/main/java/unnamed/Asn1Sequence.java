/*
 * Holds an ordered list of ASN.1 values and turns it into a DER SEQUENCE on demand. size,
 * getObjectAt and getObjects read the list directly. toASN1Primitive copies the elements in order
 * into a fresh vector on each call, and getEncoded encodes that result, so any change to the list
 * shows up in the next encoding.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * An ASN.1 SEQUENCE of elements in order.
 */
public class Asn1Sequence implements ASN1Encodable {
    public List<ASN1Encodable> elements;

    public Asn1Sequence(List<ASN1Encodable> elements) {
        // The list is stored as given, so later changes to it by the caller change this sequence.
        this.elements = elements;
    }

    public int size() {
        return elements.size();
    }

    public ASN1Encodable getObjectAt(int index) {
        return elements.get(index);
    }

    public Enumeration getObjects() {
        return Collections.enumeration(elements);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        for (ASN1Encodable element : elements) {
            v.add(element);
        }
        return new DERSequence(v);
    }

    /** The DER encoding of this sequence. */
    public byte[] getEncoded() throws IOException {
        return toASN1Primitive().getEncoded();
    }
}
