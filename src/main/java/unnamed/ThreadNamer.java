package unnamed;

/**
 * Names the threads of an executor that an {@link ExecutorFactory} builds.
 */
public interface ThreadNamer {
}
