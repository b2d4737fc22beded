package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.norronex.mf.app.XibApplication;

/**
 * Shows toasts with the application context. Calls from other threads are posted to the main
 * thread; empty texts show nothing.
 */
public final class ToastUtils {

    private static Handler mainHandler;

    private ToastUtils() {
    }

    /**
     * Shows the text for the given duration ({@link Toast#LENGTH_SHORT} or
     * {@link Toast#LENGTH_LONG}); does nothing for a null or empty text.
     */
    public static void show(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final Context context = XibApplication.getInstance();
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
            return;
        }
        synchronized (ToastUtils.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        });
    }

    /** Shows the text briefly. */
    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** Shows the string resource for the given duration. */
    public static void show(int resId, int duration) {
        Context context = XibApplication.getInstance();
        if (context != null) {
            show(context.getText(resId), duration);
        }
    }

    /** Shows the string resource briefly. */
    public static void show(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    /** Shows the text briefly; same as {@link #show(CharSequence)}. */
    public static void showMessage(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** Shows the string resource briefly; same as {@link #show(int)}. */
    public static void showMessage(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    /** Shows the string resource briefly; same as {@link #show(int)}. */
    public static void showRes(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    /** Shows the string resource briefly; same as {@link #show(int)}. */
    public static void showResource(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    /** Shows the string resource briefly; same as {@link #show(int)}. */
    public static void showToast(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    /** Shows the text briefly; same as {@link #show(CharSequence)}. */
    public static void showText(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** Shows the text for the given duration; same as {@link #show(CharSequence, int)}. */
    public static void showTimed(CharSequence text, int duration) {
        show(text, duration);
    }
}
