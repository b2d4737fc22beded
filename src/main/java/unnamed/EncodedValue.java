package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * A value kept as its UTF-8 bytes, as {@link AppContextHolder}'s holders keep theirs.
 */
public final class EncodedValue {
    public final byte[] bytes;

    public EncodedValue(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Returns the value of the given text. */
    public static EncodedValue fromString(String text) {
        return new EncodedValue(text.getBytes(StandardCharsets.UTF_8));
    }
}
