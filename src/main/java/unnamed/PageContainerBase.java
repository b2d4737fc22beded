package unnamed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norronex.mf.v1.R;

import com.norronex.mf.app.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Shows the navigation of a configured page (its PageInfo.TAG_NAVIGATION part) in the page's
 * scroll layout: the navigation's entries (see PageLoader.entriesOf) as a grid; a tap runs an
 * entry as a menu action. When the navigation is alone on the page (standalone) it takes at least
 * the screen's height, and the page tells it through its ContainerListener whether the page is
 * scrolled: coming back to an unscrolled page brings the navigation up to date.
 */
public class PageContainerBase {

    /** Asked by the container about the page around it. */
    public interface ContainerListener {

        /** Whether the page is scrolled away from its top. */
        boolean isScrolled();
    }

    public final BaseActivity activity;
    /** Whether the page is shown in a tab of the main screen. */
    public final boolean tabPage;
    /** The navigation shown; null for none. */
    public PageInfo navigation;
    public boolean standalone;
    public ContainerListener containerListener;
    /** Whether the page left the screen since the container was last brought up to date. */
    public boolean paused;
    public RecyclerView gridView;
    public BannerController.BannerAdapter adapter;

    public PageContainerBase(BaseActivity activity, boolean tabPage) {
        this.activity = activity;
        this.tabPage = tabPage;
    }

    /** Takes the navigation to show; true when there is something to show. */
    public boolean init(PageInfo navigation) {
        this.navigation = navigation;
        return !PageLoader.entriesOf(navigation).isEmpty();
    }

    /** Whether the navigation is alone on the page; set before attach. */
    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }

    /** Sets who answers whether the page is scrolled; null for nobody (never scrolled). */
    public void setContainerListener(ContainerListener listener) {
        this.containerListener = listener;
    }

    /** Whether the page is scrolled, as the listener says; false without one. */
    public boolean isPageScrolled() {
        return containerListener != null && containerListener.isScrolled();
    }

    /** The least height of the content when standalone: the screen's height; 0 otherwise. */
    public int getMinimumHeight() {
        return standalone ? activity.getResources().getDisplayMetrics().heightPixels : 0;
    }

    /** Adds the navigation's view to the layout, below what it holds. */
    public void attach(LinearLayout layout) {
        if (layout == null || gridView != null) {
            return;
        }
        ArrayList<MenuItem2> entries = PageLoader.entriesOf(navigation);
        adapter = new BannerController.BannerAdapter(entries, R.layout.biz_all_gridview_item);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MenuItem2>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.ViewHolder holder, MenuItem2 entry, int position) {
                if (ActionManager.getInstance().isEnabled() && ActionConstants.isBlocked(activity, entry.getActionUrl())) {
                    return;
                }
                ActionManager.getDispatcher().dispatch(activity, ActionConstants.ActionType.ACTION_MENU, entry);
            }
        });
        gridView = new RecyclerView(activity);
        gridView.setLayoutManager(new GridLayoutManager(activity, PageLoader.COLUMNS));
        gridView.setNestedScrollingEnabled(false);
        gridView.setMinimumHeight(getMinimumHeight());
        gridView.setAdapter(adapter);
        layout.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Takes the navigation's view out of the layout. */
    public void detach(LinearLayout layout) {
        if (gridView != null && layout != null) {
            layout.removeView(gridView);
        }
        gridView = null;
        adapter = null;
    }

    /**
     * The page came back on screen: after a pause, the navigation is brought up to date unless
     * it is standalone and the page is scrolled (the user's place is kept then).
     */
    public void resume() {
        if (paused && !(standalone && isPageScrolled())) {
            refreshContent();
        }
        paused = false;
    }

    /** The page left the screen. */
    public void pause() {
        paused = true;
    }

    /** Shows the navigation's entries anew. */
    public void refreshContent() {
        if (adapter != null) {
            adapter.replaceItems(PageLoader.entriesOf(navigation));
        }
    }
}
