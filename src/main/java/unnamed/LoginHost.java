package unnamed;

import android.os.Handler;

/**
 * A screen that hosts the login pages (one page per LoginType name) and that the pages and the
 * login dialogs talk back to: it gives them its main-thread helper and the current user, and it
 * shows the page of a login type when one is chosen.
 *
 * <p>The callers know each of these three by several names; the aliases are default methods that
 * lead to one another, so an implementor overrides one name of each group:
 * <ul>
 * <li>helper: getActivityHelper (which BaseActivity has); getHostHelper, getPresenter and
 * getExecutor return it, and so does getHandler unless the host has its own main-thread
 * handler;</li>
 * <li>current user: getCurrentUser (by default the current entry of HistoryManager); getAccount
 * and getUserInfo return it;</li>
 * <li>choosing a login type: onTypeSelected, showPage and showFragment lead round to one another,
 * so an implementor must override at least one of these three (each host in the app does);
 * selectLoginType and switchLoginType lead to them.</li>
 * </ul>
 */
public interface LoginHost {

    /** The host's main-thread helper, for posting work to the screen. */
    ActivityHelper getActivityHelper();

    /** Same as {@link #getActivityHelper()}. */
    default ActivityHelper getHostHelper() {
        return getActivityHelper();
    }

    /** Same as {@link #getActivityHelper()}. */
    default ActivityHelper getPresenter() {
        return getActivityHelper();
    }

    /** Same as {@link #getActivityHelper()}. */
    default ActivityHelper getExecutor() {
        return getActivityHelper();
    }

    /** A main-thread handler of the host; by default {@link #getActivityHelper()}. */
    default Handler getHandler() {
        return getActivityHelper();
    }

    /** The user the login pages work for: by default the current entry of HistoryManager. */
    default UserInfo getCurrentUser() {
        return HistoryManager.getCurrent();
    }

    /** Same as {@link #getCurrentUser()}. */
    default UserInfo getAccount() {
        return getCurrentUser();
    }

    /** Same as {@link #getCurrentUser()}. */
    default UserInfo getUserInfo() {
        return getCurrentUser();
    }

    /**
     * The user chose the login type (a LoginType name): the host shows its page. By default this
     * calls {@link #showPage(String)}.
     */
    default void onTypeSelected(String type) {
        showPage(type);
    }

    /** Shows the page of the login type. By default this calls {@link #showFragment(String)}. */
    default void showPage(String type) {
        showFragment(type);
    }

    /** Shows the page of the login type. By default this calls {@link #onTypeSelected(String)}. */
    default void showFragment(String type) {
        onTypeSelected(type);
    }

    /** Same as {@link #onTypeSelected(String)}; the login-type dialog calls it. */
    default void selectLoginType(String type) {
        onTypeSelected(type);
    }

    /** Same as {@link #onTypeSelected(String)}; the history list calls it. */
    default void switchLoginType(String type) {
        onTypeSelected(type);
    }
}
