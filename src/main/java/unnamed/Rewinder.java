package unnamed;

/**
 * Hands back a piece of data as it was before anyone read from it.
 */
public interface Rewinder<T> {
    T rewindAndGet() throws java.io.IOException;

    void cleanup();

    /** Builds rewinders for data of one class. */
    interface Factory<T> {
        Rewinder<T> build(T data);

        Class<T> getDataClass();
    }
}
