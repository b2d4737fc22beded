package unnamed;

import java.math.BigInteger;

/**
 * An ASN.1 value that holds a number.
 */
public interface NumericValue {
    BigInteger getValue();
}
