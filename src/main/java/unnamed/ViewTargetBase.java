package unnamed;

import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;

/**
 * A load target bound to a view: Glide's ViewTarget under the name that the targets here use.
 */
public abstract class ViewTargetBase<T extends View, Z> extends ViewTarget<T, Z> {
    public ViewTargetBase(T view) {
        super(view);
    }
}
