/*
 * Bounds a LinkedList by dropping the head element when add would exceed capacity. For example, a
 * list of capacity 3 holding a, b, c becomes b, c, d after add(d).
 */
package com.pingan.ai.face.common;

import app.license.StringTable;

import java.util.LinkedList;

/**
 * 继承自LinkedList，根据指定容量通过add()方法来控制队列大小始终不超过容量
 */
public class FixedLinkedList<T> extends LinkedList<T> {
    public static final long serialVersionUID = 0;
    static{
        StringTable.init(FixedLinkedList.class, 609);
    }
    public int capacity;
    public FixedLinkedList(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean add(T e) {
        // Only add(T) checks the limit, and it removes at most one element per call, so lowering
        // capacity does not trim the list at once.
        if (size() + 1 > capacity) {
            super.remove();
        }
        return super.add(e);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
