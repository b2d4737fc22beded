package unnamed;

import java.io.InputStream;

/**
 * The base of streams that read at most a fixed number of bytes from an underlying stream
 * ({@link LimitedInputStream}). It holds the underlying stream and the limit it was given, and
 * records when the subclass has read its last byte.
 */
public abstract class LimitedInputStreamBase extends InputStream {

    /** The stream the bytes are read from. */
    protected final InputStream in;

    /** The number of bytes this stream was allowed to read when it was made. */
    protected final int initialLimit;

    /** Whether the subclass has read all the bytes it may read. */
    protected boolean finished;

    /**
     * @param in    the stream to read from
     * @param limit the number of bytes this stream may read
     */
    protected LimitedInputStreamBase(InputStream in, int limit) {
        this.in = in;
        this.initialLimit = limit;
    }

    /** Returns the number of bytes that may still be read. */
    public abstract int getRemaining();

    /** Records whether all the bytes this stream may read have been read. */
    protected void setFinished(boolean finished) {
        this.finished = finished;
    }

    /** Returns whether all the bytes this stream may read have been read. */
    public boolean isFinished() {
        return finished;
    }
}
