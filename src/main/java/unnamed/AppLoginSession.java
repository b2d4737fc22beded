package unnamed;

/**
 * The login page of the banking app (cybpb): the same as LoginSession, with the app's own
 * account-and-password page on the app's login screen; the framework's login screen keeps the
 * framework's form.
 */
public class AppLoginSession extends LoginSession {

    public AppLoginSession(LoginHost host, String currentType, String type, String path) {
        super(host, currentType, type, path);
    }

    /** Creates the app's account-and-password page, which serves every type of its screen. */
    @Override
    public SessionFragment createPage() {
        if (!(host instanceof cn.com.norronex.cybpb.activity.LoginActivity)) {
            return super.createPage();
        }
        return new cn.com.norronex.cybpb.fragment.NewUserLoginFragment();
    }
}
