/*
 * Serves H5 page requests for QR code work. onHandleEvent reads an action name and a params object
 * from the event, then either saves a base64 image to the device gallery, builds a 600x600 QR
 * bitmap (with optional encryption, centre logo and a text caption image) and returns it as
 * base64, or starts a scanning activity. The scan path registers a one-shot activity-result
 * listener before launching, and onActivityResult builds the reply from the returned intent. The
 * needDecode and callbackContext fields persist across calls, so a newer request replaces the
 * values an earlier one left.
 */
package cn.com.norronex.lib.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import cn.com.norronex.xibpb.mpass.h5.plugin.MPServiceCommonPlugin;
import cn.com.norronex.xibpb.mpass.h5.utils.MPJsonUtils;
import cn.com.norronex.xibpb.mpass.h5.utils.MPPluginUtils;
import cn.com.norronex.zxinglib.core.R;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.nebula.activity.H5ActivityResultManager;
import com.alipay.mobile.nebula.activity.OnH5ActivityResult;

import app.license.StringTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.PluginDispatcher;
import unnamed.JsonUtils2;
import unnamed.StringUtils2;
import unnamed.ErrorLogger;
import unnamed.QrCodeUtils;
import unnamed.ImageCodec;

/**
 * 二维码扫描插件
 */
public class MPQRScanPlugin extends MPServiceCommonPlugin {

    private static final String TAG = MPQRScanPlugin.class.getSimpleName();
    /**
     * Set by the scan-launch action and read later in onActivityResult, so it must be assigned
     * before the activity is started.
     */
    private String needDecode;
    /**
     * Bridge context from the latest onHandleEvent call; saveBitmap posts its replies through this
     * field.
     */
    private H5BridgeContext callbackContext;

    /**
     * 解密
     */
    private String decryptData(String encryptData) throws JSONException {
        String originalData = null;
        // Empty or null input is raised as a JSONException, so onActivityResult's JSONException
        // handler reports it as a failed scan.
        if (StringUtils2.isEmpty(encryptData)) {
            throw new JSONException(StringTable.get(7951));
        }
        originalData = PluginDispatcher.getConfig().decrypt(encryptData, StringTable.get(7950));
        return originalData;
    }

    /**
     * 加密
     */
    private String encryptData(String originalData) throws JSONException {
        String encryptData = null;
        // Raised as a JSONException on empty input; onHandleEvent only logs it, so the plain code
        // carries on and its own empty check then rejects it.
        if (StringUtils2.isEmpty(originalData)) {
            throw new JSONException(StringTable.get(7953));
        }
        encryptData = PluginDispatcher.getConfig().encrypt(originalData, StringTable.get(7952));
        return encryptData;
    }

    private void saveBitmap(final H5Event event, final H5BridgeContext context, String qrCode) {
        String bitCode0 = StringTable.get(7954);
        String bitCode1 = StringTable.get(7955);
        // strip the known prefix and pick the file name suffix that matches it
        String suffix;
        // Each recognised prefix is replaced by the bitCode1 value and picks its own file suffix;
        // replaceFirst treats the prefix as a regular expression. Input with none of these
        // prefixes is decoded as given and gets the default suffix.
        if (qrCode.startsWith(bitCode0)) {
            qrCode = qrCode.replaceFirst(bitCode0, bitCode1);
            suffix = StringTable.get(7956);
        } else if (qrCode.startsWith(StringTable.get(7957))) {
            qrCode = qrCode.replaceFirst(StringTable.get(7957), bitCode1);
            suffix = StringTable.get(7958);
        } else {
            suffix = StringTable.get(7960);
            if (qrCode.startsWith(StringTable.get(7959))) {
                qrCode = qrCode.replaceFirst(StringTable.get(7959), bitCode1);
            }
        }
        try {
            Bitmap qr = ImageCodec.decodeBase64(qrCode);
            // Gallery title is a fixed table string, then the current time in the table's date
            // pattern, then the suffix chosen above.
            SimpleDateFormat format = new SimpleDateFormat(StringTable.get(7961), Locale.getDefault());
            String name = format.format(new Date()).toString();
            String title1 = StringTable.get(7962);
            name = title1 + name + suffix;
            String url = MediaStore.Images.Media.insertImage(event.getActivity().getContentResolver(), qr, name, bitCode1);
            // insertImage returns null when the gallery insert does not produce a URI; this gets a
            // separate message from the exception path below.
            if (url == null) {
                postErrorResult(event, callbackContext, JsonUtils2.errorWithMessage(StringTable.get(7963)));
                return;
            }
            postSuccessResult(event, callbackContext, JsonUtils2.successWithData(url));
        } catch (Exception e) {
            e.printStackTrace();
            postErrorResult(event, callbackContext, JsonUtils2.errorWithMessage(StringTable.get(7964)));
        }
    }

