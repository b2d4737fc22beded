/*
 * Displays a loaded resource in an ImageView and keeps any Animatable result running in step with
 * the load and lifecycle callbacks. On load start, failure and clearing, the resource is first
 * reset through setResourceAndAnimate(null), and only then is the placeholder or error drawable
 * shown. onResourceReady either lets the transition draw through the
 * getCurrentDrawable/setDrawable adapter or sets the resource itself. The animatable field is the
 * shared state: only setResourceAnimatable assigns it, it starts when assigned, and onStop and
 * onStart stop and restart it.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

public abstract class AnimatableImageTarget<Z> extends ViewTargetBase<ImageView, Z> implements Transition.ViewAdapter {
    public Animatable animatable;

    public AnimatableImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        this.setResourceAndAnimate(null);
        this.setDrawable(errorDrawable);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        // When the transition reports that it put the resource on the view itself, only the
        // animation state is updated, so the resource is not set twice. A null transition or a
        // false result falls back to setResource plus animation.
        if (transition != null && transition.transition(resource, this)) {
            this.setResourceAnimatable(resource);
        } else {
            this.setResourceAndAnimate(resource);
        }

    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        this.setResourceAndAnimate(null);
        this.setDrawable(placeholder);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Stopped before setResourceAndAnimate(null) drops the reference, because once it is
        // nulled a still-running animation can no longer be stopped from here.
        if (this.animatable != null) {
            this.animatable.stop();
        }

        this.setResourceAndAnimate(null);
        this.setDrawable(placeholder);
    }

    public final void setResourceAnimatable(Z ready) {
        if (ready instanceof Animatable) {
            this.animatable = (Animatable)ready;
            this.animatable.start();
        } else {
            this.animatable = null;
        }

    }

    public abstract void setResource(Z resource);

    @Override
    public Drawable getCurrentDrawable() {
        return ((ImageView)this.view).getDrawable();
    }

    public void setDrawable(Drawable drawable) {
        ((ImageView)this.view).setImageDrawable(drawable);
    }

    @Override
    public void onStart() {
        if (this.animatable != null) {
            this.animatable.start();
        }

    }

    @Override
    public void onStop() {
        if (this.animatable != null) {
            this.animatable.stop();
        }

    }

    public final void setResourceAndAnimate(Z resource) {
        this.setResource(resource);
        this.setResourceAnimatable(resource);
    }
}
