/*
 * Holds one BigInteger behind a final field and reports type code 1. It compares and hashes by the
 * wrapped number, so two wrappers of equal values act as the same map key.
 */
package unnamed;

import java.math.BigInteger;

public class BigIntegerWrapper implements ValueTyped {
    public final BigInteger value;

    public BigIntegerWrapper(BigInteger value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {return true;}
        // Only another BigIntegerWrapper can be equal, which keeps equals symmetric with hashCode
        // below.
        if(!(o instanceof BigIntegerWrapper)) {return false;}
        BigIntegerWrapper other = (BigIntegerWrapper)o;
        return this.value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }
}
