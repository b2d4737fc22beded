/*
 * Strategy for building an ExecutorService from a supplied thread factory and a ThreadNamer.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
    ExecutorService newExecutor(ThreadFactory factory, ThreadNamer namer);
}
