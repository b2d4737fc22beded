package unnamed;

/**
 * The image requests that a {@link RequestManagerFragment} holds for its screen.
 */
public interface RequestManagerTreeNode {
}
