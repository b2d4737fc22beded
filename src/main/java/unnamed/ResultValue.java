package unnamed;

/**
 * The {@link HeldResult} that {@link ResultHolder2} stores.
 */
public class ResultValue implements HeldResult {
}
