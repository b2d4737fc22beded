package unnamed;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.norronex.mf.app.activity.BaseActivity;

/**
 * The navigation of a configured page as a web page: the navigation part's ActionItem.ATTR_URL
 * (a path on the main server or a full address) is shown in a web view in the page's scroll
 * layout; app links in it are run by UrlRouter. The web view pauses with the page, and coming
 * back to an unscrolled page loads the web page again (see PageContainerBase).
 */
public class H5PageContainer extends PageContainerBase {

    /** The address shown; null when the navigation names none. */
    public String url;
    public WebView webView;

    public H5PageContainer(BaseActivity activity, boolean tabPage) {
        super(activity, tabPage);
    }

    /** Takes the navigation to show; true when it names a web page. */
    @Override
    public boolean init(PageInfo navigation) {
        this.navigation = navigation;
        String path = navigation == null ? null : navigation.get(ActionItem.ATTR_URL);
        url = StringUtils2.isEmpty(path) ? null : ActionManager.getConfig().buildUrl(path);
        return url != null;
    }

    /** Adds a web view showing the navigation's page to the layout. */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void attach(LinearLayout layout) {
        if (layout == null || webView != null || url == null) {
            return;
        }
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                return UrlRouter.handleUrl(activity, link, view);
            }
        });
        webView.setMinimumHeight(getMinimumHeight());
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        webView.loadUrl(url);
    }

    /** Takes the web view out of the layout and frees it. */
    @Override
    public void detach(LinearLayout layout) {
        if (webView == null) {
            return;
        }
        if (layout != null) {
            layout.removeView(webView);
        }
        webView.destroy();
        webView = null;
    }

    /** Resumes the web view; see PageContainerBase.resume for when the page is loaded again. */
    @Override
    public void resume() {
        if (webView != null) {
            webView.onResume();
        }
        super.resume();
    }

    /** Pauses the web view while the page is off screen. */
    @Override
    public void pause() {
        if (webView != null) {
            webView.onPause();
        }
        super.pause();
    }

    /** Loads the web page again. */
    @Override
    public void refreshContent() {
        if (webView != null) {
            webView.reload();
        }
    }
}
