package unnamed;

import javax.annotation.Nullable;

/**
 * Process-wide pool of 8192-byte segments, capped at 64 KiB, so at most 8 are held.
 */
public final class SegmentPool {
    /**
     * The maximum number of bytes to pool.
     */
    static final long MAX_SIZE = 64 * 1024; // 64 KiB.

    /**
     * Singly-linked list of segments.
     */
    @Nullable
    public static Segment head;

    /**
     * Total bytes in this pool.
     */
    public static long byteCount;

    public static void recycle(Segment segment) {
        // Only unlinked segments may be pooled, and shared ones are dropped.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        if (segment.shared) return; // This segment cannot be recycled.

        synchronized (SegmentPool.class) {
            if (byteCount + 8192L > MAX_SIZE) return; // Pool is full.
            byteCount += 8192L;
            segment.next = head;
            // Resetting pos and limit makes a taken segment start empty.
            segment.limit = segment.pos = 0;
            head = segment;
        }
    }

    /**
     * Returns a new segment. If there is a segment in the pool it is returned;
     * otherwise a new segment is allocated.
     */
    public static Segment take() {
        // The lock guards only the list; allocation when the pool is empty happens outside it.
        synchronized (SegmentPool.class) {
            if (head != null) {
                Segment result = head;
                head = result.next;
                result.next = null;
                byteCount -= 8192L;
                return result;
            }
        }
        return new Segment(); // Pool is empty.
    }
}
