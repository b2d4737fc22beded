// Stand-in for mPaaS's com.alipay.mobile.h5container.api.H5SimplePlugin (the mPaaS H5 container,
// not served by a registry): only the member the container calls on the app's plugins.
package com.alipay.mobile.h5container.api;

/**
 * A plugin that the container hands page calls to.
 */
public class H5SimplePlugin {

    /** Handles the page's call; true when this plugin took it. This one takes none. */
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }
}
