package unnamed;

/**
 * Marks the object through which a {@link RequestManagerFragment} is reached in the tree of
 * fragments that hold image requests.
 */
public interface LifecycleListener {
}
