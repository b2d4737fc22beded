/*
 * Registers field-by-field encoders for six value kinds with a Registrar. Each kind is registered
 * under both its plain class and its Impl class, and both map to one shared singleton encoder.
 * Each encoder reads the value's getters and writes them under fixed FieldKeys, named from
 * StringTable, in declaration order. Some fields go through addNumber and the rest through add.
 * Encoders call getters without null checks, and any IOException from the EncodingContext passes
 * up to the caller.
 */
package unnamed;

import app.license.StringTable;

import java.io.IOException;

public final class EncoderRegistry implements ResultCallback2 {

  /**
   * This singleton holds no instance state, so onResult can be given any number of registrars.
   */
  public static final ResultCallback2 INSTANCE = new EncoderRegistry();

  @Override
  public void onResult(Registrar<?> registrar) {
    registrar.registerHandler(LogRecord.class, LogEncoder.INSTANCE);
    registrar.registerHandler(LogRecordImpl.class, LogEncoder.INSTANCE);
    registrar.registerHandler(DeviceEvent.class, DeviceEncoder.INSTANCE);
    registrar.registerHandler(DeviceEventImpl.class, DeviceEncoder.INSTANCE);
    registrar.registerHandler(UserInfo.class, UserEncoder.INSTANCE);
    registrar.registerHandler(UserInfoImpl.class, UserEncoder.INSTANCE);
    registrar.registerHandler(CrashInfo.class, CrashEncoder.INSTANCE);
    registrar.registerHandler(CrashInfoImpl.class, CrashEncoder.INSTANCE);
    registrar.registerHandler(Report.class, ReportEncoder.INSTANCE);
    registrar.registerHandler(ReportImpl.class, ReportEncoder.INSTANCE);
    registrar.registerHandler(Session.class, SessionEncoder.INSTANCE);
    registrar.registerHandler(SessionImpl.class, SessionEncoder.INSTANCE);
  }

  public static final class SessionEncoder implements ClassConsumer<Session> {

    public static final SessionEncoder INSTANCE = new SessionEncoder();
    /**
     * The keys are created once, when the class is initialised, and every encode call reuses them.
     */
    public static final FieldKey startedAt = FieldKey.of(StringTable.get(10523));
    public static final FieldKey finishedAt = FieldKey.of(StringTable.get(10524));

    @Override
    public void encode(Session value, EncodingContext context) throws IOException {
      context.add(startedAt, value.getStartedAt());
      context.add(finishedAt, value.getFinishedAt());
    }
  }

  public static final class ReportEncoder implements ClassConsumer<Report> {

    public static final ReportEncoder INSTANCE = new ReportEncoder();
    public static final FieldKey timestamp = FieldKey.of(StringTable.get(10437));
    public static final FieldKey reportType = FieldKey.of(StringTable.get(10438));
    public static final FieldKey appInfo = FieldKey.of(StringTable.get(10439));
    public static final FieldKey deviceInfo = FieldKey.of(StringTable.get(10440));
    public static final FieldKey logInfo = FieldKey.of(StringTable.get(10441));
    public static final FieldKey sessionInfo = FieldKey.of(StringTable.get(10442));
    public static final FieldKey durationMs = FieldKey.of(StringTable.get(10443));

    /**
     * timestamp, appInfo and sessionInfo go through addNumber, while the other four fields use
     * add. Moving a field between the two changes which EncodingContext method receives it.
     */
    @Override
    public void encode(Report value, EncodingContext context) throws IOException {
      context.addNumber(timestamp, value.getTimestamp());
      context.add(reportType, value.getReportType());
      context.addNumber(appInfo, value.getAppInfo());
      context.add(deviceInfo, value.getDeviceInfo());
      context.add(logInfo, value.getLogInfo());
      context.addNumber(sessionInfo, value.getSessionInfo());
      context.add(durationMs, value.getDurationMs());
    }
  }

  public static final class CrashEncoder implements ClassConsumer<CrashInfo> {

