package unnamed;

/**
 * A listener that {@link ListenerRegistry} holds.
 */
public interface ri0 {
}
