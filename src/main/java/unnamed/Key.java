package unnamed;

/**
 * The key of a {@link PairInfo}.
 */
public abstract class Key {
}
