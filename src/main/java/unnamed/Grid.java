package unnamed;

/**
 * A source a {@link ScanState} reads rows from, spanning the indices {@link #getFirst()} to
 * {@link #getLast()}.
 */
public interface Grid {

    /** Returns the first index the grid spans. */
    int getFirst();

    /** Returns the last index the grid spans. */
    int getLast();
}
