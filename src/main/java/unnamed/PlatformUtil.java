package unnamed;

/**
 * Facts about the platform the code runs on.
 */
public final class PlatformUtil {

    private PlatformUtil() {
    }

    /** Returns whether the Java runtime is Android's, judged by its java.vendor property. */
    public static boolean isAndroid() {
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }
}
