package com.norronex.mf.app.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norronex.mf.app.XibApplication;

import java.util.concurrent.Executor;

import unnamed.ActionManager;
import unnamed.ActivityHelper;

/**
 * Base of the framework's screens. onCreate shows the layout the screen names in getLayoutId and
 * then lets it set up its views in initView. Screens post UI work to their ActivityHelper (a
 * main-thread handler that also tells its listeners of pause, resume and exit) and run background
 * work with getTaskRunner.
 */
public abstract class BaseActivity extends FragmentActivity {

    private ActivityHelper helper;

    /**
     * The layout resource the screen shows; 0 shows none. Screens override this one or
     * getLayoutResId, the name some of them use.
     */
    public int getLayoutId() {
        return getLayoutResId();
    }

    /** The layout resource, under the other name screens use; 0 when not overridden. */
    public int getLayoutResId() {
        return 0;
    }

    /**
     * Sets up the screen's views once its layout is shown. Screens override this one or initPage,
     * the name some of them use.
     */
    public void initView(Bundle savedInstanceState) {
        initPage(savedInstanceState);
    }

    /** Sets up the screen's views, under the other name screens use; nothing when not overridden. */
    public void initPage(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initView(savedInstanceState);
    }

    /** Hands the gesture (272) and fingerprint (273) setting results to the login flow that asked. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 272 || requestCode == 273) {
            ActionManager.getLoginActions().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /** The screen's main-thread helper. */
    public ActivityHelper getActivityHelper() {
        if (helper == null) {
            helper = new ActivityHelper();
        }
        return helper;
    }

    /** Same as getActivityHelper. */
    public ActivityHelper getHandler() {
        return getActivityHelper();
    }

    /** Same as getActivityHelper. */
    public ActivityHelper getUiHandler() {
        return getActivityHelper();
    }

    /** Runs tasks off the main thread (execute) or on it (runOnMain). */
    public class TaskRunner implements Executor {
        /** Runs the task on the application's background executor. */
        @Override
        public void execute(Runnable task) {
            XibApplication.getInstance().runInBackground(task);
        }

        /** Runs the task on the main thread, through the screen's helper. */
        public void runOnMain(Runnable task) {
            getActivityHelper().post(task);
        }
    }

    /** The screen's task runner. */
    public TaskRunner getTaskRunner() {
        return new TaskRunner();
    }

    /** Same as getTaskRunner: runs tasks off the main thread with execute. */
    public TaskRunner getTaskExecutor() {
        return getTaskRunner();
    }

    /**
     * Removes the fragments with these tags (those the system restored with the screen's saved
     * state), so that the screen can add fresh ones.
     */
    public void removeFragments(String... tags) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        boolean removed = false;
        for (String tag : tags) {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.remove(fragment);
                removed = true;
            }
        }
        if (removed) {
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivityHelper().notifyResume();
    }

    @Override
    public void onPause() {
        getActivityHelper().notifyPause();
        super.onPause();
    }

    /** Drops pending posts and tells the helper's listeners that the screen exits. */
    @Override
    public void onDestroy() {
        getActivityHelper().notifyExit(null);
        super.onDestroy();
    }
}
