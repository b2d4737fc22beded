/*
 * Runs a two-stage idle logout. scheduleLogout cancels any pending tasks and, when a stored
 * application value matches a table string, schedules showLogoutPhase1Dialog after
 * logoutDelaySeconds on logoutScheduler. That method posts a prompt to the top activity's UI
 * thread and, from the calling thread, schedules a task that after dismissDelaySeconds closes the
 * prompt and calls performLogout(true). Choosing to continue cancels that task, and choosing to
 * log out calls performLogout(false). performLogout acts only when another stored value matches:
 * it clears the session, shows a notice or opens the login screen, and writes that value back to
 * its default; otherwise it cancels pending tasks.
 */
package cn.com.norronex.mf.v1.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import cn.com.norronex.mf.v1.R;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.ActionManager;
import unnamed.ActivityFinder;
import unnamed.AppConfig2;
import unnamed.ErrorLogger;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.MainHost;
import unnamed.SessionCleaner;
import unnamed.SettingsStore;
import unnamed.SuccessListener;

public class LogoutManager {
    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    public static LogoutManager instance;
    public final String tag = StringTable.get(1953);
    // Schedules the phase-1 logout prompt
    public final ScheduledExecutorService logoutScheduler = Executors.newSingleThreadScheduledExecutor();
    // Dedicated scheduler to handle dismissal timeout for phase 1
    public final ScheduledExecutorService dismissScheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Both futures are set on one thread and read by cancel calls made from other threads, so they
     * are volatile to keep those reads current.
     */
    public volatile ScheduledFuture<?> logoutTask;
    public volatile ScheduledFuture<?> dismissTask;
    /**
     * Last phase-1 prompt built on the UI thread; the dismissal task reads it from the scheduler
     * thread.
     */
    public Dialog dialog;
    /**
     * Neither delay is assigned in this class, so each is 0, and schedules at once, until
     * something sets it.
     */
    public static long logoutDelaySeconds;
    public static long dismissDelaySeconds;

    static {
        // Runs at class initialization, before any instance field initializer such as tag calls
        // StringTable.get.
        StringTable.load(LogoutManager.class, 351);
    }

    public static LogoutManager getInstance() {
        if (instance == null) {
            instance = new LogoutManager();
        }
        return instance;
    }

    public final void showLogoutPhase1Dialog() {
        // This runs on the logoutScheduler thread, so all dialog work is posted to the top
        // activity's UI thread.
        final Activity activity = ActivityFinder.getInstance().getTopActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no match, no prompt is shown, but the dismissal below is still scheduled,
                // so performLogout(true) still runs after the delay.
                String state = XibApplication.getInstance().getValue(StringTable.get(3666), StringTable.get(3667));
                if (StringTable.get(3668).equals(state)) {
                    AppDialogs.DialogParams params = new AppDialogs.DialogParams();
                    params.mode = StringTable.get(3669);
                    params.title = StringTable.get(3670);
                    params.message = activity.getString(R.string.string_auto_logout_phase1);
                    params.okText = activity.getString(R.string.string_continue);
                    params.cancelText = activity.getString(R.string.string_logout_now);
                    params.hideClose = true;
                    dialog = AppDialogs.buildDialog(params, activity, new SuccessListener() {
                        @Override
                        public void onSuccess(Object response) {
                            // Stopping the pending dismissal keeps the session; the request is
                            // then sent with the config store's token, and its response is
                            // ignored.
                            cancelDismissTask();
                            HttpClient.execute(activity, null, false, new JsonCallback(activity, ActionManager.getConfigStore().getValue(AppConfig2.KEY_TOKEN)) {
                                @Override
                                public void onResponse(JSONObject response) {

                                }
                            });
                        }

                        @Override
                        public void onFail(String error) {
                            // Logging out now passes false: the session is cleared and the
                            // login screen opened, without the phase-2 notice.
                            performLogout(false);
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Cancelling first leaves at most one pending dismissal. The timer starts when the prompt
        // is posted, not when it appears.
        cancelDismissTask();
        dismissTask = dismissScheduler.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    // The prompt may already be closed or never shown; an exception here is logged
                    // so the logout below still runs.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception dismissException) {
                    ErrorLogger.log(StringTable.get(3478), dismissException);
                }
                performLogout(true);
            }
        }, dismissDelaySeconds, TimeUnit.SECONDS);
    }

