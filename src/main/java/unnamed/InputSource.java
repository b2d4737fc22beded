package unnamed;

/**
 * An encoded value (an ASN.1 primitive or constructed element) that knows its encoded length
 * and compares by content.
 */
public abstract class InputSource {

    /** Returns the number of bytes the encoding takes, tag and length included. */
    public abstract int encodedLength();

    /** Tells whether the encoding is constructed (holds nested elements). */
    public abstract boolean isConstructed();

    /** Tells whether {@code other} holds the same content as this value. */
    public abstract boolean sameContent(InputSource other);

    /** Two values are equal when they are the same object or {@link #sameContent} says so. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof InputSource && sameContent((InputSource) obj);
    }

    /** Subclasses hash their content in step with {@link #sameContent}. */
    @Override
    public abstract int hashCode();
}
