/*
 * Draws a layer's bitmap onto a canvas, scaled by screen density, and reports the layer's bounds.
 * The bitmap is looked up on the owning AnimatedScene by the layer model's image id. A callback
 * registered for the COLOR_FILTER property supplies the paint's color filter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapLayer extends BaseLayer {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();
    public ValueProvider<ColorFilter, ColorFilter> colorFilterAnimation;

    public BitmapLayer(AnimatedScene drawable, LayerModel layer) {
        super(drawable, layer);
    }

    /**
     * The bitmap is looked up again on every call, so getBounds and drawLayer both see whatever
     * the scene currently returns, which may be null.
     */
    public final Bitmap loadBitmap() {
    	String path = layerModel.getImageId();
    	return drawable.getBitmap(path);
    }
    
    @Override
    public void getBounds(RectF bounds, Matrix boundsMatrix) {
        super.getBounds(bounds, boundsMatrix);
        Bitmap bm = loadBitmap();
        if (bm != null) {
            // Right and bottom are clamped to the bitmap's pixel size before the bounds are mapped
            // through layerMatrix; with no bitmap, the base bounds are left unmapped.
            bounds.set(bounds.left, bounds.top, Math.min(bounds.right, bm.getWidth()),
                    Math.min(bounds.bottom, bm.getHeight()));
            layerMatrix.mapRect(bounds);
        }
    }

    @Override
    public <T> void addValueCallback(T property, PropertyCallback<T> callback) {
        super.addValueCallback(property, callback);
      if (property == LayerProperty.COLOR_FILTER) {
        // A null callback clears the color filter provider.
        if (callback == null) {
          colorFilterAnimation = null;
        } else {
          colorFilterAnimation = new CallbackValueProvider<>(callback);
        }
      }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    	Bitmap bitmap = loadBitmap();
        if(bitmap == null || bitmap.isRecycled()) {
        	return;
        }
        float scale = ScreenUtils.getDensity();
        paint.setAlpha(parentAlpha);
        if (colorFilterAnimation != null) {
          paint.setColorFilter(colorFilterAnimation.getValue());
        }
        // save and restore keep parentMatrix from affecting anything the canvas draws after this
        // layer.
        canvas.save();
        canvas.concat(parentMatrix);

        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The destination size is the bitmap size times density, truncated, so a 100x50 bitmap at
        // density 2.0 is drawn at 200x100.
        dstRect.set(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        canvas.restore();
    }
}
