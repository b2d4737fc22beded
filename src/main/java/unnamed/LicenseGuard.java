package unnamed;

/**
 * The signature SDK's process-wide licence state: HandSign fetches it before each licence check
 * and reads its debug switch while strokes are captured.
 */
public class LicenseGuard {

    private static LicenseGuard instance;

    /** The SDK's debug switch; off unless set. */
    public boolean debug;

    public static synchronized LicenseGuard getInstance() {
        if (instance == null) {
            instance = new LicenseGuard();
        }
        return instance;
    }
}
