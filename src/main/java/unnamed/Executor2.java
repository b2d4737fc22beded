/*
 * Runs a Supplier, a nested parameterless producer, and returns its result.
 */
package unnamed;

public interface Executor2 {

    public <T> T runWithResult(Supplier<T> supplier);

    public interface Supplier<T> {
        public T execute();
    }

}
