package unnamed;

/**
 * The liveness mode the face screen runs (1: three motions; 2: one motion and the light check),
 * kept for the process.
 */
public class MotionModeStore {
    private static int mode = 1;

    public static int getMode() {
        return mode;
    }

    public static void setMode(int value) {
        mode = value;
    }
}
