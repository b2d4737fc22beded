package unnamed;

/**
 * An event that {@link EncoderRegistrar.LogEventEncoder} writes as fields 1 to 15; each method
 * gives one field (the encoder names which).
 */
public abstract class LogEvent {
    public abstract long l();
    public abstract String h();
    public abstract String g();
    public abstract String i();
    public abstract String m();
    public abstract String j();
    public abstract String d();
    public abstract int k();
    public abstract int o();
    public abstract String n();
    public abstract long b();
    public abstract String f();
    public abstract String a();
    public abstract long c();
    public abstract String e();
}
