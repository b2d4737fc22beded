/*
 * Lets a page pick an image or a video from the media store, or fill a new file through a camera
 * activity, and sends the content back through the plugin callback. execute sends each action to
 * onPhoto, onVideo or onCarema. Each of these stores the callback in lastCallback and starts an
 * activity with request code 257, 258 or 259, either directly or through a PluginDispatcher task.
 * onActivityResult switches on that code, reads the chosen file (from the media store's path
 * column, or from mFilePath for the camera), encodes it and posts success or error on the UI
 * thread. Each new request overwrites lastCallback, so a result goes to the most recent caller.
 */
package cn.com.norronex.mf.v1.plugin;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.norronex.mf.core.cordova.CordovaPlugin;

import app.license.StringTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.PluginDispatcher;
import unnamed.JsonUtils2;
import unnamed.CallbackContext;
import unnamed.ImageCodec;
import unnamed.BitmapTask;
import unnamed.FileUtils;

/**
 * 功能描述：相册插件
 */

public class XibPicturePlugin extends CordovaPlugin {

    public final static int REQUEST_CODE_PHOTO = 0;

    public final static int REQUEST_CODE_CAREMA = 0;

    public final static int REQUEST_CODE_VIDEO = 0;

    private final static String TAG = null;

    /**
     * Callback of the latest request, answered by onActivityResult; while it is null, results are
     * passed to the superclass.
     */
    private CallbackContext lastCallback;

    /**
     * Absolute path of the file created for the camera. The camera task sets it before starting
     * the activity, and the 259 branch of onActivityResult reads it.
     */
    private String mFilePath;

    static {
        // Loads this class's section of the string table when the class initializes, before any
        // StringTable.get in this class runs.
        StringTable.load(XibPicturePlugin.class, 268);
    }

    @Override
    public boolean execute(String action, JSONObject data, CallbackContext callbackContext) throws JSONException {
        String prefix = StringTable.get(1480);
        String level = StringTable.get(1481);
        String format = StringTable.get(1482);
        // The debug message joins the action and the raw data between table strings.
        String message = prefix + action + level + data;
        Logger2.debug(format, message);
        if (StringTable.get(1483).equals(action)) {
            return onPhoto(data, callbackContext);
        } else if (StringTable.get(1484).equals(action)) {
            return onVideo(data, callbackContext);
        } else if (StringTable.get(1485).equals(action)) {
            return onCarema(data, callbackContext);
        }
        return super.execute(action, data, callbackContext);
    }

    private boolean onPhoto(JSONObject data, CallbackContext callbackContext) {
        lastCallback = callbackContext;

        // On Android 11 (API 30, R) and above, the picker starts at once. Below that,
        // PluginDispatcher.executeSingle receives a table string and a task that starts the
        // picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return executeOnPhoto();
        }

        BitmapTask o = new BitmapTask() {
            @Override
            public boolean execute() throws Exception {
                return executeOnPhoto();
            }
        };

