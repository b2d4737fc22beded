package unnamed;

/**
 * The server addresses (ServerUrls) as the banner menu asks for them: the address of a server
 * by its id.
 */
public class ServerConfig extends ServerUrls {

    private static ServerConfig instance;

    public static synchronized ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    /** The address of the server with the id, ending with "/"; "" when none is configured. */
    public String getBaseUrl(String serverId) {
        return getUrl(serverId);
    }
}
