/*
 * Writes typed values under numeric field ids, and is Closeable, so callers close it after
 * writing.
 */
package unnamed;

import java.io.Closeable;

public interface ProtoWriter extends Closeable {
  void writeLong(int fieldId, long val);

  void writeBytes(int fieldId, byte[] bytes);

  void writeNull(int fieldId);

  void writeString(int fieldId, String str);

  void writeDouble(int fieldId, double val);
}
