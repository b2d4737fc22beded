/*
 * Feeds a list of permission entries to an Android list view. Each row shows a title, a
 * description and a status line whose text and colour depend on whether the permission is granted.
 * A null list counts as empty. Rows are recycled through a holder kept in each view's tag.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.norronex.mf.v1.R;

import app.license.StringTable;

import java.util.List;

public class PermissionListAdapter extends BaseAdapter
{

    public List<? extends PermissionInfo> permissions;

    public LayoutInflater inflater;

    public Activity activity;

    public PermissionListAdapter(Activity activity, List<? extends PermissionInfo> permissions)
    {
        this.activity = activity;
        this.permissions = permissions;

        // The inflater is fetched once here and reused by every getView call.
        inflater = (LayoutInflater) activity.getSystemService(StringTable.get(7042));
    }

    @Override
    public PermissionInfo getItem(int position)
    {
        return permissions == null ? null : permissions.get(position);
    }

    @Override
    public int getCount()
    {
        return permissions == null ? 0 : permissions.size();
    }

    @Override
    public long getItemId(int position)
    {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // Only a fresh row view is inflated and has its three text views looked up. A recycled one
        // carries the holder stored in its tag below, which saves the lookups.
        if (contentView == null)
        {
            contentView = inflater.inflate(R.layout.permission_list_item, null);

            holder = new ViewHolder();

            holder.titleView = (TextView) contentView
                .findViewById(R.id.tv_permission_title);

            holder.descView = (TextView) contentView
                .findViewById(R.id.tv_permission_desc);

            holder.statusView = (TextView) contentView
                .findViewById(R.id.tv_permission_status);

            contentView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) contentView.getTag();
        }

        PermissionInfo info = getItem(position);
        // For a null entry the row returns without new text, so it keeps whatever it showed
        // before.
        if (info == null)
        {
            return contentView;
        }

        holder.titleView.setText(info.getTitle());
        holder.descView.setText(info.getDescription());

        // The granted and refused branches both set text and colour, so a recycled row never keeps
        // the previous entry's status colour.
        if (info.isGranted())
        {
            holder.statusView.setText(R.string.string_permission_list_confirm);
            holder.statusView.setTextColor(
                Color.parseColor(
                    StringTable.get(7043)));
        }
        else
        {
            holder.statusView.setText(R.string.string_permission_list_reject);
            holder.statusView.setTextColor(
                Color.parseColor(
                    StringTable.get(7044)));
        }

        return contentView;
    }

    public class ViewHolder
    {
        public TextView titleView, descView, statusView;
    }

}
