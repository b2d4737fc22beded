/*
 * Plays an animated image decoded by android.graphics.Movie, scaled and placed like an ImageView
 * for every ScaleType except MATRIX. Any source, whether from XML attributes or a setSource
 * overload, ends in setMovie. setMovie resets the play clock, marks the movie playing and runs
 * frameRunnable, which computes the scale and then the offsets. If the view has not been measured
 * yet, that run is posted until after layout. onDraw picks the frame from the time elapsed since
 * start, draws it under the current scale and offset, and keeps requesting redraws while playing.
 */
package cn.com.norronex.cybocrlibrary.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.com.norronex.cybocrlibrary.R;

import app.license.StringTable;

import java.io.IOException;
import java.io.InputStream;

public class GIFView extends View {

    public Movie movie;
    /**
     * Uptime in ms at which the current play started; frames are timed from it.
     */
    public long movieStartTime;
    /**
     * Offsets are in view pixels; drawing divides them by the scale because the canvas is scaled
     * first.
     */
    public int offsetX;
    public int offsetY;
    public float scaleX;
    public float scaleY;
    public boolean loop;
    public boolean playing;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    public Runnable frameRunnable = new Runnable() {

        @Override
        public void run() {
            // Scale must come before offset, because several offset formulas read scaleX and
            // scaleY.
            scaleView(GIFView.this);
            positionView(GIFView.this);
        }

    };

    public GIFView(Context context) {
        this(context, null);
    }

