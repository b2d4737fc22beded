package unnamed;

import java.io.File;

/**
 * Maps a key (for example a download URL) to the file that holds, or would hold, its data.
 */
public interface FileResolver {

    /** The file for the key, or null when the key has none. */
    File resolve(String key);
}
