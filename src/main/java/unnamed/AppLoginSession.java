package unnamed;

/**
 * The login page of the banking app (cybpb): the same as LoginSession, with the app's own
 * account-and-password page.
 */
public class AppLoginSession extends LoginSession {

    public AppLoginSession(LoginHost host, String currentType, String type, String path) {
        super(host, currentType, type, path);
    }

    /** Creates the app's account-and-password page, which serves every type. */
    @Override
    public SessionFragment createPage() {
        return new cn.com.norronex.cybpb.fragment.NewUserLoginFragment();
    }
}
