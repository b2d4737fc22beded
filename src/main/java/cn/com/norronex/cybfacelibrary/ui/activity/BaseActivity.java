/*
 * Base screen for the library's activities. onCreate adapts the display, enables swipe-to-close,
 * sets the subclass layout and creates a ProgressHelper, then calls initData before initViews. The
 * back key finishes the screen directly, and resumeBlocked is cleared on every resume.
 */
package cn.com.norronex.cybfacelibrary.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import unnamed.DisplayAdapter;
import unnamed.ProgressHelper;

public abstract class BaseActivity extends SwipeBackActivity {
    public ProgressHelper loadingHelper;
    public boolean resumeBlocked = false;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initViews();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayAdapter.adapt(this);
        this.setSwipeBackEnable(true);
        SwipeBackLayout layout = this.getSwipeBackLayout();
        // Only swipes from the left edge close the screen.
        layout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        layout.setEdgeSize(40);
        int layoutId = this.getLayoutId();
        // Returning 0 or less from getLayoutId skips setContentView.
        if(layoutId > 0) {
            this.setContentView(layoutId);
        }

        this.loadingHelper = new ProgressHelper();
        // initData runs before initViews, and both run after the content view and loadingHelper
        // exist, so view setup can use the loaded data and the helper.
        this.initData(savedInstanceState);
        this.initViews();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats are ignored, so holding the key finishes the activity once.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onResume() {
        super.onResume();
        this.resumeBlocked = false;
    }
}
