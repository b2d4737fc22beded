/*
 * Input stream wrapper that counts the bytes read and throws IOException if the underlying stream
 * ends before the expected length has been delivered. Every read path goes through updateCount, so
 * the count and the end check stay in one place.
 */
package unnamed;

import app.license.StringTable;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthLimitedInputStream extends FilterInputStream {
    public final long limit;
    public int bytesRead;

    public static InputStream wrap(InputStream stream, long srcLength) {
        return new LengthLimitedInputStream(stream, srcLength);
    }

    public LengthLimitedInputStream(InputStream stream, long srcLength) {
        super(stream);
        this.limit = srcLength;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream says is
        // available.
        return (int) Math.max(limit - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int value = super.read();
        // End of stream maps to -1, so updateCount runs its short-read check.
        updateCount(value >= 0 ? 1 : -1);
        return value;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Delegates to the three-argument read so bytes are counted once.
        return this.read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int count = super.read(buffer, offset, length);
        return updateCount(count);
    }

    /**
     * A count of zero or more is added to bytesRead. At end of stream, for example with limit 100
     * and 60 bytes read, 100 - 60 = 40 > 0 throws; once the limit has been reached, -1 passes
     * through.
     */
    public final int updateCount(int count) throws IOException {
        if (count >= 0) {
            bytesRead += count;
        } else if (limit - bytesRead > 0) {
            throw new IOException(StringTable.a(3272) + limit + StringTable.a(3273) + bytesRead);
        }

        return count;
    }
}
