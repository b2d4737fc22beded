/*
 * Routes a message to one verification handler chosen by its CallType and returns that handler's
 * YESsafe result bean. Subclasses supply the PIN, finger, face and gesture handlers. TEE reuses
 * the PIN handler unless a subclass overrides it. The context given to the constructor is kept in
 * a public field for subclasses to use.
 */
package com.galtenex.callback;

import android.content.Context;
import android.os.Message;

import com.galtenex.vccard.bean.YESsafeResultBean;

public abstract class CallTypeHandler {

  public Context handlerContext;

  public CallTypeHandler(Context context) {
    this.handlerContext = context;
  }

  public YESsafeResultBean dispatch(CallType type, Message message)
      throws Exception {
    YESsafeResultBean resultBean;
    // The default label shares the PIN branch, so any type without its own case, such as STS_FACE,
    // is handled by handlePin. Exceptions from a handler reach the caller unchanged.
    switch (type) {
      default:
      case PIN: {
        resultBean = handlePin(message);
      }
      break;
      case FINGER: {
        resultBean = handleFinger(message);
      }
      break;
      case TEE: {
        resultBean = handleTee(message);
      }
      break;
      case FACE: {
        resultBean = handleFace(message);
      }
      break;
      case GESTURE: {
        resultBean = handleGesture(message);
      }
      break;
    }
    return resultBean;
  }

  public abstract YESsafeResultBean handlePin(Message message)
      throws Exception;

  public abstract YESsafeResultBean handleFinger(Message message)
      throws Exception;

  public abstract YESsafeResultBean handleFace(Message message)
      throws Exception;


  /**
   * TEE handling delegates to handlePin by default, so a subclass needs to override this only for
   * a separate TEE path.
   */
  public YESsafeResultBean handleTee(Message message)
      throws Exception {
    return handlePin(message);
  }

  public abstract YESsafeResultBean handleGesture(Message message)
      throws Exception;
}
