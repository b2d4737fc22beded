package unnamed;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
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

  /**
   * The file that the image disk cache holds for the address, or null when it holds none.
   */
  public static File find(String url, DiskCache cache) {
    File file = cache == null ? null : cache.get(url);
    return (file != null && file.exists()) ? file : null;
  }
}
