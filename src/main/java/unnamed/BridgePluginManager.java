package unnamed;

import com.norronex.mf.core.cordova.BridgePlugin;

/**
 * Finds the plugins of a web view by the service name the page uses.
 */
public interface BridgePluginManager {
    /** Whether a plugin is registered under the service name. */
    boolean hasPlugin(String service);

    /** The plugin registered under the service name, created on first use; null when none. */
    BridgePlugin getPlugin(String service);
}
