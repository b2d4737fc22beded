package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.norronex.cybpb.R;

/**
 * The intro pages shown on the first start, one layout a page. The start button of the last page
 * (or, without one, a tap on the last page) ends the intro: the callback gets onSuccess.
 */
public class StartPagerAdapter extends PagerAdapter {

    public final Activity activity;
    public final int[] pageLayouts;
    public final SuccessListener callback;

    public StartPagerAdapter(Activity activity, int[] pageLayouts, SuccessListener callback) {
        this.activity = activity;
        this.pageLayouts = pageLayouts;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return pageLayouts == null ? 0 : pageLayouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(activity).inflate(pageLayouts[position], container, false);
        if (position == getCount() - 1) {
            View start = page.findViewById(R.id.btn_start_3);
            (start != null ? start : page).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
