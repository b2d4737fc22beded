/*
 * Fragment whose only added state is a LoginHost, held in a public field with a getter and setter.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class SessionFragment extends Fragment {

    public LoginHost session;

    public LoginHost getSession() {
        return session;
    }

    public void setSession(LoginHost session) {
        this.session = session;
    }
}
