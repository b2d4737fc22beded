package unnamed;

/**
 * Addresses of the servers the app talks to, by server id. An address is the deployment setting
 * of that id (AppConfig: the preference file AppConfig.PREFS_NAME, else the loaded configuration);
 * a deployment (or a test) sets the main server under DEFAULT_SERVER. Addresses end with "/".
 */
public class ServerUrls {

    /** Id of the main server, the base of the interface addresses. */
    public static final String DEFAULT_SERVER = "base_url";

    private static ServerUrls instance;

    public static synchronized ServerUrls getInstance() {
        if (instance == null) {
            instance = new ServerUrls();
        }
        return instance;
    }

    /**
     * The address of the server, ending with "/"; an empty string when none is configured.
     */
    public String getUrl(String serverId) {
        String url = AppConfig.getInstance().getString(serverId, null);
        if (url == null || url.trim().isEmpty()) {
            return "";
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /** The address of the main server. */
    public String getBaseUrl() {
        return getUrl(DEFAULT_SERVER);
    }
}
