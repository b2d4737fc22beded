package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;

import com.galtenex.biometric.BiometricType;

/**
 * A successful biometric match from either platform API. getBiometricType tells which result is
 * set: FINGERPRINT for FingerprintManager, BIOMETRIC_FINGERPRINT for BiometricPrompt.
 */
public class BiometricAuthResult {

    /** Which API answered. */
    private final BiometricType biometricType;
    /** FingerprintManager result, or null. */
    private final FingerprintManager.AuthenticationResult fingerprintResult;
    /** BiometricPrompt result, or null. */
    private final BiometricPrompt.AuthenticationResult promptResult;

    /**
     * A FingerprintManager match.
     */
    public BiometricAuthResult(FingerprintManager.AuthenticationResult fingerprintResult) {
        this.biometricType = BiometricType.FINGERPRINT;
        this.fingerprintResult = fingerprintResult;
        this.promptResult = null;
    }

    /**
     * A BiometricPrompt match.
     */
    public BiometricAuthResult(BiometricPrompt.AuthenticationResult promptResult) {
        this.biometricType = BiometricType.BIOMETRIC_FINGERPRINT;
        this.fingerprintResult = null;
        this.promptResult = promptResult;
    }

    /** Returns which API answered. */
    public BiometricType getBiometricType() {
        return biometricType;
    }

    /** Returns the FingerprintManager result; null for a BiometricPrompt match. */
    public FingerprintManager.AuthenticationResult getFingerprintResult() {
        return fingerprintResult;
    }

    /** Returns the BiometricPrompt result; null for a FingerprintManager match. */
    public BiometricPrompt.AuthenticationResult getPromptResult() {
        return promptResult;
    }
}
