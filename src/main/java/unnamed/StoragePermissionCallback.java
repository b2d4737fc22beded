/*
 * Second step of the chooser permission chain. On a grant, it opens the option dialog using the
 * parent's handler, activity, callback and accept type; on refusal, it shows a toast and returns
 * null to the page.
 */
package unnamed;

import cn.com.norronex.mf.v1.R;

public class StoragePermissionCallback implements SuccessListener {
    public final ChooserPermissionCallback parent;

    public StoragePermissionCallback(ChooserPermissionCallback parent){
        this.parent = parent;
    }

    @Override
    public void onFail(String reason) {
        ToastUtils.show(parent.activity.getString(R.string.string_photo_permission_for_image_warning));
        parent.callback.onReceiveValue((Object)null);
    }

    @Override
    public void onSuccess(Object data) {
        WebChromeHandler.showChooser(parent.handler, parent.activity, parent.callback, parent.acceptType);
    }

}
