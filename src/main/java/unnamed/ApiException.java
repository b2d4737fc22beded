/*
 * Exception that derives a numeric error code from its message once, at construction, by matching
 * the whole lowercased message against fixed strings.
 */
package unnamed;

import app.license.H;

import java.util.Locale;

public final class ApiException extends Exception {
  private final int errorCode;

  public ApiException(String message) {
    super(message);
    errorCode = parseErrorCode(message);
  }

  /**
   * Returns 0 for a null message or any unmatched text. Two different strings both map to 1.
   */
  public final int parseErrorCode(String message) {
    if (message == null) {
      return 0;
    }
    // Locale.US keeps the lowercasing independent of the device locale.
    String lowerMessage = message.toLowerCase(Locale.US);
    if (lowerMessage.equals(H.a(9268))) {
      return 3;
    }
    if (lowerMessage.equals(H.a(9267))) {
      return 4;
    }
    if (lowerMessage.equals(H.a(9266)) || lowerMessage.equals(H.a(9264))) {
      return 1;
    }
    if (lowerMessage.equals(H.a(9265))) {
      return 2;
    }
    return 0;
  }
}
