package unnamed;

import com.google.android.gms.common.internal.Objects;

/**
 * Null-safe equality and hashing of the Play services code; Play services' {@link Objects} does
 * the work.
 */
public final class ObjectUtils2 {

    private ObjectUtils2() {
    }

    /** Tells whether a and b are both null or equal. */
    public static boolean equal(Object a, Object b) {
        return Objects.equal(a, b);
    }

    /** Returns a hash of the values together. */
    public static int hash(Object... values) {
        return Objects.hashCode(values);
    }
}
