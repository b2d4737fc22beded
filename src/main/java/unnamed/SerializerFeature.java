package unnamed;

/**
 * Switches of an {@link JsonWriter}; each constant owns one bit of the writer's feature mask.
 */
public enum SerializerFeature {
    /** A null list or array is written as an empty list instead of a null literal. */
    WriteNullListAsEmpty,
    /** A null number is written as 0 instead of a null literal. */
    WriteNullNumberAsZero,
    /** An enum is written as its toString() text instead of its ordinal. */
    WriteEnumUsingToString;

    /** The bit this feature sets in a feature mask. */
    public final int mask = 1 << ordinal();
}
