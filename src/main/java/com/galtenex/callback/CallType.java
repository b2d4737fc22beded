/*
 * Lists the verification call types that CallTypeHandler.dispatch routes to handler methods.
 */
package com.galtenex.callback;

public enum CallType {
  PIN,
  FINGER,
  FACE,
  TEE,
  STS_FACE,
  GESTURE,
}
