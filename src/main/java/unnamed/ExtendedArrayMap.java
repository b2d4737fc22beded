/*
 * Adds java.util.Map views to an array-backed map. It does this through one lazily created
 * CollectionViews adapter whose callbacks read and change this map by index. The entry, key and
 * value collections all come from that adapter. Its write callbacks call this map's clear, put,
 * removeAt and setValueAt, so the views work on this map's own storage.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ExtendedArrayMap<K, V> extends CompactArrayMap<K, V> implements Map<K, V> {
    /**
     * Adapter cached on first use, so every view call after that shares one instance.
     */
    public CollectionViews<K, V> collections;

    public ExtendedArrayMap() {
    }

    public ExtendedArrayMap(int sizeHint) {
        super(sizeHint);
    }

    public final CollectionViews<K, V> getCollections() {
        if (this.collections == null) {
            this.collections = new CollectionViews<K, V>() {
                @Override
                public void clearAll() {
                    ExtendedArrayMap.this.clear();
                }

                @Override
                public Object getValueAt(int index, int offset) {
                    // Reads slot 2*index+offset of the backing array, so each index owns two
                    // adjacent slots; for example, index 3 with offset 1 reads slot 7.
                    return ExtendedArrayMap.this.array[(index << 1) + offset];
                }

                @Override
                public Map<K, V> getMap() {
                    return ExtendedArrayMap.this;
                }

                @Override
                public int mapSize() {
                    return ExtendedArrayMap.this.count;
                }

                @Override
                public int findKey(Object key) {
                    return ExtendedArrayMap.this.indexOfKey(key);
                }

                @Override
                public int findValue(Object value) {
                    return ExtendedArrayMap.this.indexOfValue(value);
                }

                @Override
                public void putEntry(K key, V value) {
                    ExtendedArrayMap.this.put(key, value);
                }

                @Override
                public void removeEntryAt(int index) {
                    ExtendedArrayMap.this.removeAt(index);
                }

                @Override
                public V replaceValueAt(int index, V value) {
                    return ExtendedArrayMap.this.setValueAt(index, value);
                }
            };
        }
        return this.collections;
    }

    public Set<Entry<K, V>> entrySet() {
        return getCollections().entrySet();
    }

    public Set<K> keySet() {
        return getCollections().keySet();
    }

    public Collection<V> values() {
        return getCollections().values();
    }

    public void putAll(Map<? extends K, ? extends V> map) {
        // Grows storage once for the worst case where none of the incoming keys are present yet,
        // so the puts that follow do not resize one by one.
        ensureCapacity(this.count + map.size());
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public boolean removeAllKeys(Collection<?> keys) {
        return CollectionViews.removeKeys(this, keys);
    }
}
