package unnamed;

/**
 * A chunk of a byte buffer: {@link #SIZE} bytes of which {@code data[pos..limit)} are readable,
 * linked to its neighbours. Unused segments are kept by {@link SegmentPool}.
 */
public final class Segment {
    /** Size of every segment's array, in bytes. */
    public static final int SIZE = 8192;

    /** The bytes. */
    public final byte[] data;

    /** Index of the next byte to read. */
    public int pos;

    /** Index of the first byte free for writing. */
    public int limit;

    /** True when other segments or byte strings share {@link #data}; such a segment is not pooled. */
    public boolean shared;

    /** True when this segment owns its array and may append to it. */
    public boolean owner;

    /** Next segment in the list, or null. */
    public Segment next;

    /** Previous segment in the list, or null. */
    public Segment prev;

    /** Creates an empty segment with a new array that it owns. */
    public Segment() {
        this.data = new byte[SIZE];
        this.owner = true;
        this.shared = false;
    }
}
