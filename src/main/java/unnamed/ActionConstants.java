package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Kinds of navigation actions and the small helpers that report them. The type travels with an
 * action to the navigator and comes back by name (ActionType.name()) in result intents.
 */
public class ActionConstants {

    /** Taps on the same link within this many milliseconds count as one. */
    public static final long REPEAT_WINDOW = 500;

    public static String lastLink;
    public static long lastLinkTime;

    /** Key of the extra that carries the event source id in tracked events. */
    public static final String KEY_EVENT_ID = "id";

    /**
     * Where an action comes from: a menu entry, a plain jump to a URL, a banner or the tab footer.
     */
    public enum ActionType {
        ACTION_MENU, ACTION_SKIP, ACTION_BANNER, ACTION_FOOTER
    }

    /**
     * Sends an app-wide local broadcast whose action is the event name, with the extras given
     * (which may be null). Screens that listen for the event refresh themselves.
     */
    public static void sendEvent(Context context, String event, Bundle extras) {
        Intent intent = new Intent(event);
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcast.getInstance(context.getApplicationContext()).send(intent);
    }

    /**
     * Records an analytics event raised by the element with the given id.
     */
    public static void trackEvent(Activity activity, String event, String id) {
        Map<String, Object> values = new HashMap<>(1);
        values.put(KEY_EVENT_ID, id);
        Analytics.track(activity, event, values);
    }

    /**
     * Records that a page was shown: an analytics event tagged with the activity's class name.
     */
    public static void trackPage(Activity activity, String event) {
        trackEvent(activity, event, activity.getClass().getName());
    }

    /**
     * Applies a page's header style to the activity's status bar: its background colour with the
     * style's opacity, and dark status bar icons when the colour is light. Without a style or a
     * colour nothing changes; a colour Color.parseColor rejects is logged and ignored.
     */
    public static void applyStyle(Activity activity, PageConfig style) {
        if (activity == null || style == null || style.getBackgroundColor() == null) {
            return;
        }
        int color;
        try {
            color = Color.parseColor(style.getBackgroundColor());
        } catch (IllegalArgumentException e) {
            Logger2.warn("ActionConstants", "bad header colour " + style.getBackgroundColor());
            return;
        }
        color = Color.argb(style.getAlpha(), Color.red(color), Color.green(color), Color.blue(color));
        activity.getWindow().setStatusBarColor(color);
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        if (luminance > 0.5) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Whether an action on the link must be dropped: the activity is finishing, the link is empty,
     * or the same link was let through less than REPEAT_WINDOW ms ago (a double tap).
     */
    public static synchronized boolean isBlocked(Activity activity, String link) {
        if (activity == null || activity.isFinishing() || link == null || link.isEmpty()) {
            return true;
        }
        long now = SystemClock.elapsedRealtime();
        if (link.equals(lastLink) && now - lastLinkTime < REPEAT_WINDOW) {
            return true;
        }
        lastLink = link;
        lastLinkTime = now;
        return false;
    }

    /** Hides the soft keyboard shown for the view's window. */
    public static void hideKeyboard(View view, Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens a page (a link) from the activity, as a jump action with the extras. */
    public static void openPage(Activity activity, String link, Bundle extras) {
        ActionManager.getNavigator().start(activity, ActionType.ACTION_SKIP, link, extras, -1);
    }

    /**
     * Opens the address in the app's web container (UrlHandler.openUrl); the page's open mode is
     * not told apart, the container shows every page the same way.
     */
    public static void openUrl(Activity activity, String url, String mode) {
        UrlHandler.openUrl(activity, url);
    }

    /** Records an analytics event with one value. */
    public static void report(Activity activity, String event, String value) {
        Map<String, Object> values = new HashMap<>(1);
        values.put(KEY_EVENT_ID, value);
        Analytics.track(activity, event, values);
    }
}
