package unnamed;

import android.content.Context;

import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * The device state trackers (battery, storage, network) that background work waits on.
 */
public final class TrackerRegistry {
    private TrackerRegistry() {
    }

    /** WorkManager's one set of trackers for the application. */
    public static Trackers getInstance(Context context, TaskExecutor taskExecutor) {
        return Trackers.getInstance(context, taskExecutor);
    }
}
