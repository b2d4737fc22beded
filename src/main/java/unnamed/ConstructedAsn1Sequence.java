/*
 * Holds encoded content that is either given directly as bytes or built by joining the m() output
 * of each element, all of which must be eo instances. Elements are read back from the supplied
 * array, or, when only bytes were given, as 1000-byte slices wrapped in eo. The g method writes
 * two leading values, each element and two trailing zeros, and h counts exactly those.
 */
package unnamed;

import app.license.StringTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ConstructedAsn1Sequence extends l0 {
    public l0[] subElements;

    public ConstructedAsn1Sequence(byte[] bytes) {
        super(bytes);
    }

    public ConstructedAsn1Sequence(l0[] elements) {
        super(encodeElements(elements));
        this.subElements = elements;
    }

    /**
     * A non-eo element becomes an IllegalArgumentException naming its class; write errors are
     * rethrown the same way.
     */
    public static byte[] encodeElements(l0[] elements) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i != elements.length; i++) {
            try {
                out.write(((eo) elements[i]).m());
            } catch (ClassCastException e) {
                throw new IllegalArgumentException(elements[i].getClass().getName() + StringTable.get(9119));
            } catch (IOException e2) {
                throw new IllegalArgumentException(StringTable.get(9118) + e2.toString());
            }
        }
        return out.toByteArray();
    }

    @Override
    public void g(q0 out) throws IOException {
        // The two values before the elements and the two zeros after them are the 4 bytes h adds
        // beyond the elements' own lengths.
        out.c(36);
        out.c(128);
        Enumeration e = getElements();
        while (e.hasMoreElements()) {
            out.j((t) e.nextElement());
        }
        out.c(0);
        out.c(0);
    }

    @Override
    public int h() throws IOException {
        Enumeration e = getElements();
        int length = 0;
        while (e.hasMoreElements()) {
            length += ((t) e.nextElement()).b().h();
        }
        // The extra 2 + 2 match the two leading and two trailing values written by g.
        return length + 2 + 2;
    }

    @Override
    public boolean j() {
        return true;
    }

    @Override
    public byte[] m() {
        return this.a;
    }

    /**
     * Slices the inherited a bytes into chunks of at most 1000: 2500 bytes give 1000, 1000 and
     * 500. Empty content gives an empty vector.
     */
    public final Vector splitIntoSegments() {
        Vector vector = new Vector();
        int i = 0;
        while (i < this.a.length) {
            int size = i + 1000;
            if (size > this.a.length) {
                size = this.a.length;
            }
            byte[] chunk = new byte[(size - i)];
            System.arraycopy(this.a, i, chunk, 0, chunk.length);
            vector.addElement(new eo(chunk));
            i = size;
        }
        return vector;
    }

    public Enumeration getElements() {
        if (this.subElements == null) {
            return splitIntoSegments().elements();
        }
        // Iterates the element array given to the constructor in place, without copying it.
        return new Enumeration() {
            public int index = 0;

            @Override // java.util.Enumeration
            public boolean hasMoreElements() {
                return this.index < ConstructedAsn1Sequence.getSubElements(ConstructedAsn1Sequence.this).length;
            }

            @Override // java.util.Enumeration
            public Object nextElement() {
                l0[] elements = ConstructedAsn1Sequence.getSubElements(ConstructedAsn1Sequence.this);
                int i = this.index;
                this.index = i + 1;
                return elements[i];
            }
        };
    }

    public static l0[] getSubElements(ConstructedAsn1Sequence sequence) {
        return sequence.subElements;
    }
}
