package unnamed;

import java.math.BigInteger;

/**
 * Shared {@link BigInteger} values used by the fixed-point arithmetic.
 */
public final class BigIntegerConstants {

    /** The value 0. */
    public static final BigInteger ZERO = BigInteger.ZERO;

    /** The value 1. */
    public static final BigInteger ONE = BigInteger.ONE;

    private BigIntegerConstants() {
    }
}
