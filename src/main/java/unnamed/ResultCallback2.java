/*
 * Single-method callback that is handed a Registrar of any type argument.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(Registrar<?> registrar);
}
