package unnamed;

import com.norronex.mf.core.cordova.CordovaPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One plugin known to a web view: the service name the page calls it by, its class, the actions
 * it declares, and the instance once it has been created.
 */
public class PluginEntry {
    private final String service;
    private final String pluginClass;
    private final List<String> actions;
    private CordovaPlugin plugin;

    public PluginEntry(String service, String pluginClass, String... actions) {
        this.service = service;
        this.pluginClass = pluginClass;
        this.actions = actions == null ? Collections.<String>emptyList()
                : Collections.unmodifiableList(new ArrayList<String>(Arrays.asList(actions)));
    }

    public String getService() {
        return service;
    }

    public String getPluginClass() {
        return pluginClass;
    }

    /** The action names declared at registration; empty when none were declared. */
    public List<String> getActions() {
        return actions;
    }

    /** The created plugin, or null while it has not been created. */
    public CordovaPlugin getPlugin() {
        return plugin;
    }

    public void setPlugin(CordovaPlugin plugin) {
        this.plugin = plugin;
    }

    /** A fresh entry for the same service, class and actions, without an instance. */
    public PluginEntry copy() {
        return new PluginEntry(service, pluginClass, actions.toArray(new String[0]));
    }
}
