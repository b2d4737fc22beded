package unnamed;

/**
 * The range of rows, first to last inclusive, that a {@link RowCache} holds entries for.
 */
public class RowInfo {

    private final int minRow;

    private final int maxRow;

    /**
     * Creates the range from {@code minRow} to {@code maxRow}, both inclusive.
     */
    public RowInfo(int minRow, int maxRow) {
        if (maxRow < minRow) {
            throw new IllegalArgumentException("maxRow < minRow");
        }
        this.minRow = minRow;
        this.maxRow = maxRow;
    }

    /**
     * Copies the range of {@code other}.
     */
    public RowInfo(RowInfo other) {
        this(other.minRow, other.maxRow);
    }

    /** Returns the first row of the range. */
    public int getMinRow() {
        return minRow;
    }

    /** Returns the last row of the range. */
    public int getMaxRow() {
        return maxRow;
    }
}
