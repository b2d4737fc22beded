/*
 * Holds the seven values a Report exposes: the constructor stores each argument in a final field,
 * and each overriding getter returns that field as it was given.
 */
package unnamed;

/**
 * A {@link Report} that holds the values it is built with.
 */
public final class ReportImpl extends Report {
    /**
     * These public final fields can be read directly as well as through the getters, and none
     * changes once the constructor has run.
     */
    public final long timestamp;
    public final Object reportType;
    public final long appInfo;
    public final Object deviceInfo;
    public final Object logInfo;
    public final long sessionInfo;
    public final Object durationMs;

    /**
     * No argument is checked: the four Object values may be null and are kept as passed.
     */
    public ReportImpl(long timestamp, Object reportType, long appInfo, Object deviceInfo, Object logInfo, long sessionInfo, Object durationMs) {
        this.timestamp = timestamp;
        this.reportType = reportType;
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
        this.logInfo = logInfo;
        this.sessionInfo = sessionInfo;
        this.durationMs = durationMs;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public Object getReportType() {
        return reportType;
    }

    @Override
    public long getAppInfo() {
        return appInfo;
    }

    @Override
    public Object getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public Object getLogInfo() {
        return logInfo;
    }

    @Override
    public long getSessionInfo() {
        return sessionInfo;
    }

    @Override
    public Object getDurationMs() {
        return durationMs;
    }
}
