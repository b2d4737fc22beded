package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.ResultPoint;

import java.util.Arrays;
import java.util.Map;

/**
 * Base of the UPC/EAN readers: finds the start guard, lets the subclass read the digits between
 * the guards, then checks the end guard, its quiet zone and the check digit.
 */
public abstract class UpcEanReader implements Reader {
    /** Largest mean variance of a bar width from its pattern that still matches. */
    public static final float MAX_AVG_VARIANCE = 0.48f;
    /** Largest variance of any single bar width that still matches. */
    public static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    /** Start and end guard: bar, space, bar. */
    public static final int[] START_END_PATTERN = {1, 1, 1};
    /** Middle guard: space, bar, space, bar, space. */
    public static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
    /** Widths of the odd-parity ("L") digits 0 to 9: space, bar, space, bar. */
    public static final int[][] L_PATTERNS = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}};
    /** The L patterns, then at 10 to 19 the even-parity ("G") ones, which are L reversed. */
    public static final int[][] L_AND_G_PATTERNS = new int[20][];

    static {
        for (int i = 0; i < 10; i++) {
            int[] l = L_PATTERNS[i];
            L_AND_G_PATTERNS[i] = l;
            int[] g = new int[l.length];
            for (int j = 0; j < l.length; j++) {
                g[j] = l[l.length - 1 - j];
            }
            L_AND_G_PATTERNS[i + 10] = g;
        }
    }

    /**
     * Reads the digits between the start guard and the end guard into result.
     *
     * @return the offset just past the last digit
     */
    public abstract int decodeMiddle(BitArray row, int[] startGuardRange, StringBuilder result) throws FormatException2;

    /** Returns the format that this reader reads. */
    public abstract BarcodeFormat getBarcodeFormat();

    /**
     * Tries the rows from the middle of the image outwards and returns the first code read.
     */
    @Override
    public ReadResult decode(ImageSource image, Map<DecodeHintType, ?> hints) throws FormatException2, FormatException {
        int height = image.getHeight();
        int middle = height / 2;
        for (int i = 0; i < height; i++) {
            int offset = (i + 1) / 2;
            int y = (i & 1) == 0 ? middle + offset : middle - offset;
            if (y < 0 || y >= height) {
                continue;
            }
            try {
                return decodeRow(y, image.getRow(y), hints);
            } catch (FormatException2 | ChecksumException | FormatException e) {
                // Not in this row: try the next one.
            }
        }
        throw FormatException2.getInstance();
    }

    @Override
    public void reset() {
    }

    /** Reads one row, starting from its first start guard that has a quiet zone before it. */
    public ReadResult decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws FormatException2, FormatException, ChecksumException {
        return decodeRow(rowNumber, row, findStartGuardPattern(row), hints);
    }

    /** Reads one row whose start guard lies at startGuardRange. */
    public ReadResult decodeRow(int rowNumber, BitArray row, int[] startGuardRange, Map<DecodeHintType, ?> hints)
            throws FormatException2, FormatException, ChecksumException {
        StringBuilder result = new StringBuilder(20);
        int endStart = decodeMiddle(row, startGuardRange, result);
        int[] endRange = findGuardPattern(row, endStart, false, START_END_PATTERN);
        // The quiet zone after the end guard is at least as wide as the guard.
        int end = endRange[1];
        int quietEnd = end + (end - endRange[0]);
        if (quietEnd >= row.getSize() || !row.isRange(end, quietEnd, false)) {
            throw FormatException2.getInstance();
        }
        String text = result.toString();
        if (text.length() < 8) {
            throw FormatException.getFormatInstance();
        }
        if (!checkChecksum(text)) {
            throw ChecksumException.getChecksumInstance();
        }
        float left = (startGuardRange[0] + startGuardRange[1]) / 2.0f;
        float right = (endRange[0] + endRange[1]) / 2.0f;
        return new ReadResult(text, null,
                new ResultPoint[]{new ResultPoint(left, rowNumber), new ResultPoint(right, rowNumber)},
                getBarcodeFormat());
    }

    /**
     * Checks the last digit: with weights 3 and 1 from the right, the digits sum to a multiple
     * of 10.
     */
    public static boolean checkChecksum(CharSequence digits) throws FormatException {
        int sum = 0;
        for (int i = digits.length() - 1, weight = 1; i >= 0; i--, weight = 4 - weight) {
            int digit = digits.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit * weight;
        }
        return sum % 10 == 0;
    }

    /** Finds the first start guard that has a light quiet zone before it as wide as the guard. */
    public static int[] findStartGuardPattern(BitArray row) throws FormatException2 {
        int next = 0;
        while (true) {
            int[] range = findGuardPattern(row, next, false, START_END_PATTERN);
            int start = range[0];
            next = range[1];
            int quietStart = start - (next - start);
            if (quietStart >= 0 && row.isRange(quietStart, start, false)) {
                return range;
            }
        }
    }

    /**
     * Finds pattern in the row from rowOffset on.
     *
     * @param whiteFirst whether the pattern starts with a space
     * @return start and end offset of the pattern
     */
    public static int[] findGuardPattern(BitArray row, int rowOffset, boolean whiteFirst, int[] pattern)
            throws FormatException2 {
        int width = row.getSize();
        int[] counters = new int[pattern.length];
        rowOffset = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
        int counterPosition = 0;
        int patternStart = rowOffset;
        boolean isWhite = whiteFirst;
        for (int x = rowOffset; x < width; x++) {
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
                continue;
            }
            if (counterPosition == counters.length - 1) {
                if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
                    return new int[]{patternStart, x};
                }
                // Slide on by one bar and one space.
                patternStart += counters[0] + counters[1];
                System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                counters[counterPosition - 1] = 0;
                counters[counterPosition] = 0;
                counterPosition--;
            } else {
                counterPosition++;
            }
            counters[counterPosition] = 1;
            isWhite = !isWhite;
        }
        throw FormatException2.getInstance();
    }

    /**
     * Measures the bars and spaces of one digit at rowOffset into counters and returns the index
     * of the pattern that they match best.
     */
    public static int decodeDigit(BitArray row, int[] counters, int rowOffset, int[][] patterns) throws FormatException2 {
        recordPattern(row, rowOffset, counters);
        float bestVariance = MAX_AVG_VARIANCE;
        int bestMatch = -1;
        for (int i = 0; i < patterns.length; i++) {
            float variance = patternMatchVariance(counters, patterns[i], MAX_INDIVIDUAL_VARIANCE);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch < 0) {
            throw FormatException2.getInstance();
        }
        return bestMatch;
    }

    /** Fills counters with the widths of the runs that start at start. */
    public static void recordPattern(BitArray row, int start, int[] counters) throws FormatException2 {
        Arrays.fill(counters, 0);
        int end = row.getSize();
        if (start >= end) {
            throw FormatException2.getInstance();
        }
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        for (; i < end; i++) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (++counterPosition == counters.length) {
                    break;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // Every run must be measured, the last one possibly ending at the row's end.
        if (!(counterPosition == counters.length || (counterPosition == counters.length - 1 && i == end))) {
            throw FormatException2.getInstance();
        }
    }

    /**
     * Returns how far the measured widths lie from the pattern, as mean variance per module, or
     * infinity when one width lies further than maxIndividualVariance.
     */
    public static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < counters.length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float unitBarWidth = (float) total / patternLength;
        maxIndividualVariance *= unitBarWidth;
        float totalVariance = 0.0f;
        for (int i = 0; i < counters.length; i++) {
            float variance = Math.abs(counters[i] - pattern[i] * unitBarWidth);
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
}
