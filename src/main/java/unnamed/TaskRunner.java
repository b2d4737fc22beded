package unnamed;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Runs the background work's tasks: WorkManager's TaskExecutor under the name that the
 * constraints here use.
 */
public interface TaskRunner extends TaskExecutor {
}
