package unnamed;

/**
 * Callbacks handed to an {@link ArgumentHolderAdapter}.
 */
public interface Callbacks {
}
