package unnamed;

/**
 * A map kept in one array, key and value side by side (entry i at slots 2i and 2i+1), for small
 * maps where a hash table costs more memory than it saves time.
 */
public class CompactArrayMap<K, V> {
    public Object[] array;
    public int count;

    public CompactArrayMap() {
        this(0);
    }

    public CompactArrayMap(int capacity) {
        array = new Object[Math.max(capacity, 0) << 1];
    }

    /** Makes room for at least minimumCapacity entries. */
    public void ensureCapacity(int minimumCapacity) {
        if (array.length < minimumCapacity << 1) {
            Object[] grown = new Object[minimumCapacity << 1];
            System.arraycopy(array, 0, grown, 0, count << 1);
            array = grown;
        }
    }

    /** Index of the entry with this key, or -1. */
    public int indexOfKey(Object key) {
        for (int i = 0; i < count; i++) {
            Object k = array[i << 1];
            if (key == null ? k == null : key.equals(k)) {
                return i;
            }
        }
        return -1;
    }

    /** Index of the first entry with this value, or -1. */
    public int indexOfValue(Object value) {
        for (int i = 0; i < count; i++) {
            Object v = array[(i << 1) + 1];
            if (value == null ? v == null : value.equals(v)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    @SuppressWarnings("unchecked")
    public V get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? (V) array[(index << 1) + 1] : null;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) array[index << 1];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) array[(index << 1) + 1];
    }

    /** Sets the value of entry index and returns the old one. */
    public V setValueAt(int index, V value) {
        V old = valueAt(index);
        array[(index << 1) + 1] = value;
        return old;
    }

    /** Sets the key's value, adding the entry when the key is new; returns the old value. */
    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        if (array.length < (count + 1) << 1) {
            ensureCapacity(Math.max(4, count * 2));
        }
        array[count << 1] = key;
        array[(count << 1) + 1] = value;
        count++;
        return null;
    }

    /** Removes entry index, moving the later entries down; returns its value. */
    public V removeAt(int index) {
        V old = valueAt(index);
        System.arraycopy(array, (index + 1) << 1, array, index << 1, (count - index - 1) << 1);
        count--;
        array[count << 1] = null;
        array[(count << 1) + 1] = null;
        return old;
    }

    public V remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public void clear() {
        for (int i = 0; i < count << 1; i++) {
            array[i] = null;
        }
        count = 0;
    }

    public int size() {
        return count;
    }

    public boolean isEmpty() {
        return count == 0;
    }
}
