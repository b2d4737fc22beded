/*
 * Single-method interface exposing a HeldResult through getHolder.
 */
package unnamed;

public interface ResultHolder {
    HeldResult getHolder();
}
