package unnamed;

/**
 * The action handler PluginDispatcher uses until the app sets its own: the handler of the web
 * container, WebBridgeHandler2.
 */
public class DefaultBridgeHandler extends WebBridgeHandler2 {
}
