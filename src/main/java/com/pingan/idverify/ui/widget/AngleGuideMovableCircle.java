/*
 * Draws a filled circle that is red by default and green once marked as aimed. The view sizes
 * itself to the circle and exposes its centre and radius so a caller can position it against the
 * guide background.
 */
package com.pingan.idverify.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.FloatClamp;

public class AngleGuideMovableCircle extends View {
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final float radius = FloatClamp.dip2px(getContext(), 20F);
	public boolean aimed = false;

	public AngleGuideMovableCircle(Context context) {
		this(context, null);
	}

	public AngleGuideMovableCircle(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AngleGuideMovableCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
		setAimed(false);
	}

	public final void initPaint() {
		paint.setStyle(Paint.Style.FILL);
	}

	public PointF getCenter() {
		return new PointF(getX() + getWidth() / 2F, (int) getY() + getHeight() / 2F);
	}

	public float getRadius() {
		return radius;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The colour is chosen at draw time, so setAimed only needs to trigger a redraw.
		paint.setColor(aimed ? Color.GREEN : Color.RED);
		canvas.drawCircle(getWidth() / 2F, getHeight() / 2F, radius, paint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The radius is truncated before doubling. For example, 40.6 px gives 40 × 2 = 80 px.
		int size = (int) radius * 2;
		setMeasuredDimension(size, size);
	}

	public void setAimed(boolean aimed) {
		// Redraws only when the state actually changes. The constructor's setAimed(false)
		// therefore leaves the view untouched.
		if (this.aimed != aimed) {
			this.aimed = aimed;
			invalidate();
		}
	}
}
