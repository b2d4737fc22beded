/*
 * Dims everything outside a given rectangle with a half-black fill, leaving a clear window over
 * the region. setRegion stores the rectangle and shape and schedules a redraw. Until a region is
 * set, nothing is drawn.
 */
package cn.com.norronex.cybocrlibrary.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.com.norronex.cybocrlibrary.R;

import unnamed.DensityUtils;
import unnamed.FrameShape;

public class BackgroundView extends View {

    public Rect rect;
    public Paint paint;
    public FrameShape shape;

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.half_black));
    }

    public void setRegion(Rect rect, FrameShape shape) {
        this.rect = rect;
        this.shape = shape;
        // postInvalidate also works when setRegion is called off the UI thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.rect == null) {
            return;
        }
        // For RECT frames the clear window shrinks by 5dp per side, so the dimming reaches 5dp
        // inside the rectangle; other shapes use the rectangle as given.
        int adjustW = shape == FrameShape.RECT ? DensityUtils.dpToPx(getContext(), 5.0F) : 0;
        float left = this.rect.left + adjustW;
        float top = this.rect.top + adjustW;
        float right = this.rect.right - adjustW;
        float bottom = this.rect.bottom - adjustW;
        // The four strips tile the area around the window like a pinwheel: top, right, bottom,
        // left, each starting where the previous one ends, so they do not overlap.
        canvas.drawRect(0, 0, right, top, paint);
        canvas.drawRect(right, 0, getWidth(), bottom, paint);
        canvas.drawRect(left, bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, top, left, getHeight(), paint);
    }
}
