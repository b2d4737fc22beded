// Stand-in for mPaaS's com.alipay.mobile.h5container.api.H5Event (the mPaaS H5 container, not
// served by a registry): only the members the app's plugins call, and a constructor for the host.
package com.alipay.mobile.h5container.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

/**
 * A call of a page to a plugin: the page's activity and the call's parameters.
 */
public class H5Event {

    private final Activity activity;
    private final JSONObject param;

    /** The call made from the page shown in the activity, with its parameters. */
    public H5Event(Activity activity, JSONObject param) {
        this.activity = activity;
        this.param = param;
    }

    /** The activity of the calling page. */
    public Activity getActivity() {
        return activity;
    }

    /** The parameters of the call. */
    public JSONObject getParam() {
        return param;
    }
}