    public void onActivityResult(H5Event event, H5BridgeContext context, int requestCode, int resultCode, Intent data) {
        // Only the request code used when launching the scan is handled; results with any other
        // code are ignored and get no reply.
        if (requestCode == 259) {
            if (resultCode == Activity.RESULT_OK) {
                JSONObject result = new JSONObject();
                String resultStatus = StringTable.get(7966);
                try {
                    // A null intent still produces a success reply that carries only the status
                    // field.
                    if (data != null) {
                        // When needDecode equals the table flag the scanned text is decrypted; an
                        // empty extra makes decryptData throw, which is answered with an error and
                        // a failure status.
                        if (StringTable.get(7967).equals(needDecode)) {
                            result.put(StringTable.get(7968), decryptData(data.getStringExtra(StringTable.get(7968))));
                        } else {
                            result.put(StringTable.get(7968), data.getStringExtra(StringTable.get(7968)));
                        }
                    }
                    JsonUtils2.put(result, resultStatus, StringTable.get(7969));
                    postSuccessResult(event, context, result);
                } catch (JSONException e) {
                    JSONObject errorData = JsonUtils2.errorWithMessage(StringTable.get(7970));
                    JsonUtils2.put(errorData, resultStatus, StringTable.get(7971));
                    postErrorResult(event, context, errorData);
                }
            } else {
                // Any result other than RESULT_OK, such as a cancelled scan, is answered with a
                // fixed error message.
                postErrorResult(event, context, JsonUtils2.errorWithMessage(StringTable.get(7965)));
            }
        }
    }

