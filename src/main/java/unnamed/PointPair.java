package unnamed;

import java.math.BigInteger;

/**
 * Two numbers that {@link EcdhContext#computeSharedPoint} fills in.
 */
public class PointPair {
    public BigInteger x;
    public BigInteger y;
}
