package unnamed;

/**
 * The value of a {@link PairInfo}.
 */
public abstract class Value {
}
