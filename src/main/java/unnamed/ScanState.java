/*
 * Abstract base that holds an immutable Grid cursor and exposes its first and last indices.
 * Subclasses return copies carrying another cursor, read single rows into a BitArray and build a
 * full BitMatrix; the last two can fail with NotFoundException.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

public abstract class ScanState {

  public final Grid cursor;

  public ScanState(Grid cursor) {
    this.cursor = cursor;
  }

  public final int getFirstIndex() {
    return cursor.getFirst();
  }

  public final Grid getCursor() {
    return this.cursor;
  }

  public final int getLastIndex() {
    return cursor.getLast();
  }

  public abstract ScanState withCursor(Grid cursor);

  public abstract BitArray readRow(int rowNumber, BitArray row) throws NotFoundException;

  public abstract BitMatrix buildResult() throws NotFoundException;

}
