package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a banner: one image a page, from the page's address (its English address under
 * the English theme, when it has one). A tap on a page with a link opens the link as a banner
 * action.
 */
public class BannerPagerAdapter extends PagerAdapter {

    public final Activity activity;
    public final List<UpgradeInfo> items = new ArrayList<>();

    public BannerPagerAdapter(Activity activity, List<UpgradeInfo> items) {
        this.activity = activity;
        setData(items);
    }

    /** Replaces the pages; call notifyDataSetChanged afterwards. A null list empties the banner. */
    public void setData(List<UpgradeInfo> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    /** The image address of the page: the English one under the English theme, if set. */
    public String imageUrlOf(UpgradeInfo item) {
        if (ThemeProvider.getInstance().getThemeType() == ThemeType.DEFAULT_EN
                && StringUtils2.isNotEmpty(item.getUrlEn())) {
            return item.getUrlEn();
        }
        return item.getUrl();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are rebuilt when the data changes, so a new list never shows stale images. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final UpgradeInfo item = items.get(position);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setContentDescription(item.getTitle());
        String imageUrl = imageUrlOf(item);
        if (StringUtils2.isNotEmpty(imageUrl)) {
            ActivityLauncher.loadImage(activity, imageUrl, imageView, true);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils2.isEmpty(item.getLink()) || AppUtils.isActivityDestroyed(activity)) {
                    return;
                }
                ActionManager.getDispatcher().dispatch(activity, ActionConstants.ActionType.ACTION_BANNER, item.getLink());
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
