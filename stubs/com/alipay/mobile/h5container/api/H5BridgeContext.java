// Stand-in for mPaaS's com.alipay.mobile.h5container.api.H5BridgeContext (the mPaaS H5 container,
// not served by a registry): only the member the app's plugins call.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

/**
 * The way back to the calling page: the host hands the result to the page's callback.
 */
public interface H5BridgeContext {

    /** Hands the result to the page; true when the page took it. */
    boolean sendBridgeResult(JSONObject result);
}
