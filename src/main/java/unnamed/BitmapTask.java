package unnamed;

/**
 * Work that runs once a preceding step (e.g. a permission check in PluginDispatcher) has
 * succeeded.
 */
public interface BitmapTask {
    /**
     * Runs the work; returns false (or throws) when it failed.
     */
    boolean execute() throws Exception;
}
