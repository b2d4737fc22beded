/*
 * Dims the whole view except a frame rectangle by painting four strips around it. For the RECT
 * shape, the uncovered area is shrunk inward by 5 dp on every side. Nothing is drawn until a frame
 * has been assigned.
 */
package com.pingan.idverify.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.pingan.idverify.R;

import unnamed.ShapeType;
import unnamed.FloatClamp;

public class BackgroundView extends View {
	public Paint maskPaint;
	public Rect frameRect;
	public ShapeType shapeType;

	public BackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public final void initPaint() {
		maskPaint = new Paint();
		maskPaint.setStyle(Paint.Style.FILL);
		maskPaint.setColor(getResources().getColor(R.color.half_black));
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Without a frame there is no hole to leave, so nothing is drawn.
		if (frameRect == null) {
			return;
		}
		int margin = 0;
		// Only the RECT shape gets an inset. Any other shape leaves the frame edges exactly as
		// given.
		if (shapeType == ShapeType.RECT) {
			margin = FloatClamp.dip2px(getContext(), 5F);
		}

		float rectLeft = frameRect.left + margin;
		float rectTop = frameRect.top + margin;
		float rectRight = frameRect.right - margin;
		float rectBottom = frameRect.bottom - margin;

		// Mask everything outside the frame with four strips
		canvas.drawRect(0, 0, rectRight, rectTop, maskPaint);
		// The four strips meet corner to corner in a pinwheel and never overlap, so each dimmed
		// pixel is painted exactly once.
		canvas.drawRect(rectRight, 0, getWidth(), rectBottom, maskPaint);
		canvas.drawRect(rectLeft, rectBottom, getWidth(), getHeight(), maskPaint);
		canvas.drawRect(0, rectTop, rectLeft, getHeight(), maskPaint);
	}

}
