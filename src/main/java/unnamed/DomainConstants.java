package unnamed;

import java.math.BigInteger;

/**
 * Defaults of elliptic-curve domain parameters.
 */
public interface DomainConstants {
    BigInteger DEFAULT_COFACTOR = BigInteger.ONE;
}
