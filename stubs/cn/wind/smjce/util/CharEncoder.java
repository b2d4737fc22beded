/*
 * Stand-in for the text helper of the SM-algorithm crypto provider (cn.wind.smjce), which no
 * registry serves: writes characters as UTF-8.
 */
package cn.wind.smjce.util;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class CharEncoder {
    private CharEncoder() {
    }

    /** Writes the UTF-8 bytes of chars to out. */
    public static void encode(char[] chars, OutputStream out) throws IOException {
        out.write(new String(chars).getBytes(StandardCharsets.UTF_8));
    }
}
