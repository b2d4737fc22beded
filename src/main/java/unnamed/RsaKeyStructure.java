package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.util.List;

/**
 * An RSA public key read from ASN.1: the PKCS#1 RSAPublicKey {@code SEQUENCE {modulus INTEGER,
 * publicExponent INTEGER}}, or an X.509 SubjectPublicKeyInfo that wraps one in its BIT STRING.
 */
public final class RsaKeyStructure {

    private final BigInteger modulus;
    private final BigInteger publicExponent;

    private RsaKeyStructure(BigInteger modulus, BigInteger publicExponent) {
        this.modulus = modulus;
        this.publicExponent = publicExponent;
    }

    /**
     * Reads the key from a parsed element ({@link Asn1Parser#parse}), or returns the object itself
     * when it already is a key structure.
     *
     * @throws IllegalArgumentException when the object is neither, or the element does not hold
     *                                  an RSA public key
     */
    public static RsaKeyStructure getInstance(Object obj) {
        if (obj instanceof RsaKeyStructure) {
            return (RsaKeyStructure) obj;
        }
        if (!(obj instanceof Asn1Parser.Element)) {
            throw new IllegalArgumentException("not an ASN.1 element: " + obj);
        }
        try {
            return fromElement((Asn1Parser.Element) obj);
        } catch (IOException e) {
            throw new IllegalArgumentException("bad RSA public key: " + e.getMessage(), e);
        }
    }

    /** Reads the PKCS#1 sequence, unwrapping a SubjectPublicKeyInfo first. */
    private static RsaKeyStructure fromElement(Asn1Parser.Element e) throws IOException {
        if (e.getTag() != Asn1Parser.TAG_SEQUENCE) {
            throw new IOException("expected a SEQUENCE");
        }
        List<Asn1Parser.Element> items = e.getChildren();
        if (items.size() == 2 && items.get(0).getTag() == Asn1Parser.TAG_INTEGER
                && items.get(1).getTag() == Asn1Parser.TAG_INTEGER) {
            return new RsaKeyStructure(items.get(0).getInteger(), items.get(1).getInteger());
        }
        if (items.size() == 2 && items.get(0).getTag() == Asn1Parser.TAG_SEQUENCE
                && items.get(1).getTag() == Asn1Parser.TAG_BIT_STRING) {
            byte[] bits = items.get(1).getContent();
            if (bits.length < 2 || bits[0] != 0) {
                throw new IOException("bad key BIT STRING");
            }
            byte[] inner = new byte[bits.length - 1];
            System.arraycopy(bits, 1, inner, 0, inner.length);
            return fromElement(Asn1Parser.parse(inner));
        }
        throw new IOException("unexpected sequence of " + items.size() + " items");
    }

    /** Returns the modulus n. */
    public BigInteger getModulus() {
        return modulus;
    }

    /** Returns the public exponent e. */
    public BigInteger getPublicExponent() {
        return publicExponent;
    }
}
