/*
 * Holds an ordered list of ASN.1 elements in a Vector and lets callers fetch, count and enumerate
 * them. getInstance turns nulls, holders, encoded bytes or convertible objects into a collection
 * and rejects anything else with IllegalArgumentException. Equality compares elements pairwise in
 * their primitive form, and the canonical and plain conversions give the same element Vector to a
 * new subclass instance.
 */
package unnamed;

import cn.wind.smjce.asn1.AsnPrimitive;
import cn.wind.smjce.asn1.CanonicalCollection;
import cn.wind.smjce.asn1.PlainCollection;
import app.license.StringTable;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public abstract class ASN1Collection extends AsnPrimitive {
    /**
     * Public and mutable; entries are stored as Closeable2 and cast back when read.
     */
    public Vector elements = new Vector();

    public static ASN1Collection getInstance(Object obj) {
        // Null passes through as null, and an existing collection is returned as is.
        if (obj == null || (obj instanceof ASN1Collection)) {
            return (ASN1Collection) obj;
        }
        // Holders are unwrapped and the result goes through these checks again.
        if (obj instanceof PrimitiveHolder) {
            return getInstance((Object) ((PrimitiveHolder) obj).getPrimitive());
        }
        if (obj instanceof byte[]) {
            try {
                // Encoded bytes are parsed and the parsed primitive goes through the same checks;
                // a parse failure becomes an IllegalArgumentException.
                return getInstance(AsnPrimitive.fromByteArray((byte[]) obj));
            } catch (IOException e) {
                throw new IllegalArgumentException(StringTable.get(8241) + e.getMessage());
            }
        } else if (!(obj instanceof Closeable2)) {
            throw new IllegalArgumentException(StringTable.get(8242) + obj.getClass().getName());
        } else {
            // A convertible object is accepted only if its primitive form is itself a collection.
            AsnPrimitive primitive = ((Closeable2) obj).toPrimitive();
            if (primitive instanceof ASN1Collection) {
                return (ASN1Collection) primitive;
            }
            throw new IllegalArgumentException(StringTable.get(8242) + obj.getClass().getName());
        }
    }

    public ASN1Collection() {
    }

    public ASN1Collection(ElementVector elementVector) {
        for (int i = 0; i != elementVector.size(); i++) {
            this.elements.addElement(elementVector.get(i));
        }
    }

    public ASN1Collection(Closeable2[] closeable2Arr) {
        for (int i = 0; i != closeable2Arr.length; i++) {
            this.elements.addElement(closeable2Arr[i]);
        }
    }

    public Enumeration getObjects() {
        return this.elements.elements();
    }

    public Closeable2 getObjectAt(int i) {
        return (Closeable2) this.elements.elementAt(i);
    }

    public int size() {
        return this.elements.size();
    }

    @Override
    public String toString() {
        return this.elements.toString();
    }

    @Override
    public boolean asnEquals(AsnPrimitive other) {
        if (!(other instanceof ASN1Collection)) {
            return false;
        }
        ASN1Collection aSN1Collection = (ASN1Collection) other;
        // Checking sizes first keeps the second enumeration from running out inside the loop.
        if (size() != aSN1Collection.size()) {
            return false;
        }
        Enumeration objects = getObjects();
        Enumeration objects2 = aSN1Collection.getObjects();
        while (objects.hasMoreElements()) {
            AsnPrimitive primitive = ((Closeable2) objects.nextElement()).toPrimitive();
            AsnPrimitive primitive2 = ((Closeable2) objects2.nextElement()).toPrimitive();
            // Identical references match at once; otherwise equals decides.
            if (primitive != primitive2 && !primitive.equals(primitive2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Enumeration objects = getObjects();
        int size = size();
        while (objects.hasMoreElements()) {
            // Seeded with the size, each element mixes in as hash*17 ^ elementHash; for two
            // elements with hashes a and b the result is ((2*17)^a)*17^b.
            size = (size * 17) ^ ((Closeable2) objects.nextElement()).hashCode();
        }
        return size;
    }

    @Override
    public AsnPrimitive toCanonical() {
        ASN1Collection collection = new CanonicalCollection();
        // The Vector is shared, not copied, so adding to either collection changes both.
        collection.elements = this.elements;
        return collection;
    }

    @Override
    public AsnPrimitive toPlain() {
        ASN1Collection collection = new PlainCollection();
        collection.elements = this.elements;
        return collection;
    }

    @Override
    public boolean isConstructed() {
        return true;
    }
}
