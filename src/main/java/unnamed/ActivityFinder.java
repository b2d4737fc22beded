package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.norronex.mf.app.XibApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities, the last resumed on top. Activities register themselves with
 * add and remove; on first use the finder also follows the application's activity lifecycle, so
 * every activity is known.
 */
public class ActivityFinder implements Application.ActivityLifecycleCallbacks {

    private static ActivityFinder instance;

    public final List<Activity> activities = new ArrayList<>();
    public boolean registered;

    public static synchronized ActivityFinder getInstance() {
        if (instance == null) {
            instance = new ActivityFinder();
        }
        instance.register();
        return instance;
    }

    /** Starts following the activity lifecycle once the application exists. */
    public final void register() {
        if (registered) {
            return;
        }
        Application application = XibApplication.getInstance();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    /**
     * Puts the activity on top (moving it there if it is known). restored tells that it is being
     * recreated from saved state; it is kept either way.
     */
    public synchronized void add(Activity activity, boolean restored) {
        activities.remove(activity);
        activities.add(activity);
    }

    /** Forgets the activity. */
    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** True when an activity of exactly this class is open and not finishing. */
    public synchronized boolean contains(Class<?> type) {
        for (Activity activity : activities) {
            if (activity.getClass() == type && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The topmost open activity of the class (or a subclass) that is not finishing, or null. The
     * caller is searched like any other activity.
     */
    public synchronized Activity find(Activity caller, Class<?> type) {
        if (type == null) {
            return null;
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (type.isInstance(activity) && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** The activity on top, or null when none is open. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every open activity and forgets them. */
    public void finishAll() {
        List<Activity> open;
        synchronized (this) {
            open = new ArrayList<>(activities);
            activities.clear();
        }
        for (int i = open.size() - 1; i >= 0; i--) {
            if (!open.get(i).isFinishing()) {
                open.get(i).finish();
            }
        }
    }

    /** Forgets every activity without finishing it. */
    public synchronized void clear() {
        activities.clear();
    }

    /**
     * An activity counts once it comes to the front (onActivityResumed), so one that finishes
     * while it is created (a link's trampoline) never hides the screen beneath it.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        add(activity, false);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }

    /**
     * Brings the open activity of the class back to the top, closing the activities above it
     * (FLAG_ACTIVITY_CLEAR_TOP, reusing the instance); returns it, or null when none is open.
     */
    public Activity returnTo(Activity caller, Class<?> type) {
        Activity target = find(caller, type);
        if (target != null) {
            Intent intent = new Intent(caller, target.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            caller.startActivity(intent);
        }
        return target;
    }

    /** Finishes every open activity except the one given. */
    public void closeOthers(Activity keep) {
        List<Activity> open;
        synchronized (this) {
            open = new ArrayList<>(activities);
        }
        for (Activity activity : open) {
            if (activity != keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
