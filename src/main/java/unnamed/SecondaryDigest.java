package unnamed;

/**
 * SHA-1 (the platform's), the digest of the plain HMAC time tokens.
 */
public class SecondaryDigest extends PlatformDigest {

    /** Creates the digest. */
    public SecondaryDigest() {
        super("SHA-1");
    }
}
