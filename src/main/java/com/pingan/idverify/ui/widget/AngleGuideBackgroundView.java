/*
 * Draws the fixed target of an angle guide: a white ring of outer radius with a filled white dot
 * at its centre. The view sizes itself to fit the ring, and exposes its centre and both radii for
 * callers that place or compare other views against it.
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

public class AngleGuideBackgroundView extends View {
	public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Field initialisers run after the View constructor returns, so getContext is already
	 * available here.
	 */
	public final float strokeWidth = FloatClamp.dip2px(getContext(), 4F);
	public final float outerRadius = FloatClamp.dip2px(getContext(), 60F);
	public final float innerRadius = FloatClamp.dip2px(getContext(), 18F);

	public AngleGuideBackgroundView(Context context) {
		this(context, null);
	}

	public AngleGuideBackgroundView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AngleGuideBackgroundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Runs after the fields are set, so the stroke width is already known.
		initPaints();
	}

	public final void initPaints() {
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
		fillPaint.setColor(Color.WHITE);
		fillPaint.setStyle(Paint.Style.FILL);
	}

	public PointF getCenter() {
		// The centre is given in parent coordinates. The int cast drops the fractional part of
		// getY only.
		return new PointF(getX() + getWidth() / 2F, (int) getY() + getHeight() / 2F);
	}

	public float getInnerRadius() {
		return innerRadius;
	}

	public float getOuterRadius() {
		return outerRadius;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawCircle(getWidth() / 2F, getHeight() / 2F, outerRadius, strokePaint);
		canvas.drawCircle(getWidth() / 2F, getHeight() / 2F, innerRadius, fillPaint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Half the stroke extends beyond the radius on each side. For example, a radius of 120 px
		// with an 8 px stroke gives a size of 248 px.
		int size = (int) (outerRadius * 2 + strokeWidth);
		setMeasuredDimension(size, size);
	}
}
