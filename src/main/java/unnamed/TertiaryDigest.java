package unnamed;

/**
 * SHA-256 (the platform's), the digest of the SHA-256 HMAC time tokens.
 */
public class TertiaryDigest extends PlatformDigest {

    /** Creates the digest. */
    public TertiaryDigest() {
        super("SHA-256");
    }
}
