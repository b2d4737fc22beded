package unnamed;

/**
 * Gives a component on each {@link #get()}: Firebase's component provider under the name this
 * code uses.
 */
public interface Provider<T> extends com.google.firebase.inject.Provider<T> {
}
