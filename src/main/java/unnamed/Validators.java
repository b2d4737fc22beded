package unnamed;

import java.security.InvalidAlgorithmParameterException;

/**
 * Checks of key parameters.
 */
public final class Validators {

    private Validators() {
    }

    /** Accepts an AES key size of 16 or 32 bytes; any other size throws. */
    public static void validateKeySize(int sizeInBytes) throws InvalidAlgorithmParameterException {
        if (sizeInBytes != 16 && sizeInBytes != 32) {
            throw new InvalidAlgorithmParameterException(
                    "invalid key size " + sizeInBytes + "; only 128-bit and 256-bit AES keys are supported");
        }
    }
}
