package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executors that blocking transfers (file downloads) run on.
 */
public final class RequestExecutors {

    private static ExecutorService defaultExecutor;

    private RequestExecutors() {
    }

    /** One shared pool that grows with the transfers under way. */
    public static synchronized ExecutorService getDefault() {
        if (defaultExecutor == null) {
            defaultExecutor = Executors.newCachedThreadPool();
        }
        return defaultExecutor;
    }
}
