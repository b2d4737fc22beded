package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the items of a grid be dragged to new places after a long press; nothing is swiped away.
 * The grid's adapter decides each move: when it is an ItemClickListener its onMove is asked, and a
 * held item that is Controllable is started when picked up and stopped when let go.
 */
public class DragTouchCallback extends ItemTouchHelper.Callback {

    /** Grids move items in all four directions, lists only up and down; no swiping. */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    /** Asks the adapter to move the item; false when the adapter cannot take moves. */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (!(adapter instanceof ItemClickListener)) {
            return false;
        }
        return ((ItemClickListener) adapter).onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    /** Items are never swiped away. */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /** A long press picks an item up. */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /** Swiping is off. */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /** Starts a Controllable item when it is picked up. */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof Controllable) {
            ((Controllable) viewHolder).start();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /** Stops a Controllable item when it is let go. */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof Controllable) {
            ((Controllable) viewHolder).stop();
        }
    }
}
