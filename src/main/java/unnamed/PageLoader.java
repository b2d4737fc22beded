package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norronex.mf.v1.R;

import java.util.ArrayList;

/**
 * Shows a content section of a configured page (a PageInfo.TAG_SECTION part) in the page's scroll
 * layout: the section's parts are its entries (text, icon, url as action address, type, code and
 * target attributes), shown as a grid of COLUMNS columns. A tap on an entry runs it as a menu
 * action. The page chooses which section to show and may switch to another one later.
 */
public class PageLoader {

    /** Entries in a row of the grid. */
    public static final int COLUMNS = 4;

    public final Activity activity;
    /** The section shown; null for none. */
    public PageInfo section;
    /** The grid, while it is in a layout. */
    public RecyclerView gridView;
    public BannerController.BannerAdapter adapter;

    public PageLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * The entries of a page part: one menu entry for each of its child parts, in order. None for
     * a null part.
     */
    public static ArrayList<MenuItem2> entriesOf(PageInfo part) {
        ArrayList<MenuItem2> entries = new ArrayList<>();
        if (part == null) {
            return entries;
        }
        for (PageInfo child : part.getChildren()) {
            MenuItem2 entry = new MenuItem2();
            entry.setCode(child.get(ActionItem.ATTR_CODE));
            entry.setText(child.get(ActionItem.ATTR_TEXT) != null ? child.get(ActionItem.ATTR_TEXT) : child.getText());
            entry.setIcon(child.get(ActionItem.ATTR_ICON) != null ? child.get(ActionItem.ATTR_ICON) : "");
            entry.setType(child.get(ActionItem.ATTR_TYPE));
            entry.setTarget(child.get(ActionItem.ATTR_TARGET));
            entry.setActionUrl(child.get(ActionItem.ATTR_URL));
            entries.add(entry);
        }
        return entries;
    }

    /**
     * Takes the section to show first; true when it has entries, so the page should show the
     * loader. The entries are views, so the page's child fragments (childFragments) stay as they
     * are.
     */
    public boolean init(FragmentManager childFragments, PageInfo section) {
        this.section = section;
        return !entriesOf(section).isEmpty();
    }

    /** Adds the grid of the section's entries to the layout, below what it holds. */
    public void attach(LinearLayout layout) {
        if (layout == null || gridView != null) {
            return;
        }
        adapter = new BannerController.BannerAdapter(entriesOf(section), R.layout.biz_all_gridview_item);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MenuItem2>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.ViewHolder holder, MenuItem2 entry, int position) {
                // Blocked actions are dropped only while ActionManager is enabled, as in the banner menu.
                if (ActionManager.getInstance().isEnabled() && ActionConstants.isBlocked(activity, entry.getActionUrl())) {
                    return;
                }
                ActionManager.getDispatcher().dispatch(activity, ActionConstants.ActionType.ACTION_MENU, entry);
            }
        });
        gridView = new RecyclerView(activity);
        gridView.setLayoutManager(new GridLayoutManager(activity, COLUMNS));
        gridView.setNestedScrollingEnabled(false);
        gridView.setAdapter(adapter);
        layout.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the section: the grid takes its entries. Unless force is set, the section already
     * shown is left as it is.
     */
    public void load(PageInfo newSection, boolean force) {
        if (!force && newSection == section && adapter != null) {
            return;
        }
        section = newSection;
        if (adapter != null) {
            adapter.replaceItems(entriesOf(newSection));
        }
    }

    /**
     * Whether the section must be shown anew: it is not the one shown, for example after the
     * configuration was loaded again.
     */
    public boolean needsReload(PageInfo newSection) {
        return newSection != section;
    }

    /** Redraws the entries shown (texts and images), for example when the page comes back. */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    /** Takes the grid out of the layout. */
    public void detach(LinearLayout layout) {
        if (gridView != null && layout != null) {
            layout.removeView(gridView);
        }
        gridView = null;
        adapter = null;
    }
}
