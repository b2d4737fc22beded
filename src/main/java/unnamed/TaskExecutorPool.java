package unnamed;

import java.util.concurrent.Executor;

/**
 * Executors that task listeners are run on.
 */
public final class TaskExecutorPool {

    /** Runs each listener at once on the thread that completes the task. */
    public static final Executor defaultExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private TaskExecutorPool() {
    }
}