        PluginDispatcher.executeSingle(this, callbackContext, StringTable.get(1478), o);
        // Returns true right away; the reply comes later from onActivityResult through
        // lastCallback.
        return true;
    }

    private boolean executeOnPhoto() {
        Intent intent;
        intent = new Intent(StringTable.get(1473), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType(StringTable.get(1474));
        // Request code 257 sends the result to the image branch of onActivityResult.
        PluginDispatcher.startActivityForResultSafe(this, getActivity(), intent, 257);
        return true;
    }

    private boolean onVideo(JSONObject data, CallbackContext callbackContext) {
        lastCallback = callbackContext;

        // Same API split as onPhoto: no dispatcher step on R and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return executeOnVideo();
        }

        BitmapTask o = new BitmapTask() {
            @Override
            public boolean execute() throws Exception {
                return executeOnVideo();
            }
        };

        PluginDispatcher.executeSingle(this, callbackContext, StringTable.get(1479), o);
        return true;
    }

    private boolean onCarema(JSONObject data, CallbackContext callbackContext) {
        lastCallback = callbackContext;
        BitmapTask handler = new BitmapTask() {
            @Override
            public boolean execute() throws Exception {

                // The file is created before the activity starts so that its path can be kept in
                // mFilePath for the 259 branch.
                File imageCacheFile = FileUtils.createFile(null, StringTable.get(19338));

                Context context = getActivity();
                mFilePath = imageCacheFile.getAbsolutePath();
                // The URI's authority is the package name plus a table suffix.
                // FileProvider.getUriForFile throws IllegalArgumentException if the file lies
                // outside the provider's configured paths.
                Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + StringTable.get(19339), imageCacheFile);
                if (imageUri != null) {
                    Intent intent = new Intent(StringTable.get(19340));
                    intent.putExtra(StringTable.get(19341), imageUri);
                    // The write grant lets the started activity write into the file behind
                    // imageUri.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    PluginDispatcher.startActivityForResultSafe(XibPicturePlugin.this, getActivity(), intent, 259);
                }
                return true;
            }
        };
        String perm = StringTable.get(1477);
        // Unlike photo and video, the camera path always goes through executeArray, on every API
        // level.
        PluginDispatcher.executeArray(this, callbackContext, new String[]{perm}, handler);
        return true;
    }

    private boolean executeOnVideo() {
        Intent intent;
        intent = new Intent(StringTable.get(1475), MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType(StringTable.get(1476));
        // Request code 258 sends the result to the video branch of onActivityResult.
        PluginDispatcher.startActivityForResultSafe(this, getActivity(), intent, 258);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        if (lastCallback == null) {
            super.onActivityResult(requestCode, result, data);
            return;
        }
        // This check runs before the switch, so a result that is not RESULT_OK, for any request
        // code, is reported as RESULT_CANCEL.
        if (result != Activity.RESULT_OK) {
            postError(lastCallback, JsonUtils2.fromResult(PluginDispatcher.ResultCode.RESULT_CANCEL));
            return;
        }

        String dataKey = StringTable.get(1486);
        String data1 = StringTable.get(1487);
        // A RESULT_OK result with a code other than 257, 258 or 259 sends no callback.
        switch (requestCode) {
            case 257:
                Cursor cursor = null;
                try {
                    if (data != null) {
                        //查询选择图片
                        Uri originalUri = data.getData();
                        String[] proj = {dataKey};
                        ContentResolver resolver = getActivity().getContentResolver();
                        // Queries the picked content URI for the one column named by dataKey and
                        // reads that column's string as a file path.
                        cursor = resolver.query(originalUri, proj, null, null, null);
                        //返回 没找到选择图片
                        if (cursor != null) {
                            cursor.moveToFirst();
                            //获取图片路径
                            String path = cursor.getString(cursor.getColumnIndex(proj[0]));
                            // decodeFile returns null for a file it cannot decode, which leads to
                            // the parse-failure error below.
                            Bitmap bm = BitmapFactory.decodeFile(path);
                            if (bm != null) {
                                //成功
                                postSuccess(lastCallback, JsonUtils2.create(data1, ImageCodec.encode(bm, 100)));
                                // The return skips the error post; the finally block still closes
                                // the cursor first.
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Reached when the intent is null, the cursor is null, the image does not decode
                // or an exception is thrown.
                postError(lastCallback, JsonUtils2.fromResult(PluginDispatcher.ResultCode.RESULT_DATA_PARSER_FAILD));
                break;
            case 259:
                // The camera branch ignores the returned intent and decodes the file that was
                // created before the activity started.
                Bitmap bitmap = BitmapFactory.decodeFile(mFilePath);
                if (bitmap != null) {
                    postSuccess(lastCallback, JsonUtils2.create(data1, ImageCodec.encode(bitmap, 100)));
                } else {
                    postError(lastCallback, JsonUtils2.fromResult(PluginDispatcher.ResultCode.RESULT_DATA_PARSER_FAILD));
                }
                break;
            case 258:
                Cursor videoCursor = null;
                FileInputStream reader = null;
                try {
                    if (data != null) {
                        //查询选择视频
                        Uri originalUri = data.getData();
                        String[] proj = {dataKey};
                        ContentResolver resolver = getActivity().getContentResolver();
                        videoCursor = resolver.query(originalUri, proj, null, null, null);
                        //返回 没找到选择视频
                        if (videoCursor != null) {
                            videoCursor.moveToFirst();
                            //获取视频路径
                            String path = videoCursor.getString(videoCursor.getColumnIndex(proj[0]));
                            reader = new FileInputStream(new File(path));
                            // The buffer is sized from available(), and encodeToString uses the
                            // count returned by one read(), so the encoded length is whatever that
                            // read delivered.
                            byte[] bt = new byte[reader.available()];
                            //再Base64
                            String videoString = Base64.encodeToString(bt, 0, reader.read(bt), 0)
                                    .replace(StringTable.get(1488), StringTable.get(1489));
                            if (videoString != null) {
                                postSuccess(lastCallback, JsonUtils2.create(StringTable.get(1490), videoString));
                                return;
                            }
                        }
                    }
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                } finally {
                    if (videoCursor != null) {
                        videoCursor.close();
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                postError(lastCallback, JsonUtils2.fromResult(PluginDispatcher.ResultCode.RESULT_DATA_PARSER_FAILD));
                break;
        }
    }

    /**
     * postError and postSuccess deliver the reply on the UI thread through runOnUiThread.
     */
    private void postError(final CallbackContext callbackContext, final JSONObject ret) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                callbackContext.error(ret);
            }
        });
    }

    private void postSuccess(final CallbackContext callbackContext, final JSONObject ret) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                callbackContext.success(ret);
            }
        });
    }
}
