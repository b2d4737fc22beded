package unnamed;

/**
 * The event publisher of a component container; a component that publishes types asks for it.
 */
public interface Publisher {
}