    @Override
    public boolean onHandleEvent(final H5Event event, final H5BridgeContext callbackContext) {
        com.alibaba.fastjson.JSONObject json = event.getParam();
        String action = json.getString(StringTable.get(7973));
        String trueFlag = StringTable.get(7972);
        com.alibaba.fastjson.JSONObject params = json.getJSONObject(StringTable.get(7974));
        Logger2.debug(TAG, StringTable.get(7975) + action + StringTable.get(7976) + params);
        // Kept so saveBitmap, which is called from here, can reply on this request.
        this.callbackContext = callbackContext;

        // Save action: the image string is read with a table default, and an empty value is
        // rejected as a parameter failure.
        if (StringTable.get(7977).equals(action)) {
            String result = MPJsonUtils.getJsonValue(params, StringTable.get(7979), StringTable.get(7978));
            if (StringUtils2.isEmpty(result)) {
                postErrorResult(event, callbackContext, JsonUtils2.errorWithCode(PluginDispatcher.ResultCode.RESULT_PARAM_FAILD));
                return true;
            }
            saveBitmap(event, callbackContext, result);
            return true;
        }
        // Generate action: each option is on only when its value equals trueFlag; absent options
        // take the table default.
        if (StringTable.get(7980).equals(action)) {
            String code = MPJsonUtils.getJsonValue(params, StringTable.get(7982), StringTable.get(7978));
            String firstName = MPJsonUtils.getJsonValue(params, StringTable.get(7983), StringTable.get(7981));
            String encryptFlag = MPJsonUtils.getJsonValue(params, StringTable.get(7984), StringTable.get(7981));
            String mFlag = MPJsonUtils.getJsonValue(params, StringTable.get(7985), StringTable.get(7981));
            String bitmapFlag = MPJsonUtils.getJsonValue(params, StringTable.get(7986), StringTable.get(7981));
            try {
                if (trueFlag.equals(encryptFlag)) {
                    code = encryptData(code);
                }
            } catch (Exception e) {
                ErrorLogger.log(TAG, e);
            }
            if (StringUtils2.isEmpty(code)) {
                postErrorResult(event, callbackContext, JsonUtils2.errorWithCode(PluginDispatcher.ResultCode.RESULT_PARAM_FAILD));
                return true;
            }

            Bitmap bitmap = null;
            // The logo bitmap is drawn into the QR image only when bitmapFlag is on; otherwise
            // null is passed and a plain code is produced.
            if (trueFlag.equals(bitmapFlag)) {
                bitmap = BitmapFactory.decodeResource(event.getActivity().getResources(), R.drawable.white_logo);
            }
            bitmap = QrCodeUtils.createQrCode(code, 600, 600, bitmap);
            if (bitmap == null) {
                postErrorResult(event, callbackContext, JsonUtils2.errorWithCode(PluginDispatcher.ResultCode.RESULT_PARAM_FAILD));
                return true;
            }

            try {
                JSONObject resultJson = new JSONObject();
                if (trueFlag.equals(mFlag)) {
                    // If the code does not fully match the table pattern, createTextBitmap
                    // receives null instead of the code text.
                    Pattern p = Pattern.compile(StringTable.get(7987));
                    Matcher matcher = p.matcher(code);
                    if (!matcher.matches()) {
                        code = null;
                    }
                    Bitmap messageDecode = QrCodeUtils.createTextBitmap(event.getActivity(), code, 700, 200, trueFlag.equals(firstName));
                    // A missing caption image aborts the whole request, so the already-built QR
                    // bitmap is recycled before the error is posted.
                    if (messageDecode == null) {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        postErrorResult(event, callbackContext, JsonUtils2.errorWithCode(PluginDispatcher.ResultCode.RESULT_PARAM_FAILD));
                        return true;
                    }
                    // Caption and QR image are both encoded at quality 100 and returned under
                    // separate keys in one result object.
                    resultJson.put(StringTable.get(7988), ImageCodec.encodeBase64(messageDecode, 100));
                }
                resultJson.put(StringTable.get(7989), ImageCodec.encodeBase64(bitmap, 100));
                postSuccessResult(event, callbackContext, resultJson);
            } catch (Exception e) {
                // Exceptions here are logged only, and the event is still reported as handled.
                ErrorLogger.log(TAG, e);
            }
            return true;
        }

        if (StringTable.get(7990).equals(action)) {
            // Scan action: the decode flag is stored first because the result arrives later
            // through onActivityResult.
            needDecode = MPJsonUtils.getJsonValue(params, StringTable.get(7991), StringTable.get(7981));
            H5ActivityResultManager.getInstance().put(new OnH5ActivityResult() {
                @Override
                public void onGetResult(int requestCode, int resultCode, Intent data) {
                    // The listener removes itself before forwarding, so it handles at most one
                    // activity result.
                    H5ActivityResultManager.getInstance().remove(this);
                    onActivityResult(event, callbackContext, requestCode, resultCode, data);
                }
            });
            try {
                // fastjson params are converted to an org.json object to pass as launch extras,
                // with 259 as the request code checked in onActivityResult.
                JSONObject exts = new JSONObject(params.toJSONString());
                MPPluginUtils.startActivityForResult(event, callbackContext, 516, 259, exts);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        // Actions not matched above are passed to the parent plugin.
        return super.onHandleEvent(event, callbackContext);
    }
}
