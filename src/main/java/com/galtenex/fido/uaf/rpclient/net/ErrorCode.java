/*
 * Names protocol status codes with short values and offers a reverse lookup from a short back to
 * its constant. A static map, filled once at class initialization from values(), backs that
 * lookup.
 */
package com.galtenex.fido.uaf.rpclient.net;

import java.util.HashMap;
import java.util.Map;

public enum ErrorCode {
  NO_ERROR((short) 0), WAIT_USER_ACTION((short) 1), INSECURE_TRANSPORT(
      (short) 2), USER_CANCELLED((short) 3), UNSUPPORTED_VERSION(
          (short) 4), NO_SUITABLE_AUTHENTICATOR((short) 5), PROTOCOL_ERROR(
              (short) 6), UNTRUSTED_FACET_ID(
                  (short) 7), KEY_DISAPPEARED_PERMANENTLY(
                      (short) 9), AUTHENTICATOR_ACCESS_DENIED(
                          (short) 12), INVALID_TRANSACTION_CONTENT(
                              (short) 13), USER_NOT_RESPONSIVE(
                                  (short) 14), INSUFFICIENT_AUTHENTICATOR_RESOURCES(
                                      (short) 15), USER_LOCKOUT(
                                          (short) 16), USER_NOT_ENROLLED(
                                              (short) 17), UNKNOWN(
                                                  (short) 255);
  /**
   * Codes are not contiguous: 8, 10 and 11 have no constant, and UNKNOWN uses 255.
   */
  private short value;

  private static final Map<Short, ErrorCode> map =
      new HashMap<Short, ErrorCode>();
  static {
    // Every constant is added once, and since all values are distinct no entry overwrites another.
    for (ErrorCode error : ErrorCode.values()) {
      map.put(error.getValue(), error);
    }
  }

  private ErrorCode(short value) {
    this.value = value;
  }

  public short getValue() {
    return value;
  }

  /**
   * Overloads the built-in valueOf(String), and the short argument autoboxes to Short to match the
   * map keys. Example: valueOf((short) 12) returns AUTHENTICATOR_ACCESS_DENIED, while an unlisted
   * code such as 8 returns null rather than UNKNOWN, so callers must handle null.
   */
  public static ErrorCode valueOf(short value) {
    return map.get(value);
  }
}
