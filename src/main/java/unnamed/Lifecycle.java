package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The start, stop and destroy of a fragment, handed on to the listeners that image loads add.
 * A listener added after a start or destroy hears of it at once.
 */
public class Lifecycle implements com.bumptech.glide.manager.Lifecycle {
    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    public boolean isStarted;
    public boolean isDestroyed;

    @Override
    public synchronized void addListener(LifecycleListener listener) {
        listeners.add(listener);
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public synchronized void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    public synchronized void onStart() {
        isStarted = true;
        for (LifecycleListener listener : listeners.toArray(new LifecycleListener[0])) {
            listener.onStart();
        }
    }

    public synchronized void onStop() {
        isStarted = false;
        for (LifecycleListener listener : listeners.toArray(new LifecycleListener[0])) {
            listener.onStop();
        }
    }

    public synchronized void onDestroy() {
        isDestroyed = true;
        for (LifecycleListener listener : listeners.toArray(new LifecycleListener[0])) {
            listener.onDestroy();
        }
    }
}
