/*
 * Text view that draws its glyphs thicker by switching its own text paint to fill-and-stroke with
 * a 2 px stroke just before the normal draw.
 */
package cn.com.norronex.cybfacelibrary.ui.componet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MediumBoldTextView extends AppCompatTextView {
    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onDraw(Canvas canvas) {
        Paint paint = this.getPaint();
        // Set again on every draw, so the thicker look holds even if the paint is reset between
        // draws.
        paint.setStrokeWidth(2.0F);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
