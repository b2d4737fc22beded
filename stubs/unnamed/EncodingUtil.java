/*
 * Stand-in for the app's Tink encoding helper: printable ASCII text as bytes, handed on to Tink's
 * Util.
 */
package unnamed;

import com.google.crypto.tink.internal.Util;

public final class EncodingUtil {
    private EncodingUtil() {
    }

    /** The bytes of a printable ASCII string; other characters throw. */
    public static ByteSequence toAsciiBytes(String s) {
        return new ByteSequence(Util.toBytesFromPrintableAscii(s));
    }
}
