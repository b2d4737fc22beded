package unnamed;

/**
 * The action handler CybApplication installs: WebBridgeHandler2, the handler that serves this
 * app's actions.
 */
public class AppBridgeHandler extends WebBridgeHandler2 {
}
