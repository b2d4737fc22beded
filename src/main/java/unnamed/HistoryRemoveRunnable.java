/*
 * Removes one user from the login history on the UI thread, clearing the form first. It then
 * deletes that user's stored fingerprint and face data by user id and returns focus to the account
 * field.
 */
package unnamed;

import android.view.View;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

public class HistoryRemoveRunnable implements Runnable {

    public final HistoryOptionListener listener;

    public HistoryRemoveRunnable(HistoryOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        NewUserLoginFragment.resetForm(listener.fragment);
        int entriesLeft = HistoryManager.remove(this.listener.user);
        // When remove reports fewer than one remaining entry, the history button is hidden and a
        // preference string is stored.
        if (entriesLeft < 1) {
            listener.fragment.historyView.setVisibility(View.GONE);
            XibApplication.getInstance().putString(StringTable.get(15555), StringTable.get(15556));
        }
        new FingerprintStore(NewUserLoginFragment.activityOf(listener.fragment)).clear(this.listener.user.getUserId());
        new FaceStore(NewUserLoginFragment.activityOf(listener.fragment)).clear(this.listener.user.getUserId());
        listener.fragment.userInput.requestFocus();
    }
}
