/*
 * Spinner that draws 14 white dots around the center, each larger than the one before, and turns
 * the pattern one step per frame. onMeasure settles a square size that onDraw uses for all
 * geometry. onDraw reschedules itself every 75 ms, so one full turn takes 14 frames.
 */
package cn.com.norronex.cybfacelibrary.ui.componet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.com.norronex.cybfacelibrary.R;

import unnamed.PermissionChecker2;

public class LoadingView extends View {
    public int size;
    public int height;
    public Paint paint;
    public int frame = 0;
    public Context context;

    public LoadingView(Context context) {
        this(context, null);
        this.context = context;
        this.initPaint();
    }

    public final void initPaint() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int dotCount = 14;
        // 25.714285 is 360 / 14, so frames 0 to 13 move the starting angle through a full circle.
        this.frame = ++this.frame % dotCount;
        float startAngle = this.frame * 25.714285F;
        float stepAngle = 25.714285F;
        int viewSize = this.size;
        int half = viewSize / 2;
        float pivot = half;
        canvas.rotate(startAngle, pivot, pivot);

        for(int i = 0; i < dotCount; ++i) {
            int currentSize = this.size;
            float step = stepAngle;
            float center = currentSize / 2;
            // Rotations add up across the loop: dot i is drawn at startAngle plus i + 1 steps, and
            // after 14 dots the canvas has turned a further 360 degrees.
            canvas.rotate(step, center, center);
            this.paint.setColor(PermissionChecker2.getColor(this.context, R.color.color_white_FFFFFF));
            viewSize = this.size;
            float cx = viewSize / 2;
            // Integer division; a size of 200 gives cx 100 and cy 12 + 50 = 62.
            float cy = viewSize / 16 + viewSize / 4;
            float scaledSize = viewSize * 1.0F;
            float maxRadius = scaledSize / 24.0F;
            float count = dotCount;
            float radiusStep = maxRadius / count;
            // Dot i has radius i × size / 24 / 14, so dot 0 has radius 0 and, for size 200, dot 13
            // is about 7.7 px.
            float dotRadius = i * radiusStep;
            Paint dotPaint = this.paint;
            canvas.drawCircle(cx, cy, dotRadius, dotPaint);
        }

        this.postInvalidateDelayed(75L);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // If either side is AT_MOST the view falls back to a 200 px square; otherwise it uses the
        // smaller side.
        if(widthMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.AT_MOST) {
            this.size = MeasureSpec.getSize(widthMeasureSpec);
            this.height = MeasureSpec.getSize(heightMeasureSpec);
            this.size = Math.min(this.size, this.height);
        } else {
            this.size = 200;
        }

        this.setMeasuredDimension(this.size, this.size);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        this.initPaint();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initPaint();
    }
}
