package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Factory for creating {@link SerialExecutor} instances. */
public abstract class SerialExecutors {

    /**
     * Each call wraps a new single-thread executor, so returned executors share no thread.
     */
    public static Executor create() {
        return new SerialExecutor(Executors.newSingleThreadExecutor());
    }
}
