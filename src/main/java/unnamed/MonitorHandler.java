package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Receives, on the main thread, the notices that the activity monitor of the protection runtime
 * sends about one activity, and shows a notice that carries text to the user while the activity
 * is still open. The activity is held weakly, so a pending notice does not keep it alive.
 */
public class MonitorHandler extends Handler {

    public final WeakReference<Activity> activityRef;

    public MonitorHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    /** The watched activity, or null once it is gone. */
    public Activity getActivity() {
        return activityRef.get();
    }

    /** Shows the notice's text (msg.obj) as a toast while the activity is open; others are dropped. */
    @Override
    public void handleMessage(Message msg) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || !(msg.obj instanceof CharSequence)) {
            return;
        }
        Toast.makeText(activity, (CharSequence) msg.obj, Toast.LENGTH_LONG).show();
    }
}
