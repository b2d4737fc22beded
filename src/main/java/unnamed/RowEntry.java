package unnamed;

/**
 * One entry kept for a row of a {@link RowCache}: its index and its value.
 */
public class RowEntry {

    private final int index;

    private final int value;

    /**
     * Creates the entry with the given index and value.
     */
    public RowEntry(int index, int value) {
        this.index = index;
        this.value = value;
    }

    /** Returns the entry's index. */
    public int getIndex() {
        return index;
    }

    /** Returns the entry's value. */
    public int getValue() {
        return value;
    }
}
