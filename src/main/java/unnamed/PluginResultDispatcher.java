package unnamed;

import com.norronex.mf.core.cordova.CordovaPlugin;

/**
 * Tells a plugin about the results its calls produced through the page's synchronous channel
 * (XIBJSChannel.callService): the result reaches the plugin's onMessage under
 * {@link ResultEvent#MESSAGE_ID}.
 */
public class PluginResultDispatcher {
    private static final PluginResultDispatcher INSTANCE = new PluginResultDispatcher();

    public static PluginResultDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the event to the plugin's onMessage; a null plugin (none registered) gets nothing.
     */
    public void dispatch(CordovaPlugin plugin, ResultEvent event) {
        if (plugin == null || event == null) {
            return;
        }
        plugin.onMessage(ResultEvent.MESSAGE_ID, event);
    }

    /**
     * One result: the service and action that produced it and the result itself.
     */
    public static class ResultEvent {
        /** The id under which plugins receive result events in onMessage. */
        public static final String MESSAGE_ID = "pluginResult";

        public final String service;
        public final String action;
        public final NativeCall result;

        public ResultEvent(String service, String action, NativeCall result) {
            this.service = service;
            this.action = action;
            this.result = result;
        }

        public String getService() {
            return service;
        }

        public String getAction() {
            return action;
        }

        public NativeCall getResult() {
            return result;
        }
    }
}
