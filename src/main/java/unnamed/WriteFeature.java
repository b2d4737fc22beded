package unnamed;

/**
 * Switches of an {@link OutputWriter}; each constant owns one bit of the writer's feature mask.
 */
public enum WriteFeature {
    /** A null list or array is written as an empty list instead of a null literal. */
    WriteNullListAsEmpty;

    /** The bit this feature sets in a feature mask. */
    public final int mask = 1 << ordinal();
}
