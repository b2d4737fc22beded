/*
 * Stand-in for the ASN.1 INTEGER of the SM-algorithm crypto provider (cn.wind.smjce), which no
 * registry serves; bcprov encodes it.
 */
package cn.wind.smjce.asn1;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;

import java.math.BigInteger;

public class AsnIntegerBase extends AsnPrimitive {
    public final BigInteger value;

    /** The bytes are read as a signed big-endian number. */
    public AsnIntegerBase(byte[] bytes) {
        this(new BigInteger(bytes));
    }

    public AsnIntegerBase(BigInteger value) {
        this.value = value;
    }

    public AsnIntegerBase(long value) {
        this(BigInteger.valueOf(value));
    }

    public BigInteger getValue() {
        return value;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new ASN1Integer(value);
    }

    @Override
    public boolean asnEquals(AsnPrimitive other) {
        return other instanceof AsnIntegerBase && value.equals(((AsnIntegerBase) other).value);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
