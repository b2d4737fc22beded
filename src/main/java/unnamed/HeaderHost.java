package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The header bar of the main screen as the screen drives it: it follows the shown fragment's
 * page configuration and the content's scrolling.
 */
public interface HeaderHost {
    /** Sets the listener of the left button. */
    void setLeftClickListener(View.OnClickListener listener);

    /** Adapts the header's transparency to the content's scroll position. */
    void setScrollAlpha(int scrollY);

    /** The header's height in pixels. */
    int getHeaderHeight();

    /** Whether the page asks for a light status bar. */
    boolean isLightStatusBar();

    /** Shows the header of the fragment now on screen, configured by style (null: no header). */
    void onFragmentChanged(Fragment fragment, PageConfig style);

    /** The fragment, configured by style, has left the screen. */
    void onFragmentDetached(PageConfig style, Fragment fragment);

    /** Binds the buttons whose menu depends on the login state. */
    void bindHeaderButtons(PageConfig style, Fragment fragment, boolean visibilityGone);

    /** Shows the logged-in user's panel in the header. */
    void bindUserPanel(Activity activity);
}
