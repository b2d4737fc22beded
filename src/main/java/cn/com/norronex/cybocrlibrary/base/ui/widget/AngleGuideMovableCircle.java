/*
 * Draws a filled circle of fixed size that is red until it is marked aimed and green after. The
 * aimed flag is set from outside, and the view only redraws when the flag changes. It exposes its
 * centre in parent coordinates and its radius so a caller can compare it with the guide target.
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

public class AngleGuideMovableCircle extends View{

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * A 20dp radius, converted to pixels once.
     */
    public final float radius = DensityUtils.dpToPx(getContext(), 20.0F);

    /**存储瞄准状态*/
    public boolean aimed = false;

    public AngleGuideMovableCircle(Context context) {
        this(context, null);
    }

    public AngleGuideMovableCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AngleGuideMovableCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        // aimed already starts false, so this call returns early and needs no redraw.
        setAimed(false);
    }

    public final void initPaint() {
        paint.setStyle(Paint.Style.FILL);
    }

    public boolean isAimed() {
        return aimed;
    }

    /** Same as isAimed: whether the circle sits inside the guide's inner circle. */
    public boolean isIn() {
        return aimed;
    }

    public PointF getCenter() {
        PointF viewCenter = new PointF(getX() + getWidth() / 2.0F, (int) getY() + getHeight() / 2.0F);
        return viewCenter;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The colour is chosen on every draw, so a change of aimed only needs invalidate().
        paint.setColor(aimed ? Color.GREEN : Color.RED);
        canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, radius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The radius is cast to int before doubling, so the square is twice the truncated radius
        // and ignores the parent's specs.
        setMeasuredDimension((int)radius * 2, (int) radius * 2);
    }

    public void setAimed(boolean aimed) {
        // Skipping an unchanged value avoids a needless redraw.
        if(this.aimed == aimed){return;}
        this.aimed = aimed;
        invalidate();
    }
}
