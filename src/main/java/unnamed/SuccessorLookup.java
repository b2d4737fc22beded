/*
 * Maps 0 to 1, 1 to 2 and 2 to 3; every other int, including 3, returns 1.
 */
package unnamed;

public final class SuccessorLookup {

    public static int successor(int v) {
        int[] values = {0x1, 0x2, 0x3};
        for (int i: values) {
            if ((i - 1) == v) {
                return i;
            }
        }
        return 0x1;
    }

}
