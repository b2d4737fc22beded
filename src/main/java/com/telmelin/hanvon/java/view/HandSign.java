/*
 * A custom view that records handwriting into an off-screen ARGB bitmap and a flat coordinate
 * trace, and shows it over a white background with an optional centered label. initSurface must
 * run first: it checks the native license, builds the bitmap, its Canvas and the stroke Paint,
 * then applies the held CommonConfig through setConfig, which needs that Paint. onTouchEvent draws
 * segments into the bitmap and appends points to trace, while onDraw composites the bitmap on
 * screen. Results leave through getTrace, which copies the used part of trace, and
 * exportBitmapWithColor, which flattens the strokes onto a solid background.
 */
package com.telmelin.hanvon.java.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmelin.hanvon.java.NativeLib;
import com.telmelin.hanvon.java.config.CommonConfig;

import app.license.StringTable;

import java.util.Arrays;

import unnamed.LicenseCode;
import unnamed.LicenseGuard;
import unnamed.LicenseException;
import unnamed.PermissionChecker2;

/**
 * SDK电子笔本地采集控件
 */
public class HandSign extends View {

    /**
     * Default settings until setConfig replaces them; initSurface reapplies whichever config is
     * held here.
     */
    public CommonConfig config = new CommonConfig();
    /**
     * These three views are only stored and returned; no drawing or touch code in this class uses
     * them.
     */
    public TextView textView = null;
    public ImageView localImageView = null;
    public ImageView serviceImageView = null;
    /**
     * Bound to bitmap in initSurface; every stroke point and segment is drawn through it, not
     * through the canvas onDraw receives.
     */
    public Canvas canvas = null;
    public Paint paint = null;
    public Paint textPaint = null;
    /**
     * True from the first in-bounds move of a stroke until lifting, cancelling or leaving the
     * surface ends it.
     */
    public boolean stroking;
    /**
     * Set when a stroke starts; clear only erases the bitmap while this is set.
     */
    public boolean dirty;
    /**
     * Label drawn in the middle of the view while textPaint exists; setConfig replaces it with the
     * config text.
     */
    public String text;
    public Bitmap bitmap = null;
    /**
     * Surface size from initSurface. Until then it is 0, so onMeasure keeps the default measure
     * and every move counts as out of bounds.
     */
    public int width = 0;
    public int height = 0;
    /**
     * Points are stored as x,y pairs of shorts, and each finished stroke is closed by the pair
     * (-1, 0). The 4096 entries hold 2048 pairs, and later points are dropped.
     */
    public final short[] trace = new short[4096];
    public int traceSize = 0;

    public HandSign(Context paramContext) {
        super(paramContext);
        text = StringTable.get(6170);
    }

    /**
     * Wipes the ink only if something was drawn since the last wipe, but always forgets the trace
     * and ends any stroke in progress.
     */
    public void clear() {
        if (dirty && bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
            invalidate();
            dirty = false;
        }
        stroking = false;
        traceSize = 0;
    }

