package unnamed;

/**
 * Flags of the build that decide which optional parts of the app are switched on. Each can be
 * set for a run through its system property (see {@link FeatureFlags}).
 */
public final class BuildFlags {

    /** System property that switches on the app's own crash handler. */
    public static final String CRASH_HANDLING = "cyb.crashHandling";

    private BuildFlags() {
    }

    /** True when the app's crash handler is to replace the default uncaught-exception handler. */
    public static boolean isCrashHandlingEnabled() {
        return FeatureFlags.getBoolean(CRASH_HANDLING, false);
    }
}
