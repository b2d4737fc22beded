package unnamed;

/**
 * A value that names its kind by a number, so readers can tell the kinds apart without
 * instanceof checks.
 */
public interface ValueTyped {

    /** The number of this value's kind. */
    int getType();
}
