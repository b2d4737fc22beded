/*
 * Integer value type with no behaviour of its own: each constructor, taking bytes, a BigInteger or
 * a long, passes its argument unchanged to AsnIntegerBase.
 */
package unnamed;

import cn.wind.smjce.asn1.AsnIntegerBase;

import java.math.BigInteger;

public class AsnIntegerValue extends AsnIntegerBase {
    public AsnIntegerValue(byte[] bArray) {
        super(bArray);
    }

    public AsnIntegerValue(BigInteger value) {
        super(value);
    }

    public AsnIntegerValue(long value) {
        super(value);
    }
}
