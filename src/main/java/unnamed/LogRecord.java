package unnamed;

/**
 * A log line, as {@link EncoderRegistry.LogEncoder} writes it; {@link LogRecordImpl} holds one.
 */
public abstract class LogRecord {
    public abstract String getLogMessage();
}
