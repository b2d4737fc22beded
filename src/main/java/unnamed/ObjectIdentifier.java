package unnamed;

/**
 * An ASN.1 object identifier, held as its dotted text; equal when the text is equal.
 */
public class ObjectIdentifier {
    public final String identifier;

    public ObjectIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getId() {
        return identifier;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectIdentifier && identifier.equals(((ObjectIdentifier) o).identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public String toString() {
        return identifier;
    }
}
