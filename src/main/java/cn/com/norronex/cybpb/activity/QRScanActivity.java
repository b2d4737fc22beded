/*
 * Runs a camera QR-code scanning screen and returns the decoded text to its caller. Setup requests
 * camera permission, then reads display options from the saved state or from a JSON intent extra,
 * and registers this activity as the scanner view's delegate. A code can come from the live camera
 * or from a gallery image decoded on a background AsyncTask. Both paths end in
 * onScanQRCodeSuccess, which sets an OK result and then either finishes or, when returnToScheme is
 * set, opens a URL built from a stored value with the Base64-encoded result appended. The shared
 * decodingImage flag blocks clicks and back presses while a gallery decode runs. The lifecycle
 * methods start and stop the camera, turn the torch off on pause and cancel any pending decode on
 * finish.
 */
package cn.com.norronex.cybpb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.norronex.cybpb.R;
import cn.com.norronex.mf.v1.base.BaseCommunicateActivity;
import cn.com.norronex.mf.v1.utils.AppDialogs;
import cn.com.norronex.zxinglib.core.QRCodeView;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionConstants;
import unnamed.Analytics;
import unnamed.ActionManager;
import unnamed.JsonUtils2;
import unnamed.Logger2;
import unnamed.StringUtils2;
import unnamed.PageStack;
import unnamed.ToastUtils;
import unnamed.Base64Codec;
import unnamed.ErrorLogger;
import unnamed.HeaderUtils;
import unnamed.ClickThrottle;
import unnamed.QRCodeDecoder;
import unnamed.AppUtils;
import unnamed.SuccessListener;
import unnamed.UrlRouter;

public class QRScanActivity extends BaseCommunicateActivity implements QRCodeView.Delegate, View.OnClickListener {
    public static final String logTag = null;

    /**
     * Holds the binding made in initView; onDestroy unbinds it, and that nulls the bound view
     * fields, which is why finish and onPause check mQRCodeView for null.
     */
    public Unbinder butterKnifeUnbinder;

    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;

    @BindView(R.id.flash_set)
    ImageView flashSet;

    @BindView(R.id.flash_set_tips)
    TextView flashSetTips;

    @BindView(R.id.open_gallery)
    TextView openGallery;

    @BindView(R.id.scan_foot)
    LinearLayout scanFoot;
    /**
     * Text shown in the scan box. It is null when the configured tip was longer than 38
     * characters, and it is written to the saved state so it survives recreation.
     */
    public String tipText;

    /**
     * Mirrors the torch state as toggleFlash last set it; onPause reads it to switch the torch off
     * and keep the icon in step.
     */
    public boolean flashOn = false;

    /**
     * True from the moment a gallery image path is found until the decode task posts its result;
     * meanwhile onClick and onBackPressed only show a toast.
     */
    public boolean decodingImage = false;

    /**
     * 异步解码二维码任务（图库选图）
     */
    public AsyncTask<Void, Void, String> decodeTask = null;

    /**
     * When true, a successful scan opens a URL built from the result instead of just finishing
     * with RESULT_OK.
     */
    public boolean returnToScheme = false;

    public int scanStatus = 0;

    /**
     * False hides the gallery link with GONE, so it takes no space.
     */
    public boolean showGalleryButton = true;

    /**
     * False hides the footer with INVISIBLE, so its space in the layout is kept.
     */
    public boolean showFootBar = true;

    static {
        StringTable.a(QRScanActivity.class, 450);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Value that the gallery and footer options must equal exactly to stay visible; it is also
        // their default when the key is missing.
        String yes = StringTable.a(11114);
        butterKnifeUnbinder = ButterKnife.bind(this);

        // 1000: 相机权限请求
        String permission = StringTable.a(11115);
        // initView does not wait for the answer; a denial reaches onRequestPermissionsResult,
        // which shows an alert and closes the screen as cancelled.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] { permission }, 1000);
        }

