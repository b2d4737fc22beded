package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lowercase hex text: of bytes, of a string's UTF-8 bytes, and of a stream's
 * content (to check a downloaded file against an expected digest).
 */
public final class Hashing {

    private static final String ALGORITHM = "MD5";

    private Hashing() {
    }

    /** Returns a fresh MD5 digest; every Java platform provides MD5. */
    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the MD5 of the bytes as 32 lowercase hex digits.
     */
    public static String hash(byte[] data) {
        return HexEncoder2.encode(newDigest().digest(data));
    }

    /**
     * Returns the MD5 of the text's UTF-8 bytes as 32 lowercase hex digits.
     */
    public static String hash(String text) {
        return hash(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads the stream to its end and returns the MD5 of its content as 32 lowercase hex digits,
     * or null when reading fails. The stream is not closed.
     */
    public static String readString(InputStream in) {
        MessageDigest digest = newDigest();
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            ErrorLogger.log("Hashing", e);
            return null;
        }
        return HexEncoder2.encode(digest.digest());
    }
}
