package unnamed;

/**
 * Integer helpers for the barcode readers.
 */
public final class MathUtils2 {

    private MathUtils2() {
    }

    /**
     * Returns the sum of all values of {@code array}.
     */
    public static int sum(int[] array) {
        int count = 0;
        for (int a : array) {
            count += a;
        }
        return count;
    }
}
