package unnamed;

/**
 * One step of an Aztec encoding path: a run of code bits, or a block of bytes written under a
 * binary shift. Steps link back to the one before them.
 */
public abstract class Node {

    /** The start of every path: writes nothing. */
    public static final Node EMPTY = new Bits(null, 0, 0);

    private final Node previous;

    Node(Node previous) {
        this.previous = previous;
    }

    /** Returns the step before this one, or null for {@link #EMPTY}. */
    public final Node previous() {
        return previous;
    }

    /** Returns a step after this one that writes the bitCount lowest bits of value. */
    public final Node append(int value, int bitCount) {
        return new Bits(this, value, bitCount);
    }

    /** Returns a step after this one that writes byteCount bytes of the data from start. */
    public final Node appendBlock(int start, int byteCount) {
        return new Block(this, start, byteCount);
    }

    /** Appends this step's bits. */
    public abstract void writeTo(BitArray bitArray, byte[] data);

    private static final class Bits extends Node {
        private final int value;
        private final int bitCount;

        Bits(Node previous, int value, int bitCount) {
            super(previous);
            this.value = value;
            this.bitCount = bitCount;
        }

        @Override
        public void writeTo(BitArray bitArray, byte[] data) {
            bitArray.appendBits(value, bitCount);
        }
    }

    private static final class Block extends Node {
        private final int start;
        private final int byteCount;

        Block(Node previous, int start, int byteCount) {
            super(previous);
            this.start = start;
            this.byteCount = byteCount;
        }

        /**
         * Writes the binary shift code (31) and the length, then the bytes. Up to 31 bytes take a
         * 5-bit length; up to 62 are split into two shifts of 31 and the rest; more take a 5-bit
         * zero and an 11-bit length of the bytes past 31.
         */
        @Override
        public void writeTo(BitArray bitArray, byte[] data) {
            for (int i = 0; i < byteCount; i++) {
                if (i == 0 || (i == 31 && byteCount <= 62)) {
                    bitArray.appendBits(31, 5);
                    if (byteCount > 62) {
                        bitArray.appendBits(byteCount - 31, 16);
                    } else if (i == 0) {
                        bitArray.appendBits(Math.min(byteCount, 31), 5);
                    } else {
                        bitArray.appendBits(byteCount - 31, 5);
                    }
                }
                bitArray.appendBits(data[start + i], 8);
            }
        }
    }
}
