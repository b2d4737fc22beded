package unnamed;

/**
 * Thrown by the signature SDK when its licence check refuses; the message is the code's name.
 */
public class LicenseException extends RuntimeException {

    public final LicenseCode code;

    public LicenseException(LicenseCode code) {
        super(code.name());
        this.code = code;
    }
}
