package unnamed;

import android.widget.ListView;

/**
 * A popup showing a list of items.
 */
public interface ListPopup
{
    /**
     * Show the popup
     */
    public void show();

    /**
     * Dismiss the popup
     */
    public void dismiss();

    /**
     * @return <code>true</code> if the popup is currently showing, <code>false</code> otherwise.
     */
    public boolean isShowing();

    /**
     * @return the {@link android.widget.ListView} shown within the popup.
     */
    public ListView getListView();
}
