package unnamed;

import com.google.zxing.pdf417.PDF417Common;

/**
 * The PDF417 symbol table that {@link PatternTable} matches bar/space runs against: every valid
 * 17-module codeword pattern, in ascending order, as zxing's {@link PDF417Common} holds it.
 */
public final class PatternData {

    /** The valid codeword bit patterns, sorted ascending. */
    public static final int[] patterns = PDF417Common.SYMBOL_TABLE;

    private PatternData() {
    }

    /**
     * Returns the codeword value of the bit pattern {@code pattern}, or -1 when it is not a valid
     * PDF417 symbol.
     */
    public static int lookup(int pattern) {
        return PDF417Common.getCodeword(pattern);
    }
}
