package unnamed;

import android.app.DialogFragment;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronex.mf.v1.R;

import java.security.SecureRandom;

/**
 * The fingerprint prompt: asks the user to touch the sensor while it is shown and reports the
 * outcome to its listener once. A recognised finger closes it with onSuccess and a new one-time
 * token (32 hex digits from SecureRandom) that names this verification; an unrecognised finger
 * only changes the status text. Cancelling, a sensor error, a device without sensor or enrolled
 * fingerprint, or the fallback button (shown when the flag is set) close it with onFail.
 */
public class PromptDialogFragment extends DialogFragment {

    public SuccessListener listener;
    /** Whether the fallback button (second_dialog_button) is shown. */
    public boolean flag;
    public CancellationSignal cancellationSignal;
    public TextView statusView;
    /** Set once the listener has been told, so it is told only once. */
    public boolean answered;

    public void setListener(SuccessListener listener) {
        this.listener = listener;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.axb_fido_fingerprint_dialog_container, container, false);
        statusView = (TextView) view.findViewById(R.id.axb_fido_fingerprint_status);
        view.findViewById(R.id.axb_fido_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(false, null, "cancelled");
            }
        });
        View fallback = view.findViewById(R.id.second_dialog_button);
        fallback.setVisibility(flag ? View.VISIBLE : View.GONE);
        fallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(false, null, "fallback");
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    /** Starts the sensor; fails at once when the device cannot verify a fingerprint. */
    @SuppressWarnings("deprecation")
    public void startListening() {
        if (answered || cancellationSignal != null) {
            return;
        }
        if (Build.VERSION.SDK_INT < 23) {
            finish(false, null, "fingerprint not supported");
            return;
        }
        FingerprintManager manager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        try {
            if (manager == null || !manager.isHardwareDetected()) {
                finish(false, null, "no fingerprint sensor");
                return;
            }
            if (!manager.hasEnrolledFingerprints()) {
                finish(false, null, "no fingerprint enrolled");
                return;
            }
            final CancellationSignal signal = new CancellationSignal();
            cancellationSignal = signal;
            manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    finish(true, newToken(), null);
                }

                @Override
                public void onAuthenticationFailed() {
                    if (statusView != null) {
                        statusView.setText(R.string.app_finger_fail);
                    }
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // Cancelling the signal (onPause) also ends here; that is not the user's answer.
                    if (!signal.isCanceled()) {
                        finish(false, null, String.valueOf(errString));
                    }
                }
            }, null);
        } catch (SecurityException e) {
            finish(false, null, e.getMessage());
        }
    }

    /** Stops the sensor, if it is listening. */
    public void stopListening() {
        if (cancellationSignal != null) {
            CancellationSignal signal = cancellationSignal;
            cancellationSignal = null;
            signal.cancel();
        }
    }

    /** Closes the prompt and tells the listener, the first time only. */
    public void finish(boolean success, String token, String error) {
        if (answered) {
            return;
        }
        answered = true;
        stopListening();
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
        if (listener != null) {
            if (success) {
                listener.onSuccess(token);
            } else {
                listener.onFail(error);
            }
        }
    }

    /** 16 random bytes as 32 lowercase hex digits. */
    public static String newToken() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder(32);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
