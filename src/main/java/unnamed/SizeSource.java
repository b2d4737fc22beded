package unnamed;

/**
 * Something that knows how many elements it holds.
 */
public interface SizeSource {

    /** Returns the number of elements. */
    int size();
}
