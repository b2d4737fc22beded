// Stand-in for mPaaS's com.alipay.mobile.nebula.activity.OnH5ActivityResult (the mPaaS H5
// container, not served by a registry): only the member the app's plugins implement.
package com.alipay.mobile.nebula.activity;

import android.content.Intent;

/**
 * Told the result of an activity that a plugin started from the page's activity.
 */
public interface OnH5ActivityResult {

    /** The started activity's result. */
    void onGetResult(int requestCode, int resultCode, Intent intent);
}
