package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter for one row layout: each item is shown in a row inflated from the layout and
 * filled by {@link #onBindViewHolder(ViewHolder, Object, int)}; a tap on a row goes to the item
 * click listener.
 *
 * @param <T> the item type
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    /** Told which item was tapped. */
    public interface OnItemClickListener<T> {

        /** The row of the item at the position was tapped. */
        void onItemClick(ViewHolder holder, T item, int position);
    }

    /** The items shown, in order; subclasses may change it and then call notifyDataChanged. */
    public final List<T> items;
    /** The layout of a row. */
    public final int layoutId;
    public OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(List<T> items, int layoutId) {
        this.items = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
        this.layoutId = layoutId;
    }

    /** Fills the row of the item at the position. */
    public abstract void onBindViewHolder(ViewHolder holder, T item, int position);

    /** Sets the listener told of taps on rows; null stops telling. */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /** The item at the position. */
    public T getItem(int position) {
        return items.get(position);
    }

    /** Redraws all rows after the items changed. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final T item = items.get(position);
        onBindViewHolder(holder, item, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (onItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder, items.get(current), current);
                }
            }
        });
    }

    /** The views of one row, with lookups by id. */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /** The view of the row with the id, or null. */
        public View findView(int id) {
            return itemView.findViewById(id);
        }

        /** Shows the text in the row's TextView with the id; does nothing without one. */
        public void setText(int id, CharSequence text) {
            View view = findView(id);
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }
    }
}
