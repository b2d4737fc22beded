/*
 * Fills the view with its drawable at a uniform scale, keeping the top edge and centering
 * horizontally. Each time the frame changes and a drawable is present, setFrame computes the scale
 * and offset and installs them through the image matrix. That matrix only takes effect under the
 * MATRIX scale type, which every constructor sets.
 */
package cn.com.norronex.mf.v1.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class TopCropImageView extends ImageView {

    public TopCropImageView(Context context) {
        super(context);
        setupScaleType();
    }

    public final void setupScaleType() {
        setScaleType(ScaleType.MATRIX);
    }

    public final void applyTopCrop(int viewWidth, int viewHeight) {
        float bitmapWidth = getDrawable().getIntrinsicWidth();
        float bitmapHeight = getDrawable().getIntrinsicHeight();

        // Taking the larger ratio makes both sides cover the view; e.g. view 100x200 and bitmap
        // 50x50 give max(2, 4) = 4, so the image is 200x200.
        float scale = Math.max(viewWidth / bitmapWidth, viewHeight / bitmapHeight);

        Matrix matrix = getImageMatrix();
        matrix.setScale(scale, scale, 0, 0);
        // Continuing the example, (100 - 200) / 2 = -50 trims 50 px per side; a y offset of 0
        // leaves any overflow cropped at the bottom.
        matrix.postTranslate((viewWidth - (bitmapWidth * scale)) / 2, 0);

        setImageMatrix(matrix);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        // applyTopCrop reads the drawable's intrinsic size, so it runs only when a drawable
        // exists.
        if (getDrawable() != null) {
            int w = r - l;
            int h = b - t;
            applyTopCrop(w, h);
        }
        return super.setFrame(l, t, r, b);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScaleType();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupScaleType();
    }

}
