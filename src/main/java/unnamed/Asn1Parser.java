package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Minimal DER reader: turns encoded ASN.1 into a tree of {@link Element}s (tag, content bytes,
 * and the children of constructed types such as SEQUENCE). Only definite lengths are read.
 */
public final class Asn1Parser {

    /** Tag of INTEGER. */
    public static final int TAG_INTEGER = 0x02;
    /** Tag of BIT STRING. */
    public static final int TAG_BIT_STRING = 0x03;
    /** Tag of SEQUENCE (constructed). */
    public static final int TAG_SEQUENCE = 0x30;

    private Asn1Parser() {
    }

    /**
     * Parses one DER element that must fill the whole input.
     *
     * @throws IOException when the input is null, truncated, uses an indefinite length or has
     *                     bytes after the element
     */
    public static Element parse(byte[] der) throws IOException {
        if (der == null) {
            throw new IOException("no ASN.1 data");
        }
        int[] pos = {0};
        Element element = readElement(der, pos, der.length);
        if (pos[0] != der.length) {
            throw new IOException("extra data after ASN.1 element");
        }
        return element;
    }

    /** Reads the element starting at pos[0], not going past end; pos[0] is moved after it. */
    private static Element readElement(byte[] buf, int[] pos, int end) throws IOException {
        if (pos[0] + 2 > end) {
            throw new IOException("truncated ASN.1 element");
        }
        int tag = buf[pos[0]++] & 0xFF;
        if ((tag & 0x1F) == 0x1F) {
            throw new IOException("high tag numbers are not supported");
        }
        int length = buf[pos[0]++] & 0xFF;
        if (length == 0x80) {
            throw new IOException("indefinite length is not DER");
        }
        if (length > 0x80) {
            int count = length & 0x7F;
            if (count > 4 || pos[0] + count > end) {
                throw new IOException("bad ASN.1 length");
            }
            length = 0;
            for (int i = 0; i < count; i++) {
                length = (length << 8) | (buf[pos[0]++] & 0xFF);
            }
            if (length < 0) {
                throw new IOException("bad ASN.1 length");
            }
        }
        if (length > end - pos[0]) {
            throw new IOException("truncated ASN.1 element");
        }
        byte[] content = new byte[length];
        System.arraycopy(buf, pos[0], content, 0, length);
        int contentEnd = pos[0] + length;
        List<Element> children = null;
        if ((tag & 0x20) != 0) {
            children = new ArrayList<>();
            while (pos[0] < contentEnd) {
                children.add(readElement(buf, pos, contentEnd));
            }
        }
        pos[0] = contentEnd;
        return new Element(tag, content, children);
    }

    /**
     * One parsed ASN.1 element.
     */
    public static final class Element {
        private final int tag;
        private final byte[] content;
        private final List<Element> children;

        Element(int tag, byte[] content, List<Element> children) {
            this.tag = tag;
            this.content = content;
            this.children = children;
        }

        /** Returns the identifier octet (for example {@link #TAG_SEQUENCE}). */
        public int getTag() {
            return tag;
        }

        /** Returns a copy of the content octets. */
        public byte[] getContent() {
            return content.clone();
        }

        /** Tells whether the element is constructed (holds child elements). */
        public boolean isConstructed() {
            return children != null;
        }

        /** Returns the child elements of a constructed element; empty for a primitive one. */
        public List<Element> getChildren() {
            return children == null ? Collections.<Element>emptyList() : Collections.unmodifiableList(children);
        }

        /**
         * Returns the value of an INTEGER element (two's complement, big-endian).
         *
         * @throws IOException when the element is not a non-empty INTEGER
         */
        public BigInteger getInteger() throws IOException {
            if (tag != TAG_INTEGER || content.length == 0) {
                throw new IOException("not an ASN.1 INTEGER");
            }
            return new BigInteger(content);
        }
    }
}
