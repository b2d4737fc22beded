package unnamed;

import android.os.Looper;
import android.webkit.WebView;

import com.norronex.mf.core.jsbridge.BridgeWebView;

import org.json.JSONObject;

/**
 * Helpers of the JS bridge: reading the page's return URLs, naming the callback of a script
 * call, loading the bridge script into a page, and running small scripts in a page.
 * <p>
 * A return URL has the form {@code <scheme>://<marker>/<callbackId>/<data>}, for example
 * {@code yy://return/_fetchQueue/[...]}: the callback id is the path segment after the marker,
 * the data is everything after it.
 */
public class BridgeUtils {
    private static final String TAG = "BridgeUtils";
    private static final String JAVASCRIPT_SCHEME = "javascript:";
    private static final String SCHEME_SEPARATOR = "://";

    /**
     * The callback id carried by a return URL, or the whole remainder when it holds no data part.
     */
    public static String parseCallbackId(String url) {
        String rest = afterMarker(url);
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    /**
     * The data carried by a return URL, or an empty string when there is none.
     */
    public static String parseResponseData(String url) {
        String rest = afterMarker(url);
        int slash = rest.indexOf('/');
        return slash < 0 ? "" : rest.substring(slash + 1);
    }

    /**
     * The id under which the answer to a script call comes back: the name of the function the
     * script calls, e.g. {@code _fetchQueue} for {@code javascript:Bridge._fetchQueue();}.
     */
    public static String generateCallbackId(String jsUrl) {
        if (jsUrl == null) {
            return "";
        }
        String name = jsUrl.startsWith(JAVASCRIPT_SCHEME) ? jsUrl.substring(JAVASCRIPT_SCHEME.length()) : jsUrl;
        int paren = name.indexOf('(');
        if (paren >= 0) {
            name = name.substring(0, paren);
        }
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            name = name.substring(dot + 1);
        }
        return name.trim();
    }

    /**
     * Loads the bridge script, an asset of the app named scriptAsset, into the page. A view that
     * names no script (null or empty) gets none; a script that cannot be read is logged.
     */
    public static void injectBridge(BridgeWebView view, String scriptAsset) {
        if (view == null || StringUtils2.isEmpty(scriptAsset)) {
            return;
        }
        String script = StringUtils2.readAsset(view.getContext(), scriptAsset, false);
        if (StringUtils2.isEmpty(script)) {
            Logger2.warn(TAG, "bridge script not found: " + scriptAsset);
            return;
        }
        evaluate(view, script);
    }

    /**
     * Calls the page function named function, without arguments, when the page defines guard as
     * a function.
     */
    public static void callHandler(WebView view, String guard, String function) {
        evaluate(view, "if (typeof " + guard + " === 'function') { " + function + "(); }");
    }

    /**
     * Hands the event name to the page function named function, when the page defines guard as
     * a function.
     */
    public static void dispatchEvent(WebView view, String event, String guard, String function) {
        evaluate(view, "if (typeof " + guard + " === 'function') { " + function + "("
                + JSONObject.quote(event) + "); }");
    }

    /**
     * Runs a script that the page gave for an action (with or without a javascript: prefix).
     */
    public static void runAction(WebView view, String script) {
        if (StringUtils2.isEmpty(script)) {
            return;
        }
        evaluate(view, script.startsWith(JAVASCRIPT_SCHEME) ? script.substring(JAVASCRIPT_SCHEME.length()) : script);
    }

    /**
     * Whether second occurs in text after an occurrence of first (with first equal to second:
     * whether it occurs twice).
     */
    public static boolean containsCommand(String text, String first, String second) {
        if (text == null || first == null || second == null) {
            return false;
        }
        int start = text.indexOf(first);
        return start >= 0 && text.indexOf(second, start + first.length()) >= 0;
    }

    /**
     * Evaluates the script in the view on the main thread (posting it there when called from
     * another thread). A null view does nothing.
     */
    public static void evaluate(final WebView view, final String script) {
        if (view == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.evaluateJavascript(script, null);
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.evaluateJavascript(script, null);
                }
            });
        }
    }

    /** The part of a return URL after its scheme and marker segment. */
    private static String afterMarker(String url) {
        if (url == null) {
            return "";
        }
        int scheme = url.indexOf(SCHEME_SEPARATOR);
        if (scheme < 0) {
            return url;
        }
        String rest = url.substring(scheme + SCHEME_SEPARATOR.length());
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(slash + 1);
    }
}
