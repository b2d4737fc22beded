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
    WriteEnumUsingToString,
    /** A bean's properties are written in the order of their names. */
    SortField,
    /** Objects are written over several lines, indented by tabs. */
    PrettyFormat,
    /** Transient fields are left out. */
    SkipTransientField,
    /** A property whose value is null is written as null instead of left out. */
    WriteMapNullValue,
    /** A primitive property that holds its default (0 or false) is left out. */
    NotWriteDefaultValue,
    /** A bean is written as an array of its property values. */
    BeanToArray,
    /** An object met again inside itself is written out again instead of as a reference. */
    DisableCircularReferenceDetect,
    /** A bean starts with its class name under {@link JsonParser#typeKey}. */
    WriteClassName;

    /** The bit this feature sets in a feature mask. */
    public final int mask = 1 << ordinal();

    /** Tells whether the feature's bit is set in the mask. */
    public static boolean isEnabled(int features, SerializerFeature feature) {
        return (features & feature.mask) != 0;
    }
}
