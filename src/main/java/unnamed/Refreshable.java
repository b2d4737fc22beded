package unnamed;

/**
 * A screen that shows a progress indicator while it works and that pages or login steps can ask
 * to refresh.
 */
public interface Refreshable {
    /** Shows the progress indicator with the message (a default text when null). */
    void showProgress(String msg);

    /** Hides the progress indicator. */
    void hideProgress();

    /** Ends a running refresh: by default hides the progress indicator. */
    default void stopRefresh() {
        hideProgress();
    }

    /** Reloads the screen's content; screens with content to reload override this. */
    default void refresh() {
    }

    /** A page notifies the screen of the named event: by default the screen refreshes. */
    default void onNotify(String name) {
        refresh();
    }
}
