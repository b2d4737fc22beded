package unnamed;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Fingerprint authentication without a dialog: listening starts when the handler is created and
 * the outcome goes to the callback. cancel stops it.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    /** Receiver of the outcome. */
    private final AuthCallback callback;
    /** Signal that stops the listening. */
    private final CancellationSignal cancellationSignal = new CancellationSignal();
    /** Set once cancel has been called, so the platform's cancel error is not passed on. */
    private boolean selfCancelled;

    /**
     * Starts listening for a fingerprint that unlocks the crypto object.
     *
     * @throws SecurityException if the app lacks the fingerprint permission
     */
    public FingerprintHandler(FingerprintManager manager, AuthCallback callback,
                              FingerprintManager.CryptoObject cryptoObject) {
        this.callback = callback;
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    /**
     * Stops listening; the callback hears nothing more.
     */
    public void cancel() {
        selfCancelled = true;
        cancellationSignal.cancel();
    }

    /**
     * Passes the platform error on, as described in {@link AuthCallback#deliverError}.
     */
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        AuthCallback.deliverError(callback, errMsgId, errString, selfCancelled);
    }

    /**
     * Passes the platform help on with its code.
     */
    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (callback != null) {
            callback.onAuthenticationHelp(helpMsgId, helpMsgId, helpString);
        }
    }

    /**
     * Reports a fingerprint that did not match.
     */
    @Override
    public void onAuthenticationFailed() {
        if (callback != null) {
            callback.onAuthenticationFailed();
        }
    }

    /**
     * Reports the match with the unlocked crypto object.
     */
    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (callback != null) {
            callback.onAuthenticationSucceeded(new BiometricAuthResult(result), null);
        }
    }
}
