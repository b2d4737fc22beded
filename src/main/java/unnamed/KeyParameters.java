package unnamed;

/**
 * The parameters of a key: its size, and the variant that decides its output prefix.
 */
public abstract class KeyParameters {
    /** How the output prefix is made from the key id. */
    public enum Variant {
        TINK,
        CRUNCHY,
        LEGACY,
        NO_PREFIX
    }

    /** The key size in bytes. */
    public abstract int getKeySize();

    public abstract Variant getVariant();

    /** True when keys of these parameters need an id. */
    public abstract boolean hasIdRequirement();
}
