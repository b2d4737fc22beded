package unnamed;

/**
 * A {@link LogRecord} that holds the values it is built with.
 */
public final class LogRecordImpl extends LogRecord {
    public final String logMessage;

    public LogRecordImpl(String logMessage) {
        this.logMessage = logMessage;
    }

    @Override
    public String getLogMessage() {
        return logMessage;
    }
}
