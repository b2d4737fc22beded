package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Type conversions of parsed JSON values.
 */
public final class BeanTypeUtils {

    private BeanTypeUtils() {
    }

    /**
     * Converts a parsed value to a BigInteger: a BigDecimal drops its fraction, another number
     * keeps its long value, and anything else is read from its text.
     */
    public static BigInteger cast(Object value) {
        if (value instanceof BigInteger) {
            return (BigInteger) value;
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toBigInteger();
        }
        if (value instanceof Number) {
            return BigInteger.valueOf(((Number) value).longValue());
        }
        return new BigInteger(value.toString().trim());
    }
}
