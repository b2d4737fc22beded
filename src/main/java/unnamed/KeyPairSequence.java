/*
 * Wraps a two-element ASN.1 sequence of algorithm info followed by public key data. The
 * constructor parses the two elements in that order, and getValue re-encodes them in the same
 * order as a DER sequence.
 */
package unnamed;

import app.license.StringTable;

import java.util.Enumeration;

public class KeyPairSequence extends SerializableBase {
    public AlgorithmInfo algorithm;
    public PublicKeyData publicKey;

    public KeyPairSequence(Asn1Sequence sequence) {
        // Any sequence without exactly two elements is rejected, and the exception message
        // includes the actual size.
        if (sequence.size() != 2) {
            throw new IllegalArgumentException(StringTable.get(21586) + sequence.size());
        } else {
            Enumeration e = sequence.getObjects();
            this.algorithm = AlgorithmInfo.getInstance(e.nextElement());
            this.publicKey = PublicKeyData.getInstance(e.nextElement());
        }
    }

    @Override
    public DataSource getValue() {
        EncodableList v = new Asn1EncodableVector();
        // The order must match the parsing order in the constructor for the encoding to read back
        // the same way.
        v.add(this.algorithm);
        v.add(this.publicKey);
        return new DerSequence2(v);
    }

    public PublicKeyData getPublicKey() {
        return this.publicKey;
    }
}
