package unnamed;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtenex.yessafe.sdk.R;

/**
 * The fingerprint part of the fingerprint dialog: listens on the sensor while the dialog is in
 * front, shows the state in the dialog's icon and status text, and reports the outcome to the
 * listener. A match is reported with the dialog's key name as message.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthenticator extends FingerprintManager.AuthenticationCallback {

    /** The platform fingerprint service; may be null on devices without one. */
    private final FingerprintManager fingerprintManager;
    /** The dialog's fingerprint icon. */
    private final ImageView icon;
    /** The dialog's status text. */
    private final TextView statusText;
    /** Receiver of the outcome; may be null. */
    private final AuthCallback listener;
    /** Key name passed with a match. */
    private final String keyName;
    /** Signal of the current listening, or null when not listening. */
    private CancellationSignal cancellationSignal;
    /** Set when stopListening cancelled the current listening. */
    private boolean selfCancelled;

    /**
     * Creates the authenticator for one dialog; startListening begins the listening.
     */
    public FingerprintAuthenticator(FingerprintManager fingerprintManager, ImageView icon, TextView statusText,
                                    AuthCallback listener, String keyName) {
        this.fingerprintManager = fingerprintManager;
        this.icon = icon;
        this.statusText = statusText;
        this.listener = listener;
        this.keyName = keyName;
    }

    /**
     * True when the device has fingerprint hardware with at least one enrolled finger. False also
     * when the app may not ask.
     */
    public boolean isFingerprintAvailable() {
        try {
            return fingerprintManager != null && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Starts listening for a fingerprint that unlocks the crypto object and shows the prompt
     * state. Does nothing when no fingerprint is available.
     */
    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        if (!isFingerprintAvailable()) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        selfCancelled = false;
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        icon.setImageResource(R.drawable.ic_fingerprint);
        statusText.setText(R.string.fingerprint_dialog_status);
    }

    /**
     * Stops the current listening, if any; the listener hears nothing of it.
     */
    public void stopListening() {
        if (cancellationSignal != null) {
            selfCancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /**
     * Shows the error and passes it on as described in {@link AuthCallback#deliverError}.
     */
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!selfCancelled) {
            statusText.setText(errString);
        }
        AuthCallback.deliverError(listener, errMsgId, errString, selfCancelled);
    }

    /**
     * Shows the help text and passes it on with its code.
     */
    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        statusText.setText(helpString);
        if (listener != null) {
            listener.onAuthenticationHelp(helpMsgId, helpMsgId, helpString);
        }
    }

    /**
     * Shows the failure and reports it.
     */
    @Override
    public void onAuthenticationFailed() {
        statusText.setText(R.string.app_finger_fail);
        if (listener != null) {
            listener.onAuthenticationFailed();
        }
    }

    /**
     * Shows the success and reports the match with the key name.
     */
    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        statusText.setText(R.string.app_finger_success);
        if (listener != null) {
            listener.onAuthenticationSucceeded(new BiometricAuthResult(result), keyName);
        }
    }
}
