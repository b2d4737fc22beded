package unnamed;

import java.io.File;

public final class FileLookup {

  /**
   * Gets the {@link File} if it exists, otherwise returns null.
   */
  public static File findExistingFile(String extensionVersion, FileResolver logger) {
    // Both a null from the resolver and a missing file give null.
    File file = logger.resolve(extensionVersion);
    return (file != null && file.exists()) ? file : null;
  }
}
