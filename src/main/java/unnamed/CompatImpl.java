package unnamed;

/**
 * A compatibility implementation that {@link CompatFactory} hands out: the one it loads by
 * name, or {@link FallbackCompatImpl}.
 */
public interface CompatImpl {
}
