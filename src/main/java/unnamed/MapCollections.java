/*
 * Builds the entry-set, key-set and values views of a map on top of a few index-based operations
 * that a subclass supplies: size3, getValueAt by row and column, indexOfKey, indexOfValue,
 * putEntry, removeAt, setValueAt and clearAll. The views hold no data of their own. Every read
 * goes through getValueAt and every removal through removeAt, so the views always reflect the
 * subclass's current contents. After removing a row, the iterators step back one index, which
 * relies on removeAt shifting each later entry down by one. The static helpers run bulk key
 * operations on the Map that getMap returns.
 */
package unnamed;

import app.license.StringTable;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class MapCollections<K, V> {
    /**
     * The three view fields are created lazily on first request and then reused, so repeated calls
     * to entrySet, keySet or values return the same object.
     */
    public EntrySetView entrySetView;
    public KeySetView keySetView;
    public ValuesView valuesView;

    /**
     * Returns true for an empty collection; otherwise it stops at the first key the map lacks.
     */
    public static <K, V> boolean containsAllKeys(Map<K, V> map, Collection<?> collection) {
        for (Object key : collection) {
            if (!map.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Equal when both sets are the same object, or when both are sets of equal size and the first
     * contains every element of the second.
     */
    public static <T> boolean setEquals(Set<T> set, Object otherSet) {
        if (set == otherSet) {
            return true;
        }
        if (otherSet instanceof Set) {
            Set set2 = (Set) otherSet;
            // A NullPointerException or ClassCastException from containsAll, which collections may
            // throw for null or foreign elements, counts as not equal instead of propagating.
            try {
                return set.size() == set2.size() && set.containsAll(set2);
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Reports a change by comparing sizes before and after. Keys that are absent or repeated in
     * the collection do not affect the result.
     */
    public static <K, V> boolean removeAllKeys(Map<K, V> map, Collection<?> collection) {
        int size = map.size();
        for (Object key : collection) {
            map.remove(key);
        }
        return size != map.size();
    }

    public static <K, V> boolean retainAllKeys(Map<K, V> map, Collection<?> collection) {
        int size = map.size();
        // Removes through the key-set iterator, so the map is not modified behind a running
        // iteration.
        Iterator<K> it = map.keySet().iterator();
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        return size != map.size();
    }

    public abstract void clearAll();

    public abstract int indexOfKey(Object key);

    public abstract int indexOfValue(Object value);

    public abstract void putEntry(K key, V value);

    public abstract void removeAt(int index);

    public abstract V setValueAt(int index, V v);

    /**
     * Number of entries; every view and iterator uses it as the exclusive upper bound for row
     * indexes.
     */
    public abstract int size3();

    // column 0 reads the key, column 1 the value
    public abstract Object getValueAt(int index, int column);

    /**
     * The key-set bulk operations go through this Map instead of the index operations.
     */
    public abstract Map<K, V> getMap();

    public Set<Map.Entry<K, V>> entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySetView();
        }
        return this.entrySetView;
    }

    public Set<K> keySet() {
        if (keySetView == null) {
            keySetView = new KeySetView();
        }
        return keySetView;
    }

    public Collection<V> values() {
        if (this.valuesView == null) {
            this.valuesView = new ValuesView();
        }
        return this.valuesView;
    }

    /**
     * Copies one column, 0 for keys and 1 for values, row by row into a new array of exactly size3
     * elements.
     */
    public Object[] toArrayOfColumn(int i) {
        int size3 = size3();
        Object[] objArr = new Object[size3];
        for (int i2 = 0; i2 < size3; i2++) {
            objArr[i2] = getValueAt(i2, i);
        }
        return objArr;
    }

    /**
     * Follows the Collection.toArray(T[]) contract. An array that is too small is replaced by a
     * new one with the same component type and length size3. An array that is too large gets null
     * written just after the last entry. For example, with 3 entries and an array of length 5,
     * slots 0 to 2 are filled, slot 3 becomes null and slot 4 is left unchanged.
     */
    public <T> T[] toTypedArrayOfColumn(T[] tArr, int i) {
        int size3 = size3();
        if (tArr.length < size3) {
            tArr = (T[]) Array.newInstance(tArr.getClass().getComponentType(), size3);
        }
        for (int i2 = 0; i2 < size3; i2++) {
            tArr[i2] = (T) getValueAt(i2, i);
        }
        if (tArr.length > size3) {
            tArr[size3] = null;
        }
        return tArr;
    }

    /**
     * Iterates one column for the key and value views. canRemove permits a single remove after
     * each next call.
     */
    public final class ColumnIterator<T> implements Iterator<T> {
        public boolean canRemove = false;
        public final int column;
        public int cursor;
        public int size;

        public ColumnIterator(int i) {
            this.column = i;
            // The size is captured at construction and then adjusted only by this iterator's own
            // removals, so changes made through other paths are not seen.
            this.size = MapCollections.this.size3();
        }

        @Override
        public boolean hasNext() {
            return this.cursor < this.size;
        }

        @Override
        public T next() {
            if (hasNext()) {
                Object valueAt = MapCollections.this.getValueAt(this.cursor, this.column);
                this.cursor++;
                this.canRemove = true;
                return (T) valueAt;
            }
            throw new NoSuchElementException();
        }

        /**
         * Steps the cursor back so that the element which shifts into the removed slot is returned
         * next. For example, with 3 entries, one next call leaves the cursor at 1; remove deletes
         * row 0 and sets the cursor to 0 and the size to 2.
         */
        @Override
        public void remove() {
            if (this.canRemove) {
                int i = this.cursor - 1;
                this.cursor = i;
                this.size--;
                this.canRemove = false;
                MapCollections.this.removeAt(i);
                return;
            }
            throw new IllegalStateException();
        }
    }

    /**
     * Serves as both the iterator and the entry it returns. next hands back this same object each
     * time, so a returned entry always shows the current row and changes meaning on the following
     * next call. canRemove doubles as the flag that a current row exists. Before the first next
     * call, or after remove, the entry accessors throw IllegalStateException.
     */
    public final class EntryIterator implements Iterator<Map.Entry<K, V>>, Map.Entry<K, V> {
        public boolean canRemove = false;
        /**
         * endIndex is the last valid row, and index starts one row before row 0. For example, with
         * 2 entries endIndex is 1, two next calls move index to 0 and then 1, and hasNext then
         * returns false.
         */
        public int endIndex = MapCollections.this.size3() - 1;
        public int index = -1;

        @Override
        public Map.Entry<K, V> next() {
            if (hasNext()) {
                this.index++;
                this.canRemove = true;
                return this;
            }
            throw new NoSuchElementException();
        }

        /**
         * Compares the key and value of the current row with any Map.Entry, using null-aware
         * equality.
         */
        @Override
        public boolean equals(Object obj) {
            if (!this.canRemove) {
                throw new IllegalStateException(StringTable.get(7584));
            } else if (!(obj instanceof Map.Entry)) {
                return false;
            } else {
                Map.Entry entry = (Map.Entry) obj;
                if (!ObjectUtils.equals(entry.getKey(), MapCollections.this.getValueAt(this.index, 0)) || !ObjectUtils.equals(entry.getValue(), MapCollections.this.getValueAt(this.index, 1))) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public K getKey() {
            if (this.canRemove) {
                return (K) MapCollections.this.getValueAt(this.index, 0);
            }
            throw new IllegalStateException(StringTable.get(7585));
        }

        @Override
        public V getValue() {
            if (this.canRemove) {
                return (V) MapCollections.this.getValueAt(this.index, 1);
            }
            throw new IllegalStateException(StringTable.get(7586));
        }

        @Override
        public boolean hasNext() {
            return this.index < this.endIndex;
        }

        /**
         * Follows the Map.Entry hash rule, the key's hash XOR the value's hash, with null counting
         * as 0; EntrySetView.hashCode uses the same rule.
         */
        @Override
        public int hashCode() {
            if (this.canRemove) {
                Object valueAt = MapCollections.this.getValueAt(this.index, 0);
                Object valueAt2 = MapCollections.this.getValueAt(this.index, 1);
                int i = 0;
                int hashCode = valueAt == null ? 0 : valueAt.hashCode();
                if (valueAt2 != null) {
                    i = valueAt2.hashCode();
                }
                return hashCode ^ i;
            }
            throw new IllegalStateException(StringTable.get(7587));
        }

        /**
         * Moving both index and endIndex back keeps the next call pointed at the row that shifts
         * into the removed slot, and keeps the end bound in step with the smaller size.
         */
        @Override
        public void remove() {
            if (this.canRemove) {
                MapCollections.this.removeAt(this.index);
                this.index--;
                this.endIndex--;
                this.canRemove = false;
                return;
            }
            throw new IllegalStateException();
        }

        /**
         * Writes straight through to the backing storage at the current row and returns the value
         * that setValueAt returns.
         */
        @Override
        public V setValue(V v) {
            if (this.canRemove) {
                return MapCollections.this.setValueAt(this.index, v);
            }
            throw new IllegalStateException(StringTable.get(7588));
        }

        /**
         * Throws IllegalStateException when there is no current row, because getKey checks first.
         */
        @Override
        public String toString() {
            return getKey() + StringTable.get(7589) + getValue();
        }
    }

    /**
     * Entry view. Additions go through addAll, removal only through the iterator, and contains,
     * clear and the size queries read the backing storage.
     */
    public final class EntrySetView implements Set<Map.Entry<K, V>> {
        @Override
        public boolean add(Map.Entry<K, V> entry) {
            throw new UnsupportedOperationException();
        }

        /**
         * Puts each entry and reports a change only if the size grew. Replacing the value under a
         * key that is already present therefore returns false.
         */
        @Override
        public boolean addAll(Collection<? extends Map.Entry<K, V>> collection) {
            int size3 = MapCollections.this.size3();
            for (Map.Entry<K, V> entry : collection) {
                MapCollections.this.putEntry(entry.getKey(), entry.getValue());
            }
            if (size3 != MapCollections.this.size3()) {
                return true;
            }
            return false;
        }

        @Override
        public void clear() {
            MapCollections.this.clearAll();
        }

        /**
         * Finds the row by key, then compares that row's value with the entry's value, so a
         * matching key with a different value is not contained.
         */
        @Override
        public boolean contains(Object obj) {
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) obj;
            int indexOfKey = MapCollections.this.indexOfKey(entry.getKey());
            if (indexOfKey < 0) {
                return false;
            }
            return ObjectUtils.equals(MapCollections.this.getValueAt(indexOfKey, 1), entry.getValue());
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            for (Object element : collection) {
                if (!contains(element)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            return MapCollections.setEquals(this, obj);
        }

        /**
         * Sums the per-entry hashes, so the result does not depend on row order, as Set.hashCode
         * requires.
         */
        @Override
        public int hashCode() {
            int i;
            int i2 = 0;
            for (int size3 = MapCollections.this.size3() - 1; size3 >= 0; size3--) {
                Object valueAt = MapCollections.this.getValueAt(size3, 0);
                Object valueAt2 = MapCollections.this.getValueAt(size3, 1);
                int i3 = 0;
                if (valueAt == null) {
                    i = 0;
                } else {
                    i = valueAt.hashCode();
                }
                if (valueAt2 != null) {
                    i3 = valueAt2.hashCode();
                }
                i2 += i ^ i3;
            }
            return i2;
        }

        @Override
        public boolean isEmpty() {
            return MapCollections.this.size3() == 0;
        }

        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        /**
         * Removal and array conversion are unsupported here; entries can still be removed through
         * the iterator.
         */
        @Override
        public boolean remove(Object obj) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int size() {
            return MapCollections.this.size3();
        }

        @Override
        public Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        @Override
        public <T> T[] toArray(T[] tArr) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Key view. Single-key lookups and removals use the index operations, and bulk operations use
     * the static helpers on getMap.
     */
    public final class KeySetView implements Set<K> {
        @Override
        public boolean add(K k) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            MapCollections.this.clearAll();
        }

        @Override
        public boolean contains(Object obj) {
            return MapCollections.this.indexOfKey(obj) >= 0;
        }

        /**
         * Returns true for an empty collection.
         */
        @Override
        public boolean containsAll(Collection<?> collection) {
            return MapCollections.containsAllKeys(MapCollections.this.getMap(), collection);
        }

        @Override
        public boolean equals(Object obj) {
            return MapCollections.setEquals(this, obj);
        }

        /**
         * Sums the key hashes, with null counting as 0, so the result does not depend on row
         * order.
         */
        @Override
        public int hashCode() {
            int i = 0;
            for (int size3 = MapCollections.this.size3() - 1; size3 >= 0; size3--) {
                Object valueAt = MapCollections.this.getValueAt(size3, 0);
                i += valueAt == null ? 0 : valueAt.hashCode();
            }
            return i;
        }

        @Override
        public boolean isEmpty() {
            return MapCollections.this.size3() == 0;
        }

        @Override
        public Iterator<K> iterator() {
            return new ColumnIterator<>(0);
        }

        /**
         * Removes the row found by indexOfKey and reports false when the key is absent.
         */
        @Override
        public boolean remove(Object obj) {
            int indexOfKey = MapCollections.this.indexOfKey(obj);
            if (indexOfKey < 0) {
                return false;
            }
            MapCollections.this.removeAt(indexOfKey);
            return true;
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            return MapCollections.removeAllKeys(MapCollections.this.getMap(), collection);
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            return MapCollections.retainAllKeys(MapCollections.this.getMap(), collection);
        }

        @Override
        public int size() {
            return MapCollections.this.size3();
        }

        @Override
        public Object[] toArray() {
            return MapCollections.this.toArrayOfColumn(0);
        }

        @Override
        public <T> T[] toArray(T[] tArr) {
            return MapCollections.this.toTypedArrayOfColumn(tArr, 0);
        }
    }

    /**
     * Values view. It has no equals or hashCode override, so it compares by identity.
     */
    public final class ValuesView implements Collection<V> {
        @Override
        public boolean add(V v) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            MapCollections.this.clearAll();
        }

        /**
         * Found by indexOfValue; any row holding the value satisfies contains.
         */
        @Override
        public boolean contains(Object obj) {
            return MapCollections.this.indexOfValue(obj) >= 0;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            for (Object element : collection) {
                if (!contains(element)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean isEmpty() {
            return MapCollections.this.size3() == 0;
        }

        @Override
        public Iterator<V> iterator() {
            return new ColumnIterator<>(1);
        }

        /**
         * Removes only the single row that indexOfValue reports, even if other rows hold the same
         * value.
         */
        @Override
        public boolean remove(Object obj) {
            int indexOfValue = MapCollections.this.indexOfValue(obj);
            if (indexOfValue < 0) {
                return false;
            }
            MapCollections.this.removeAt(indexOfValue);
            return true;
        }

        /**
         * After a removal, both the index and the bound step back so that the entry shifted into
         * the current slot is tested too. For example, with values [a, a, b] and the collection
         * {a}, row 0 is removed twice and b is kept, and the result is true.
         */
        @Override
        public boolean removeAll(Collection<?> collection) {
            int size3 = MapCollections.this.size3();
            boolean z = false;
            int i = 0;
            while (i < size3) {
                if (collection.contains(MapCollections.this.getValueAt(i, 1))) {
                    MapCollections.this.removeAt(i);
                    i--;
                    size3--;
                    z = true;
                }
                i++;
            }
            return z;
        }

        /**
         * Uses the same step-back scheme as removeAll, but removes the values the collection
         * lacks. The result is false when every value is retained.
         */
        @Override
        public boolean retainAll(Collection<?> collection) {
            int size3 = MapCollections.this.size3();
            boolean z = false;
            int i = 0;
            while (i < size3) {
                if (!collection.contains(MapCollections.this.getValueAt(i, 1))) {
                    MapCollections.this.removeAt(i);
                    i--;
                    size3--;
                    z = true;
                }
                i++;
            }
            return z;
        }

        @Override
        public int size() {
            return MapCollections.this.size3();
        }

        @Override
        public Object[] toArray() {
            return MapCollections.this.toArrayOfColumn(1);
        }

        @Override
        public <T> T[] toArray(T[] tArr) {
            return MapCollections.this.toTypedArrayOfColumn(tArr, 1);
        }
    }
}
