package unnamed;

/**
 * Holds the {@link SizeSource} it was built from; the no-argument form holds nothing and has
 * size 0. {@link SizeAwareFactory} hands out the shared empty one for empty sources.
 */
public class SizedHolder {
    private final SizeSource source;

    /** Creates an empty holder. */
    public SizedHolder() {
        this.source = null;
    }

    /** Creates a holder of the given source. */
    public SizedHolder(SizeSource source) {
        this.source = source;
    }

    /** Returns the held source's size, or 0 when empty. */
    public int size() {
        return source == null ? 0 : source.size();
    }
}
