/*
 * Sends touch events and a double-tap listener through a TouchHandler interface. The default
 * implementation passes both to a platform GestureDetector built from the given context, gesture
 * listener and optional Handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureDetectorWrapper {

	public final TouchHandler handler;

	public GestureDetectorWrapper(Context context, GestureDetector.OnGestureListener listener) {
		// Passes a null Handler, which leaves the choice of handler to GestureDetector.
		this(context, listener, null);
	}

	public GestureDetectorWrapper(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
		this.handler = new DefaultTouchHandler(context, listener, handler);
	}

	public boolean handleTouchEvent(MotionEvent ev) {
		// Returns the detector's result, true when the event was consumed.
		return handler.handleTouchEvent(ev);
	}

	public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
		handler.setOnDoubleTapListener(listener);
	}

	public interface TouchHandler {
		boolean handleTouchEvent(MotionEvent ev);
		void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener);
	}

	/**
	 * Builds the GestureDetector once, in the constructor, and reuses it for every event and
	 * listener change.
	 */
	public static class DefaultTouchHandler implements TouchHandler {

		public final GestureDetector detector;

		public DefaultTouchHandler(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
			detector = new GestureDetector(context, listener, handler);
		}

		@Override
		public boolean handleTouchEvent(MotionEvent ev) {
			return detector.onTouchEvent(ev);
		}

		@Override
		public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
			detector.setOnDoubleTapListener(listener);
		}
	}
}
