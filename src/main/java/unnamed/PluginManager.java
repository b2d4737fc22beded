package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;

import com.norronex.mf.core.cordova.CordovaPlugin;
import com.norronex.mf.core.jsbridge.BridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The plugins of one BridgeWebView. Plugins are registered for the whole app with
 * {@link #registerService(String, String, String...)}; each web view copies the registrations in
 * {@link #init()} and creates a plugin when it is first used, initialised with the web view's host.
 * Lifecycle events reach only the plugins already created.
 * <p>
 * A call from the page ({@link #execute(String, ResponseCallback)}) is a JSON object with the keys
 * {@value #KEY_SERVICE}, {@value #KEY_ACTION} and (optional) {@value #KEY_ARGS}; every answer is a
 * {@link NativeCall#toJson()} text.
 */
public class PluginManager implements BridgePluginManager {
    public static final String KEY_SERVICE = "service";
    public static final String KEY_ACTION = "action";
    public static final String KEY_ARGS = "args";

    private static final String TAG = "PluginManager";

    /** The app-wide registrations, by service name, in registration order. */
    private static final Map<String, PluginEntry> REGISTRY = new LinkedHashMap<String, PluginEntry>();

    private final BridgeWebView webView;
    private final BridgeHost host;
    private final LinkedHashMap<String, PluginEntry> entries = new LinkedHashMap<String, PluginEntry>();

    /**
     * Registers (or replaces) the plugin class that serves a service name, with the action names
     * it declares. Web views set up afterwards know it.
     */
    public static void registerService(String service, String className, String... actions) {
        if (StringUtils2.isEmpty(service) || StringUtils2.isEmpty(className)) {
            return;
        }
        synchronized (REGISTRY) {
            REGISTRY.put(service, new PluginEntry(service, className, actions));
        }
    }

    /**
     * Registers the plugins that an XML resource lists: each {@code <feature name="service">}
     * with a {@code <param name="android-package" value="plugin class"/>}.
     */
    public static void registerConfig(Context context, int xmlId) {
        XmlResourceParser parser = context.getResources().getXml(xmlId);
        try {
            String service = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("feature".equals(parser.getName())) {
                    service = parser.getAttributeValue(null, "name");
                } else if ("param".equals(parser.getName())
                        && "android-package".equals(parser.getAttributeValue(null, "name"))) {
                    registerService(service, parser.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
        } finally {
            parser.close();
        }
    }

    public PluginManager(BridgeWebView webView, BridgeHost host) {
        this.webView = webView;
        this.host = host;
    }

    /**
     * Copies the app-wide registrations; plugins created before are dropped.
     */
    public void init() {
        entries.clear();
        synchronized (REGISTRY) {
            for (PluginEntry entry : REGISTRY.values()) {
                entries.put(entry.getService(), entry.copy());
            }
        }
    }

    /** The entries of this web view by service name (the live map). */
    public HashMap<String, PluginEntry> getPlugins() {
        return entries;
    }

    /** Same as {@link #getPlugins()}. */
    public HashMap<String, PluginEntry> getEntryMap() {
        return entries;
    }

    @Override
    public boolean hasPlugin(String service) {
        return service != null && entries.containsKey(service);
    }

    /**
     * The plugin for a service name, or for a plugin class name (as CordovaActivity asks after
     * being recreated), created and initialised on first use. Null when none is registered or it
     * cannot be created.
     */
    @Override
    public CordovaPlugin getPlugin(String service) {
        if (service == null) {
            return null;
        }
        PluginEntry entry = entries.get(service);
        if (entry == null) {
            for (PluginEntry candidate : entries.values()) {
                if (service.equals(candidate.getPluginClass())) {
                    entry = candidate;
                    break;
                }
            }
        }
        if (entry == null) {
            return null;
        }
        if (entry.getPlugin() == null) {
            entry.setPlugin(createPlugin(entry));
        }
        return entry.getPlugin();
    }

    private CordovaPlugin createPlugin(PluginEntry entry) {
        try {
            CordovaPlugin plugin = (CordovaPlugin) Class.forName(entry.getPluginClass())
                    .getDeclaredConstructor().newInstance();
            plugin.initialize(host, webView);
            return plugin;
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            return null;
        }
    }

    /**
     * Runs a call from the page and answers through callback: PARAM_ERROR for malformed data, an
     * unknown service, an action the plugin refuses, or a JSONException; otherwise the plugin
     * answers (once, or more often while it keeps the callback).
     */
    public void execute(String data, final ResponseCallback callback) {
        JSONObject json;
        try {
            json = new JSONObject(data);
        } catch (JSONException | NullPointerException e) {
            Logger2.warn(TAG, "malformed call: " + data);
            respond(callback, new NativeCall(NativeCall.Status.PARAM_ERROR));
            return;
        }
        String service = json.optString(KEY_SERVICE, null);
        String action = json.optString(KEY_ACTION, null);
        JSONObject args = json.optJSONObject(KEY_ARGS);
        if (args == null) {
            args = new JSONObject();
        }

        CallbackContext context = new CallbackContext(service, webView) {
            @Override
            public void onResult(NativeCall result) {
                respond(callback, result);
            }
        };

        CordovaPlugin plugin = getPlugin(service);
        if (plugin == null) {
            Logger2.warn(TAG, "no plugin for service " + service);
            context.sendPluginResult(new NativeCall(NativeCall.Status.PARAM_ERROR));
            return;
        }
        try {
            if (!plugin.execute(action, args, (PluginCallback) context)) {
                context.sendPluginResult(new NativeCall(NativeCall.Status.PARAM_ERROR));
            }
        } catch (JSONException e) {
            ErrorLogger.log(TAG, e);
            context.sendPluginResult(new NativeCall(NativeCall.Status.PARAM_ERROR));
        }
    }

    private static void respond(ResponseCallback callback, NativeCall result) {
        if (callback != null) {
            callback.onResult(result.toJson().toString());
        }
    }

    /**
     * Offers the URL to the created plugins; true when one of them takes it.
     */
    public boolean handleUrl(String url) {
        for (CordovaPlugin plugin : createdPlugins()) {
            if (plugin.onOverrideUrlLoading(url)) {
                return true;
            }
        }
        return false;
    }

    /** Tells the created plugins that the host pauses. */
    public void onPause(boolean multitasking) {
        for (CordovaPlugin plugin : createdPlugins()) {
            plugin.onPause(multitasking);
        }
    }

    /** Tells the created plugins that the host resumes. */
    public void onResume(boolean multitasking) {
        for (CordovaPlugin plugin : createdPlugins()) {
            plugin.onResume(multitasking);
        }
    }

    /** Tells the created plugins that the host is being destroyed. */
    public void onDestroy() {
        for (CordovaPlugin plugin : createdPlugins()) {
            plugin.onDestroy();
        }
    }

    /** Hands a new intent of the host to the created plugins. */
    public void onActivityResult(Intent intent) {
        for (CordovaPlugin plugin : createdPlugins()) {
            plugin.onNewIntent(intent);
        }
    }

    /** Tells the created plugins that the page is being reset (a new page loads). */
    public void reset() {
        for (CordovaPlugin plugin : createdPlugins()) {
            plugin.onReset();
        }
    }

    /**
     * Sends a message to the created plugins and then to the host.
     */
    public void sendMessage(String id, Object data) {
        for (CordovaPlugin plugin : createdPlugins()) {
            plugin.onMessage(id, data);
        }
        if (host != null) {
            host.onMessage(id, data);
        }
    }

    /**
     * Final teardown: tells the created plugins that the host is destroyed, then forgets them.
     */
    public void destroy() {
        onDestroy();
        for (PluginEntry entry : entries.values()) {
            entry.setPlugin(null);
        }
    }

    /** The plugins created so far (a copy, so a plugin may change the entries meanwhile). */
    private List<CordovaPlugin> createdPlugins() {
        List<CordovaPlugin> list = new ArrayList<CordovaPlugin>();
        for (PluginEntry entry : entries.values()) {
            if (entry.getPlugin() != null) {
                list.add(entry.getPlugin());
            }
        }
        return list;
    }
}
