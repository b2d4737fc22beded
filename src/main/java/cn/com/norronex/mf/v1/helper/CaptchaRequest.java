/*
 * Downloads a captcha image for a text view. When the request finishes, onRequestResult decodes
 * the bytes into drawable. Then, on the UI thread, it either shows a placeholder tips image or
 * hands itself to CaptchaImageUpdater, which reads drawable back through getDrawable.
 */
package cn.com.norronex.mf.v1.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import cn.com.norronex.mf.v1.R;

import java.io.ByteArrayInputStream;
import java.util.Map;

import unnamed.BaseRequest;
import unnamed.RequestManager;

public class CaptchaRequest extends BaseRequest {

    public final Activity activity;
    public final TextView view;
    public BitmapDrawable drawable;

    public CaptchaRequest(String url, int mode, Activity activity, TextView view) {
        super(url, mode);
        this.activity = activity;
        this.view = view;
    }

    public static BitmapDrawable getDrawable(CaptchaRequest request) {
        return request.drawable;
    }

    @Override
    public Map<String, String> getParameters() {
        return null;
    }

    @Override
    public void onRequestResult(RequestManager.ResultCode resultCode, byte[] response, String res) {
        // Any result code other than success shows the placeholder without decoding.
        if (resultCode != RequestManager.ResultCode.RESULT_SUCCESS) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.setBackgroundResource(R.mipmap.image_code_tips);
                }
            });
        } else {
            drawable = new BitmapDrawable(activity.getResources(), new ByteArrayInputStream(response));
            // Bytes that are not a decodable image leave the bitmap null, so the placeholder is
            // shown in that case too.
            if (drawable.getBitmap() == null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setBackgroundResource(R.mipmap.image_code_tips);
                    }
                });
            } else {
                activity.runOnUiThread(new CaptchaImageUpdater(this));
            }
        }
    }
}
