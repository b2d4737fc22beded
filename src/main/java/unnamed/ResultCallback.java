/*
 * Single-method callback that receives a result wrapped in a Provider2 of T.
 */
package unnamed;

public interface ResultCallback<T> {
    void onResult(Provider2<T> result);
}
