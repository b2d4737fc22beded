package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the tip of a configured page (its PageInfo.TAG_TIPS part) as a line of text at the top
 * of the page: the part's ActionItem.ATTR_TEXT attribute, or its text. When the part names an
 * ActionItem.ATTR_URL, a tap on the tip opens it.
 */
public class TipHelper {

    public final Activity activity;
    /** The tip's text; null when there is none. */
    public String text;
    /** Where a tap on the tip leads; null for nowhere. */
    public String url;
    /** The tip's view, once attached. */
    public TextView tipView;

    public TipHelper(Activity activity) {
        this.activity = activity;
    }

    /** Takes the tip to show; true when it has a text. */
    public boolean init(PageInfo tips) {
        if (tips == null) {
            text = null;
            url = null;
            return false;
        }
        text = tips.get(ActionItem.ATTR_TEXT) != null ? tips.get(ActionItem.ATTR_TEXT) : tips.getText();
        url = tips.get(ActionItem.ATTR_URL);
        return StringUtils2.isNotEmpty(text);
    }

    /** Adds the tip at the top of the layout. */
    public void attach(LinearLayout layout) {
        if (layout == null || StringUtils2.isEmpty(text)) {
            return;
        }
        if (tipView != null && tipView.getParent() == layout) {
            layout.removeView(tipView);
        }
        tipView = new TextView(activity);
        tipView.setText(text);
        tipView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ScreenUtils.dpToPx(12f);
        tipView.setPadding(padding, padding / 2, padding, padding / 2);
        if (StringUtils2.isNotEmpty(url)) {
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openUrl(activity, url);
                }
            });
        }
        layout.addView(tipView, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