    public static final CrashEncoder INSTANCE = new CrashEncoder();
    public static final FieldKey sdkVersion = FieldKey.of(StringTable.get(6237));
    public static final FieldKey model = FieldKey.of(StringTable.get(6238));
    public static final FieldKey cores = FieldKey.of(StringTable.get(6239));
    public static final FieldKey ram = FieldKey.of(StringTable.get(6240));
    public static final FieldKey diskSpace = FieldKey.of(StringTable.get(6241));
    public static final FieldKey simulator = FieldKey.of(StringTable.get(6242));
    public static final FieldKey state = FieldKey.of(StringTable.get(6243));
    public static final FieldKey manufacturer = FieldKey.of(StringTable.get(6244));
    public static final FieldKey modelClass = FieldKey.of(StringTable.get(6245));
    public static final FieldKey arch = FieldKey.of(StringTable.get(6246));
    public static final FieldKey buildId = FieldKey.of(StringTable.get(6247));
    public static final FieldKey appVersion = FieldKey.of(StringTable.get(6248));

    /**
     * All twelve fields are written with add, in the order the keys are declared.
     */
    @Override
    public void encode(CrashInfo value, EncodingContext context) throws IOException {
      context.add(sdkVersion, value.getSdkVersion());
      context.add(model, value.getModel());
      context.add(cores, value.getCores());
      context.add(ram, value.getRam());
      context.add(diskSpace, value.getDiskSpace());
      context.add(simulator, value.getSimulator());
      context.add(state, value.getState());
      context.add(manufacturer, value.getManufacturer());
      context.add(modelClass, value.getModelClass());
      context.add(arch, value.getArch());
      context.add(buildId, value.getBuildId());
      context.add(appVersion, value.getAppVersion());
    }
  }

  public static final class UserEncoder implements ClassConsumer<UserInfo> {

    public static final UserEncoder INSTANCE = new UserEncoder();
    public static final FieldKey userId = FieldKey.of(StringTable.get(10429));
    public static final FieldKey userName = FieldKey.of(StringTable.get(10430));

    @Override
    public void encode(UserInfo value, EncodingContext context) throws IOException {
      context.add(userId, value.getUserId());
      context.add(userName, value.getUserName());
    }
  }

  public static final class DeviceEncoder implements ClassConsumer<DeviceEvent> {

    public static final DeviceEncoder INSTANCE = new DeviceEncoder();
    public static final FieldKey eventTime = FieldKey.of(StringTable.get(10510));
    public static final FieldKey eventOffset = FieldKey.of(StringTable.get(10511));
    public static final FieldKey eventName = FieldKey.of(StringTable.get(10512));
    public static final FieldKey eventData = FieldKey.of(StringTable.get(10513));
    public static final FieldKey eventLevel = FieldKey.of(StringTable.get(10514));
    public static final FieldKey eventCode = FieldKey.of(StringTable.get(10515));
    public static final FieldKey eventTag = FieldKey.of(StringTable.get(10516));

    /**
     * eventTime and eventOffset use addNumber; the remaining five fields use add.
     */
    @Override
    public void encode(DeviceEvent value, EncodingContext context) throws IOException {
      context.addNumber(eventTime, value.getEventTime());
      context.addNumber(eventOffset, value.getEventOffset());
      context.add(eventName, value.getEventName());
      context.add(eventData, value.getEventData());
      context.add(eventLevel, value.getEventLevel());
      context.add(eventCode, value.getEventCode());
      context.add(eventTag, value.getEventTag());
    }
  }

  public static final class LogEncoder implements ClassConsumer<LogRecord> {

    public static final LogEncoder INSTANCE = new LogEncoder();
    public static final FieldKey logMessage = FieldKey.of(StringTable.get(10422));

    /**
     * A single field is written, so the encoded record carries only the log message.
     */
    @Override
    public void encode(LogRecord value, EncodingContext context) throws IOException {
      context.add(logMessage, value.getLogMessage());
    }
  }
}
