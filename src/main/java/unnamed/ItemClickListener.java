/*
 * Listener reporting item moves between positions and item presses with their action type.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener {

    boolean onMove(int srcPosition, int targetPosition);

    void onItemClick(int position, ActionType pressed,View view,boolean selected);

}
