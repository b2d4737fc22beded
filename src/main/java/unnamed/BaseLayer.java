package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A layer of an animated scene: the scene it draws into, its description, and the matrix that
 * maps it onto the canvas.
 */
public abstract class BaseLayer {
    public final AnimatedScene drawable;
    public final LayerModel layerModel;
    public final Matrix layerMatrix = new Matrix();

    public BaseLayer(AnimatedScene drawable, LayerModel layerModel) {
        this.drawable = drawable;
        this.layerModel = layerModel;
    }

    /** Sets bounds to the layer's own area and keeps the matrix that maps it. */
    public void getBounds(RectF bounds, Matrix boundsMatrix) {
        bounds.set(0, 0, layerModel.width, layerModel.height);
        layerMatrix.set(boundsMatrix);
    }

    /** Lets a callback drive a property; the base layer has none of its own that it hands on. */
    public <T> void addValueCallback(T property, PropertyCallback<T> callback) {
    }

    /** Draws the layer with the matrix of its parent and the alpha (0 to 255). */
    public abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha);
}
