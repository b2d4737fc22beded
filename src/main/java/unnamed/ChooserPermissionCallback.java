/*
 * First step of the file chooser's permission chain. It receives the answer to the explanation
 * alert; on agreement it requests a further permission whose result goes to
 * StoragePermissionCallback, which reads this object's public fields.
 */
package unnamed;

import android.app.Activity;
import android.webkit.ValueCallback;

import cn.com.norronex.mf.v1.utils.PermissionHelper;

import app.license.StringTable;

public class ChooserPermissionCallback implements SuccessListener {
    public final WebChromeHandler handler;
    public final Activity activity;
    public final ValueCallback callback;
    public final String acceptType;

    public ChooserPermissionCallback(WebChromeHandler handler, Activity activity, ValueCallback callback, String acceptType){
        this.handler = handler;
        this.activity = activity;
        this.callback = callback;
        this.acceptType = acceptType;
    }

    @Override
    public void onFail(String reason) {
        // Declining hands the page's chooser callback a null result.
        this.callback.onReceiveValue((Object)null);
    }

    @Override
    public void onSuccess(Object data) {
        SuccessListener callback = new StoragePermissionCallback(this);
        PermissionHelper.requestPermissionIfNeeded(this.activity, StringTable.get(8404), false, callback);
    }

}
