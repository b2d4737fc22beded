/*
 * Base for dialog fragments whose content comes from a subclass layout. onCreateView applies the
 * cancel settings and the key listener to the dialog, inflates getLayoutResId() and hands the view
 * to initView. onActivityCreated then attaches weak-reference dismiss and cancel listeners and
 * sizes the window. The window is sized to three quarters of the screen width with a transparent
 * background. By default the dialog cannot be cancelled and swallows the back key.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Kept only so the wrappers can be dropped in onDestroyView; the dialog itself also holds them
     * as its listeners.
     */
    public DismissListenerRef dismissListener;
    public CancelListenerRef cancelListener;
    public String tag = getClass().getSimpleName();

    /**
     * Holds the fragment weakly so that a dialog outliving the fragment does not keep it in
     * memory. Once the fragment is collected, cancel events are silently dropped.
     */
    public static class CancelListenerRef implements DialogInterface.OnCancelListener {

        public WeakReference<BaseDialogFragment> ref;

        public CancelListenerRef(BaseDialogFragment baseDialogFragment) {
            this.ref = new WeakReference<>(baseDialogFragment);
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            BaseDialogFragment dialogFragment = (BaseDialogFragment)this.ref.get();
            if (dialogFragment != null) {
                dialogFragment.onCancel(dialogInterface);
            }

        }
    }

    /**
     * Same weak-reference forwarding as CancelListenerRef, but for dismiss events.
     */
    public static class DismissListenerRef implements DialogInterface.OnDismissListener {

        public WeakReference<BaseDialogFragment> ref;

        public DismissListenerRef(BaseDialogFragment baseDialogFragment) {
            this.ref = new WeakReference<>(baseDialogFragment);
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            BaseDialogFragment dialogFragment = (BaseDialogFragment)this.ref.get();
            if (dialogFragment != null) {
                dialogFragment.onDismiss(dialogInterface);
            }

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Both hooks default to false. Even if a subclass returns true here, onKey still consumes the
     * back key, so back will not cancel the dialog.
     */
    public boolean isDialogCancelable() {
        return false;
    }

    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    public abstract int getLayoutResId();

    /**
     * A null params object yields fresh default params with no width or gravity applied. Otherwise
     * the width is three quarters of the screen width, multiplied before dividing; for example,
     * 1080 px gives 3*1080/4 = 810.
     */
    public WindowManager.LayoutParams adjustWindowParams(WindowManager.LayoutParams params, DisplayMetrics metrics) {
        if (params == null) {
            return new WindowManager.LayoutParams();
        }

        params.width = 3 * metrics.widthPixels / 4;
        params.gravity = 17;
        return params;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() can be null, so the listeners are attached only when a dialog exists.
        if (this.getDialog() != null) {
            this.dismissListener = new DismissListenerRef(this);
            this.cancelListener = new CancelListenerRef(this);
            this.getDialog().setOnDismissListener(this.dismissListener);
            this.getDialog().setOnCancelListener(this.cancelListener);
        }

        // Runs here because it needs both the dialog and the activity's WindowManager; it does
        // nothing if either is missing.
        this.applyWindowLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        // applyDialogSettings accepts a null dialog and then does nothing.
        this.applyDialogSettings(dialog);
        View contentView = inflater.inflate(this.getLayoutResId(), container, false);
        this.initView(contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the fragment's references are cleared; any wrapper the dialog still holds reaches
        // the fragment only weakly.
        if (this.dismissListener != null) {
            this.dismissListener = null;
        }

        if (this.cancelListener != null) {
            this.cancelListener = null;
        }

    }

    public void initView(View view) {
    }

    public void applyDialogSettings(Dialog dialog) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(this.isCanceledOnTouchOutside());
            dialog.setCancelable(this.isDialogCancelable());
            dialog.setOnKeyListener(this);
        }

    }

    // Consumes the back key.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Any other key returns false and gets the dialog's normal handling, so only the back key
        // is blocked.
        return keyCode == 4;
    }

    public final void applyWindowLayout() {
        if (this.getDialog() != null && this.getActivity() != null && this.getDialog().getWindow() != null) {
            Window window = this.getDialog().getWindow();
            // These are raw pixels passed to setPadding, not density-scaled values.
            int horizontalPadding = 30;
            int verticalPadding = 30;
            window.getDecorView().setPadding(horizontalPadding, verticalPadding , horizontalPadding, verticalPadding);
            // Color 0 is fully transparent, so only the inflated content shows inside the padded
            // decor view.
            ColorDrawable background = new ColorDrawable(0);
            window.setBackgroundDrawable(background);
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = this.getActivity().getWindowManager();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // The window's current attributes go through adjustWindowParams and are written back,
            // so subclasses can override that one method to change the size.
            window.setAttributes(this.adjustWindowParams(window.getAttributes(), metrics));
        }
    }
}
