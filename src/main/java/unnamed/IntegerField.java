package unnamed;

/**
 * Annotation giving an integer field a tag number and an encoding, which is DEFAULT unless stated.
 */
public @interface IntegerField {
    IntEncoding intEncoding() default IntEncoding.DEFAULT;

    int tag();

    public enum IntEncoding {
        DEFAULT,
        SIGNED,
        FIXED
    }
}
