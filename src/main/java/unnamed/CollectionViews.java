package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * The entry, key and value views of {@link MapCollections} over a map that reaches its entries by
 * index, under the names that {@link ExtendedArrayMap} gives the index operations.
 */
public abstract class CollectionViews<K, V> extends MapCollections<K, V> {
    /** Removes each key of the collection from the map; true when the map changed. */
    public static <K, V> boolean removeKeys(Map<K, V> map, Collection<?> keys) {
        return removeAllKeys(map, keys);
    }

    public abstract int mapSize();

    public abstract int findKey(Object key);

    public abstract int findValue(Object value);

    public abstract void removeEntryAt(int index);

    public abstract V replaceValueAt(int index, V value);

    @Override
    public int size3() {
        return mapSize();
    }

    @Override
    public int indexOfKey(Object key) {
        return findKey(key);
    }

    @Override
    public int indexOfValue(Object value) {
        return findValue(value);
    }

    @Override
    public void removeAt(int index) {
        removeEntryAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        return replaceValueAt(index, value);
    }
}
