package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The main-thread handler of one activity, which also passes the activity's pause, resume and
 * exit on to the listeners that want them (the activity's plugins and pages).
 */
public class ActivityHelper extends Handler {

    /**
     * Wants the lifecycle of the activity.
     */
    public interface LifecycleListener {
        void onPause();

        void onResume();

        /** The activity is closing; data is what it was closed with, or null. */
        void onExit(Object data);
    }

    public final List<LifecycleListener> listeners = new ArrayList<>();

    public ActivityHelper() {
        super(Looper.getMainLooper());
    }

    public synchronized void addListener(LifecycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<LifecycleListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    /** The activity paused. */
    public void notifyPause() {
        for (LifecycleListener listener : snapshot()) {
            listener.onPause();
        }
    }

    /** The activity resumed. */
    public void notifyResume() {
        for (LifecycleListener listener : snapshot()) {
            listener.onResume();
        }
    }

    /** The activity is exiting: pending posts are dropped and the listeners are told. */
    public void notifyExit(Object data) {
        removeCallbacksAndMessages(null);
        for (LifecycleListener listener : snapshot()) {
            listener.onExit(data);
        }
    }
}
