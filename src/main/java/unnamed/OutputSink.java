/*
 * Contract for a byte destination that takes byteCount bytes from a DataBuffer per write, and can
 * be flushed, closed and timed.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface OutputSink extends Closeable, Flushable {
  void write(DataBuffer source, long byteCount) throws IOException;

  @Override
  void flush() throws IOException;

  SinkTimeout timeout();

  @Override
  void close() throws IOException;
}
