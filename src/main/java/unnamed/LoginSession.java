package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The login page of one login type for a host screen: the host asks the activity config for a
 * session (newPage) and shows the fragment it builds, tagged with the type.
 */
public class LoginSession {

    /** The screen that shows the page; the page talks back to it. */
    public final LoginHost host;
    /** The LoginType name the host is showing now. */
    public final String currentType;
    /** The LoginType name (the fragment tag) of the page to build. */
    public final String type;
    /** Where the page's content comes from, as the host passed it. */
    public final String path;

    public LoginSession(LoginHost host, String currentType, String type, String path) {
        this.host = host;
        this.currentType = currentType;
        this.type = type;
        this.path = path;
    }

    /**
     * Builds the page: a new fragment from {@link #createPage()} that has the host as its
     * session. Returns null when there is no page for the type.
     */
    public Fragment getFragment() {
        SessionFragment page = createPage();
        if (page == null) {
            return null;
        }
        page.setSession(host);
        return page;
    }

    /**
     * Creates the fragment of the page. The account-and-password page is the only login page in
     * the tree, so it serves every type; it switches to the other types through the host.
     */
    public SessionFragment createPage() {
        return new NewUserLoginFragment();
    }
}
