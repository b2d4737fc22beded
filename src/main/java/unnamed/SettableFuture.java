package unnamed;

/**
 * A future whose value or failure can be set directly.
 */
public final class SettableFuture<V> extends AbstractFuture<V> {

    /**
     * Creates a new {@code SettableFuture} in the initial state.
     * @param <V>
     * The type of the result of the {@code SettableFuture} returned by this method
     */
    public static <V> SettableFuture<V> create() {
        return new SettableFuture<V>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean set(V value) {
        // These overrides only delegate to the inherited setters of this final class.
        return super.set(value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setFuture(ListenableFuture<? extends V> future) {
        return super.setFuture(future);
    }
}
