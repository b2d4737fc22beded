package unnamed;

/**
 * Names one field that an encoder writes to an {@link EncodingContext}.
 */
public final class FieldKey {
    public final String name;

    public FieldKey(String name) {
        this.name = name;
    }

    /** Returns the key of the field {@code name}. */
    public static FieldKey of(String name) {
        return new FieldKey(name);
    }

    /** Returns the field name. */
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldKey && name.equals(((FieldKey) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
