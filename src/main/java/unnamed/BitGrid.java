package unnamed;

/**
 * A two-dimensional grid of bits, for example the black and white modules of a barcode image.
 * (x, y) is column x of row y; each row is packed into 32-bit words.
 */
public final class BitGrid {

    private final int width;
    private final int height;
    private final int rowSize;
    private final int[] bits;

    /** Makes an all-clear grid of {@code width} columns and {@code height} rows. */
    public BitGrid(int width, int height) {
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("Both dimensions must be greater than 0");
        }
        this.width = width;
        this.height = height;
        this.rowSize = (width + 31) / 32;
        this.bits = new int[rowSize * height];
    }

    /** Returns whether the bit at column x, row y is set. */
    public boolean get(int x, int y) {
        int offset = y * rowSize + (x / 32);
        return ((bits[offset] >>> (x & 0x1f)) & 1) != 0;
    }

    /** Sets the bit at column x, row y. */
    public void set(int x, int y) {
        int offset = y * rowSize + (x / 32);
        bits[offset] |= 1 << (x & 0x1f);
    }

    /** Returns the number of columns. */
    public int getWidth() {
        return width;
    }

    /** Returns the number of rows. */
    public int getHeight() {
        return height;
    }
}
