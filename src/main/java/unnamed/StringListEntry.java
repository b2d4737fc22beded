package unnamed;

import app.license.StringTable;

import java.util.List;

/**
 * A name with a list of string values.
 */
public final class StringListEntry extends Header {
    public final String name;
    public final List<String> values;

    /**
     * Constructs a Header with the given name and values.
     *
     * @param name name of the header
     * @param values values of the header
     */
    public StringListEntry(String name, List<String> values) {
        if (name == null) {
            throw new NullPointerException(StringTable.get(5830)); // $NON-NLS-1$
        }
        this.name = name;
        if (values == null) {
            throw new NullPointerException(StringTable.get(5829)); // $NON-NLS-1$
        }
        // Kept by reference, so later changes to the caller's list show up in getValues, equals
        // and hashCode.
        this.values = values;
    }

    @Override public List<String> getValues() {
        return values;
    }

    @Override public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof Header) {
            Header header = (Header) object;
            return (name.equals(header.getName()) && values.equals(header.getValues()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Any other Header equal to this one must produce the same hash for hashed collections to
        // work.
        return (name.hashCode() ^ 1000003) * 1000003 ^ values.hashCode();
    }

    @Override
    public String toString() {
        return StringTable.get(5831) + name + StringTable.get(5832)
                + values + StringTable.get(5833);
    }
}
