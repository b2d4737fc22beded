package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view lookups of the generated view bindings (the *_ViewBinding classes), as ButterKnife's
 * own binding helpers (butterknife.internal.Utils) do them: a required view that is missing or of
 * the wrong type stops the binding with an IllegalStateException naming the field.
 */
public class ViewBindingUtils {

    private ViewBindingUtils() {
    }

    /** The view with the id in source; throws IllegalStateException when there is none. */
    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** Same as {@link #findRequiredView}. */
    public static View findView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** The view with the id in source as cls; throws IllegalStateException when missing or not a cls. */
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /** Same as {@link #findRequiredViewAsType}. */
    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /** The view as cls; throws IllegalStateException when it is not a cls. */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
