/*
 * Enumerates two fingerprint-based biometric kinds; its constants carry no extra data.
 */
package com.galtenex.biometric;

public enum BiometricType {
  FINGERPRINT,
  BIOMETRIC_FINGERPRINT,
}
