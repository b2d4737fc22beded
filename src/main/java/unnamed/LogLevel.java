package unnamed;

/**
 * Logging level that an option can select; {@link #DEFAULT} applies when none is chosen.
 */
public enum LogLevel {
    /** The level used when no other is set. */
    DEFAULT
}
