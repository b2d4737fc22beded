/*
 * Shows the app's menus as a vertical list of categories, each drawn as a four-column grid, and
 * offers a manage mode where entries are added to or removed from the first category and reordered
 * by dragging. initView loads the menus, replaces or trims the first category through
 * initRootItem, and builds CategoryAdapter; each bound category lazily gets a DragGridAdapter
 * cached in gridViews by position. rootItem, selectedKeys, manageMode, modified and
 * selectedPosition are shared state: GridCallback edits rootItem and refreshes selectedKeys, and
 * each notifyDataSetChanged on the category adapter runs updateGridAdapters to rebuild the first
 * grid. Edits are saved by saveChanges when leaving manage mode or confirming on back.
 */
package cn.com.norronex.cybpb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.norronex.draggridview.DragGridAdapter;
import cn.com.norronex.mf.v1.utils.AppDialogs;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.app.activity.BaseActivity;

import app.license.StringTable;
import app.license.WindowHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionConstants;
import unnamed.ActionManager;
import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.DragTouchCallback;
import unnamed.ItemAction;
import unnamed.Logger2;
import unnamed.MenuItem2;
import unnamed.MenuNode;
import unnamed.MenuRepository;
import unnamed.PageStack;
import unnamed.ScreenUtils;
import unnamed.SuccessListener;
import unnamed.ToastUtils;
import unnamed.UrlRouter;

public class AllFunctionActivity extends BaseActivity {
    /**
     * Capacity of the first category, read from config in initView; static, so it is shared by all
     * instances.
     */
    public static int maxItems = 0;
    public String title;
    public Unbinder unbinder;

    // 是否在管理模式, 否则为浏览模式
    public boolean manageMode = false;
    /**
     * -1 means nothing selected; configureGridAdapter hands this value to every grid adapter.
     */
    public int selectedPosition = -1;
    public String userId = StringTable.get(6998);
    /**
     * When true, the size limit on the first category is skipped and its tail entry is hidden
     * outside manage mode.
     */
    public boolean unlimited = false;

    /**
     * Set by a successful saveChanges; finish then sends an event so other screens can react.
     */
    public boolean saveNeeded = false;
    /**
     * The first category, the only one whose children are added, removed or moved here.
     */
    public MenuItem2 rootItem = null;
    public CategoryAdapter adapter = null;
    /**
     * Codes of rootItem's children, tail entry included; GridCallback.isActionDisabled reports an
     * entry as disabled when its code is present.
     */
    public Map<String, Boolean> selectedKeys = null;
    /**
     * Marks unsaved edits; cleared by saveChanges and checked by onBackPressed to decide whether
     * to ask before leaving.
     */
    public boolean modified = false;
    /** 缓存所有GridView */
    public Map<Integer, DragGridAdapter> gridViews = new HashMap<>();
    /**
     * Attached in onBindViewHolder to the grid at position 0.
     */
    public ItemTouchHelper dragHelper;

    @BindView(2131296322)
    RecyclerView dataListView;

    @BindView(2131296860)
    TextView managerTV;

    @BindView(2131296649)
    TextView modifyTipsTV;

    @Override
    public int getLayoutId() {
        WindowHelper.setFlag(getWindow(), 2048);
        getWindow().addFlags(67108864);

        return 2131427377;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);

        // Read before loading menus because MenuRepository.loadMenus is keyed on this user id.
        userId = XibApplication.getInstance().getPreference(StringTable.get(6999), StringTable.get(7000));
        unlimited = ActionManager.getConfig().isUnlimited();
        ScreenUtils.setStatusBarColor(this, -1);
        ArrayList<MenuItem2> root = MenuRepository.loadMenus(PageStack.getInstance().getCurrent(), userId);
        // With no menu data the screen closes at once; initView returns before adapter and
        // selectedKeys exist.
        if (root == null) {
            AllFunctionActivity.this.onBackPressed();
            return;
        }

        // maxItems and unlimited must be set before initRootItem, which trims the first category
        // against them.
        maxItems = ActionManager.getConfig().getMaxItems();
        this.initRootItem(root);

