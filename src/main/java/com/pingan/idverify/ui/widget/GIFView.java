package com.pingan.idverify.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView.ScaleType;

import com.pingan.idverify.R;

import app.license.StringTable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Simple view used to display an animated GIF with {@link Movie}.
 * <p>
 * The XML attribute loop tells whether the animation loops, and the attribute
 * source cites a raw resource to display. The default scale type is
 * centerCrop; MATRIX is not supported.
 */
public class GIFView extends View {
	/** GIF to display */
	public Movie movie;
	/** Whether the animation loops */
	public boolean loop;
	/** The time at which the animation resumed */
	public long startTime;
	/** The current play status of the animation */
	public boolean playing;
	/** The scale X/Y used to set the initial image size */
	public float scaleX, scaleY;
	/** The scale X/Y used to set the initial image offset */
	public int offsetX, offsetY;
	/**
	 * Stays CENTER_CROP until setScaleType is called; readAttributes reads only loop and source.
	 */
	public ScaleType scaleType = ScaleType.CENTER_CROP;

	/** Task used to adjust the scale and the offset of the image */
	public Runnable updateTask = new Runnable() {
		@Override
		public void run() {
			// We compute the new scale and offset immediately
			GIFView.updateScale(GIFView.this);
			GIFView.updateOffset(GIFView.this);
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
		// Movie.draw needs a software canvas, so the view draws into a software layer.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Recomputes the scale of the given view.
	 * 
	 * @param view
	 *            the view to update
	 */
	public static void updateScale(GIFView view) {
		view.computeScale();
	}

	/**
	 * Recomputes the offset of the given view.
	 * 
	 * @param view
	 *            the view to update
	 */
	public static void updateOffset(GIFView view) {
		view.computeOffset();
	}

	/**
	 * We read the attributes of the GIFView (so, in the view declaration from
	 * XML files)
	 * 
	 * @param attrs
	 *            a set of attributes
	 */
	public final void readAttributes(AttributeSet attrs) {
		// A view created from code has no attribute set to read.
		if (attrs == null)
			return;
		// obtainAttributes applies no theme or style, so only values written on the XML tag itself
		// are read.
		TypedArray array = getResources().obtainAttributes(attrs,
				R.styleable.GIFView);
		// Read if the GIF should be looping or not
		loop = array.getBoolean(R.styleable.GIFView_loop, false);
		// Retrieve the source of the GIF (a raw resource generally)
		int source = array.getResourceId(R.styleable.GIFView_source, -1);
		// getResourceId returns the -1 default when the source attribute is absent.
		if (source != -1)
			setSource(source);
		// Recycle until next time
		array.recycle();
	}

	/**
	 * Sets a raw resource as the source for the GIF.
	 * 
	 * @param resId
	 *            the resource Id of the GIF to display
	 */
	public void setSource(int resId) {
		InputStream stream = getResources().openRawResource(resId);
		try {
			setSource(stream);
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				// Nothing more to do once the movie is decoded
			}
		}
	}

	/**
	 * Sets a stream as the source for the GIF.
	 * 
	 * @param stream
	 *            the InputStream to read from.
	 */
	public void setSource(InputStream stream) {
		setMovie(Movie.decodeStream(stream));
	}

	/**
	 * Sets a file as the source for the GIF.
	 * 
	 * @param file
	 *            the path of the file to decode
	 */
	public void setSource(String file) {
		setMovie(Movie.decodeFile(file));
	}

	/**
	 * Sets the GIF movie to display and starts playing it.
	 * 
	 * @param gif
	 *            the gif to display
	 */
	public void setMovie(Movie gif) {
		movie = gif;
		// Resetting startTime makes every new movie start from its first frame.
		startTime = SystemClock.uptimeMillis();
		// Before the first measure, sizes are 0 and would give meaningless scales, so the update
		// is posted to the UI queue to run later.
		playing = true;
		// We update the scale and the offset (according to the scaleType) if
		// the view has already
		// been laid out
		if (getMeasuredHeight() != 0 && getMeasuredWidth() != 0)
			updateTask.run();
		else
			// If the view has not been laid out, we run the layout listener
			post(updateTask);
		// onMeasure sizes non-EXACTLY dimensions from the movie, so a new movie needs a new layout
		// pass.
		requestLayout();
		// Important : we tell the system to redraw us !
		postInvalidate();
	}

	/**
	 * Sets if the GIF animation should be looping or not.
	 * 
	 * @param loop
	 *            if the gif is looping
	 */
	public void setLoop(boolean loop) {
		// If loop is turned on after a one-shot run has stopped, playback restarts on the next
		// draw, because elapsed time is still past duration().
		this.loop = loop;
		// On invalidate pour forcer un onDraw
		postInvalidate();
	}

	/**
	 * Sets the scale type of the GIF
	 * 
	 * @param scale
	 *            the scale type to use
	 */
	public void setScaleType(ScaleType scale) {
		if (scale == ScaleType.MATRIX)
			throw new UnsupportedOperationException(
					StringTable.get(20732));
		// Then, if not matrixtype, set the scale
		scaleType = scale;
		// Update scale and offset if the view is laid out
		if (getMeasuredHeight() != 0 && getMeasuredWidth() != 0)
			updateTask.run();
		else
			// If the view has not been laid out, we run the layout listener
			post(updateTask);
	}

	/**
	 * Returns the currently displaying movie
	 * 
	 * @return the current GIF movie
	 */
	public Movie getMovie() {
		return movie;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// If there's no movie, we don't draw anything
		if (movie == null)
			return;
		// We get the time since the beginning of the animation
		int delta = (int) (SystemClock.uptimeMillis() - startTime);
		// If we exceeded the duration
		if (delta >= movie.duration()) {
			// If it is looping, we restart the animation
			if (loop) {
				// The overshoot is dropped, not carried over: 130 ms into a 100 ms GIF shows frame
				// 0, not 30 ms. A movie whose duration() is 0 always takes this branch.
				startTime = SystemClock.uptimeMillis();
				delta = 0;
				playing = true;
				// If it's not looping and we're playing
			} else if (playing) {
				// We set the time to the end and stop playing
				delta = movie.duration();
				// Clearing playing ends the postInvalidate chain at the bottom of onDraw.
				playing = false;
			}
		}
		// We set the time of the animation and draw its current frame
		movie.setTime(delta);
		// Offsets are in view pixels, but the canvas is scaled, so draw receives offset/scale.
		// offsetX 30 at scale 2 passes 15, which lands 30 px in.
		canvas.save();
		// We set the scale of the canvas (so the image is drawn at the correct
		// size)
		canvas.scale(scaleX, scaleY);
		// We set the translation of the image (so the image is correctly
		// positioned)
		movie.draw(canvas, offsetX / scaleX, offsetY / scaleY);
		// We restore the canvas after
		canvas.restore();
		// If we are not done playing
		if (playing)
			// Then we call for a new frame
			postInvalidate();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no movie, the view measures 0x0.
		int width = 0;
		int height = 0;
		if (movie != null) {
			// We get the size specifications
			int widthSpec = MeasureSpec.getMode(widthMeasureSpec);
			int heightSpec = MeasureSpec.getMode(heightMeasureSpec);
			width = MeasureSpec.getSize(widthMeasureSpec);
			height = MeasureSpec.getSize(heightMeasureSpec);
			// If the width spec is not exact
			if (widthSpec != MeasureSpec.EXACTLY)
				// We set the required width to the image width
				width = movie.width();
			// If the height spec is not exact
			if (heightSpec != MeasureSpec.EXACTLY)
				// We set the required height to the image height
				height = movie.height();
		}
		// AT_MOST is handled like UNSPECIFIED: the movie's own size is used even when it exceeds
		// the limit.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new layout size changes the scale and the offset
		updateTask.run();
	}

	/**
	 * Computes the scale of the base movie, depending on the scale type. The
	 * scale is then used on drawing
	 */
	public final void computeScale() {
		// If there is no image, we don't have to compute anything
		if (movie == null)
			return;
		// We get the size of the movie
		float movieWidth = movie.width();
		// These are floats, so the ratios are fractional: a 200 px movie in a 300 px view gives
		// 1.5. A movie reporting a width or height of 0 gives an infinite scale.
		float movieHeight = movie.height();
		// And the size of the view where the movie will be drawn
		// (without the padding)
		float viewWidth = getMeasuredWidth() - getPaddingLeft()
				- getPaddingRight();
		float viewHeight = getMeasuredHeight() - getPaddingTop()
				- getPaddingBottom();
		// If the ScaleType is FIT_XY
		if (scaleType == ScaleType.FIT_XY) {
			// We set the two scales to fill the view (x and y)
			scaleX = viewWidth / movieWidth;
			scaleY = viewHeight / movieHeight;
		}
		// If the ScaleType is one of the type that use a uniform scale (either
		// FIT_START, FIT_CENTER or FIT_END)
		else if (scaleType == ScaleType.FIT_START
				|| scaleType == ScaleType.FIT_CENTER
				|| scaleType == ScaleType.FIT_END) {
			// We set the two scales to the same value (so it is uniform), equal
			// to the smaller of the width and height ratios
			scaleX = Math.min(viewWidth / movieWidth, viewHeight / movieHeight);
			scaleY = scaleX;
		} else if (scaleType == ScaleType.CENTER) {
			// For CENTER, both scales are 1
			scaleX = 1;
			scaleY = 1;
		} else if (scaleType == ScaleType.CENTER_CROP) {
			// We take the max of the two scale
			scaleX = viewWidth / movieWidth;
			scaleY = viewHeight / movieHeight;
			// For a 300x400 view and a 100x100 movie, the ratios are 3 and 4. Scale 4 fills the
			// view and the overflowing width is cropped.
			float scale = Math.max(scaleX, scaleY);
			scaleX = scale;
			scaleY = scale;
		} else if (scaleType == ScaleType.CENTER_INSIDE) {
			// We take the min of the two scales
			scaleX = viewWidth / movieWidth;
			scaleY = viewHeight / movieHeight;
			// With the same sizes, scale 3 fits the whole movie inside and leaves 100 px of
			// vertical space.
			float scale = Math.min(scaleX, scaleY);
			scaleX = scale;
			scaleY = scale;
		} else {
			// Either MATRIX which isn't supported, or null
			return;
		}
	}

	/**
	 * Computes the offset of the base movie, depending on the scale type. The
	 * offset is then the padding used to position the movie inside the view
	 */
	public final void computeOffset() {
		// If there is no movie, we have nothing to do
		if (movie == null)
			return;
		// We get the size of the movie and the size of the view (with the
		// padding removed)
		int movieWidth = movie.width();
		int movieHeight = movie.height();
		int viewWidth = getMeasuredWidth() - getPaddingLeft()
				- getPaddingRight();
		int viewHeight = getMeasuredHeight() - getPaddingTop()
				- getPaddingBottom();
		// And the base offset (the padding of this view)
		int left = getPaddingLeft();
		int top = getPaddingTop();
		// If the ScaleType is FIT_XY or FIT_START, the offset is the padding
		if (scaleType == ScaleType.FIT_XY || scaleType == ScaleType.FIT_START) {
			offsetX = left;
			offsetY = top;
		}
		// If the ScaleType is FIT_CENTER, the image is centered horizontally
		// and the vertical offset is the top padding
		else if (scaleType == ScaleType.FIT_CENTER) {
			// For a 300 px view and a 100 px movie at scale 2, the offset is left + (300 - 200) /
			// 2 = left + 50.
			offsetX = (int) (left + (viewWidth - movieWidth * scaleX) / 2f);
			offsetY = top;
		}
		// If the ScaleType is FIT_END, the image is right aligned and the
		// vertical offset is the top padding
		else if (scaleType == ScaleType.FIT_END) {
			offsetX = (int) (left + viewWidth - movieWidth * scaleX);
			offsetY = top;
		}
		// If the ScaleType is CENTER, the image is centered between the left
		// and right, and centered between top and bottom
		else if (scaleType == ScaleType.CENTER) {
			// Integer division with no scale and no padding added. A 500 px movie in a 300 px view
			// gives -100.
			offsetX = -(movieWidth - viewWidth) / 2;
			offsetY = -(movieHeight - viewHeight) / 2;
		}
		// If the ScaleType is CENTER_CROP, we position the image so we display
		// the middle of the image (so if the image is too large for the view,
		// half of the part too large will be cropped from the left side, and
		// half from the right side. Same for the top and bottom)
		else if (scaleType == ScaleType.CENTER_CROP) {
			// Because of abs, the offset is never positive. A 100 px movie at scale 4 in a 300 px
			// view gives -(100 / 2) = -50, with no padding added.
			offsetX = (int) -(Math.abs(viewWidth - (movieWidth * scaleX)) / 2f);
			offsetY = (int) -(Math.abs(viewHeight - (movieHeight * scaleY)) / 2f);
		}
		// If the ScaleType is CENTER_INSIDE, we place the image so that it is
		// centered between the top and bottom, and left and right, offset by
		// the padding.
		else if (scaleType == ScaleType.CENTER_INSIDE) {
			offsetX = (int) (left + (viewWidth - movieWidth * scaleX) / 2f);
			offsetY = (int) (top + (viewHeight - movieHeight * scaleY) / 2f);
		}
		// If we reach this else it means either ScaleType = MATRIX which isn't
		// supported or ScaleType = null wich is not something we can deal with
		else {
			// For MATRIX or null, the offsets keep their previous values.
			return;
		}
	}

	/**
	 * @return a Bitmap of the current frame
	 */
	public Bitmap getCurrentFrame() {
		if (movie == null)
			return null;
		// Returns a new bitmap on each call, owned by the caller. It shows the time last passed to
		// setTime. RGB_565 has no alpha channel, so transparent pixels come out opaque.
		Bitmap b = Bitmap
				.createBitmap(movie.width(), movie.height(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
		c.scale(scaleX, scaleY);
		movie.draw(c, offsetX / scaleX, offsetY / scaleY);
		return b;
	}
}
