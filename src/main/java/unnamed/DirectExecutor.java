/*
 * Runs each submitted task right away on the thread that calls execute, so any exception from the
 * task reaches that caller.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable r) {
        r.run();
    }
}
