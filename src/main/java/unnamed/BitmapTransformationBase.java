/*
 * Template for bitmap transformations. It validates the requested size and replaces
 * Integer.MIN_VALUE with the bitmap's own dimension. It then calls transformBitmap with the shared
 * BitmapPool and wraps the result in a pooled resource unless the bitmap came back unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import app.license.StringTable;

public abstract class BitmapTransformationBase implements Transformation<Bitmap> {
    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!BitmapUtils.areValidSizes(outWidth, outHeight)) {
            throw new IllegalArgumentException(StringTable.get(18992) + outWidth + StringTable.get(18993) + outHeight + StringTable.get(18994));
        } else {
            BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
            Bitmap bitmap = resource.get();
            // Integer.MIN_VALUE asks for the source size; for example, with a 640 px wide bitmap,
            // outWidth becomes 640.
            if (outWidth == Integer.MIN_VALUE) {
                outWidth = bitmap.getWidth();
            }

            if (outHeight == Integer.MIN_VALUE) {
                outHeight = bitmap.getHeight();
            }

            Bitmap transformed = this.transformBitmap(bitmapPool, bitmap, outWidth, outHeight);
            // If the subclass returns the input bitmap, the original resource is reused instead of
            // wrapping the same bitmap a second time.
            return bitmap.equals(transformed) ? resource : BitmapResource.obtain(transformed, bitmapPool);
        }
    }

    public abstract Bitmap transformBitmap(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
