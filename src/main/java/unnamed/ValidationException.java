/*
 * Unchecked exception whose message is allowed to be null, as the annotation marks.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class ValidationException extends RuntimeException {
  public ValidationException(@CheckForNull String message) {
    super(message);
  }
}
