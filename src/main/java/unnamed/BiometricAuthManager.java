package unnamed;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

import com.galtenex.yessafe.sdk.R;

import java.util.concurrent.Executor;

/**
 * Biometric authentication through the system BiometricPrompt (Android 9 and later), with the
 * fingerprint dialog's title, status text and cancel label. The outcome goes to the callback on
 * the main thread.
 */
@TargetApi(Build.VERSION_CODES.P)
public class BiometricAuthManager {

    /** Activity the prompt is shown over. */
    private final FragmentActivity activity;
    /** Crypto object the match unlocks. */
    private final BiometricPrompt.CryptoObject cryptoObject;

    /**
     * Prepares a prompt over the activity for the crypto object.
     */
    public BiometricAuthManager(FragmentActivity activity, BiometricPrompt.CryptoObject cryptoObject) {
        this.activity = activity;
        this.cryptoObject = cryptoObject;
    }

    /**
     * Shows the prompt. The cancel button reports onAuthenticationCancelled; errors go as
     * described in {@link AuthCallback#deliverError}.
     */
    public void authenticate(final AuthCallback callback) {
        Executor executor = activity.getMainExecutor();
        final CancellationSignal signal = new CancellationSignal();
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                .setTitle(activity.getString(R.string.fingerprint_dialog_title))
                .setDescription(activity.getString(R.string.fingerprint_dialog_status))
                .setNegativeButton(activity.getString(R.string.isprint_finger_cancel), executor,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (callback != null) {
                                    callback.onAuthenticationCancelled();
                                }
                            }
                        })
                .build();
        prompt.authenticate(cryptoObject, signal, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                AuthCallback.deliverError(callback, errorCode, errString, false);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                if (callback != null) {
                    callback.onAuthenticationHelp(helpCode, helpCode, helpString);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (callback != null) {
                    callback.onAuthenticationFailed();
                }
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                if (callback != null) {
                    callback.onAuthenticationSucceeded(new BiometricAuthResult(result), null);
                }
            }
        });
    }
}
