/*
 * Keeps a single process-wide registry of SuccessListener callbacks keyed by an integer overlay
 * id. Adding a listener immediately broadcasts the current size of values to every registered
 * listener.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DisplayListeners {

    public final static String TAG = DisplayListeners.class.getSimpleName();
    /**
     * Created when the class loads; the no-argument Handler constructor binds to that thread's
     * Looper and throws if the thread has none.
     */
    public static final DisplayListeners instance = new DisplayListeners();

    public final Map<String, String> values;
    public final Map<Integer, SuccessListener> listeners;
    public DisplayManager displayManager;
    public Handler handler;

    public DisplayListeners() {
        values = new ConcurrentHashMap<>();
        handler = new Handler();
        listeners = new ConcurrentHashMap<>();
    }

    public static DisplayListeners getInstance() {
        return instance;
    }

    public void addListener(int overlayId, SuccessListener listener) {
        // Every method here does nothing while displayManager is null, so it must be assigned
        // before listeners can be added, notified or removed. An id already present has its
        // listener replaced.
        if (displayManager == null  || listener == null) return;

        listeners.put(overlayId, listener);
        notifyListeners();
    }

    public final void notifyListeners(){
        if (displayManager == null) return;

        // ConcurrentHashMap iteration does not throw if a callback adds or removes listeners
        // during the loop.
        for (SuccessListener listener: listeners.values()) {
            if(listener != null) {
                listener.onSuccess(values.size());
            }
        }
    }

    public void removeListener(int overlayId) {
        if (displayManager == null) return;

        listeners.remove(overlayId);
    }
}
