/*
 * Buffers writes in a byte array taken from an ObjectCache and later handed back to it. Bytes
 * collect in buf until it is full, and then flushBuffer passes them to out. close flushes, closes
 * out and returns the buffer to the pool, even if an earlier step throws. buf is null after close,
 * so no write may follow it.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
  public final OutputStream out;
  public byte[] buf;
  public ObjectCache pool;
  public int count;

  public PooledBufferedOutputStream(OutputStream out, ObjectCache pool) {
    // Requests 64 KiB (65536 bytes); the write logic relies on buf.length rather than this size.
    this(out, pool, 64 * 1024);
  }

  public PooledBufferedOutputStream(OutputStream out, ObjectCache pool, int size) {
    super();
    this.out = out;
    this.pool = pool;
    this.buf = pool.find(size, byte[].class);
  }

  public final void flushBuffer() throws IOException {
    if (count > 0) {
      out.write(buf, 0, count);
      count = 0;
    }
  }

  @Override
  public void close() throws IOException {
    try {
      flush();
    } finally {
      try {
        out.close();
      } finally {
        releaseBuffer();
      }
    }
  }

  @Override
  public void flush() throws IOException {
    flushBuffer();
    out.flush();
  }

  public final void flushIfFull() throws IOException {
    // Flushes only when exactly full; count never passes buf.length because every copy is capped
    // at the free space.
    if (count == buf.length) {
      flushBuffer();
    }
  }

  public final void releaseBuffer() {
    if (buf != null) {
      this.pool.put(this.buf);
      // Clearing the field makes a second close a no-op instead of returning the same array to the
      // pool twice.
      this.buf = null;
    }
  }

  @Override
  public void write(int b) throws IOException {
    buf[count++] = (byte) b;
    flushIfFull();
  }

  @Override
  public void write(byte[] b) throws IOException {
    write(b, 0 /* offset */, b.length);
  }

  @Override
  public void write(byte[] b, int offset, int length) throws IOException {
    int writtenSoFar = 0;
    do {
      int remainingToWrite = length - writtenSoFar;
      int currentOffset = offset + writtenSoFar;

      // Large writes on an empty buffer bypass it.
      if (count == 0 && remainingToWrite >= buf.length) {
        out.write(b, currentOffset, remainingToWrite);
        return;
      }

      int bytesWritten = Math.min(remainingToWrite, buf.length - count);

      System.arraycopy(b, currentOffset, buf, count, bytesWritten);
      count += bytesWritten;
      writtenSoFar += bytesWritten;

      flushIfFull();

    } while (writtenSoFar < length);
  }
}
