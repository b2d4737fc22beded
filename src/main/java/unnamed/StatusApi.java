package unnamed;

/**
 * Status interface keys, resolved to addresses by ActionManager.getConfig().getUrl(key).
 */
public final class StatusApi {
    /** App status: the server's current version record for this client. */
    public static final String APP_STATUS = "status/appStatus";

    private StatusApi() {
    }
}
