package unnamed;

/**
 * Parameters (usually a {@link KeyParameter}) together with an initialisation vector; the given
 * IV range is copied.
 */
public class ParametersWithIV implements CipherParameters {
    public byte[] iv;
    public CipherParameters parameters;

    public ParametersWithIV(CipherParameters parameters, byte[] iv) {
        this(parameters, iv, 0, iv.length);
    }

    public ParametersWithIV(CipherParameters parameters, byte[] iv, int ivOff, int ivLen) {
        this.iv = new byte[ivLen];
        this.parameters = parameters;
        System.arraycopy(iv, ivOff, this.iv, 0, ivLen);
    }
}
