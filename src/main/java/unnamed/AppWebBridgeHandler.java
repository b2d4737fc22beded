package unnamed;

/**
 * The app's WebBridgeHandler. There is one handler object: getInstance installs it as
 * WebBridgeHandler's instance, so that results reaching WebBridgeHandler.getInstance() (e.g.
 * MainActivity's onActivityResult) find the calls it started.
 */
public class AppWebBridgeHandler extends WebBridgeHandler {

    /**
     * The shared handler, made an AppWebBridgeHandler on first use.
     */
    public static synchronized WebBridgeHandler getInstance() {
        if (!(WebBridgeHandler.instance instanceof AppWebBridgeHandler)) {
            WebBridgeHandler.instance = new AppWebBridgeHandler();
        }
        return WebBridgeHandler.instance;
    }
}
