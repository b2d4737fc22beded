package unnamed;

/**
 * Base for row readers that keep pattern counters and adjust them by their variance.
 */
public abstract class OneDReader extends PatternReader {

    public final int[] counts = new int[4];
    /**
     * Two sums per count, so leftCounts and rightCounts each get counts.length, 4, slots.
     */
    public final int[] sums = new int[2 * counts.length];

    public final float[] weights = new float[counts.length];
    public final float[] scores = new float[counts.length];
    public final int[] leftCounts = new int[sums.length / 2];
    public final int[] rightCounts = new int[sums.length / 2];

    public OneDReader() {
    }

    // Decrements the count whose variance is the lowest.
    public static void decrementMinIndex(int[] patternSizes, float[] bestVariance) {
        int oldBestPattern = 0;
        float bestVariance2 = bestVariance[0];
        // Strict comparison keeps the earliest index on ties; both arrays must be non-empty and
        // bestVariance at least as long.
        for (int x = 1; x < patternSizes.length; x++) {
            float variance = bestVariance[x];
            if (variance < bestVariance2) {
                bestVariance2 = variance;
                oldBestPattern = x;
            }
        }
        patternSizes[oldBestPattern]--;
    }

    // Increments the count whose variance is the highest.
    public static void incrementMaxIndex(int[] patternSizes, float[] bestVariance) {
        int oldBestPattern = 0;
        float bestVariance2 = bestVariance[0];
        // Ties keep the earliest index, as in decrementMinIndex.
        for (int x = 1; x < patternSizes.length; x++) {
            float variance = bestVariance[x];
            if (variance > bestVariance2) {
                bestVariance2 = variance;
                oldBestPattern = x;
            }
        }
        patternSizes[oldBestPattern]++;
    }

    // The first two runs must make up a fixed share of all four, and no run may be ten times the smallest.
    public static boolean isBalanced(int[] sp) {
        int lMax1 = (sp[0] + sp[1]);
        int lMax2 = (sp[2] + sp[3] + lMax1);
        // Example: sp = {10, 10, 3, 2} gives 20 / 25 = 0.8, inside the range; all zeros gives NaN,
        // failing both bounds.
        float val = lMax1 / (float) lMax2;
        if ((val >= 0.7916667f) && (val <= 0.89285713f)) {
            int minWildness = Integer.MAX_VALUE;
            int maxWildness = Integer.MIN_VALUE;

            for (int n : sp) {
                if (n > maxWildness) {
                    maxWildness = n;
                }
                if (n < minWildness) {
                    minWildness = n;
                }
            }

            // Strictly less: with a smallest run of 2, the largest may be at most 19.
            if (maxWildness < (10 * minWildness)) {
                return true;
            }
        }

        return false;
    }

    // Returns the index of the first pattern that the counters match closely enough.
    public static int bestMatch(int[] counters, int[][] patterns) throws FormatException2 {
        for (int i = 0; i < patterns.length; i++) {
            // An earlier pattern under 0.2 wins even if a later one scores lower; no match throws.
            if (patternMatchVariance(counters, patterns[i], 0.45f) < 0.2f) {
                return i;
            }
        }

        throw FormatException2.getInstance();
    }

    /**
     * Getters return the arrays themselves, not copies, so callers write straight into this
     * reader's buffers.
     */
    public final int[] getSums() {
        return sums;
    }

    public final int[] getCounts() {
        return counts;
    }

    public final int[] getRightCounts() {
        return rightCounts;
    }

    public final float[] getScores() {
        return scores;
    }

    public final int[] getLeftCounts() {
        return leftCounts;
    }

    public final float[] getWeights() {
        return weights;
    }
}