    public GIFView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GIFView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);

        // Movie is drawn through a software layer rather than a hardware one.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    public static void scaleView(GIFView view) {
        view.computeScale();
    }

    public static void positionView(GIFView view) {
        view.computeOffset();
    }

    public final void computeOffset() {
        if (movie == null) {
            return;
        }

        int imageWidth = movie.width();
        int imageHeight = movie.height();
        int viewWidth = getMeasuredWidth() - getPaddingLeft()
                - getPaddingRight();
        int viewHeight = getMeasuredHeight() - getPaddingTop()
                - getPaddingBottom();
        int viewLeft = getPaddingLeft();
        int viewTop = getPaddingTop();

        // FIT_XY and FIT_START both pin the movie to the padded top-left corner.
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            offsetX = viewLeft;
            offsetY = viewTop;
        } else if (scaleType == ImageView.ScaleType.FIT_START) {
            offsetX = viewLeft;
            offsetY = viewTop;
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            // FIT_CENTER centres only horizontally. For example, a 300px wide area, a 100px movie
            // and scale 2 give 50px plus the left padding.
            offsetX = (int) (viewLeft + (viewWidth - imageWidth * scaleX) / 2);
            offsetY = viewTop;
        } else if (scaleType == ImageView.ScaleType.FIT_END) {
            offsetX = (int) (viewLeft + viewWidth - imageWidth * scaleX);
            offsetY = viewTop;
        } else if (scaleType == ImageView.ScaleType.CENTER) {
            // CENTER draws unscaled and ignores padding: a 400px movie in a 300px area starts at
            // -50.
            offsetX = -(imageWidth - viewWidth) / 2;
            offsetY = -(imageHeight - viewHeight) / 2;
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // CENTER_CROP shifts left and up by half the overflow, with no padding added; abs
            // makes the shift negative either way.
            offsetX = (int) -(Math.abs(viewWidth - imageWidth * scaleX) / 2);
            offsetY = (int) -(Math.abs(viewHeight - imageHeight * scaleY) / 2);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            // CENTER_INSIDE centres on both axes within the padded area.
            offsetX = (int) (viewLeft + (viewWidth - imageWidth * scaleX) / 2);
            offsetY = (int) (viewTop + (viewHeight - imageHeight * scaleY) / 2);
        }
    }

    public final void computeScale() {
        if (movie == null) {
            return;
        }

        float imageWidth = movie.width();
        float imageHeight = movie.height();
        float viewWidth = getMeasuredWidth() - getPaddingLeft()
                - getPaddingRight();
        float viewHeight = getMeasuredHeight() - getPaddingTop()
                - getPaddingBottom();

        // FIT_XY scales each axis on its own, so the movie is stretched to fill the area.
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            scaleX = viewWidth / imageWidth;
            scaleY = viewHeight / imageHeight;
        } else if (scaleType == ImageView.ScaleType.FIT_START
                || scaleType == ImageView.ScaleType.FIT_CENTER
                || scaleType == ImageView.ScaleType.FIT_END) {
            // All FIT_* modes take the smaller ratio, so the whole movie fits in the view.
            scaleX = scaleY = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
        } else if (scaleType == ImageView.ScaleType.CENTER) {
            scaleX = scaleY = 1;
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // The larger ratio makes the movie cover the area. For example, a 300x200 area and a
            // 100x100 movie give 3, so the movie is 300x300 and the 100px of overflow puts offsetY
            // at -50.
            scaleX = viewWidth / imageWidth;
            scaleY = viewHeight / imageHeight;
            scaleX = scaleY = Math.max(scaleX, scaleY);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            scaleX = viewWidth / imageWidth;
            scaleY = viewHeight / imageHeight;
            // The smaller ratio fits the whole movie; with the same 300x200 and 100x100 it is 2.
            // The ratio is not capped at 1, so small movies are enlarged.
            scaleX = scaleY = Math.min(scaleX, scaleY);
        }
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.GIFView);
        // Looping is off unless the attribute sets it.
        loop = a.getBoolean(R.styleable.GIFView_loop, false);
        // -1 means no source attribute, and the view stays empty until a setSource call.
        int id = a.getResourceId(R.styleable.GIFView_source, -1);
        if (id != -1) {
            setSource(id);
        }
        // Frees the TypedArray.
        a.recycle();
    }

    public Bitmap getCurrentFrame() {
        if (this.movie == null) {
            return null;
        }

        // The bitmap has the movie's native size in RGB_565, with no alpha. Because the current
        // scale and offset are applied, the result can be cropped or shifted, showing whatever
        // frame time was last set. Without a movie it returns null.
        Bitmap bitmap = Bitmap.createBitmap(movie.width(), movie.height(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scaleX, scaleY);
        this.movie.draw(canvas, offsetX / scaleX, offsetY / scaleY);
        return bitmap;
    }

    public Movie getMovie() {
        return movie;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.movie == null) {
            return;
        }

        // Milliseconds since the play started; this picks the frame.
        int now = (int) (SystemClock.uptimeMillis() - this.movieStartTime);
        // At the end, looping restarts the clock from 0. Otherwise the last frame is shown once
        // and playing turns off, which stops the redraw chain below.
        if (now >= movie.duration()) {
            if (loop) {
                this.movieStartTime = SystemClock.uptimeMillis();
                now = 0;
                playing = true;
            } else if (playing) {
                now = movie.duration();
                playing = false;
            }
        }

        movie.setTime(now);
        canvas.save();
        // Scaling the canvas also scales the offsets, which is why they are divided by the scale.
        canvas.scale(scaleX, scaleY);
        movie.draw(canvas, offsetX / scaleX, offsetY / scaleY);
        canvas.restore();

        if (playing) {
            // Each draw schedules the next one while playing, which drives the animation.
            postInvalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no movie the view measures to 0x0.
        int widthSize = 0;
        int heightSize = 0;
        if (this.movie != null) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Any mode other than EXACTLY takes the movie's native size.
            if (widthMode != MeasureSpec.EXACTLY) {
                widthSize = movie.width();
            }
            if (heightMode != MeasureSpec.EXACTLY) {
                heightSize = movie.height();
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the scale and offsets, so both are recomputed.
        frameRunnable.run();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        // The redraw matters after playback has stopped: turning loop on makes the next onDraw
        // restart the clock.
        postInvalidate();
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        this.movieStartTime = SystemClock.uptimeMillis();
        this.playing = true;
        // An unmeasured view would give zero scales, so the computation is posted until after
        // layout.
        if (getMeasuredHeight() == 0 || getMeasuredWidth() == 0) {
            post(frameRunnable);
        } else {
            frameRunnable.run();
        }
        // The measured size depends on the movie, so a new layout is needed.
        requestLayout();
        postInvalidate();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType == ImageView.ScaleType.MATRIX) {
            // MATRIX is not supported and throws.
            throw new UnsupportedOperationException(StringTable.lookup(7723));
        }
        this.scaleType = scaleType;
        if (getMeasuredHeight() == 0 || getMeasuredWidth() == 0) {
            post(frameRunnable);
        } else {
            frameRunnable.run();
        }
    }

    public void setSource(InputStream is) {
        // If decoding fails and returns null, nothing is drawn, because each path that draws or
        // computes checks for a null movie.
        setMovie(Movie.decodeStream(is));
    }

    public void setSource(String absolutePath) {
        setMovie(Movie.decodeFile(absolutePath));
    }

    public void setSource(int resId) {
        // The stream is closed only after setSource has decoded it into a Movie.
        InputStream is = getResources().openRawResource(resId);
        try {
            setSource(is);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                // Nothing to do; the movie is already decoded.
            }
        }
    }
}
