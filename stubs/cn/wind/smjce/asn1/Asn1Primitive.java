/*
 * Stand-in for the ASN.1 primitive of the SM-algorithm crypto provider (cn.wind.smjce), which no
 * registry serves: a value that is its own primitive form; equality is asn1Equals, and the
 * encoding is bcprov's, of the DER form.
 */
package cn.wind.smjce.asn1;

import org.bouncycastle.asn1.ASN1Primitive;

import unnamed.DataSource;

public abstract class Asn1Primitive extends Asn1Object implements DataSource {
    @Override
    public Asn1Primitive toPrimitive() {
        return this;
    }

    /** The DER form; this value itself unless a subclass says otherwise. */
    public Asn1Primitive toDERObject() {
        return this;
    }

    /** The definite-length (DL) form; this value itself unless a subclass says otherwise. */
    public Asn1Primitive toDLObject() {
        return this;
    }

    public abstract boolean asn1Equals(Asn1Primitive other);

    /**
     * The bcprov form of the DER object. A value whose DER form is itself overrides this with its
     * own bcprov form.
     */
    @Override
    public ASN1Primitive toASN1Primitive() {
        return toDERObject().toASN1Primitive();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Asn1Primitive && asn1Equals((Asn1Primitive) o));
    }

    @Override
    public abstract int hashCode();
}
