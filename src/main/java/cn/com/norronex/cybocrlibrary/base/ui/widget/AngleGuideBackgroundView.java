/*
 * Draws a fixed-size target: a white ring with a filled white dot at its centre. Sizes are set in
 * dp and converted to pixels once, when the view is built. The centre and radii are exposed so
 * another view can measure its position against this target, and the measured size ignores what
 * the parent offers.
 */
package cn.com.norronex.cybocrlibrary.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtils;

public class AngleGuideBackgroundView extends View{

    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Field initialisers run after the View constructor, so getContext() is already set here.
     */
    public final float outerRadius = DensityUtils.dpToPx(getContext(), 60.0F);
    public final float strokeWidth = DensityUtils.dpToPx(getContext(), 4.0F);
    public final float innerRadius = DensityUtils.dpToPx(getContext(), 18.0F);

    public AngleGuideBackgroundView(Context context) {
        this(context, null);
    }

    public AngleGuideBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AngleGuideBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Distance from the centre to the inner edge of the stroke, minus adjustDistance; with 60dp
     * and 4dp that is 58dp minus the adjustment.
     */
    public float getAdjustedRadius(float adjustDistance){
        return outerRadius - strokeWidth/2 - adjustDistance;
    }

    public final void initPaints() {
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public PointF getCenter() {
        // getX/getY give the view's position in its parent, including any translation, so the
        // point is in parent coordinates rather than in this view's own.
        PointF viewCenter = new PointF(getX() + getWidth() / 2.0F, (int) getY() + getHeight() / 2.0F);
        return viewCenter;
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
        canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, outerRadius, strokePaint);
        canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, innerRadius, fillPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The stroke is centred on the outer radius, so half of it lies outside on each side; 60dp
        // radius and 4dp stroke give 124dp square.
        int measureSize = (int)(outerRadius * 2 + strokeWidth);
        setMeasuredDimension(measureSize,measureSize);
    }

}
