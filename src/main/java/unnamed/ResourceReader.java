/*
 * Loads a named asset file into memory through a buffer and returns it as UTF-8 text, trimmed of
 * surrounding whitespace.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file of the app's assets.
 */
public final class ResourceReader {

    public static String read(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop stops at end of stream, where read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // trim drops leading and trailing whitespace, such as a final newline.
            return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        }
    }
}
