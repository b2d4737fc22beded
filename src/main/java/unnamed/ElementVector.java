package unnamed;

import java.util.Vector;

/**
 * The elements of an ASN.1 collection being built or read, in order.
 */
public class ElementVector {
    public Vector elements = new Vector();

    public int size() {
        return elements.size();
    }

    public Closeable2 get(int i) {
        return (Closeable2) elements.elementAt(i);
    }
}
