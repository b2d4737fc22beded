package cn.com.norronex.cybfacelibrary.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import unnamed.DisplayAdapter;
import unnamed.ProgressHelper;

/**
 * Subclasses supply the layout, data and views. onCreate calls initData before initViews.
 */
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
        // Edge flag 1 is SwipeBackLayout.EDGE_LEFT, so only swipes from the left edge close the
        // screen.
        layout.setEdgeTrackingEnabled(1);
        layout.setEdgeSize(40);
        int layoutId = this.getLayoutId();
        // A layout id of 0 or less skips setContentView.
        if(layoutId > 0) {
            this.setContentView(layoutId);
        }

        this.loadingHelper = new ProgressHelper();
        this.initData(savedInstanceState);
        this.initViews();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. Repeats are ignored, so holding the key finishes the
        // activity once.
        if(keyCode == 4 && event.getRepeatCount() == 0) {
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
