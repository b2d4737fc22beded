/*
 * Supplies a string asynchronously, as a Task, rather than returning it directly.
 */
package unnamed;

public interface StringProvider {
    Task<String> get();
}
