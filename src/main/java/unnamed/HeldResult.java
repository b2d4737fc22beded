package unnamed;

/**
 * A result value that a {@link ResultHolder} hands out.
 */
public interface HeldResult {
}
