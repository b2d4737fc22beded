package unnamed;

import app.license.StringTable;

import java.util.Arrays;

public class Base642 {

    public static final char[] ALPHABET = StringTable.get(10201).toCharArray();
    /**
     * Indexed by char value. -1 marks chars outside the alphabet, which the trim loops skip.
     */
    public static final int[] DECODE_TABLE = new int[256];

    static {
        Arrays.fill(DECODE_TABLE, -1);
        // Every alphabet char must be below 256 to fit the table.
        for (int i = 0, iS = ALPHABET.length; i < iS; i++) {
            DECODE_TABLE[ALPHABET[i]] = i;
        }
        // '=' maps to 0, so the trailing trim stops at padding and padding adds only zero bits.
        DECODE_TABLE['='] = 0;
    }


    public static final byte[] decode(String s) {
        int len = s.length();

        // edge cases
        if (len == 0) return new byte[0];

        // Leading and trailing chars not in the table are trimmed. The & 0xff keeps the trim
        // lookups within the 256 entries.
        int start = 0;          // skip junk before
        int end = len - 1;      // skip junk at end
        while (start < end && DECODE_TABLE[s.charAt(start) & 0xff] < 0) start++;
        while (end > start && DECODE_TABLE[s.charAt(end) & 0xff] < 0) end--;

        // count padding (0, 1 or 2 trailing '=')
        final int padding;
        if (s.charAt(end) == '=') {
            if (s.charAt(end - 1) == '=') padding = 2;
            else padding = 1;
        } else {
            padding = 0;
        }

        final int sequenceLength = end - start + 1;
        // count \r and \n
        final int breaks = (sequenceLength > 76) ? (((s.charAt(start + 76) == '\r') ? sequenceLength / 78 : 0) << 1) : 0;

        // estimated decode strlen capacity and create output buffer
        final int outLength = ((sequenceLength - breaks) * 6 >> 3) - padding;
        final byte[] result = new byte[outLength];

        int index;
        // length of the output decoded in full 3-byte groups
        final int bufLength = (outLength / 3) * 3;
        // decoded bytes
        int dst = 0;
        // lines counter of 76 chars
        int line76 = 0;

        while (dst < bufLength) {
            // read 4 chars and merge
            int b = DECODE_TABLE[s.charAt(start++)] << 18;
            b |= DECODE_TABLE[s.charAt(start++)] << 12;
            b |= DECODE_TABLE[s.charAt(start++)] << 6;
            b |= DECODE_TABLE[s.charAt(start++)];

            // write 3 bytes
            result[dst++] = (byte) (b >> 16);
            result[dst++] = (byte) (b >> 8);
            result[dst++] = (byte) b;

            // skip the \r\n after each 76-char line
            if (breaks > 0 && (++line76) == 19) {
                start += 2;
                line76 = 0;
            }
        }

        // last 1 or 2 bytes, eg decoded size % 3 > 0
        if (dst < outLength) {
            // read last up to 4 chars and merge
            int b = 0;
            // The remaining non-padding chars fill from bit 18 downward. For example, 3 chars fill
            // bits 23 to 6, and the bytes are then taken at shifts 16 and 8.
            for (index = 0; start <= end - padding; start++) {
                b |= (DECODE_TABLE[s.charAt(start)]) << (18 - index++ * 6);
            }
            for (index = 16; dst < outLength; index -= 8) {
                result[dst++] = (byte) (b >> index);
            }
        }

        return result;
    }


    /**
     * Same steps as decode, applied to the len chars starting at start.
     */
    public static final byte[] decodeRange(String s, int start, int len) {
        // edge cases
        if (len == 0) return new byte[0];

        int end = start + len - 1;      // skip junk at end
        while (start < end && (s.charAt(start) > 0xff || DECODE_TABLE[s.charAt(start)] < 0)) start++;
        while (end > start && (s.charAt(end) > 0xff || DECODE_TABLE[s.charAt(end)] < 0)) end--;

        // count padding (0, 1 or 2 trailing '=')
        final int padding;
        if (s.charAt(end) == '=') {
            if (s.charAt(end - 1) == '=') padding = 2;
            else padding = 1;
        } else {
            padding = 0;
        }

        final int sequenceLength = end - start + 1;
        // count \r and \n
        final int breaks = (sequenceLength > 76) ? (((s.charAt(start + 76) == '\r') ? sequenceLength / 78 : 0) << 1) : 0;

        // estimated decode strlen capacity and create output buffer
        final int outLength = ((sequenceLength - breaks) * 6 >> 3) - padding;
        final byte[] result = new byte[outLength];

        int index;
        // length of the output decoded in full 3-byte groups
        final int bufLength = (outLength / 3) * 3;
        // decoded bytes
        int dst = 0;
        // lines counter of 76 chars
        int line76 = 0;

        while (dst < bufLength) {
            // read 4 chars and merge
            int b = DECODE_TABLE[s.charAt(start++)] << 18;
            b |= DECODE_TABLE[s.charAt(start++)] << 12;
            b |= DECODE_TABLE[s.charAt(start++)] << 6;
            b |= DECODE_TABLE[s.charAt(start++)];

            // write 3 bytes
            result[dst++] = (byte) (b >> 16);
            result[dst++] = (byte) (b >> 8);
            result[dst++] = (byte) b;

            // skip the \r\n after each 76-char line
            if (breaks > 0 && (++line76) == 19) {
                start += 2;
                line76 = 0;
            }
        }

        // last 1 or 2 bytes, eg decoded size % 3 > 0
        if (dst < outLength) {
            // read last up to 4 chars and merge
            int b = 0;
            for (index = 0; start <= end - padding; start++) {
                b |= (DECODE_TABLE[s.charAt(start)]) << (18 - index++ * 6);
            }
            for (index = 16; dst < outLength; index -= 8) {
                result[dst++] = (byte) (b >> index);
            }
        }

        return result;
    }

}