        String keyTip = StringTable.a(11116);
        String keyFootBar = StringTable.a(11117);
        String keyGallery = StringTable.a(11118);
        String keyReturn = StringTable.a(11119);
        String defaultTips = StringTable.a(11120);
        // Restored state wins over the intent, so the options chosen at first launch survive
        // recreation.
        if (savedInstanceState != null) {
            returnToScheme = savedInstanceState.getBoolean(keyReturn, false);
            showGalleryButton = savedInstanceState.getBoolean(keyGallery, true);
            showFootBar = savedInstanceState.getBoolean(keyFootBar, true);
            tipText = savedInstanceState.getString(keyTip, defaultTips);
        } else {
            returnToScheme = getIntent().getBooleanExtra(keyReturn, false);

            try {
                String strEx = getIntent().getStringExtra(StringTable.a(11121));
                // With no extra, the default tip string itself is parsed as the JSON. Any
                // JSONException leaves the two flags at their field defaults and tipText unset.
                if (strEx == null) {
                    strEx = defaultTips;
                }
                JSONObject obj = new JSONObject(strEx);
                // Any value other than yes hides the button. For example, "no" hides it, while a
                // missing key falls back to yes and keeps it shown.
                showGalleryButton = yes.equals(JsonUtils2.optString(obj, keyGallery, yes));
                showFootBar = yes.equals(JsonUtils2.optString(obj, keyFootBar, yes));
                tipText = JsonUtils2.optString(obj, keyTip, defaultTips);
                // 提示语过长时不显示
                if (tipText.length() > 38) {
                    tipText = null;
                }
            } catch (JSONException e) {
                ErrorLogger.log(logTag, e);
            }
        }

        if (!showGalleryButton) {
            openGallery.setVisibility(View.GONE);
        }

        if (!showFootBar) {
            scanFoot.setVisibility(View.INVISIBLE);
        }

        if (!StringUtils2.isEmpty(tipText)) {
            mQRCodeView.getScanBoxView().setTipText(tipText);
        }

