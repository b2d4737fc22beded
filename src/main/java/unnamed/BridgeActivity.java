package unnamed;

import android.webkit.JsResult;
import android.webkit.WebView;

import com.norronex.mf.web.view.XLWebView;

/**
 * The web page activity as its chrome client and plugins see it: page alerts and progress, and
 * closing the page.
 */
public interface BridgeActivity {
    /**
     * A page alert; returns true when it has been handled (result may be null for messages that
     * do not come from a page alert).
     */
    boolean onJsAlert(String message, JsResult result);

    /** The URL the activity was opened with. */
    String getCurrentUrl();

    /** The page's web view. */
    XLWebView getXLWebView();

    /** Finishes the activity. */
    void finish();

    /** Page load progress, 0 to 100; nothing by default. */
    default void onProgressChanged(WebView view, int progress) {
    }

    /** Same as {@link #onJsAlert(String, JsResult)}; WebChromeHandler calls it. */
    default boolean handleJsAlert(String message, JsResult result) {
        return onJsAlert(message, result);
    }

    /** Same as {@link #onProgressChanged(WebView, int)}; WebChromeHandler calls it. */
    default void handleProgress(WebView view, int progress) {
        onProgressChanged(view, progress);
    }

    /** Closes the page: by default finishes the activity. */
    default void closePage() {
        finish();
    }

    /** Same as {@link #closePage()}; plugins and URL handlers call it. */
    default void closeWebView() {
        closePage();
    }

    /** The page the activity starts on: by default the URL it was opened with. */
    default String getStartUrl() {
        return getCurrentUrl();
    }

    /**
     * Moves the page content, e.g. above a keyboard: mode 0 puts it back, any other mode scrolls
     * it to scrollY. By default the web view itself is scrolled.
     */
    default void scrollWebLayout(int scrollY, int mode) {
        XLWebView view = getXLWebView();
        if (view != null) {
            view.setScrollY(mode == 0 ? 0 : scrollY);
        }
    }
}