    public short[] getTrace() {
        // Copies only the used entries, so the caller gets an array of length traceSize that later
        // touches do not change.
        short[] tempTrace = Arrays.copyOfRange(trace, 0, traceSize);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < tempTrace.length; i++) {
            sb.append(tempTrace[i]).append(StringTable.get(6173));
        }
        return tempTrace;
    }

    public Bitmap exportBitmap() {
        // android.R.color.transparent is a color resource id, which exportBitmapWithColor turns
        // into a color with the view's context.
        return exportBitmapWithColor(android.R.color.transparent);
    }

    /**
     * Same as getTrace: the recorded strokes.
     */
    public short[] getStrokeData() {
        return getTrace();
    }

    /**
     * Same as exportBitmap: the strokes drawn, on a transparent background.
     */
    public Bitmap getSignBitmap() {
        return exportBitmap();
    }

    /**
     * Same as initSurface: a fresh, empty surface of the given size.
     */
    public void setCanvasSize(int width, int height) {
        initSurface(width, height);
    }

    public Bitmap exportBitmapWithColor(int color) {
        // Needs the bitmap from initSurface; the copy has the same size and pixel config, so the
        // strokes line up at (0, 0).
        Bitmap targetBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(targetBitmap);
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(PermissionChecker2.getColor(getContext(), color));
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), backgroundPaint);
        // Stroke pixels are drawn over the solid fill, so transparent areas of the surface take
        // the background color.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return targetBitmap;
    }

    public void initSurface(int width, int height) {
        // 鉴权
        LicenseGuard.getInstance();
        // The license check runs before anything is allocated, so a call that fails it leaves the
        // old surface as it was.
        if (!NativeLib.checkedLicense()) {
            // 未鉴权，禁止运行核心代码
            throw new LicenseException(LicenseCode.LICENSE_ILLEGAL);
        }
        // The old bitmap is recycled before a new one is made, so each call starts from a blank
        // surface of the new size.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.TRANSPARENT);
            // The color is blue and the width 2 only until the setConfig call at the end
            // overwrites both from config; with the defaults that gives opaque black at 3.0.
            paint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLUE);
            paint.setStrokeWidth(2);
        }
        this.width = width;
        this.height = height;
        // This ends with dirty false because the fresh bitmap is already blank, so a following
        // clear skips the erase.
        dirty = true;
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
            invalidate();
            dirty = false;
        }
        stroking = false;
        this.traceSize = 0;
        canvas = new Canvas();
        canvas.setBitmap(bitmap);
        // Reapplies the held config to the new Paint; this is also where text and textPaint are
        // set up for the label.
        setConfig(config);
    }

    public HandSign(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        text = StringTable.get(6171);
    }

    public HandSign(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        text = StringTable.get(6172);
    }

    public CommonConfig getConfig() {
        return config;
    }

    public ImageView getLocalImageView() {
        return localImageView;
    }

    public ImageView getServiceImageView() {
        return serviceImageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public int getTraceSize() {
        return traceSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) return;
        if (bitmap == null) return;
        // Layers go in this order: white fill, then label, then strokes, so the ink stays on top
        // of the text.
        canvas.drawColor(Color.WHITE);
        if (textPaint != null) {
            // textPaint is center-aligned, so x is the middle of the surface; the baseline sits 40
            // px below the vertical middle, e.g. 440 for a height of 800.
            canvas.drawText(text, width / 2.0f, height / 2.0f + 40.0f, textPaint);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt2);
        // Once initSurface has run, the view asks for exactly the surface size, whatever the
        // parent offered.
        if (width > 0 && height > 0) setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;

        // Coordinates are truncated to whole pixels and later stored as shorts.
        int x = (int) event.getX();
        int y = (int) event.getY();

        StringBuilder builder = new StringBuilder(StringTable.get(6174));
        builder.append(x).append(StringTable.get(6175));
        builder.append(y).append(StringTable.get(6176));

        // 读取调试开关（结果未使用）
        boolean debug = LicenseGuard.getInstance().debug;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时不处理，笔迹从移动事件开始
                break;
            case MotionEvent.ACTION_MOVE:
                // A point outside 0..width-1 by 0..height-1 ends the stroke in progress; a move
                // outside while not stroking does nothing.
                if (x < 0 || x >= width || y < 0 || y >= height) {
                    if (stroking) {
                        boolean debugOnLeave = LicenseGuard.getInstance().debug;
                        if (traceSize > 3) {
                            canvas.drawLine(trace[traceSize - 2], trace[traceSize - 1], x, y, paint);
                        }
                        invalidate();
                        // Appending needs room for this pair plus the end marker; from 4092 used
                        // entries on, points are dropped.
                        if (traceSize < trace.length - 4) {
                            trace[traceSize] = (short) x;
                            trace[traceSize + 1] = (short) y;
                            traceSize += 2;
                        }
                        stroking = false;
                        // 以 (-1, 0) 标记一笔结束
                        if (traceSize < trace.length - 2) {
                            trace[traceSize] = -1;
                            trace[traceSize + 1] = 0;
                            traceSize += 2;
                        }
                        boolean debugAfterLeave = LicenseGuard.getInstance().debug;
                    }
                } else if (!stroking) {
                    // The first in-bounds move starts a stroke: a single dot is drawn and stored
                    // as the stroke's first point.
                    stroking = true;
                    dirty = true;
                    canvas.drawPoint(x, y, paint);
                    invalidate();
                    if (traceSize < trace.length - 4) {
                        trace[traceSize] = (short) x;
                        trace[traceSize + 1] = (short) y;
                        traceSize += 2;
                    }
                    boolean debugOnStart = LicenseGuard.getInstance().debug;
                } else {
                    // A segment joins the new point to the last stored pair when traceSize is
                    // above 3. With only the first pair stored (traceSize 2) nothing is drawn; at
                    // traceSize 4 the line starts from entries 2 and 3.
                    if (traceSize > 3) {
                        canvas.drawLine(trace[traceSize - 2], trace[traceSize - 1], x, y, paint);
                    }
                    invalidate();
                    if (traceSize < trace.length - 4) {
                        trace[traceSize] = (short) x;
                        trace[traceSize + 1] = (short) y;
                        traceSize += 2;
                    }
                    boolean debugOnMove = LicenseGuard.getInstance().debug;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling closes the stroke the same way leaving the surface does,
                // adding the last point and the (-1, 0) marker.
                if (traceSize > 3) {
                    canvas.drawLine(trace[traceSize - 2], trace[traceSize - 1], x, y, paint);
                }
                invalidate();
                if (traceSize < trace.length - 4) {
                    trace[traceSize] = (short) x;
                    trace[traceSize + 1] = (short) y;
                    traceSize += 2;
                }
                stroking = false;
                if (traceSize < trace.length - 2) {
                    trace[traceSize] = -1;
                    trace[traceSize + 1] = 0;
                    traceSize += 2;
                }
                boolean debugOnUp = LicenseGuard.getInstance().debug;
                break;
        }

        // Always true, so the view keeps receiving the rest of each gesture after ACTION_DOWN.
        return result;
    }

    /**
     * Uses paint, so it must follow initSurface; before that call paint is null.
     */
    public void setConfig(CommonConfig config) {
        // 鉴权
        LicenseGuard.getInstance();
        if (!NativeLib.checkedLicense()) {
            // 未鉴权，禁止运行核心代码
            throw new LicenseException(LicenseCode.LICENSE_ILLEGAL);
        }
        // The config object itself is kept, so initSurface reapplies whatever it holds at that
        // time.
        this.config = config;
        this.paint.setColor(config.getColor());
        this.paint.setStrokeWidth(config.getStrokeWidth());
        // With showText, the label Paint is created once and reused. Otherwise it is dropped,
        // onDraw skips the label, and text keeps its old value.
        if (config.getShowText()) {
            if (textPaint == null) {
                textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            // Paint text size is in pixels; CommonConfig's default is 200.
            textPaint.setTextSize(config.getTextSize());
            textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setLetterSpacing(0.4f);
            text = config.getText();
        } else {
            textPaint = null;
        }
        invalidate();
    }

    public void setLocalImageView(ImageView localImageView) {
        this.localImageView = localImageView;
    }

    public void setServiceImageView(ImageView serviceImageView) {
        this.serviceImageView = serviceImageView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * Sets the used length directly. getTrace copies this many entries, and the next segment
     * starts from the pair just below it.
     */
    public void setTraceSize(int traceSize) {
        this.traceSize = traceSize;
    }
}
