/*
 * Declares object lookup by size and class, insertion, clearing and resizing.
 */
package unnamed;

public interface ObjectCache {
    void resize(final int newResize);

    void clear();

    <T> T get(final int size, final Class<T> type);

    <T> T find(final int size, final Class<T> type);

    <T> void put(final T object);
}
