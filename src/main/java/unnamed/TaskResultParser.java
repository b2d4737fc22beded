package unnamed;

import java.io.IOException;

/**
 * Takes the value out of a finished task ({@link BundleTaskParser} takes the Bundle).
 */
public interface TaskResultParser {

    /** Returns the result of {@code task}; fails when the task failed. */
    Object parseResult(AsyncResult task) throws IOException;
}
