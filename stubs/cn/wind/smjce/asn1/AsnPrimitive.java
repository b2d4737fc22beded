/*
 * Stand-in for the SM-algorithm crypto provider's (cn.wind.smjce) primitive under its second name,
 * which no registry serves: an {@link Asn1Primitive} that is also an element of a collection,
 * with its canonical (DER) and plain (DL) forms. Parsing is bcprov's.
 */
package cn.wind.smjce.asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

import java.io.IOException;

import unnamed.Closeable2;

public abstract class AsnPrimitive extends Asn1Primitive implements Closeable2 {
    /**
     * Parses one encoded value: a SEQUENCE becomes a {@link PlainCollection}, an INTEGER an
     * {@link AsnIntegerBase}, an OCTET STRING an {@link Asn1OctetString}, and any other value is
     * kept in bcprov's form. Malformed bytes throw IOException.
     */
    public static AsnPrimitive fromByteArray(byte[] data) throws IOException {
        try {
            return wrap(ASN1Primitive.fromByteArray(data));
        } catch (RuntimeException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** The value of a bcprov primitive in this provider's types. */
    public static AsnPrimitive wrap(ASN1Primitive value) {
        if (value instanceof ASN1Sequence) {
            PlainCollection collection = new PlainCollection();
            for (ASN1Encodable element : (ASN1Sequence) value) {
                collection.elements.addElement(wrap(element.toASN1Primitive()));
            }
            return collection;
        }
        if (value instanceof ASN1Integer) {
            return new AsnIntegerBase(((ASN1Integer) value).getValue());
        }
        if (value instanceof ASN1OctetString) {
            return new Asn1OctetString(((ASN1OctetString) value).getOctets());
        }
        return new Other(value);
    }

    @Override
    public AsnPrimitive toPrimitive() {
        return this;
    }

    @Override
    public Asn1Primitive toAsn1Primitive() {
        return this;
    }

    public abstract boolean asnEquals(AsnPrimitive other);

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        return other instanceof AsnPrimitive && asnEquals((AsnPrimitive) other);
    }

    /** The DER form. */
    public AsnPrimitive toCanonical() {
        return this;
    }

    /** The DL form. */
    public AsnPrimitive toPlain() {
        return this;
    }

    @Override
    public Asn1Primitive toDERObject() {
        return toCanonical();
    }

    @Override
    public Asn1Primitive toDLObject() {
        return toPlain();
    }

    public abstract boolean isConstructed();

    /** A parsed value of a type that has no class here, kept as bcprov parsed it. */
    public static final class Other extends AsnPrimitive {
        public final ASN1Primitive value;

        public Other(ASN1Primitive value) {
            this.value = value;
        }

        @Override
        public ASN1Primitive toASN1Primitive() {
            return value;
        }

        @Override
        public boolean asnEquals(AsnPrimitive other) {
            return other instanceof Other && value.equals(((Other) other).value);
        }

        @Override
        public boolean isConstructed() {
            try {
                return (value.getEncoded()[0] & 0x20) != 0;
            } catch (IOException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }
    }
}