        this.title = rootItem.getText() != null ? rootItem.getText() : AllFunctionActivity.this.getString(2131689680);
        this.selectedKeys = new HashMap<>();
        // selectedKeys must exist first, since refreshSelectedKeys clears and refills it.
        this.refreshSelectedKeys();
        adapter = new CategoryAdapter(root);
        dataListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dataListView.setAdapter(adapter);
        dragHelper = new ItemTouchHelper(new DragTouchCallback());
        // 刷新数据
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Every notifyDataSetChanged on the category adapter rebuilds the cached grid
                // adapters, so grid contents follow the current rootItem.
                AllFunctionActivity.this.updateGridAdapters();
            }
        });
    }

    @Override
    public void finish() {
        // saveNeeded is true only after a successful saveChanges during this screen's life.
        if (saveNeeded) {
            ActionConstants.sendEvent(AllFunctionActivity.this, StringTable.get(7001), null);
        }
        super.finish();
        this.overridePendingTransition(2130771987, 2130771995);
    }

    /**
     * The only request code this screen handles itself.
     */
    private static final int REQUEST_CODE_SWITCH_ACTION = 0x0302;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String logMsg = StringTable.get(7005) + requestCode + StringTable.get(7006) + resultCode;
        String LOG_TAG = StringTable.get(7007);
        Logger2.info(LOG_TAG, logMsg);
        // Non-OK results go straight to the superclass without inspecting the request code.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SWITCH_ACTION:
                if (data == null) {
                    Logger2.warn(LOG_TAG, this + StringTable.get(7008));
                    return;
                }
                String actionTypeStr = data.getStringExtra(StringTable.get(7009));
                // Only an ACTION_MENU action type is routed; any other value is ignored.
                if (ActionConstants.ActionType.ACTION_MENU.name().equals(actionTypeStr)) {
                    UrlRouter.handleIntent(AllFunctionActivity.this, data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @OnClick({2131296324})
    public void onBackPressed() {
        // Without unsaved edits the screen closes normally. Otherwise a dialog asks: confirming
        // saves and closes only if the save worked, and cancelling closes without saving.
        if (!modified) {
            super.onBackPressed();
        } else {
            AppDialogs.DialogParams params = new AppDialogs.DialogParams();
            params.title = getResources().getString(2131689612);
            params.message = getString(2131689962);
            params.okText = getResources().getString(2131690157);
            params.cancelText = getResources().getString(2131689859);
            AppDialogs.showBuiltDialog(params, AllFunctionActivity.this, new SuccessListener() {
                @Override
                public void onSuccess(Object o) {
                    // A failed save keeps the screen open; saveChanges has already shown the
                    // error.
                    if (!saveChanges())
                        return;
                    // 保存成功提示
                    ToastUtils.showResource(2131689963);

                    finish();
                }

                @Override
                public void onFail(String msg) {
                    // Closes without saving; the in-memory edits to rootItem are not persisted.
                    finish();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears the grid cache and key map and releases view bindings before the superclass
        // teardown.
        if (gridViews != null) {
            gridViews.clear();
        }
        if (selectedKeys != null) {
            selectedKeys.clear();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackPage(this, StringTable.get(7010), null);
    }

    /**
     * One row per category; its grid adapter is built once per position and reused from gridViews.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {
        public List<MenuItem2> items;

        public CategoryAdapter(List<MenuItem2> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(CategoryHolder holder, int position) {
            // getItem returns null past the end, and such a row is left unbound.
            final MenuItem2 item = getItem(position);
            if (item == null) {
                return;
            }
            CategoryHolder categoryHolder = holder;
            categoryHolder.title.setText(getItemTitle(item));
            List children = item.getChildren();
            // Categories without children hide their grid and get no cached adapter.
            if (children == null || children.size() == 0) {
                categoryHolder.grid.setVisibility(View.GONE);
                return;
            }
            categoryHolder.grid.setVisibility(View.VISIBLE);

            // 创建 GridView
            if (gridViews.get(position) == null) {
                // Built only the first time a position is bound; later data changes reach it
                // through updateGridAdapters rather than a rebuild.
                gridViews.put(position, buildGridView(item, position, children));
            }
            // 最上面分类的按钮是可以拖动的
            if (position == 0) {
                // Only the first category's grid gets the drag helper.
                dragHelper.attachToRecyclerView(categoryHolder.grid);
            }
            // Skips setAdapter when the holder already shows this adapter, avoiding a needless
            // reset of the grid.
            if (categoryHolder.grid.getAdapter() != gridViews.get(position)) {
                categoryHolder.grid.setAdapter(gridViews.get(position));
            }
        }

        public MenuItem2 getItem(int position) {
            if (position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    2131427375, viewGroup, false);
            CategoryHolder holder = new CategoryHolder(view);
            return holder;
        }
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView grid;

        public CategoryHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(2131296483);
            grid = (RecyclerView) itemView.findViewById(2131296481);
            // Four entries per row in every category grid.
            grid.setLayoutManager(new GridLayoutManager(AllFunctionActivity.this, 4));
            grid.setDrawingCacheEnabled(false);
        }
    }

    public final String getItemTitle(MenuItem2 item) {
        return item.getText();
    }

    /**
     * gridList is filled by configureGridAdapter. The anonymous adapter overrides onMove so that a
     * drag the base adapter accepts also reorders the category's MenuItem2 list and marks the
     * screen modified; when the base returns false the move is reported as handled but nothing
     * changes.
     */
    public final DragGridAdapter buildGridView(final MenuItem2 parent, int groupIndex, final List<MenuItem2> items) {
        final List<Map<String, Object>> gridList = new ArrayList<>();
        // Inside the adapter, items names the adapter's own grid list.
        final List<MenuItem2> groupItems = items;
        final DragGridAdapter adapter = new DragGridAdapter(this, gridList, new GridCallback(parent, groupIndex == 0, items)) {
            @Override
            public boolean onMove(int fromPosition, int toPosition) {
                boolean interceptUp = super.onMove(fromPosition, toPosition);
                if (!interceptUp)
                    return true;

                AllFunctionActivity.this.modified = true;
                this.moveItem(fromPosition, toPosition, groupItems);
                return true;
            }
        };
        this.configureGridAdapter(adapter, gridList, groupIndex, items);
        return adapter;
    }

    /**
     * One per category grid; items is that category's list, and isFirst makes only the first
     * category draggable.
     */
    public class GridCallback implements DragGridAdapter.ActionListener {
        public List<MenuItem2> items;
        public MenuItem2 group;
        public boolean isFirst;

        public GridCallback(MenuItem2 parent, boolean isFirst, List<MenuItem2> items) {
            this.isFirst = isFirst;
            this.items = items;
            this.group = parent;
        }

        @Override
        public boolean canDrag() {
            return isFirst;
        }

        @Override
        public boolean isActionDisabled(String key) {
            // True when the entry's code is already in the first category, per selectedKeys.
            return selectedKeys.containsKey(key);
        }

        @Override
        public void onActionSelected(int position, unnamed.ActionType type) {
            // The item is looked up before the mode check, so position must index this category's
            // list in both modes.
            MenuItem2 item = items.get(position);
            if (manageMode) {

                Map<String, Object> map = new HashMap<String, Object>(3);
                map.put(StringTable.get(13225), item.getText());
                map.put(StringTable.get(13224), group.getText());
                // Disabled and normal actions return before modified is set, so they leave no
                // trace.
                if (type == ItemAction.ACTION_DISABLED || type == ItemAction.ACTION_NORMAL) {
                    return;
                } else if (type == ItemAction.ACTION_ADD) {
                    boolean eventResult;
                    String eventMessage = StringTable.get(13226);
                    map.put(StringTable.get(13227), StringTable.get(13231));
                    String eventName = StringTable.get(13228);
                    String eventMsgKey = StringTable.get(13229);
                    String eventResultKey = StringTable.get(13230);
                    // The children include the tail item, so maxItems + 1 means full. For example,
                    // with maxItems 8, nine children are eight real entries plus the tail, and the
                    // add is refused. This check applies only when not unlimited.
                    if (!unlimited && rootItem.getChildren().size() >= maxItems + 1) {
                        // 已满, 提示
                        eventMessage = getString(2131689854, title, maxItems);
                        eventResult = false;
                        map.put(eventResultKey, eventResult);
                        map.put(eventMsgKey, eventMessage);
                        Analytics.trackEvent(AllFunctionActivity.this, eventName, map);
                        ToastUtils.showMessage(eventMessage);
                        return;
                    }
                    eventResult = true;
                    map.put(eventResultKey, eventResult);
                    map.put(eventMsgKey, eventMessage);
                    Analytics.trackEvent(AllFunctionActivity.this, eventName, map);
                    // 最后一项前面
                    ArrayList rootChildren = rootItem.getChildren();
                    // Inserts before the last entry, the tail; for example children [A, B, tail]
                    // of size 3 get the new item at index 2, giving [A, B, X, tail].
                    rootChildren.add(rootChildren.size() - 1, items.get(position));
                } else if (type == ItemAction.ACTION_DELETE) {
                    // The grid position is used as an index into rootItem's children, not into
                    // items.
                    rootItem.getChildren().remove(position);
                    String eventMessage = StringTable.get(13226);
                    map.put(StringTable.get(13227), StringTable.get(13232));
                    String eventName = StringTable.get(13228);
                    String eventMsgKey = StringTable.get(13229);
                    String eventResultKey = StringTable.get(13230);
                    // 移除
                    boolean eventResult = true;
                    map.put(eventResultKey, eventResult);
                    map.put(eventMsgKey, eventMessage);
                    Analytics.trackEvent(AllFunctionActivity.this, eventName, map);
                }
                // 置脏
                AllFunctionActivity.this.modified = true;
                AllFunctionActivity.this.selectedPosition = position;
                // After an add or delete the tip shows only while the first category is full; with
                // maxItems 8 that means nine children including the tail.
                if (!unlimited
                        && rootItem.getChildren().size() >= maxItems + 1) {
                    modifyTipsTV.setVisibility(View.VISIBLE);
                } else {
                    modifyTipsTV.setVisibility(View.GONE);
                }
                // Keys are refreshed before the notify so the rebuilt grids see the new disabled
                // state.
                AllFunctionActivity.this.refreshSelectedKeys();
                // 更新数据
                AllFunctionActivity.this.adapter.notifyDataSetChanged();
            } else {
                // 正常点击模式
                if (type != ItemAction.ACTION_NORMAL) {
                    // In browse mode any action but a normal click is logged and ignored.
                    String errorTips = StringTable.get(13233) + type + StringTable.get(13234);
                    Logger2.warn(StringTable.get(13235), errorTips);
                    return;
                }
                // 正常点击
                if (item == null || StringTable.get(13236).equals(item.getType())) {
                    // 无效点击
                    return;
                }
                // 页面跳转
                ActionManager.getLauncher().launch(AllFunctionActivity.this, ActionConstants.ActionType.ACTION_MENU, item);
                // Tracked only after the launch call, for items that passed the checks above.
                Map<String, Object> map = new HashMap<String, Object>(4);
                map.put(StringTable.get(13225), item.getText());
                map.put(StringTable.get(13237), StringTable.get(13238));
                map.put(StringTable.get(13224), group.getText());
                map.put(StringTable.get(13239), position);
                Analytics.trackEvent(AllFunctionActivity.this, StringTable.get(13240), map);
            }
        }

        @Override
        public void onEditFinished(int position) {
            if (manageMode) {
                return;
            }
            selectedPosition = position;
            manageMode = true;
            managerTV.setText(2131689645);
            if (unlimited) {
                modifyTipsTV.setVisibility(View.GONE);
            } else {
                modifyTipsTV.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void loadItemImage(String url, ImageView imageView) {
            ActivityLauncher.loadImage(AllFunctionActivity.this, url, imageView, true);
        }
    }

    /**
     * Builds the per-entry map a grid cell reads: title, code and icon.
     */
    public final Map<String, Object> buildItemMap(MenuItem2 item) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringTable.get(7002), getItemTitle(item));
        String actionCode = item.getCode();
        map.put(StringTable.get(7003), actionCode);
        map.put(StringTable.get(7004), item.getIcon());
        return map;
    }

    /**
     * 初始化根菜单项
     *
     * @param root 根菜单
     */
    public final boolean initRootItem(ArrayList<MenuItem2> root) {
        // Returns true when the first category is used as stored: a saved root replaced root[0],
        // or the loaded category had exactly maxItems children (or the limit is off) and was saved
        // after gaining a tail. Returns false when its size was wrong and it was trimmed or left
        // short before gaining a tail.
        boolean initRoot = false;
        this.rootItem = MenuRepository.loadSavedRoot();
        if (rootItem != null) {
            // Replacing index 0 makes the list and rootItem share one object, so the first row
            // shows the saved category; root must not be empty.
            root.remove(0);
            root.add(0, rootItem);
            initRoot = true;
        } else {
            this.rootItem = root.get(0);
            int size = rootItem.getChildren().size();
            if (!unlimited && size != maxItems) {
                String message = rootItem.getText() + StringTable.get(7011);
                Logger2.warn(StringTable.get(7012), message);
                ToastUtils.showTimed(getString(2131689853, rootItem.getText(), maxItems), Toast.LENGTH_LONG);
                // 去掉多余项
                if (size > maxItems) {
                    // Trims from the end; for example size 10 with maxItems 8 removes indices 9
                    // and 8, leaving eight.
                    for (int i = size - 1; rootItem.getChildren().size() > maxItems; i--) {
                        rootItem.getChildren().remove(i);
                    }
                }
                // The tail is appended after trimming, so the category holds at most maxItems + 1
                // children.
                rootItem.addChild(MenuRepository.createTailItem());
                initRoot = false;
            } else {
                rootItem.addChild(MenuRepository.createTailItem());
                // Saved at once; this also sets saveNeeded, so finish will send its event.
                saveChanges();
                initRoot = true;
            }
        }
        return initRoot;
    }

    /**
     * Fills gridList from items and, for the first category only, decides whether the tail entry
     * is shown and whether dragging is on. With maxItems 8 and the limit on, nine entries are cut
     * to eight with drag off, while six entries in manage mode leave drag on.
     */
    public final void configureGridAdapter(DragGridAdapter adapter, final List<Map<String, Object>> gridList, int index, List<MenuItem2> items) {
        boolean dragEnabled = false;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                MenuItem2 item = items.get(i);
                gridList.add(this.buildItemMap(item));
            }
        }

        // updateGridAdapters passes a null gridList and items for every grid but the first, so
        // only index 0 reaches this block.
        if (index == 0 && gridList != null) {
            if (unlimited) {
                if (!manageMode) {
                    if (gridList.size() > 1) {
                        // Outside manage mode with no limit, the last entry is dropped only when
                        // its code matches the marker and at least two entries exist.
                        Object code = gridList.get(gridList.size() - 1).get(StringTable.get(7013));
                        if (StringTable.get(7014).equals(code)) {
                            gridList.remove(gridList.size() - 1);
                        }
                    }
                } else {
                    dragEnabled = true;
                }
            } else {
                if (gridList.size() == maxItems + 1) {
                    gridList.remove(gridList.size() - 1);
                } else if (manageMode) {
                    if (gridList.size() <= maxItems) {
                        dragEnabled = true;
                    }
                }
            }
        }
        // Grids other than the first always end with drag disabled, since dragEnabled is set only
        // inside the index 0 block.
        adapter.setSelectedPosition(selectedPosition);
        adapter.setDragEnabled(dragEnabled);
    }

    /**
     * 保存修改
     */
    public final boolean saveChanges() {
        // saveRoot returns an error message on failure and null on success.
        String error = MenuRepository.saveRoot(rootItem, true);
        if (error != null) {
            ToastUtils.showMessage(error);
            return false;
        }
        // A successful save clears the unsaved flag and marks the event for finish.
        modified = false;
        saveNeeded = true;
        return true;
    }

    /**
     * 更新数据
     */
    public final void updateGridAdapters() {
        List items;
        List<Map<String, Object>> gridList;
        // Only key 0 gets a fresh list built from rootItem; the other grids keep their items and
        // only receive the current selection and drag state.
        for (int i : gridViews.keySet()) {
            DragGridAdapter gridAdapter = gridViews.get(i);
            items = null;
            gridList = null;
            if (i == 0) {
                gridList = new ArrayList<>();
                items = rootItem.getChildren();
            }
            configureGridAdapter(gridAdapter, gridList, i, items);
            if (gridList != null) {
                gridAdapter.setItems(gridList);
            }
            gridAdapter.notifyDataSetChanged();
        }
    }

    public final void refreshSelectedKeys() {
        // Rebuilt from scratch over every child, the tail entry included.
        this.selectedKeys.clear();
        ArrayList<? extends MenuNode> items = this.rootItem.getChildren();
        for (int i = 0; i < items.size(); i++) {
            selectedKeys.put(((MenuItem2) items.get(i)).getCode(), Boolean.TRUE);
        }
    }

    /**
     * Toggles manage mode. Entering sets selectedPosition to 1 and shows the limit tip unless
     * unlimited; leaving saves pending edits first, and a failed save keeps manage mode on.
     */
    @OnClick
    public void switchManagerTV() {
        Map<String, Object> params = new HashMap<>(3);
        params.put(StringTable.get(7015), StringTable.get(7016));
        if (!manageMode) {
            params.put(StringTable.get(7018), StringTable.get(7019));
            Analytics.trackEvent(this, StringTable.get(7017), params);
            if (unlimited) {
                modifyTipsTV.setVisibility(View.GONE);
            } else {
                modifyTipsTV.setVisibility(View.VISIBLE);
            }
            selectedPosition = 1;
            manageMode = true;
            adapter.notifyDataSetChanged();
            managerTV.setText(2131689645);
        } else {
            params.put(StringTable.get(7018), StringTable.get(7020));
            Analytics.trackEvent(this, StringTable.get(7017), params);
            if (modified) {
                // On failure the method returns before any state is reset, so the user can retry.
                if (!saveChanges()) {
                    return;
                } else {
                    // 保存成功提示
                    ToastUtils.showResource(2131689963);
                }
            }
            modifyTipsTV.setVisibility(View.GONE);
            managerTV.setText(2131689845);
            selectedPosition = -1;
            manageMode = false;
            adapter.notifyDataSetChanged();
        }
    }
}
