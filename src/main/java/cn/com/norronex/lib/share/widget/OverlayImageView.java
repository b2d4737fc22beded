/*
 * An ImageView that darkens its drawable while pressed. setPressed adds a roughly 27% opaque black
 * filter, and SRC_ATOP tints only the drawable's opaque pixels; release removes the filter.
 */
package cn.com.norronex.lib.share.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OverlayImageView extends ImageView {
	public OverlayImageView(Context context) {
		super(context);
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		// With no drawable there is nothing to tint, but the pressed state is still set above.
		if (getDrawable() == null)
			return;
		if (pressed) {
			getDrawable().setColorFilter(0x44000000, PorterDuff.Mode.SRC_ATOP);
			invalidate();
		} else {
			getDrawable().clearColorFilter();
			invalidate();
		}
	}

	public OverlayImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OverlayImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
