package unnamed;

/**
 * The compatibility implementation used when none could be loaded by name.
 */
public class FallbackCompatImpl implements CompatImpl {
}
