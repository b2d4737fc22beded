/*
 * Single-method contract for objects that can yield their body as a DataSource.
 */
package unnamed;

public interface BodyProvider {
    public abstract DataSource getBody();
}
