/*
 * A LinearLayout that shows an icon and a text label taken from XML attributes. The three-argument
 * constructor reads description and icons, inflates view_btn_share, fills its image and text views
 * and adds it as the only child. The Context-only constructor inflates nothing, so the view stays
 * empty and every field stays null.
 */
package cn.com.norronex.lib.share.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.norronex.xibpb.v3.sharelibrary.R;

/**
 * 按钮
 */
public class ShareButton extends LinearLayout {
	public String description;
	public Drawable icon;
	public TextView titleView;
	public ImageView iconView;

	public ShareButton(Context context) {
		super(context);
	}

	public ShareButton(Context context, AttributeSet attrs) {
		// Passes defStyle 0, so buttons inflated from XML run the full setup below.
		this(context, attrs, 0);
	}

	@SuppressLint("InflateParams") public ShareButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShareButton, defStyle, 0);
		description = array.getString(R.styleable.ShareButton_description);
		icon = array.getDrawable(R.styleable.ShareButton_icons);

		// Inflated with a null parent, so the layout_* attributes on the inflated root are
		// dropped, and addView gives it LinearLayout's default params.
		View rootView = LayoutInflater.from(context).inflate(R.layout.view_btn_share, null);
		iconView = (ImageView) rootView.findViewById(R.id.view_btn_share_iv);
		titleView = (TextView) rootView.findViewById(R.id.view_btn_share_tv);
		titleView.setText(description);
		iconView.setImageDrawable(icon);
		addView(rootView);

		// The TypedArray is returned to the pool here and must not be read afterwards.
		array.recycle();
	}
}
