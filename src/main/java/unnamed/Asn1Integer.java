package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;

import java.math.BigInteger;

/**
 * An ASN.1 INTEGER; the bytes given are read as a signed big-endian number.
 */
public class Asn1Integer implements ASN1Encodable, NumericValue {
    public BigInteger value;

    public Asn1Integer(byte[] bytes) {
        this(new BigInteger(bytes));
    }

    public Asn1Integer(BigInteger value) {
        this.value = value;
    }

    public BigInteger getValue() {
        return value;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new org.bouncycastle.asn1.ASN1Integer(value);
    }
}
