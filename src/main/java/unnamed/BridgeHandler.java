package unnamed;

import com.norronex.mf.app.activity.BaseWebViewActivity;
import com.norronex.mf.core.cordova.CordovaPlugin;

import org.json.JSONObject;

/**
 * Carries out the numbered native actions that plugins ask for through PluginDispatcher.
 */
public interface BridgeHandler {
    /**
     * Runs an action that answers: returns its result, or Boolean.FALSE (or null) when it failed
     * or is unknown. data is the action's input or callback, jObj its arguments.
     */
    Object dispatch(CordovaPlugin plugin, int action, BaseWebViewActivity activity, Object data, JSONObject jObj);

    /** Runs an action that leaves the page (after which PluginDispatcher closes it). */
    void onSkipAction(int action, BaseWebViewActivity activity, JSONObject object);

    /** Runs an action that starts an activity for a result under requestCode. */
    void onStartAction(int action, BaseWebViewActivity activity, int requestCode, JSONObject params);

    /** Same as {@link #dispatch}; PluginDispatcher calls it. */
    default Object execute(CordovaPlugin plugin, int action, BaseWebViewActivity activity, Object data, JSONObject jObj) {
        return dispatch(plugin, action, activity, data, jObj);
    }

    /** Same as {@link #onSkipAction}; PluginDispatcher calls it. */
    default void perform(int action, BaseWebViewActivity activity, JSONObject object) {
        onSkipAction(action, activity, object);
    }

    /** Same as {@link #onStartAction}; PluginDispatcher calls it. */
    default void performIndexed(int action, BaseWebViewActivity activity, int requestCode, JSONObject params) {
        onStartAction(action, activity, requestCode, params);
    }
}
