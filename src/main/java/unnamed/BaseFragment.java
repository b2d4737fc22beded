package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A page of the main screen shown in a tab. It knows the tab's action and the screen's header,
 * tells the header when the page comes on screen or leaves it, and turns the fragment's
 * lifecycle into onPageShow and onPageHide: the page is shown while it is resumed and not hidden.
 * Subclasses build the content; BizFragment is the page of the configured tabs.
 */
public class BaseFragment extends Fragment {

    /** Argument and saved-state key of the page id (the tab action's url). */
    public static final String KEY_PAGE_ID = "base_fragment_page_id";
    /** Argument key of the tab action. */
    public static final String KEY_TAB = "base_fragment_tab";

    /** The screen's header; null after the page was restored without its screen's help. */
    public HeaderHost header;
    /** The action of the tab showing this page, or null when it is not a tab page. */
    public ActionContext tab;
    /** The configured page this fragment shows, once set. */
    public PageInfo pageInfo;
    /** How the header looks for this page; null for the header's default. */
    public PageConfig style;
    /** The page's view of the header: its height, whether it overlays, scroll handling. */
    public final HeaderBinding pageConfig = new HeaderBinding();
    /** The content view, once onViewCreated(View) ran. */
    public View contentView;
    /** Whether the page is on screen now. */
    public boolean pageShown;

    /**
     * A new page for the tab, under the screen's header: a BizFragment with the tab action and
     * its url (the page id) in its arguments.
     */
    public static BaseFragment newInstance(HeaderHost header, ActionContext tab) {
        BaseFragment fragment = new BizFragment();
        fragment.header = header;
        fragment.tab = tab;
        Bundle args = new Bundle();
        args.putSerializable(KEY_TAB, tab);
        args.putString(KEY_PAGE_ID, tab == null ? null : tab.getUrl());
        fragment.setArguments(args);
        return fragment;
    }

    /** Takes the tab action back from the arguments after the page was restored. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (tab == null && getArguments() != null) {
            Object saved = getArguments().getSerializable(KEY_TAB);
            if (saved instanceof ActionContext) {
                tab = (ActionContext) saved;
            }
        }
    }

    /**
     * The id of the page: the one in the saved state when there is one, else the one in the
     * arguments; null when neither has one.
     */
    public String getPageId(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getString(KEY_PAGE_ID) != null) {
            return savedInstanceState.getString(KEY_PAGE_ID);
        }
        return getArguments() == null ? null : getArguments().getString(KEY_PAGE_ID);
    }

    /** Keeps the page id for a restore. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PAGE_ID, getPageId(null));
    }

    /** The configured page, or null before it is set. */
    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /** Sets the configured page; the header takes the style of the page's header part. */
    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
        this.style = pageInfo == null || pageInfo.getHeader() == null ? null : pageInfo.getHeader().getStyle();
    }

    /** Whether the page is shown in a tab of the main screen. */
    public boolean isTabPage() {
        return tab != null;
    }

    /** The content view was made; subclasses call this with it before they fill it. */
    public void onViewCreated(View view) {
        this.contentView = view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            showPage();
        }
    }

    @Override
    public void onPause() {
        hidePage();
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hidePage();
        } else if (isResumed()) {
            showPage();
        }
    }

    /** Brings the page on screen: the header takes the page's look, then onPageShow runs. */
    public final void showPage() {
        if (pageShown) {
            return;
        }
        pageShown = true;
        if (header != null) {
            header.onFragmentChanged(this, style);
        }
        bindLoginButtons();
        onPageShow();
    }

    /** The header's buttons that depend on the login state take the entry for the current one. */
    public void bindLoginButtons() {
        if (header != null && style != null) {
            header.bindHeaderButtons(style, this, false);
        }
    }

    /** Takes the page off screen: onPageHide runs, then the header lets go of the page. */
    public final void hidePage() {
        if (!pageShown) {
            return;
        }
        pageShown = false;
        onPageHide();
        if (header != null) {
            header.onFragmentDetached(style, this);
        }
    }

    /** The page came on screen. Subclasses bring their content up to date here. */
    public void onPageShow() {
        if (header != null && contentView != null) {
            header.setScrollAlpha(contentView.getScrollY());
        }
    }

    /** The page left the screen. Subclasses pause their content here. */
    public void onPageHide() {
        if (contentView != null) {
            contentView.cancelLongPress();
        }
    }

    /**
     * Runs onPageShow again while the page is on screen, so it brings its content up to date, and
     * binds the header's login-dependent buttons anew.
     */
    public void refresh() {
        if (pageShown) {
            bindLoginButtons();
            onPageShow();
        }
    }

    /** Builds the page's view anew (detached and attached again), if the page is added. */
    public void reloadPage() {
        if (!isAdded() || isStateSaved()) {
            return;
        }
        getParentFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
    }

    /**
     * The page's view of the header: whether the header lies over the content (the page's header
     * is not opaque), the header's height, and the header's answer to the content scrolling.
     */
    public class HeaderBinding {

        /** Whether the header lies over the content: the page's header style is not opaque. */
        public boolean isOverlay() {
            return style != null && style.getAlpha() < 255;
        }

        /** The header's height in pixels; 0 without a header. */
        public int getHeaderHeight() {
            return header == null ? 0 : header.getHeaderHeight();
        }

        /** The content scrolled to scrollY: the header adapts its transparency. */
        public void onScroll(int scrollY) {
            if (header != null) {
                header.setScrollAlpha(scrollY);
            }
        }
    }
}
