/*
 * Draws a white overlay with a circular opening and an animated progress ring around it. init
 * centers the circle at half the screen width and 280 dp down, with a radius of 0.55 times that x.
 * Each onDraw paints the mask, then the ring, then schedules another frame 14 ms later. Because
 * the view redraws continuously, setProgress takes effect on the next frame without an invalidate
 * call.
 */
package cn.com.norronex.cybfacelibrary.ui.componet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import app.license.StringTable;

public class DrawArcView extends View {
    public float centerX;
    public float centerY;
    public float radius;
    public float progress;
    public int dotColor;
    public int trackColor;
    public float angleOffset;
    public boolean clockwise;
    public int sweepAngle;
    public Paint paint;

    public DrawArcView(Context context) {
        super(context);
        this.dotColor = Color.parseColor(StringTable.get(17638));
        this.trackColor = Color.parseColor(StringTable.get(17639));
        this.angleOffset = 0.0F;
        this.clockwise = true;
        this.sweepAngle = 30;
        this.paint = new Paint();
        this.init();
    }

    /**
     * Standard 2D rotation of point about center, truncated to int pixels. Since y grows downward,
     * positive degrees turn clockwise on screen: a point r above the center, rotated by 90, lands
     * r to the right of it.
     */
    public final Point rotatePoint(PointF point, PointF center, float degrees) {
        float radians = (float)(degrees * Math.PI / 180.0D);
        float cos = (float)Math.cos(radians);
        float sin = (float)Math.sin(radians);
        float rotatedX = cos * (point.x - center.x) - sin * (point.y - center.y) + center.x;
        float rotatedY = sin * (point.x - center.x) + cos * (point.y - center.y) + center.y;
        int x = (int)rotatedX;
        int y = (int)rotatedY;
        return new Point(x, y);
    }

    public float dpToPx(int dp) {
        Resources resources = this.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public final void drawProgress(Canvas canvas) {
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.trackColor);
        this.paint.setStyle(Style.STROKE);
        this.paint.setStrokeWidth(24.0F);
        // The 24 px stroke is centered on radius + 12, so the ring spans from radius to radius +
        // 24 and its inner edge meets the opening; getRadius returns that outer edge.
        float ringRadius = this.radius + 12.0F;
        canvas.drawCircle(this.centerX, this.centerY, ringRadius, this.paint);
        this.paint.setColor(this.dotColor);
        if(this.progress != 0.0F) {
            this.paint.setStyle(Style.FILL);
            // A 12 px dot, half the stroke width, marks the arc start at the top of the ring once
            // progress is non-zero.
            canvas.drawCircle(this.centerX, this.centerY - this.radius - 12.0F, 12.0F, this.paint);
        }

        this.paint.setStyle(Style.STROKE);
        this.paint.setAlpha(255);
        float x = this.centerX;
        float y = this.centerY;
        RectF bounds = new RectF(x - ringRadius, y - ringRadius, x + ringRadius, y + ringRadius);
        // Progress 0 draws a 15 degree stub, and progress in (0, 0.95] sweeps progress × 360
        // rounded, so 0.5 gives 180. Above 0.95 or below 0, the full 360 ring is drawn with no
        // moving dot and no change to the offset.
        if(this.progress >= 0.0F && this.progress <= 0.95D) {
            int sweep = 15;
            if(this.progress > 0.0F) {
                sweep = Math.round(this.progress * 360.0F);
            }

            this.sweepAngle = sweep;
            canvas.drawArc(bounds, -90.0F, this.sweepAngle + this.angleOffset, false, this.paint);
            this.drawDot(this.centerX, this.centerY, this.radius, canvas);
            // Swing the arc end back and forth between 0 and 15 degrees
            if(this.clockwise) {
                this.angleOffset += 0.5F;
                // Trace: the offset climbs by 0.5 per frame, and at 15.5 this test fails and the
                // direction flips. It then falls back to 0.0, where clockwise turns true again, so
                // the offset ranges from 0 to 15.5.
                this.clockwise = this.angleOffset <= 15.0F;
            } else {
                this.angleOffset -= 0.5F;
                this.clockwise = this.angleOffset <= 0.0F;
            }
        } else {
            this.sweepAngle = 360;
            canvas.drawArc(bounds, -90.0F, this.sweepAngle, false, this.paint);
        }

    }

    /**
     * White fills the whole view, then a black circle drawn in XOR mode over opaque white gives
     * zero alpha inside the circle, leaving the opening transparent. The xfermode is cleared
     * afterward so later drawing on this paint is normal.
     */
    public final void drawMask(Canvas canvas) {
        this.paint.setAntiAlias(true);
        canvas.drawColor(Color.WHITE);
        this.paint.setStyle(Style.FILL);
        this.paint.setColor(Color.BLACK);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
        this.paint.setXfermode(null);
    }

    public final void drawDot(float x, float y, float circleRadius, Canvas canvas) {
        this.paint.setStyle(Style.FILL);
        // The dot starts at the ring's top, where the arc starts at -90 degrees, and is turned by
        // the same sweepAngle + angleOffset the arc uses, so it sits on the arc's end.
        Point point = this.rotatePoint(new PointF(x, y - circleRadius - 12.0F), new PointF(x, y), this.sweepAngle + this.angleOffset);
        canvas.drawCircle(point.x, point.y, 12.0F, this.paint);
        this.paint.setStyle(Style.STROKE);
    }

    public final void init() {
        WindowManager windowManager = (WindowManager)this.getContext().getSystemService(StringTable.get(17644));
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        // For example, a 1080 px wide display gives centerX 540 and radius 297; centerY is 280 dp
        // converted to pixels.
        this.setCircle(size.x / 2.0F, this.dpToPx(280));
    }

    public void setCircle(float x, float y) {
        this.centerX = x;
        this.centerY = y;
        this.radius = 0.55F * this.centerX;
        (new StringBuilder()).append(StringTable.get(17645)).append(this.centerX).append(StringTable.get(17646)).append(this.centerY).append(StringTable.get(17647)).append(this.radius);
    }

    public int getCircleX() {
        return (int)this.centerX;
    }

    public int getCircleY() {
        return (int)this.centerY;
    }

    public int getRadius() {
        return (int)(this.radius + 24.0F);
    }

    public void onDraw(Canvas canvas) {
        this.drawMask(canvas);
        this.drawProgress(canvas);
        this.postInvalidateDelayed(14L);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public DrawArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dotColor = Color.parseColor(StringTable.get(17640));
        this.trackColor = Color.parseColor(StringTable.get(17641));
        this.angleOffset = 0.0F;
        this.clockwise = true;
        this.sweepAngle = 30;
        this.paint = new Paint();
        this.init();
    }

    public DrawArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.dotColor = Color.parseColor(StringTable.get(17642));
        this.trackColor = Color.parseColor(StringTable.get(17643));
        this.angleOffset = 0.0F;
        this.clockwise = true;
        this.sweepAngle = 30;
        this.paint = new Paint();
        this.init();
    }
}
