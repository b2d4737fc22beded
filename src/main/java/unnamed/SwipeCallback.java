/*
 * Swipe hooks for RecyclerView rows that receive item views instead of view holders. They cover
 * clearing a view, a selection change, and drawing in onDraw and onDrawOver. The drawing hooks get
 * the dX and dY offsets, the action state and whether the user is still interacting.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeCallback {

    void clearView(View view);

    void onSelectedChanged(final View viewHolder);

    void onDraw(Canvas c, RecyclerView recyclerView, View viewHolder, float dX, float dY,
                int actionState, boolean isCurrentlyActive);

    void onDrawOver(Canvas c, RecyclerView recyclerView, View viewHolder, float dX, float dY,
                int actionState, boolean isCurrentlyActive);
}
