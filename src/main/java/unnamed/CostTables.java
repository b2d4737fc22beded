package unnamed;

/**
 * Tables of the Aztec text encoder. Modes: 0 upper, 1 lower, 2 digit, 3 mixed, 4 punctuation
 * (binary shift is written by {@link Node#appendBlock}).
 */
public final class CostTables {

    /** Names of the modes, for {@link PathState#toString()}. */
    public static final String[] MODE_NAMES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    /**
     * LATCH_COSTS[from][to]: the latch codes from one mode to another, as
     * (number of bits &lt;&lt; 16) | bits. Digit codes are 4 bits wide, all others 5.
     */
    public static final int[][] LATCH_COSTS = {
            // from upper: L/L, D/L, M/L, M/L P/L
            {0, bits(5, 28), bits(5, 30), bits(5, 29), bits(10, (29 << 5) + 30)},
            // from lower: D/L U/L, -, D/L, M/L, M/L P/L
            {bits(9, (30 << 4) + 14), 0, bits(5, 30), bits(5, 29), bits(10, (29 << 5) + 30)},
            // from digit: U/L, U/L L/L, -, U/L M/L, U/L M/L P/L
            {bits(4, 14), bits(9, (14 << 5) + 28), 0, bits(9, (14 << 5) + 29), bits(14, (14 << 10) + (29 << 5) + 30)},
            // from mixed: U/L, L/L, U/L D/L, -, P/L
            {bits(5, 29), bits(5, 28), bits(10, (29 << 5) + 30), 0, bits(5, 30)},
            // from punctuation: U/L, U/L L/L, U/L D/L, U/L M/L, -
            {bits(5, 31), bits(10, (31 << 5) + 28), bits(10, (31 << 5) + 30), bits(10, (31 << 5) + 29), 0},
    };

    /** SHIFT_CODES[from][to]: the code that shifts one character into another mode, or -1. */
    public static final int[][] SHIFT_CODES = {
            {-1, -1, -1, -1, 0},
            {28, -1, -1, -1, 0},
            {15, -1, -1, -1, 0},
            {-1, -1, -1, -1, 0},
            {-1, -1, -1, -1, -1},
    };

    private CostTables() {
    }

    private static int bits(int count, int value) {
        return (count << 16) | value;
    }
}
