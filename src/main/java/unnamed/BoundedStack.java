/*
 * A fixed-capacity LIFO pool: release pushes an element onto the top of the array and acquire pops
 * it, so the most recently released element is handed out first. size marks the first free slot,
 * and any slot at or above it holds null.
 */
package unnamed;

import app.license.StringTable;

/**
 * Stack with limited capacity.
 */
public class BoundedStack<T> implements ObjectPool<T> {

    public final Object[] elements;
    public int size;

    public BoundedStack(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException(StringTable.get(4541));
        }
        this.elements = new Object[limit];
    }

    @Override
    public boolean release(T element) {
        // Matching is by identity (==), so releasing the same object twice throws, while an equal
        // but distinct object is accepted.
        if (contains(element)) {
            throw new IllegalStateException(StringTable.get(4542));
        }
        if (size < elements.length) {
            elements[size] = element;
            size++;
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T acquire() {
        if (size > 0) {
            final int index = size - 1;
            final Object element = elements[index];
            // Clearing the slot drops the pool's reference to the handed-out object; an empty
            // stack returns null instead.
            elements[index] = null;
            size--;
            return (T) element;
        }
        return null;
    }

    public final boolean contains(T element) {
        for (int i = 0; i < size; i++) {
            if (elements[i] == element) {
                return true;
            }
        }
        return false;
    }
}
