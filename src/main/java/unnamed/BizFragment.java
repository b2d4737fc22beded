/*
 * Shows one page described by a PageInfo taken from PageStack. onCreate builds a banner
 * controller, page loader, navigator container and tip helper, and records which of them
 * initialized successfully. onCreateView inflates the layout and calls onViewCreated, which
 * attaches only those helpers to the scroll layout and installs a scroll listener. onPageShow and
 * onPageHide resume or pause the helpers, reloading content when a stored page key or night mode
 * changed. If onCreate found no page, the other lifecycle methods stop early.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.app.XibMFApplication;
import cn.com.norronex.mf.v1.utils.AppDialogs;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.app.activity.BaseActivity;
import com.norronex.mf.web.view.ObservableScrollView;

import app.license.H;

public class BizFragment extends BaseFragment {

    /**
     * Selects which section of the page info the loader shows; onPageShow compares it with a
     * freshly read value to detect a change.
     */
    public String pageKey;
    public BannerController shareHelper;
    public boolean nightMode = false;
    /**
     * Last accepted vertical scroll position, restored in onPageShow; the navigator's listener
     * reports the page as scrolled while it is above 0.
     */
    public int scrollOffset = 0;
    public XibMFApplication app;
    /**
     * Time of the last onPageShow, read by the scroll listener's 700 ms check.
     */
    public long lastResumeTime;
    /**
     * Result of shareHelper.loadConfig; when true, the banner is added to the scroll layout.
     */
    public boolean wideLayout = false;
    public PageLoader pageLoader;
    /**
     * Result of navigator.init; gates attaching the navigator.
     */
    public boolean useNavigatorGuard = false;
    /**
     * Result of pageLoader.init; gates attaching the loader and the first load.
     */
    public boolean loaderEnabled = false;
    public LinearLayout scrollLayout;
    public PageContainerBase navigator;
    public TipHelper tipHelper;
    /**
     * Result of tipHelper.init; gates attaching the tips.
     */
    public boolean showTip;
    public ObservableScrollView scrollView;

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // When the page was missing, onCreate returned before building any helper, so these fields
        // would be null past this point.
        if (getPageInfo() == null) {
            return;
        }

        scrollView = view.findViewById(R.id.base_scroll_layout);
        scrollLayout = view.findViewById(R.id.scroll_layout);

        // Each helper is attached only if its init in onCreate returned true.
        if (showTip) {
            tipHelper.attach(scrollLayout);
        }

        if (wideLayout) {
            shareHelper.addBannerTo(scrollLayout, pageConfig.isOverlay(), pageConfig.getHeaderHeight());
        }
        if (loaderEnabled) {
            pageLoader.attach(scrollLayout);
            pageLoader.load(getPageInfo().getSection(pageKey), false);
        }
        if (useNavigatorGuard) {
            // The navigator is standalone only when neither banner nor loader is attached, and
            // only in that case does it get a listener that reports scrolling.
            navigator.setStandalone(!wideLayout && !loaderEnabled);
            navigator.attach(scrollLayout);
            if (!wideLayout && !loaderEnabled) {
                navigator.setContainerListener(new PageContainerBase.ContainerListener() {
                    @Override
                    public boolean isScrolled() {
                        return scrollOffset > 0;
                    }
                });
            }
        }
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrolled(final int x, final int y, int oldX, int oldY) {
                // A jump from the top (scrollOffset 0 and oldY 0) to y of at least 30 is undone by
                // posting a scroll back to 0 if it happens within 700 ms of the last onPageShow,
                // or if it reaches the header height. Example with header height 120: y 40 at 0.5
                // s is reset, y 40 at 1 s is kept, and y 130 is always reset. A reset leaves
                // scrollOffset at 0; every other move is stored and forwarded to
                // pageConfig.onScroll.
                if (scrollOffset == 0 && oldY == 0 && y >= 30 && (System.currentTimeMillis() - lastResumeTime < 700 || y >= pageConfig.getHeaderHeight())) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.setScrollY(0);
                        }
                    });
                } else {
                    scrollOffset = y;
                    pageConfig.onScroll(scrollOffset);
                }
            }
        });

        // Only non-overlay pages get top padding equal to the header height.
        if (!pageConfig.isOverlay()) {
            scrollView.setPadding(0, pageConfig.getHeaderHeight(), 0, 0);
        }
        pageLoader.refresh();
        // Old theme: 50 dp of bottom padding, converted to pixels.
        if (ThemeProvider.getInstance().getThemeType() == ThemeType.OLD) {
            scrollLayout.setPadding(0, 0, 0, ScreenUtils.dpToPx(50.0F));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (XibMFApplication) XibApplication.getInstance();
        pageKey = app.getValue(H.a(5417), H.a(5418));
        nightMode = app.isNightMode();
        // The page is looked up by the id taken from the saved state. If it is missing, a dialog
        // is shown and no helper is created, which is why the other methods check getPageInfo for
        // null.
        PageInfo pageInfo = PageStack.getInstance().getPage(getPageId(savedInstanceState));
        if (pageInfo == null) {
            AppDialogs.onPageMissing(getActivity());
            return;
        }
        setPageInfo(pageInfo);
        shareHelper = new BannerController(getActivity());
        wideLayout = shareHelper.loadConfig(pageInfo.getActions(), H.a(5419));
        pageLoader = new PageLoader(getActivity());
        loaderEnabled = pageLoader.init(getChildFragmentManager(), getPageInfo().getSection(pageKey));
        // The navigator's concrete type depends on the global H5 switch; the rest of the class
        // uses both types through PageContainerBase.
        if (ActionManager.getInstance().isH5Enabled()) {
            navigator = new H5PageContainer((BaseActivity) getActivity(), isTabPage());
        } else {
            navigator = new PageContainerBase((BaseActivity) getActivity(), isTabPage());
        }
        useNavigatorGuard = navigator.init(pageInfo.getNavigation());
        tipHelper = new TipHelper(getActivity());
        showTip = tipHelper.init(pageInfo.getTips());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_all, container, false);
        // onViewCreated runs on the inflated view before it is returned to the framework.
        onViewCreated(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getPageInfo() == null) {
            return;
        }
        // All helpers are detached from scrollLayout before it is emptied.
        shareHelper.removeBanner(scrollLayout);
        pageLoader.detach(scrollLayout);
        navigator.detach(scrollLayout);
        scrollLayout.removeAllViews();
    }

    @SuppressLint("NewApi")
    @Override
    public void onPageShow() {
        if (getPageInfo() == null) {
            return;
        }

        // Restores the remembered scroll position if the view no longer matches it.
        if (scrollOffset != scrollView.getScrollY()) {
            scrollView.setScrollY(scrollOffset);
        }
        String currentPageKey = XibApplication.getInstance().getValue(H.a(5420), H.a(5421));
        // A changed page key clears stored files and force-reloads the new section. An unchanged
        // key reloads only when the loader reports that the section needs it.
        if (!currentPageKey.equals(pageKey)) {
            pageKey = currentPageKey;
            FileUtils.clear(H.a(5422));
            pageLoader.load(getPageInfo().getSection(currentPageKey), true);
        } else if (pageLoader.needsReload(getPageInfo().getSection(currentPageKey))) {
            pageLoader.load(getPageInfo().getSection(currentPageKey), true);
        }

        // On a change of night mode, the banner items are replaced by those of the action for the
        // new mode, provided the page has actions and that action exists.
        if (nightMode != app.isNightMode()) {
            nightMode = app.isNightMode();
            if (getPageInfo().getActions() != null) {
                ActionItem actionItem = null;
                if (nightMode) {
                    actionItem = (ActionItem) getPageInfo().getActions().get(H.a(5423));
                } else {
                    actionItem = (ActionItem) getPageInfo().getActions().get(H.a(5424));
                }
                if (actionItem != null) {
                    shareHelper.refreshBanners(actionItem.getItems());
                }
            }
        }
        shareHelper.startAutoScroll();
        pageLoader.refresh();
        navigator.resume();
        scrollView.setFocusable(false);
        // Read by the scroll listener's 700 ms check.
        lastResumeTime = System.currentTimeMillis();
        ActionConstants.applyStyle(getActivity(), getPageInfo().getHeader().getStyle());
    }

    @Override
    public void onPageHide() {
        if (getPageInfo() == null) {
            return;
        }
        shareHelper.stopAutoScroll();
        // The navigator is paused only for tab pages, and only when night mode is off.
        if (isTabPage() && !app.isNightMode()) {
            navigator.pause();
        }
    }
}
