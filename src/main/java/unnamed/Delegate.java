package unnamed;

/**
 * The delegate that {@link DelegateHolder} holds.
 */
public interface Delegate {
}
