package unnamed;

/**
 * A report, as {@link EncoderRegistry.ReportEncoder} writes it; {@link ReportImpl} holds one.
 */
public abstract class Report {
    public abstract long getTimestamp();
    public abstract Object getReportType();
    public abstract long getAppInfo();
    public abstract Object getDeviceInfo();
    public abstract Object getLogInfo();
    public abstract long getSessionInfo();
    public abstract Object getDurationMs();
}
