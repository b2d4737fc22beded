/*
 * Fluent registration interface: registerHandler binds a consumer to a class and returns T, the
 * implementing type, so calls can chain.
 */
package unnamed;

public interface Registrar<T extends Registrar<T>> {
    <U> T registerHandler(Class<U> t, ClassConsumer<? super U> handler);
}
