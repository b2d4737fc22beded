/*
 * Runs on the UI thread when the text of a history entry is tapped. It clears the login form,
 * makes the chosen user current in HistoryManager, and then restores that user's saved login type
 * on the session. If that fails, it falls back to password entry, with the account field filled
 * from the listener.
 */
package unnamed;

public class HistoryLoginTypeRunnable implements Runnable {

    public final HistoryOptionListener listener;

    public HistoryLoginTypeRunnable(HistoryOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        NewUserLoginFragment.resetForm(this.listener.fragment);
        HistoryManager.setCurrent(this.listener.user);
        String loginType = this.listener.user.getLoginType();

        if (LoginType.NORMAL.name().equals(loginType)) {
            this.listener.fragment.getSession().switchLoginType(LoginType.NORMAL.name());
        } else if (LoginType.FINGER.name().equals(loginType)) {
            this.listener.fragment.getSession().switchLoginType(LoginType.FINGER.name());
        } else if (LoginType.FACE.name().equals(loginType) && !DeviceChecker.isFaceDisabled()) {
            this.listener.fragment.getSession().switchLoginType(LoginType.FACE.name());
        } else if (LoginType.GESTURE.name().equals(loginType) && !DeviceChecker.isGestureDisabled()) {
            this.listener.fragment.getSession().switchLoginType(LoginType.GESTURE.name());
        } else {
            this.listener.user.setLoginType(LoginType.NEW_USER.name());
            this.listener.fragment.userInput.setText(this.listener.account);
            this.listener.fragment.passwordInput.requestFocus();
        }
    }
}
