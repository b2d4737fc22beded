package unnamed;

/**
 * Why the signature SDK refuses to run.
 */
public enum LicenseCode {
    /** The licence was not accepted. */
    LICENSE_ILLEGAL
}
