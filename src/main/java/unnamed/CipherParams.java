package unnamed;

/**
 * Parameters given to a {@link com.galtenex.vccard.algorithm.BufferedCipher} at init, such as a
 * key ({@link KeyParams}).
 */
public interface CipherParams {
}
