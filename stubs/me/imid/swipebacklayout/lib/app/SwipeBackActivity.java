// Stand-in for the SwipeBackLayout library's me.imid.swipebacklayout.lib.app.SwipeBackActivity
// (not served by a registry): only the members the app calls. It puts the activity's content in
// a SwipeBackLayout once created.
package me.imid.swipebacklayout.lib.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * An activity that the user closes by swiping from the screen's edge.
 */
public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View content = decor.getChildAt(0);
        SwipeBackLayout layout = getSwipeBackLayout();
        if (content != null && layout.getParent() == null) {
            decor.removeView(content);
            layout.addView(content);
            decor.addView(layout);
        }
    }
}
