/*
 * Wraps an input stream so that at most limit bytes are read, counting remaining down on each read
 * and marking the stream finished when it reaches zero. Unlike a plain stream, reaching the end of
 * the underlying data before the limit throws EOFException instead of returning -1.
 */
package unnamed;

import app.license.StringTable;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 最多读取<code>limit</code>个字节。
 */
public class LimitedInputStream extends LimitedInputStreamBase {
    public static final byte[] EMPTY = {};

    /** 最大读取长度 */
    public final int limit;
    /** 剩余可读取长度 */
    public int remaining;

    /**
     * @param limit 限制读取字节数量
     */
    public LimitedInputStream(InputStream in, int limit) throws IOException {
        // The negative check runs after super(in, limit), so the base constructor already receives
        // the bad value before this throws.
        super(in, limit);
        if (limit < 0) {
            throw new IllegalArgumentException(StringTable.get(19548));
        }
        this.limit = limit;
        this.remaining = limit;
        // A zero limit is finished at once; afterwards read returns -1 and readFully returns EMPTY
        // without touching in.
        if (limit == 0) {
            setFinished(true);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getRemaining() {
        return remaining;
    }

    /**
     * 读取所以剩余所有字节
     *
     * @return byte[]
     */
    public byte[] readFully() throws IOException {
        if (remaining == 0) {
            return EMPTY;
        }
        byte[] b = new byte[remaining];
        // Allocates exactly remaining bytes. If StreamUtils.readFully returns fewer, remaining
        // stays above zero, and the EOFException reports the limit and the shortfall.
        int n = StreamUtils.readFully(in, b);
        remaining -= n;
        if (remaining != 0) {
            throw new EOFException(StringTable.get(19549) + limit
                    + StringTable.get(19550) + remaining);
        }
        setFinished(true);
        return b;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read() throws IOException {
        if (remaining == 0) {
            return -1;
        }

        final int result = in.read();
        if (result < 0) {
            throw new EOFException(StringTable.get(19551) + limit
                    + StringTable.get(19552) + remaining);
        }
        --remaining;
        if (remaining == 0) {
            setFinished(true);
        }
        return result;
    }

    /**
     * 读取字节到<code>b</code>中指定偏移数组；
     * {@link #remaining 剩余可读长度}小于<code>len</code>则实际读取长度为剩余长度
     *
     * @see InputStream#read(byte[], int, int)
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (remaining == 0) {
            return -1;
        }

        // Caps the request at what is left. With limit 10 and 7 bytes already read, a request for
        // 8 reads at most 3.
        len = Math.min(len, remaining);
        final int result = in.read(b, off, len);
        if (result < 0) {
            throw new EOFException(StringTable.get(19553) + limit
                    + StringTable.get(19554) + remaining);
        }
        remaining -= result;
        if (remaining == 0) {
            setFinished(true);
        }
        return result;
    }

}
