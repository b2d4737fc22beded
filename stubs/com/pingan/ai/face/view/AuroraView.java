// Stand-in for the face SDK's light view com.pingan.ai.face.view.AuroraView (part of the vendor's
// liveness engine, not served by a registry): only the members the SDK and the app call.
package com.pingan.ai.face.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * The full-screen light that the light-liveness step shines on the face, one colour at a time,
 * around the circle the face is framed in.
 */
public class AuroraView extends View {

    /** Hears each colour shone, by its alpha (0 when the light is off). */
    public interface AuroraColorChangeListener {
        void onDrawColor(int alpha);
    }

    private float circleX;
    private float circleY;
    private int circleRadius;
    private AuroraColorChangeListener listener;

    public AuroraView(Context context) {
        super(context);
    }

    public AuroraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleXY(float x, float y) {
        circleX = x;
        circleY = y;
    }

    public void setCircleRadius(int radius) {
        circleRadius = radius;
    }

    public void setAuroraColorChangeListener(AuroraColorChangeListener listener) {
        this.listener = listener;
    }

    /** Shines the colour (0 for none) and tells the listener. */
    public void setAuroraViewColor(int color) {
        setBackgroundColor(color);
        if (listener != null) {
            listener.onDrawColor(Color.alpha(color));
        }
    }
}
