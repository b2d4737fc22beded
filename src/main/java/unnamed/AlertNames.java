package unnamed;

/**
 * Names of TLS alert codes, as {@link AlertMessage} gives them.
 */
public final class AlertNames {
    private AlertNames() {
    }

    public static String describe(byte code) {
        return AlertMessage.describe(code);
    }
}
