package unnamed;

import java.io.File;

/**
 * @param <T> type of the data.
 */
public interface FileAcceptor<T> {
  /**
   * No checked exception is declared, so failure must be reported through the return value.
   */
  boolean accept(T data, File file, Options options);
}
