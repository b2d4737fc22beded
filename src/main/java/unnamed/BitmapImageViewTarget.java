/*
 * Shows a loaded Bitmap by passing it straight to the wrapped ImageView's setImageBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Displays a Bitmap in an ImageView. */
public class BitmapImageViewTarget extends AnimatableImageTarget<Bitmap> {

    public BitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
