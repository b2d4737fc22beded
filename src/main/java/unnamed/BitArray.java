package unnamed;

/**
 * A row of bits (a scanned row of dark and light modules, or encoded output): zxing's bit array
 * under the name and members that this code uses.
 */
public final class BitArray {
    public final com.google.zxing.common.BitArray bits;

    /** Creates an empty array that grows as bits are appended. */
    public BitArray() {
        this(new com.google.zxing.common.BitArray());
    }

    public BitArray(com.google.zxing.common.BitArray bits) {
        this.bits = bits;
    }

    /** Returns the number of bits. */
    public int getSize() {
        return bits.getSize();
    }

    /** Tells whether bit i is set (a dark module). */
    public boolean get(int i) {
        return bits.get(i);
    }

    /** Returns the index of the first set bit at or after from, or the size if there is none. */
    public int getNextSet(int from) {
        return bits.getNextSet(from);
    }

    /** Returns the index of the first unset bit at or after from, or the size if there is none. */
    public int getNextUnset(int from) {
        return bits.getNextUnset(from);
    }

    /** Tells whether every bit in [start, end) equals value. */
    public boolean isRange(int start, int end, boolean value) {
        return bits.isRange(start, end, value);
    }

    /** Appends the numBits lowest bits of value, the highest of them first. */
    public void appendBits(int value, int numBits) {
        bits.appendBits(value, numBits);
    }
}
