/*
 * Demo screen for the draggable grid. It builds five sample items, shows them four per row through
 * DragGridAdapter, and attaches an ItemTouchHelper with DragCallback. Its ActionListener makes
 * every item a delete item, toasts each selected action and picks a random icon on each bind. Two
 * buttons add items up to a cap of seven and toggle edit mode, which the adapter shows by setting
 * selectedPosition to 0 or -1 and rebinding.
 */
package cn.com.norronex.draggridview;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.license.H;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActionType;
import unnamed.DragCallback;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView recyclerView;

    public ItemTouchHelper itemTouchHelper;//创建拖拽工具对象ItemTouchHelper并设置回调对象ItemTouchHelper.Callback
    public DragGridAdapter adapter;
    /**
     * Serves as both the start count and the running number for titles. It only grows, so titles
     * added after deletions never reuse a number.
     */
    public int itemCounter = 5;
    /**
     * The same list object is given to the adapter, so adding here and calling
     * notifyDataSetChanged is enough to show new items.
     */
    public ArrayList<Map<String, Object>> items;
    /**
     * True means the manager button will enter edit mode on its next press; false means it will
     * leave it.
     */
    public boolean editMode = true;

    public Button managerButton = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        items = new ArrayList<>();
        for (int i = 0; i < itemCounter; i++) {
            Map<String, Object> item = new HashMap<>();
            String title = H.a(19353) + i;
            item.put(H.a(19354), title);
            item.put(H.a(19355), H.a(19356));
            items.add(item);
        }

        recyclerView = findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new DragGridAdapter(this, items, new DragGridAdapter.ActionListener() {
            @Override
            public void onActionSelected(int position, ActionType act) {
                Toast.makeText(MainActivity.this,
                        act.name() + H.a(21681) + position + H.a(21682), Toast.LENGTH_LONG).show();
            }

            @Override
            public boolean canDrag() {
                return true;
            }

            @Override
            public boolean isActionDisabled(String act) {//如果要禁止“+”按键的使能
                return false;
            }

            @Override
            public void onEditFinished(int position) {
                // Called from a holder's start(), which has already set the selection; this brings
                // the flag and button text in step with that edit state.
                editMode = false;

                managerButton.setText(H.a(21683));
            }

            @Override
            public void loadItemImage(String picSour, final ImageView iconOnItem) {
                int localImg = R.mipmap.steam;   //本地获取测试
                // Picks one of two icons at random on each bind, so an item's icon can change
                // whenever it is rebound.
                int imgRes = Math.random() > 0.5 ? R.mipmap.ic_launcher : localImg;
                setIconDrawable(iconOnItem, imgRes);
            }

        });
        //创建拖拽工具对象ItemTouchHelper并设置回调对象ItemTouchHelper.Callback
        itemTouchHelper = new ItemTouchHelper(new DragCallback());
        //建立ItemTouchHelper和RecyclerView的关联
        itemTouchHelper.attachToRecyclerView(recyclerView);
        //设置RecyclerView的adapter
        recyclerView.setAdapter(adapter);
        //增加项目按键
        findViewById(R.id.addItemBtn).setOnClickListener(this);

        //管理（编辑模式进入及退出）按键
        managerButton = findViewById(R.id.managerItemBtn);
        managerButton.setOnClickListener(this);
    }

    public final void setIconDrawable(final ImageView iconView, int iconRes) {//图标加载
        // 本地获取测试
        iconView.setImageDrawable(getDrawable(iconRes));
    }

    @Override
    public void onClick(View v) {
        if (R.id.addItemBtn == v.getId()) {
            // The cap counts every item, so with the five initial items two more can be added.
            if (adapter.getItemCount() >= 7) {    // 最多7个item
                Toast.makeText(this, H.a(19346), Toast.LENGTH_LONG).show();
                return;
            }
            Map<String, Object> item = new HashMap<>();
            itemCounter++;
            final String title = itemCounter + H.a(19347);
            item.put(H.a(19348), title);
            item.put(H.a(19349), H.a(19350));
            items.add(item);
            // Rebinds everything so that new items pick up the current selection state and icons.
            adapter.notifyDataSetChanged();
        } else if (R.id.managerItemBtn == v.getId()) {

            if (editMode) { // 进入编辑模式
                // Selection 0 is non-negative, which makes every bound item show its right-hand
                // icon; -1 below hides them all again.
                adapter.setSelectedPosition(0);
                adapter.notifyDataSetChanged();
                editMode = false;

                managerButton.setText(H.a(19351));
            } else {    // 退出编辑模式
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
                editMode = true;

                managerButton.setText(H.a(19352));
            }
        }
    }
}
