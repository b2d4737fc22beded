/*
 * Backs a RecyclerView grid of map-based items that can be reordered, selected and deleted.
 * Binding reads the title, image source and action text from each map and asks the ActionListener
 * for the image and for the action the right-hand icon offers. That icon shows only while
 * selectedPosition is non-negative. Clicks flow from ItemViewHolder to onItemClick, which deletes
 * on ACTION_DELETE and then informs the listener, while onMove and moveItem keep the list order in
 * step with moves. With dragEnabled the last item stays fixed as an add tile and takes no part in
 * moves.
 */
package cn.com.norronex.draggridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.license.H;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.ActionType;
import unnamed.Controllable;
import unnamed.ItemClickListener;

/**
 * 拖动RecyclerView的适配器
 */
public class DragGridAdapter extends RecyclerView.Adapter<DragGridAdapter.ItemViewHolder>
        implements ItemClickListener {

    public Context context;
    /**
     * The constructor keeps the caller's list reference, so additions made outside show after a
     * notify call, and deletions here change the caller's list.
     */
    public List<Map<String, Object>> items;  //呈现在此GridView的项目源数据
    public ItemClickListener itemListener; //默认项目点击事件
    public ActionListener listener;
    /**
     * Any non-negative value shows the right icon on every non-fixed item at the next bind; onMove
     * and start() set it to the touched position.
     */
    public int selectedPosition = -1; //当前选中的项(menu显示项)，-1表示无选中的项目
    public boolean dragEnabled = false;  //为true时末位“添加”项固定，不参与拖动

    public DragGridAdapter(Context context, List<Map<String, Object>> items, ActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public final void setIconDrawable(final ImageView iconView, int iconRes) {//图标加载
        iconView.setImageDrawable(context.getDrawable(iconRes));
    }

    public final int getColor2(int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                             int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.project_item, parent, false);

        // A custom itemListener, when set, replaces this adapter's own onItemClick for holders
        // created afterwards. Existing holders keep the listener they were built with.
        ItemViewHolder holder = new ItemViewHolder(view, itemListener == null ? this : itemListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder,
                                 int position) {

        holder.titleText.setText((String) items.get(position).get(H.a(15569)));
        String picSour = (String) items.get(position).get(H.a(15570));
        // Without an image source the icon is cleared, because a recycled holder would otherwise
        // keep the previous item's picture.
        if (picSour == null) {
            holder.icon.setImageDrawable(null);
        } else {
            listener.loadItemImage(picSour, holder.icon);
        }

        String actEx = (String) items.get(position).get(H.a(15571));
        // The action is stored on the holder so that a later click reports what the icon shows.
        holder.action = resolveAction(actEx);

        setIconDrawable(holder.rightIcon, getIconFor(holder.action));

        // The fixed add tile returns early and skips the selection-dependent visibility below, so
        // its right icon stays hidden even while an item is selected.
        if (dragEnabled && position == items.size() - 1) {//末位“添加”项固定时使用
            // 设置包含边框“+”按键
            holder.itemLayout.setBackgroundResource(R.drawable.drag_grid_item_bg_range);
            holder.rightIcon.setVisibility(View.INVISIBLE);
            return;
        }

        // 默认背景
        holder.itemLayout.setBackgroundResource(R.drawable.drag_grid_item_bg);
        holder.rightIcon.setVisibility(selectedPosition < 0 ? View.INVISIBLE : View.VISIBLE); //有选中项时显示menu
    }

    public final ActionType resolveAction(String actEx) {    //传递参数可根据项目需要定义
        // canDrag takes precedence: when it returns true, every item is a delete item whatever its
        // action text.
        if (listener.canDrag()) {
            return ActionType.ACTION_DELETE;
        } else if (listener.isActionDisabled(actEx)) {
            return ActionType.ACTION_DISABLED;
        } else {
            return ActionType.ACTION_ADD;
        }
    }

    public final int getIconFor(ActionType action) {
        if (action == ActionType.ACTION_DELETE) { // 根据item的action选择右侧图标
            return R.mipmap.del;
        } else if (action == ActionType.ACTION_DISABLED) {
            return R.mipmap.icon_add_disabled;
        } else {
            return R.mipmap.icon_add_enabled;
        }
    }

    /**
     * 项目Item的默认点击事件处理
     */
    @Override
    public void onItemClick(int adapterPosition, ActionType action, View view, boolean actionShown) {

        if (!actionShown) {// 没有显示action时按整个项目的点击处理

            // With the right icon hidden, the click counts as a plain item click and is reported
            // as ACTION_NORMAL.
            listener.onActionSelected(adapterPosition, ActionType.ACTION_NORMAL);   //项目功能处理

            return;
        }
        // item的delete按钮，item删除
        switch (action) {
            case ACTION_DELETE:
                // Removes the item from the shared list and animates just that slot. Later
                // positions shift down by one, and the listener below receives the removed item's
                // old index.
                items.remove(adapterPosition);

                setItems(items);
                notifyItemRemoved(adapterPosition);
                break;
            default:
                break;
        }

        listener.onActionSelected(adapterPosition, action);   //action处理完成后其他处理
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 移动项位置并刷新显示
     */
    @Override
    public boolean onMove(int fromPosition, int toPosition) {
        // Moving the fixed last tile, or moving another item onto its slot, is refused; returning
        // false reports that no move was made.
        if (dragEnabled && (fromPosition == items.size() - 1 || toPosition == items.size() - 1)) {
            return false;
        }
        synchronized (this) {
            //更新数据源顺序，可根据项目数据源进行定义
            DragGridAdapter.this.moveItem(fromPosition, toPosition, items);
            //更新UI显示顺序
            notifyItemMoved(fromPosition, toPosition);

            // The moved item stays selected at its new position.
            setSelectedPosition(toPosition);

            return true;
        }
    }

    /**
     * 进行移动后源数据重新整理
     */
    public void moveItem(int oldPosition, int newPosition, List items) {

        // Shifts the item by adjacent swaps, so the items in between keep their order. Example:
        // [A,B,C,D] from 1 to 3 swaps 1-2 and then 2-3, giving [A,C,D,B]. From 3 to 1 it swaps 3-2
        // and then 2-1, giving [A,D,B,C]. Equal positions change nothing.
        if (oldPosition > newPosition) {
            for (int i = 0; i < (oldPosition - newPosition); i++) {
                Collections.swap(items, oldPosition - i, oldPosition - i - 1);
            }
        }
        if (oldPosition < newPosition) {
            for (int i = 0; i < (newPosition - oldPosition); i++) {
                Collections.swap(items, oldPosition + i, oldPosition + i + 1);
            }
        }
    }

    /**
     * Supplies per-item policy and images and receives the outcomes: click actions and the
     * position passed from a holder's start().
     */
    public interface ActionListener {
        void onActionSelected(int position, ActionType action);

        boolean canDrag();

        boolean isActionDisabled(String action);

        void onEditFinished(int count);

        void loadItemImage(String picSour, final ImageView iconView);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, Controllable {

        public TextView titleText;
        public ImageView icon;
        public ImageView rightIcon;
        public RelativeLayout itemLayout;

        /**
         * Click target for this holder. It is distinct from the adapter's ActionListener, which
         * start() reaches explicitly through DragGridAdapter.this.
         */
        public ItemClickListener listener;
        public ActionType action = ActionType.ACTION_ADD;

        public ItemViewHolder(@NonNull View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;

            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item);
            titleText = (TextView) itemView.findViewById(R.id.text);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            rightIcon = (ImageView) itemView.findViewById(R.id.right_icon);

            itemLayout.setOnClickListener(this);
            rightIcon.setOnClickListener(this);
        }

        @Override
        public void start() {

            // Marks this holder's item as selected, reports its position to the ActionListener and
            // switches to a plain colour background, except on the fixed add tile.
            setSelectedPosition(getAdapterPosition());

            if (DragGridAdapter.this.listener != null) {
                DragGridAdapter.this.listener.onEditFinished(getAdapterPosition());
            }

            if (!(dragEnabled && getAdapterPosition() == items.size() - 1)) {//非末位固定的"+"
                //设置颜色而并非动态背景
                itemLayout.setBackgroundColor(getColor2(R.color.colorItemBg));
            }

        }

        @Override
        public void stop() {
            // Restores the default drawable background set at bind time, again leaving the fixed
            // add tile alone.
            if (!(dragEnabled && getAdapterPosition() == items.size() - 1)) {//非末位固定的"+"
                itemLayout.setBackgroundResource(R.drawable.drag_grid_item_bg);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                //左右图标显示的进一步处理，并且区分与条目内容的点击处理
                boolean chk2 = rightIcon.getVisibility() == View.VISIBLE;
                // The icon's visibility at click time decides whether onItemClick treats this as
                // an action click or a plain item click.
                listener.onItemClick(getAdapterPosition(), action, v, chk2);
            }
        }
    }
}
