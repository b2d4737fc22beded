package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import android.app.Dialog;

/**
 * A dialog without title or frame that shows one view across the full screen width. Its window's
 * gravity (centre by default) and height (wrap content by default) can be set before or after the
 * view.
 */
public class BaseDialog extends Dialog {

    public int gravity = Gravity.CENTER;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Where the window sits on the screen, a Gravity value. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        applyWindowLayout();
    }

    /** The window's height in pixels, or MATCH_PARENT / WRAP_CONTENT. */
    public void setHeight(int height) {
        this.height = height;
        applyWindowLayout();
    }

    /** Makes the view the dialog's content. */
    public void setView(View view) {
        setContentView(view);
        applyWindowLayout();
    }

    /** Gives the window full width, the height and the gravity. */
    public void applyWindowLayout() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        params.gravity = gravity;
        window.setAttributes(params);
    }
}
