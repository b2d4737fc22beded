package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies a stream into a file.
 */
public final class FileCopier {

    private FileCopier() {
    }

    /**
     * Writes everything left in the stream to the file at the path, replacing its content.
     * The input stream is not closed.
     *
     * @return true when all bytes were written, false on an error (which is logged)
     */
    public static boolean copy(InputStream in, String path) {
        if (in == null || path == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            ErrorLogger.log("FileCopier", e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
