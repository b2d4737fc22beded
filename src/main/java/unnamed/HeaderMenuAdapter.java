/*
 * Builds the rows of a header button's dropdown list in code and fills them from MenuItem2 items.
 * Each row is a horizontal layout of an icon and a single-line text, built once by Row and reused
 * through the view's tag. getView sets the text, then either hides the icon or loads it from the
 * item's URL with ActivityLauncher.displayIcon. Sizes are kept in dp and turned into pixels with
 * the screen density when a row is built.
 */
package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.norronex.mf.v1.R;

import java.util.List;

/**
 * Rows of a header button's dropdown menu: each child item with its icon (when it has one) and
 * its text.
 */
public class HeaderMenuAdapter extends BaseAdapter {
    /**
     * These sizes are in dp. build multiplies them by the density and truncates, so at density
     * 2.75 the icon is 55 px and the padding is 33 px.
     */
    private static final int ICON_DP = 20;
    private static final int PADDING_DP = 12;

    private final Activity activity;
    private final List<MenuItem2> items;

    public HeaderMenuAdapter(Activity activity, List<MenuItem2> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public MenuItem2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row;
        if (convertView == null) {
            row = new Row();
            convertView = row.build();
            convertView.setTag(row);
        } else {
            // Only views built here carry a Row tag, so the cast holds for rows this adapter made.
            row = (Row) convertView.getTag();
        }
        MenuItem2 item = getItem(position);
        row.text.setText(item.getText());
        String iconUrl = item.getIconUrl();
        // Visibility is set in both branches because a reused row may still show the previous
        // item's icon.
        if (StringUtils2.isEmpty(iconUrl)) {
            row.icon.setVisibility(View.GONE);
        } else {
            row.icon.setVisibility(View.VISIBLE);
            ActivityLauncher.displayIcon(activity, iconUrl, row.icon, 48);
        }
        return convertView;
    }

    /** The views of one row. */
    private final class Row {
        ImageView icon;
        TextView text;

        View build() {
            float density = activity.getResources().getDisplayMetrics().density;
            int padding = (int) (PADDING_DP * density);
            int iconSize = (int) (ICON_DP * density);

            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(padding, padding, padding * 2, padding);

            icon = new ImageView(activity);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            iconParams.rightMargin = padding;
            layout.addView(icon, iconParams);

            text = new TextView(activity);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(ScreenUtils.getColor(R.color.title_color_333));
            text.setSingleLine(true);
            layout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return layout;
        }
    }
}
