package unnamed;

/**
 * The main screen with its tab bar, as the login, logout and link handling reach it.
 *
 * <p>The callers know each of its two actions by several names; the aliases are default methods
 * that lead to one another, so an implementor overrides one name of each pair:
 * <ul>
 * <li>showing the current tab again: refreshTab or onTabReselected (they lead to each other);
 * onLoginComplete and resetTabs lead to refreshTab;</li>
 * <li>acting on a tab value from a link: switchTab or updateFooterTitle (they lead to each
 * other); handleParam leads to switchTab.</li>
 * </ul>
 */
public interface MainHost {

    /** Shows the current tab again, reloading its page. By default calls onTabReselected. */
    default void refreshTab() {
        onTabReselected();
    }

    /** Same as {@link #refreshTab()}, which it calls by default. */
    default void onTabReselected() {
        refreshTab();
    }

    /** A login finished while this screen was open: its current tab is shown again. */
    default void onLoginComplete() {
        refreshTab();
    }

    /** The session ended: the current tab is shown again for the logged-out state. */
    default void resetTabs() {
        refreshTab();
    }

    /** Passes a tab value from a link to the tab bar. By default calls updateFooterTitle. */
    default void switchTab(String tab) {
        updateFooterTitle(tab);
    }

    /** Same as {@link #switchTab(String)}, which it calls by default. */
    default void updateFooterTitle(String tab) {
        switchTab(tab);
    }

    /** A link carried a tab value: same as {@link #switchTab(String)}. */
    default void handleParam(String tab) {
        switchTab(tab);
    }
}
