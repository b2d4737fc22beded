package unnamed;

/**
 * Receives the outcome of one biometric prompt, from the fingerprint dialog, the background
 * fingerprint handler or the system BiometricPrompt. Error and help ids are the platform's codes
 * (FingerprintManager or BiometricPrompt), given unchanged in both id arguments.
 */
public interface AuthCallback {

    /** Platform code of a prompt cancelled by the user (both APIs use 10). */
    int ERROR_USER_CANCELED = 10;
    /** Platform code of a prompt closed with its negative button (BiometricPrompt, 13). */
    int ERROR_NEGATIVE_BUTTON = 13;
    /** Platform code of a prompt cancelled by a cancellation signal (both APIs use 5). */
    int ERROR_CANCELED = 5;

    /**
     * The biometric matched; result holds the crypto object it unlocked. message is the key name
     * the prompt was started with, or null.
     */
    void onAuthenticationSucceeded(BiometricAuthResult result, String message);

    /**
     * The prompt ended with an error it cannot recover from.
     */
    void onAuthenticationError(int errorId, int errorDetailId, CharSequence errorMessage);

    /**
     * A biometric was read but did not match.
     */
    void onAuthenticationFailed();

    /**
     * The prompt reports a recoverable problem, such as a dirty sensor.
     */
    void onAuthenticationHelp(int errorId, int errorDetailId, CharSequence errorMessage);

    /**
     * The user cancelled the prompt.
     */
    void onAuthenticationCancelled();

    /**
     * The dialog's cancel button was pressed; reported as a cancellation.
     */
    default void onCancel() {
        onAuthenticationCancelled();
    }

    /**
     * Delivers a platform error to the callback: a user cancel or negative button becomes
     * onAuthenticationCancelled, a cancel the caller asked for itself (selfCancelled with code 5)
     * is dropped, and anything else goes to onAuthenticationError. A null callback gets nothing.
     */
    static void deliverError(AuthCallback callback, int code, CharSequence message, boolean selfCancelled) {
        if (callback == null) {
            return;
        }
        if (code == ERROR_USER_CANCELED || code == ERROR_NEGATIVE_BUTTON) {
            callback.onAuthenticationCancelled();
        } else if (code == ERROR_CANCELED && selfCancelled) {
            return;
        } else {
            callback.onAuthenticationError(code, code, message);
        }
    }
}
