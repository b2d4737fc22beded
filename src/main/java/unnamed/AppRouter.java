package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.com.norronex.mf.v1.utils.LogoutManager;

/**
 * Starts the app's actions. An action is a type (ActionConstants.ActionType) and its data: an
 * ActionContext, a menu entry or a link, made into an ActionContext by toContext. Web addresses
 * asked for a result open in the web container with startActivityForResult; everything else goes
 * through UrlRouter.dispatchAction, where the app's hooks may take it first. An action without
 * data runs the target kept by prepare.
 * <p>
 * The many method names are the names the app's screens use for the same operations.
 */
public class AppRouter {

    public static final String TAG = "AppRouter";

    public Object pending;

    /**
     * Keeps a target for the next action started without data.
     */
    public synchronized void prepare(String target) {
        pending = target;
    }

    private synchronized Object takePending() {
        Object target = pending;
        pending = null;
        return target;
    }

    /**
     * Starts an action; with requestCode 0 or more the web container opened for it reports back.
     */
    public void start(Activity activity, ActionConstants.ActionType type, Object data, Bundle extras, int requestCode) {
        Object target = data != null ? data : takePending();
        if (target == null) {
            Logger2.debug(TAG, type + " without target");
            return;
        }
        ActionContext context = toContext(target);
        if (!context.isEnabled()) {
            Logger2.debug(TAG, "disabled: " + context);
            return;
        }
        if (requestCode >= 0 && UrlHandler.isWebUrl(context.getUrl())) {
            UrlHandler.openUrlForResult(activity, context.getUrl(), extras, type, requestCode);
            return;
        }
        UrlRouter.dispatchAction(activity, context);
    }

    /**
     * The action for the data: an ActionContext as it is; a menu entry (MenuItem2) as an action to
     * its action address, with its type, code, text (as name) and extras (as parameters); anything
     * else as an action to its text.
     */
    public static ActionContext toContext(Object data) {
        if (data instanceof ActionContext) {
            return (ActionContext) data;
        }
        if (data instanceof MenuItem2) {
            MenuItem2 item = (MenuItem2) data;
            ActionContext context = new ActionContext(item.getActionUrl());
            context.setType(item.getType());
            context.setCode(item.getCode());
            context.setName(item.getText());
            context.setParams(item.getExtras());
            return context;
        }
        return new ActionContext(String.valueOf(data));
    }

    /** Starts an action. */
    public void perform(Activity activity, ActionConstants.ActionType type, Object data) {
        start(activity, type, data, null, -1);
    }

    /** Starts an action for a result. */
    public void performForResult(Activity activity, ActionConstants.ActionType type, Object data, Bundle extras, int requestCode) {
        start(activity, type, data, extras, requestCode);
    }

    /** Starts an action. */
    public void open(Activity activity, ActionConstants.ActionType type, Object data) {
        start(activity, type, data, null, -1);
    }

    /** Starts an action for a result. */
    public void openForResult(Activity activity, ActionConstants.ActionType type, Object data, Bundle extras, int requestCode) {
        start(activity, type, data, extras, requestCode);
    }

    /** Starts an action. */
    public void dispatch(Activity activity, ActionConstants.ActionType type, Object data) {
        start(activity, type, data, null, -1);
    }

    /** Starts an action for a result. */
    public void dispatch(Activity activity, ActionConstants.ActionType type, Object data, Bundle extras, int requestCode) {
        start(activity, type, data, extras, requestCode);
    }

    /** Starts an action. */
    public void navigate(Activity activity, ActionConstants.ActionType type, Object data) {
        start(activity, type, data, null, -1);
    }

    /** Starts an action for a result. */
    public void navigateForResult(Activity activity, ActionConstants.ActionType type, Object data, Bundle extras, int requestCode) {
        start(activity, type, data, extras, requestCode);
    }

    /** Starts an action. */
    public void skip(Activity activity, ActionConstants.ActionType type, Object data) {
        start(activity, type, data, null, -1);
    }

    /** Starts an action for a result. */
    public void skipForResult(Activity activity, ActionConstants.ActionType type, Object data, Bundle extras, int requestCode) {
        start(activity, type, data, extras, requestCode);
    }

    /** Starts an action (a tapped function). */
    public void launch(Activity activity, ActionConstants.ActionType type, Object data) {
        start(activity, type, data, null, -1);
    }

    /**
     * Opens the main screen with the extras, which are also kept in LaunchExtras for the main
     * screen to take when it is ready.
     */
    public void open(Activity activity, Bundle extras) {
        LaunchExtras.getInstance().setExtras(extras);
        Intent intent = new Intent(activity, ActionManager.getInterceptor().getMainActivityClass());
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    /**
     * Opens a link the app was started with: the main screen is opened if it is not, then the link
     * is routed (an empty link opens only the main screen).
     */
    public void openUrl(Activity activity, String url) {
        Class<? extends Activity> main = ActionManager.getInterceptor().getMainActivityClass();
        if (ActivityFinder.getInstance().find(activity, main) == null) {
            activity.startActivity(new Intent(activity, main));
        }
        if (url != null && !url.trim().isEmpty()) {
            UrlRouter.openUrl(activity, url);
        }
    }

    /**
     * Ends the session, stops the idle logout timer and opens the login screen on top of a
     * cleared task.
     */
    public void logout(Activity activity) {
        LogoutManager.getInstance().cancelScheduledLogout();
        ActionManager.getSession().clear(activity);
        Intent intent = new Intent(activity, ActionManager.getInterceptor().getLoginActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Sets the activity's result to RESULT_OK with the link as data, for the screen that opened it.
     */
    public void notifyResult(Activity activity, String url) {
        Intent data = new Intent();
        if (url != null) {
            data.setData(Uri.parse(url));
            data.putExtra(UrlHandler.EXTRA_URL, url);
        }
        activity.setResult(Activity.RESULT_OK, data);
    }

    /** The login screen of the app's activity config. */
    public Class<? extends Activity> getLoginActivity() {
        return ActionManager.getInterceptor().getLoginActivity();
    }
}
