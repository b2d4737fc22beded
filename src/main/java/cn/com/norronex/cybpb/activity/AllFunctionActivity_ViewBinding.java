/*
 * Connects AllFunctionActivity's view fields to views found by id in the source view and wires two
 * clicks: the manager view calls switchManagerTV and the back view calls onBackPressed. unbind
 * clears those fields, removes both listeners and nulls target, so a second call throws
 * IllegalStateException.
 */
package cn.com.norronex.cybpb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.license.StringTable;

import unnamed.ViewClickListener;
import unnamed.ViewBindingUtils;

public class AllFunctionActivity_ViewBinding implements Unbinder {

    public AllFunctionActivity target;

    public View managerView;
    public View backView;

    public AllFunctionActivity_ViewBinding(final AllFunctionActivity target, View source) {
        this.target = target;

        target.dataListView = ViewBindingUtils.findViewAsType(source, 2131296322, StringTable.get(2904), RecyclerView.class);
        View view = ViewBindingUtils.findView(source, 2131296860, StringTable.get(2905));
        target.managerTV = ViewBindingUtils.castView(view, 2131296860, StringTable.get(2906), TextView.class);
        // The clickable views are kept so unbind can remove their listeners later.
        managerView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View clicked) {
                target.switchManagerTV();
            }
        });
        target.modifyTipsTV = ViewBindingUtils.findViewAsType(source, 2131296649, StringTable.get(2907), TextView.class);
        view = ViewBindingUtils.findView(source, 2131296324, StringTable.get(2908));
        backView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View clicked) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        AllFunctionActivity target1 = target;
        if (target1 == null) {
            throw new IllegalStateException(StringTable.get(2909));
        }
        // Cleared first, so any later unbind call fails the null check above.
        target = null;

        target1.dataListView = null;
        target1.managerTV = null;
        target1.modifyTipsTV = null;
        managerView.setOnClickListener(null);
        managerView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
