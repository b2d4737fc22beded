/*
 * Delivers a bitmap together with the request parameters and result info that produced it.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * 回调接口, 返回图片及请求参数和结果
 */
public interface BitmapCallback {
    void onBitmap(Bitmap bitmap, RequestParams params, ResultInfo resultInfo);
}