        // Without this, success, camera-error and brightness callbacks from the scanner would not
        // reach this activity.
        mQRCodeView.setDelegate(this);
    }

    /**
     * Shared exit for the return button and for both answers of the permission-denied alert.
     */
    public final void cancelAndFinish() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public final void openScannedLink() {
        // The link comes from a stored page value, not from the last scan. An empty value only
        // shows a toast and keeps the screen open.
        String url = PageStack.getInstance().getValue(StringTable.a(11122));
        if (StringUtils2.isEmpty(url)) {
            ToastUtils.show(StringTable.a(11123));
            return;
        }

        // A URL that starts with neither of the two accepted prefixes is wrapped in a fixed prefix
        // and suffix before use.
        if (!url.startsWith(StringTable.a(11124)) && !url.startsWith(StringTable.a(11125))) {
            url = StringTable.a(11126) + url + StringTable.a(11127);
        }

        // Links containing the marker are handed to the skip action while logged out, and this
        // path finishes without the availability check below.
        if (url.contains(StringTable.a(11128)) && !XibApplication.getInstance().isLoggedIn()) {
            ActionManager.getInstance().startAction(this, ActionConstants.ActionType.ACTION_SKIP, url);
            finish();
            return;
        }

        // When the check fails the screen stays open with a toast and nothing is opened.
        if (!HeaderUtils.isAvailable(this)) {
            ToastUtils.show(StringTable.a(11129));
            return;
        }

        UrlRouter.open(this, url);
        finish();
    }

    @SuppressLint("NewApi")
    public void pickFromGallery() {
        // Request code 1002 is the only one onActivityResult acts on.
        startGalleryPick(1002);
    }

    public void startGalleryPick(int requestCode) {
        Intent intent = new Intent(
            StringTable.a(11130), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    public final void toggleFlash() {
        if (flashOn) {
            mQRCodeView.turnTorchOff();
            flashSet.setImageResource(R.drawable.capture_flash_off);
            flashSetTips.setText(R.string.open_flash_tips);
        } else {
            mQRCodeView.turnTorchOn();
            flashSet.setImageResource(R.drawable.capture_flash_on);
            flashSetTips.setText(R.string.close_flash_tips);
        }
        // The flag flips after the UI update, so the icon and tip always describe what the next
        // tap will do.
        flashOn = !flashOn;
    }

    public final void vibrate() {
        Vibrator vibrator = (Vibrator)getSystemService(StringTable.a(11131));
        vibrator.vibrate(200L);
    }

    @Override
    public void finish() {
        // Releasing the scanner and cancelling the decode before super.finish keeps a late decode
        // result from being delivered into a closing screen.
        if (mQRCodeView != null) {
            mQRCodeView.release();
        }

        if (decodeTask != null) {
            decodeTask.cancel(true);
            decodeTask = null;
        }

        super.finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Reports the failure with a false flag and the same message that is logged; the user sees
        // a separate long toast.
        Map<String, Object> params = new HashMap<>(3);
        params.put(StringTable.a(11132), StringTable.a(11133));
        params.put(StringTable.a(11134), false);
        String messageKey = StringTable.a(11135);
        String message = StringTable.a(11136);
        params.put(messageKey, message);
        Analytics.onEvent(this, StringTable.a(11137), params);

        Logger2.warn(logTag, message);

        Toast.makeText(this, StringTable.a(11138), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that arrive after the activity is destroyed are dropped.
        if (AppUtils.isActivityDestroyed(this)) {
            return;
        }

        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }

            // A cancelled pick, null data or any other request code ends here with no effect.
            if (requestCode == 1002) {
                // 取得选中图片路径
                Uri uri = data.getData();
                String pickedPath = null;

                // file URLs carry the path directly. Other URIs are queried for a single column
                // and read from the first row; with no row the path stays null and nothing
                // happens.
                if (URLUtil.isFileUrl(uri.toString())) {
                    pickedPath = uri.getPath();
                } else {
                    String imageUrl = StringTable.a(11139);
                    Cursor cursor = getContentResolver().query(
                        uri, new String[] { imageUrl }, null, null,
                        null);

                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(imageUrl);
                        pickedPath = cursor.getString(columnIndex);
                    }
                    // The cursor is closed whether or not it returned a row.
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                if (!TextUtils.isEmpty(pickedPath)) {
                    decodingImage = true;
                    // Camera scanning stops so it cannot report a second result while the image
                    // decodes, and any earlier task is cancelled so only one decode runs.
                    mQRCodeView.stopScanning();

                    if (decodeTask != null) {
                        decodeTask.cancel(true);
                        decodeTask = null;
                    }

                    // A local copy is needed so the anonymous task can capture it.
                    String scanPath = pickedPath;
                    decodeTask = new AsyncTask<Void, Void, String>() {
                        @Override
                        public String doInBackground(Void... params) {
                            return QRCodeDecoder.decodeFile(scanPath);
                        }

                        @Override
                        public void onPostExecute(String s) {
                            // This runs on the main thread. An empty decode shows a toast and
                            // restarts camera scanning; a decoded string takes the same success
                            // path as a camera scan. The flag is cleared in both cases.
                            if (AppUtils.isActivityDestroyed(QRScanActivity.this)) {
                                return;
                            }

                            if (TextUtils.isEmpty(s)) {
                                ToastUtils.showRes(R.string.str_decode_fail_clue);
                                mQRCodeView.startScanning();
                            } else {
                                QRScanActivity.this.onScanQRCodeSuccess(s);
                            }

                            setDecodingImage(QRScanActivity.this, false);
                        }
                    }.execute();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving during a gallery decode is refused; otherwise the screen exits as cancelled.
        if (decodingImage) {
            ToastUtils.show(StringTable.a(11140));
            return;
        }

        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @OnClick
    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        if (decodingImage) {
            ToastUtils.show(StringTable.a(11141));
            return;
        }

        // Clicks that the throttle rejects (it is called with 300) are dropped after the decoding
        // check.
        if (!ClickThrottle.getInstance().allowClick(300)) {
            return;
        }

        // Views with other ids, including view_portal, which the binding also routes here, fall
        // through without any action.
        int id = v.getId();
        if (id == R.id.open_gallery) {
            pickFromGallery();
        } else if (id == R.id.flash_set) {
            toggleFlash();
        } else if (id == R.id.return_portal) {
            cancelAndFinish();
        } else if (id == R.id.scan_action) {
            openScannedLink();
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding clears the view fields and the click listeners installed by the binding.
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mQRCodeView != null) {
            // The torch is switched off through toggleFlash so that the flag, icon and tip stay in
            // step; scanning is stopped here and restarted in onResume.
            if (flashOn) {
                toggleFlash();
            }
            mQRCodeView.stopScanningAndHideScanBox();
        }
    }

    // 1000: 相机权限请求, 1001: 读取图库权限请求
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array is ignored. For 1000 only a denial acts, and both callbacks
        // of the alert close the screen as cancelled; for 1001 a grant launches the gallery pick
        // with 1002.
        if (grantResults.length > 0 && requestCode == 1000) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AppDialogs.showAlert(this, getString(R.string.permission_denied), new SuccessListener() {
                    @Override
                    public void onFail(String err) {
                        QRScanActivity.this.cancelAndFinish();
                    }

                    @Override
                    public void onSuccess(Object resObj) {
                        QRScanActivity.this.cancelAndFinish();
                    }
                });
            }
        } else if (grantResults.length > 0 && requestCode == 1001) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AppDialogs.showAlert(this, getString(R.string.permission_denied), new SuccessListener() {
                    @Override
                    public void onFail(String err) {
                        QRScanActivity.this.cancelAndFinish();
                    }

                    @Override
                    public void onSuccess(Object resObj) {
                        QRScanActivity.this.cancelAndFinish();
                    }
                });
            } else {
                startGalleryPick(1002);
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();

        // Runs on every resume, pairing with the stop in onPause and the camera shutdown in
        // onStop.
        mQRCodeView.startCameraAndScanning();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These four values are what initView restores when recreating the screen.
        outState.putBoolean(StringTable.a(11142), returnToScheme);
        outState.putBoolean(StringTable.a(11143), showGalleryButton);
        outState.putBoolean(StringTable.a(11144), showFootBar);
        outState.putString(StringTable.a(11145), tipText);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mQRCodeView != null) {
            // Unlike onPause, this also releases the camera.
            mQRCodeView.stopScanningAndCamera();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger2.error(logTag, StringTable.a(11146) + result);
        vibrate();

        Map<String, Object> params = new HashMap<>(2);
        params.put(StringTable.a(11147), StringTable.a(11148));
        params.put(StringTable.a(11149), true);
        Analytics.onEvent(this, StringTable.a(11150), params);

        Intent intent = new Intent();
        intent.putExtra(StringTable.a(11151), result);
        setResult(RESULT_OK, intent);

        if (!returnToScheme) {
            finish();
        } else {
            String strUrl = PageStack.getInstance().getValue(StringTable.a(11152));
            // With no stored URL, a toast is shown and the screen stays open, although the OK
            // result is already set.
            if (StringUtils2.isEmpty(strUrl)) {
                ToastUtils.showRes(R.string.open_app_failed);
                return;
            }

            // The bytes come from the platform default charset. One of two separators is chosen
            // depending on whether the URL already contains a marker, and the encoded text is
            // appended after it.
            String encoded = new String(Base64Codec.encode(result.getBytes()));
            if (strUrl.contains(StringTable.a(11153))) {
                strUrl += StringTable.a(11154) + encoded;
            } else {
                strUrl += StringTable.a(11155) + encoded;
            }

            final String jumpUrl = StringTable.a(11156) + strUrl + StringTable.a(11157);

            // Opening the wrapped URL and finishing are posted together to the main thread through
            // the base class runner.
            getTaskRunner().runOnMain(new Runnable() {
                @Override
                public void run() {
                    UrlRouter.open(QRScanActivity.this, jumpUrl);
                    QRScanActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean dark) {
        // When it is dark the ambient-light suffix is appended once. When it is bright the tip is
        // cut at the suffix's first occurrence, for example "Align code"+suffix becomes "Align
        // code"; any text after the suffix is cut as well.
        String hint = mQRCodeView.getScanBoxView().getTipText();
        String ambientTextNoticeSuffix = getString(R.string.qrcode_scan_ambient_light);
        if (dark) {
            if (!hint.contains(ambientTextNoticeSuffix)) {
                mQRCodeView.getScanBoxView().setTipText(hint + ambientTextNoticeSuffix);
            }
        } else if (hint.contains(ambientTextNoticeSuffix)) {
            String newHint = hint.substring(0, hint.indexOf(ambientTextNoticeSuffix));
            mQRCodeView.getScanBoxView().setTipText(newHint);
        }
    }

    /**
     * Static setter that lets the anonymous decode task clear the flag; it returns the value it
     * set.
     */
    public static boolean setDecodingImage(QRScanActivity qRScanActivity, boolean decodingImage) {
        qRScanActivity.decodingImage = decodingImage;
        return decodingImage;
    }

    /**
     * Static route to cancelAndFinish for code that holds an instance.
     */
    public static void finishCancelled(QRScanActivity qRScanActivity) {
        qRScanActivity.cancelAndFinish();
    }
}
