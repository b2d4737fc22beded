package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import com.norronex.mf.app.XibApplication;

/**
 * The app's session and fingerprint authentication. A listener may be parked (setListener) for a
 * screen that runs the authentication later; verifyFingerprint then reports to it as well.
 */
public class AppDelegate {

    public static final String TAG = "AppDelegate";

    public SuccessListener parkedListener;
    public CancellationSignal pending;

    /** True while a user is logged in. */
    public boolean isSessionReady() {
        return XibApplication.getInstance().isLogin();
    }

    /** Ends the session: the app's session data is cleared and kept launch extras dropped. */
    public void clear(Activity activity) {
        XibApplication.getInstance().clearData();
        LaunchExtras.getInstance().setExtras(null);
    }

    /** Same as clear: resets the session before the app starts over at its entry screen. */
    public void reset(Activity activity) {
        clear(activity);
    }

    /** Parks a listener for the next verifyFingerprint. */
    public void setListener(SuccessListener listener) {
        this.parkedListener = listener;
    }

    /**
     * Asks for a fingerprint. Success calls onSuccess(Boolean.TRUE); a missing sensor, no enrolled
     * finger, a refused permission or an error ends in onFail with the reason, which is also
     * toasted when showAlert is set. Results come on the main thread.
     */
    public void authenticate(Activity activity, final SuccessListener listener, final boolean showAlert) {
        FingerprintManager manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null || !manager.isHardwareDetected()) {
            fail(listener, "no fingerprint sensor", showAlert);
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            fail(listener, "no fingerprint enrolled", showAlert);
            return;
        }
        if (pending != null) {
            pending.cancel();
        }
        final CancellationSignal signal = new CancellationSignal();
        pending = signal;
        try {
            manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    finish(signal);
                    if (listener != null) {
                        listener.onSuccess(Boolean.TRUE);
                    }
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    finish(signal);
                    fail(listener, String.valueOf(errString), showAlert);
                }
            }, new Handler(Looper.getMainLooper()));
        } catch (SecurityException e) {
            finish(signal);
            fail(listener, HttpClient.describe(e), showAlert);
        }
    }

    /**
     * Asks for a fingerprint and reports the outcome to the listener and to the parked listener,
     * which is then released.
     */
    public void verifyFingerprint(Activity activity, final SuccessListener listener, boolean showAlert) {
        final SuccessListener parked = parkedListener;
        parkedListener = null;
        authenticate(activity, new SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
                if (parked != null) {
                    parked.onSuccess(result);
                }
            }

            @Override
            public void onFail(String message) {
                if (listener != null) {
                    listener.onFail(message);
                }
                if (parked != null) {
                    parked.onFail(message);
                }
            }
        }, showAlert);
    }

    private void finish(CancellationSignal signal) {
        if (pending == signal) {
            pending = null;
        }
    }

    private static void fail(SuccessListener listener, String reason, boolean showAlert) {
        Logger2.warn(TAG, "fingerprint: " + reason);
        if (showAlert) {
            ToastUtils.show(reason);
        }
        if (listener != null) {
            listener.onFail(reason);
        }
    }
}
