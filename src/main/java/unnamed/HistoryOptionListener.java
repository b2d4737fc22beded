/*
 * Action sheet callback for one login-history entry. It holds the fragment, the user and the
 * displayed account text that both runnables read. A button tap shows a removal toast and posts
 * HistoryRemoveRunnable; a text tap posts HistoryLoginTypeRunnable. Both run on the UI thread of
 * the fragment's activity.
 */
package unnamed;

import cn.com.norronex.mf.v1.R;

public class HistoryOptionListener implements ActionSheet.OptionListener {

    public final NewUserLoginFragment fragment;
    public final UserInfo user;
    public final String account;

    public HistoryOptionListener(NewUserLoginFragment fragment, UserInfo user, String account) {
        this.fragment = fragment;
        this.user = user;
        this.account = account;
    }

    @Override
    public void onOptionButtonClick() {
        ToastUtils.show(R.string.login_history_removed);
        NewUserLoginFragment.activityOf(this.fragment).runOnUiThread(new HistoryRemoveRunnable(this));
    }

    @Override
    public void onOptionTextClick() {
        NewUserLoginFragment.activityOf(this.fragment).runOnUiThread(new HistoryLoginTypeRunnable(this));
    }
}
