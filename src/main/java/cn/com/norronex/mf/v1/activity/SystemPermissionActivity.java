/*
 * Lists the permissions described in the raw resource permission_list and lets the user act on
 * each: tapping an item that reports itself granted opens a dialog that can start an outside
 * activity for this package, and tapping any other item requests that permission.
 * loadPermissionList fills permissionList before initPage builds the adapter from it.
 * refreshPermission re-reads item states and then notifies the adapter, and every onResume
 * refreshes all items.
 */
package cn.com.norronex.mf.v1.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.utils.AppDialogs;
import cn.com.norronex.mf.v1.utils.PermissionHelper;

import com.norronex.mf.app.activity.BaseActivity;

import app.license.H;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.JsonParser;
import unnamed.PermissionItem;
import unnamed.PermissionListAdapter;
import unnamed.SuccessListener;

public class SystemPermissionActivity extends BaseActivity {
    /**
     * Replaced wholesale by loadPermissionList; if loading throws, this empty list remains and the
     * screen shows no rows.
     */
    public List<PermissionItem> permissionList = new ArrayList<PermissionItem>();
    public PermissionListAdapter permissionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_permission;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        findViewById(R.id.iv_quick_login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_permission);
        // Must run before the adapter is created, because loadPermissionList assigns a new list to
        // the field and the adapter receives whatever the field holds at construction.
        loadPermissionList();
        permissionAdapter = new PermissionListAdapter(this, permissionList);
        listView.setAdapter(permissionAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes permissionList directly; a granted item leads to the
                // dialog, and otherwise a successful request refreshes just that item.
                final PermissionItem item = permissionList.get(i);
                if (item.isGranted()) {
                    // 弹框后前往设置页面
                    showPermissionDialog(item);
                } else {
                    PermissionHelper.requestPermission(SystemPermissionActivity.this, item.getPermission(), new SuccessListener() {
                        @Override
                        public void onSuccess(Object param) {
                            refreshPermission(item.getPermission());
                        }

                        @Override
                        public void onFail(String msg) {
                        }
                    });
                }
            }
        });
    }

    /**
     * 加载列表
     */
    public final void loadPermissionList() {
        // Reads the whole resource line by line into one string without separators, then parses it
        // as a JSON array of PermissionItem; any failure is logged and the previous list is kept.
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(getResources().openRawResource(R.raw.permission_list));
            bufReader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
            String jsonString = builder.toString();
            permissionList = JsonParser.parseArray(jsonString, PermissionItem.class);
        } catch (Exception e) {
            ErrorLogger.log(H.a(6719), e);
        } finally {
            // Closing the BufferedReader also closes the wrapped resource stream; a failure while
            // closing is ignored.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 弹出提示框
     */
    public final void showPermissionDialog(final PermissionItem item) {
        // Builds a cancelable dialog titled with the item name and showing its description;
        // confirming starts an activity for the action from H.a(8308), with a URI built from this
        // package name and FLAG_ACTIVITY_NEW_TASK, and cancelling does nothing.
        AppDialogs.DialogParams dialogParams = new AppDialogs.DialogParams();
        String title = item.getName() + H.a(6720);
        dialogParams.mode = H.a(6721);
        dialogParams.cancelable = true;
        dialogParams.title = title;
        dialogParams.message = item.getDescription();
        dialogParams.okText = H.a(6722) + title;
        AppDialogs.showBuiltDialog(dialogParams, this, new SuccessListener() {
            @Override
            public void onSuccess(Object param) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(H.a(8308));
                String pkg = getPackageName();
                Uri packageUri = Uri.fromParts(H.a(8309), pkg, null);
                intent.setData(packageUri);
                startActivity(intent);
            }
            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * 更新权限
     */
    public final void refreshPermission(String permission) {
        // A null permission refreshes every item; a name refreshes only the first matching item
        // and stops. The adapter is notified through runOnUiThread, so this can also run from a
        // permission callback.
        for (int i = 0; i < permissionList.size(); i++) {
            PermissionItem item = permissionList.get(i);
            if (permission == null) {
                // 全部更新
                item.refresh();
            } else if (permission.equals(item.getPermission())) {
                item.refresh();
                break;
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                permissionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing null refreshes every item, picking up grants that changed while the screen was
        // away.
        refreshPermission(null);
    }
}
