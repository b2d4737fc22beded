package unnamed;

/**
 * The device facts sent with a crash, as {@link EncoderRegistry.CrashEncoder} writes it; {@link CrashInfoImpl} holds one.
 */
public abstract class CrashInfo {
    public abstract Object getSdkVersion();
    public abstract Object getModel();
    public abstract Object getCores();
    public abstract Object getRam();
    public abstract Object getDiskSpace();
    public abstract Object getSimulator();
    public abstract Object getState();
    public abstract Object getManufacturer();
    public abstract Object getModelClass();
    public abstract Object getArch();
    public abstract Object getBuildId();
    public abstract Object getAppVersion();
}
