package unnamed;

/**
 * Makes the parameters of one curve once, on first use.
 */
public abstract class CurveProvider {
    public EcPrivateKey parameters;

    public abstract EcPrivateKey create();

    /** The parameters that the first call made. */
    public synchronized EcPrivateKey get() {
        if (parameters == null) {
            parameters = create();
        }
        return parameters;
    }
}
