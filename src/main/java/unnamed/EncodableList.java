package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;

import java.util.ArrayList;
import java.util.List;

/**
 * The elements of an ASN.1 SEQUENCE being built, in the order added.
 */
public abstract class EncodableList {
    public List<ASN1Encodable> elements = new ArrayList<>();

    public void add(ASN1Encodable element) {
        elements.add(element);
    }
}
