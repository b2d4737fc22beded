/*
 * Binary fixed-point number: value holds the number times 2^shift, and shift is never negative.
 * Addition needs equal shifts, rounding adds one half and floors, and toString prints the integer
 * part in decimal followed by the fraction bits in binary.
 */
package unnamed;

import app.license.StringTable;

import java.math.BigInteger;

public class FixedPoint {
    public final BigInteger value;
    public final int shift;

    public FixedPoint(FixedPoint fixedPoint) {
        this.value = fixedPoint.value;
        this.shift = fixedPoint.shift;
    }

    public FixedPoint(BigInteger bigInteger, int i) {
        if (i < 0) {
            throw new IllegalArgumentException(StringTable.get(4438));
        }
        this.value = bigInteger;
        this.shift = i;
    }

    public int compareToScaled(BigInteger bigInteger) {
        // Scales the integer up rather than the value down, so no bits are lost: value 5, shift 2
        // (1.25) against 1 compares 5 with 4 and is positive.
        return this.value.compareTo(bigInteger.shiftLeft(this.shift));
    }

    public FixedPoint add(FixedPoint fixedPoint) {
        if (this.shift == fixedPoint.shift) {
            return new FixedPoint(this.value.add(fixedPoint.value), this.shift);
        }
        throw new IllegalArgumentException(StringTable.get(4439));
    }

    public BigInteger roundToInteger() {
        FixedPoint fixedPoint = new FixedPoint(BigIntegerConstants.ONE, 1);
        int i = this.shift;
        if (i >= 0) {
            // Adds one half, 2^(shift-1), then floors with a right shift: value 6, shift 2 (1.5)
            // gives 8>>2 = 2, and value 5 gives 7>>2 = 1. With shift 0, shiftLeft(-1) is zero, so
            // the value is unchanged.
            FixedPoint add = add(i == 1 ? new FixedPoint(fixedPoint) : new FixedPoint(BigIntegerConstants.ONE.shiftLeft(i - 1), this.shift));
            return add.value.shiftRight(add.shift);
        }
        throw new IllegalArgumentException(StringTable.get(4440));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FixedPoint)) {
            return false;
        }
        FixedPoint fixedPoint = (FixedPoint) object;
        return this.value.equals(fixedPoint.value) && this.shift == fixedPoint.shift;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode() ^ this.shift;
    }

    @Override
    public String toString() {
        if (this.shift == 0) {
            return this.value.toString();
        }
        BigInteger shiftRight = this.value.shiftRight(this.shift);
        // shiftRight floors, so for a negative value the remainder is positive: value -5, shift 2
        // gives integer -2 and remainder 3.
        BigInteger subtract = this.value.subtract(shiftRight.shiftLeft(this.shift));
        // Negatives print as magnitudes: remainder 3 becomes 4-3 = 1 and the integer moves toward
        // zero to -1, giving -1 and bits 01 for -1.25.
        if (this.value.signum() == -1 && subtract.signum() != 0) {
            subtract = BigIntegerConstants.ONE.shiftLeft(this.shift).subtract(subtract);
        }
        if (shiftRight.signum() == -1 && !subtract.equals(BigIntegerConstants.ZERO)) {
            shiftRight = shiftRight.add(BigIntegerConstants.ONE);
        }
        // A zero integer part carries no sign, so the minus is added here, as for -0.25.
        String obj = (this.value.signum() == -1 && shiftRight.signum() == 0 ? "-" : "") + shiftRight.toString();
        char[] cArr = new char[this.shift];
        String bigInteger = subtract.toString(2);
        int length = bigInteger.length();
        int i = this.shift;
        int i2 = i - length;
        // Left-pads the binary fraction with zeros to exactly shift digits.
        for (int i3 = 0; i3 < i2; i3++) {
            cArr[i3] = '0';
        }
        for (int i4 = 0; i4 < length; i4++) {
            cArr[i2 + i4] = bigInteger.charAt(i4);
        }
        return new StringBuffer(obj).append(StringTable.get(4441)).append(new String(cArr)).toString();
    }
}
