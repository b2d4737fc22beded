// Stand-in for the face SDK's light view com.pingan.ai.face.view.AuroraView (part of the vendor's
// liveness engine, not served by a registry): only the members the SDK calls.
package com.pingan.ai.face.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The full-screen light that the light-liveness step shines on the face, one colour at a time.
 */
public class AuroraView extends View {

    public AuroraView(Context context) {
        super(context);
    }

    public AuroraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shines the colour (0 for none). */
    public void setAuroraViewColor(int color) {
        setBackgroundColor(color);
    }
}