    public void clearLoginState() {
        XibApplication.getInstance().putValue(StringTable.get(1954), StringTable.get(1955));
    }

    public final void performLogout(boolean isTimeout) {
        XibApplication application = XibApplication.getInstance();
        String logoutStateKey = StringTable.get(1956);
        String logoutStateDefault = StringTable.get(1957);
        // The action depends on this stored value; the default read here is written back at the
        // end.
        String logoutState = application.getValue(logoutStateKey, logoutStateDefault);

        if (StringTable.get(1958).equals(logoutState)) {
            final Activity activity = ActivityFinder.getInstance().getTopActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every other activity is closed, and this one stays as the base for the
                    // notice or the login intent.
                    ActionManager.getStackManager().closeOthers(activity);

                    SessionCleaner.clear();
                    // The phase-2 notice replaces the login screen only on timeout, with a
                    // MainHost on top and a matching setting; the return leaves the user on the
                    // reset tabs.
                    if (isTimeout && activity instanceof MainHost) {
                        String tab = SettingsStore.getInstance().get(StringTable.get(3564), StringTable.get(3565));

                        if (StringTable.get(3566).equals(tab)) {
                            ((MainHost) activity).resetTabs();

                            AppDialogs.DialogParams params = new AppDialogs.DialogParams();
                            params.mode = StringTable.get(3567);
                            params.title = StringTable.get(3568);
                            params.message = activity.getString(R.string.string_auto_logout_phase2);
                            params.okText = activity.getString(R.string.confirm);
                            params.hideClose = true;
                            AppDialogs.showBuiltDialog(params, activity, new SuccessListener() {
                                @Override
                                public void onSuccess(Object response) {
                                }

                                @Override
                                public void onFail(String error) {
                                }
                            });
                            return;
                        }
                    }
                    Intent intent = new Intent(activity, ActionManager.getRouter().getLoginActivity());
                    // CLEAR_TASK with NEW_TASK makes the login screen the only activity, so Back
                    // cannot return to the cleared session.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(StringTable.get(3569), StringTable.get(3570));
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
            // This runs on the calling thread right after posting, often before the UI runnable
            // runs, so a repeated call reads the default value.
            XibApplication.getInstance().putValue(logoutStateKey, logoutStateDefault);
        } else {
            cancelScheduledLogout();
        }
    }

    /**
     * Synchronized so that concurrent reset calls cannot interleave the cancel with the new
     * schedule. A mismatch still cancels both pending tasks and schedules nothing.
     */
    public synchronized void scheduleLogout() {
        cancelScheduledLogout();
        String appInForeground = XibApplication.getInstance().getValue(StringTable.get(1959),
                StringTable.get(1960));
        if (StringTable.get(1961).equals(appInForeground)) {
            logoutTask = logoutScheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    showLogoutPhase1Dialog();
                }
            }, logoutDelaySeconds, TimeUnit.SECONDS);
        }
    }

    /** The user is active again: the logout timer starts anew (see scheduleLogout). */
    public void reset() {
        scheduleLogout();
    }

    public void cancelScheduledLogout() {
        if (logoutTask != null && !logoutTask.isDone()) {
            // cancel(true) also interrupts the task if it is already running.
            logoutTask.cancel(true);
        }
        cancelDismissTask();
    }

    public final void cancelDismissTask() {
        if (dismissTask != null && !dismissTask.isDone()) {
            dismissTask.cancel(true);
        }
    }
}
