/*
 * Serves three actions from the web layer through execute: returning an image as base64,
 * acknowledging a directory reset, and downloading a file to device storage. An image request
 * first tries the image loader's disk cache. If that fails it either decodes a bundled drawable or
 * loads from the network, and a listener reports the network result. A file download picks its
 * destination from the storage option, the API level and a runtime-permission outcome. It checks
 * that the path stays inside its base directory, then hands off to triggerDownload, which sends
 * either a streaming GET or a POST. Both paths end in downloadSuccess, which reports the saved
 * path and can open the file. A preference stored under USING_URI is written by onDownSource on
 * API 30 and above, then read and overwritten by downloadSuccess to choose the reported path and
 * the kind of open intent.
 */
package cn.com.norronex.mf.v1.plugin;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.utils.PermissionHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norronex.mf.app.XibApplication;
import com.norronex.mf.app.activity.BaseWebViewActivity;
import com.norronex.mf.core.cordova.CordovaPlugin;

import app.license.StringTable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.Analytics;
import unnamed.ActionManager;
import unnamed.JsonUtils2;
import unnamed.StringUtils2;
import unnamed.ImageLoadListener;
import unnamed.FileDownloader;
import unnamed.ToastUtils;
import unnamed.ErrorLogger;
import unnamed.ScreenUtils;
import unnamed.CallbackContext;
import unnamed.FileLookup;
import unnamed.SuccessListener;
import unnamed.ImageCodec;
import com.nostra13.universalimageloader.core.assist.FailReason;
import unnamed.RequestExecutors;
import unnamed.FileUtils;
import unnamed.HttpRequest;
import unnamed.HttpClient;

/**
 * Cordova plugin whose execute method is the only entry point. Each handler returns true once it
 * has either answered the callback or scheduled an answer.
 */
public class XIBDownloadPlugin extends CordovaPlugin {

    private static final String TAG = null;
    /**
     * Preference key shared by onDownSource, which writes it on API 30 and above, and
     * downloadSuccess, which reads it to choose the reported path and open intent and overwrites
     * it after a URI-based open.
     */
    private static String USING_URI;

    static {
        // Runs once when the class loads, so the table is set up before any StringTable.get call
        // in this class.
        StringTable.init(XIBDownloadPlugin.class, 230);
    }

    /**
     * 下载图片
     */
    private boolean onDownImage(JSONObject data, CallbackContext callbackContext) throws JSONException {
        // urlMode and target are optional and fall back to table defaults; the URL is read with
        // getString because it is required.
        String urlMode = JsonUtils2.optString(data, StringTable.get(14091), StringTable.get(14092));
        final String url = JsonUtils2.getString(data, StringTable.get(14093));
        String target = JsonUtils2.optString(data, StringTable.get(14094), StringTable.get(14095));
        // An empty URL is refused at once. Returning true still tells the bridge the action was
        // handled, and the error goes through the callback.
        if (StringUtils2.isEmpty(url)) {
            callbackContext.error(JsonUtils2.fromMessage(StringTable.get(14096)));
            return true;
        }
        // Looks the URL up in the image loader's disk cache so an image fetched before can be
        // returned without a network request.
        File file = FileLookup.find(url, ImageLoader.getInstance().getDiskCache());
        String COLLECT_EVENT = StringTable.get(14097);
        String TARGET_NONE = StringTable.get(14098);
        // decodeFile returns null for an unreadable file. In that case, and when decoding throws,
        // control falls through to the load below instead of reporting an error.
        if (file != null && file.exists()) {
            Bitmap responseData;
            try {
                responseData = BitmapFactory.decodeFile(file.getPath());
                if (responseData != null) {
                    onDownImageSuccess(responseData, callbackContext);
                    // The collect event is tracked only when target equals TARGET_NONE, and only
                    // after the image has been sent.
                    if (TARGET_NONE.equals(target)) {
                        trackCollect(COLLECT_EVENT, url);
                    }
                    return true;
                }
            } catch (Exception e) {
                // After a decoding exception, a GC hint and clearing the in-memory image cache
                // free memory before the fallback load runs.
                System.gc();
                ScreenUtils.clearMemoryCache(XibApplication.getInstance());
                ErrorLogger.log(StringTable.get(14099), e);
            }
        }
        ImageLoadListener listener = null;
        String mode = StringTable.get(14092);
        // In this mode the image comes from an app resource named by target. A resource id of zero
        // means no such resource exists, and an error is sent instead of an image.
        if (mode.equals(urlMode)) {
            final String errMsg = target;
            int resId = ScreenUtils.getResourceId(getActivity(), target, StringTable.get(14100));
            if (resId != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), resId);
                onDownImageSuccess(bitmap, callbackContext);
                if (TARGET_NONE.equals(target)) {
                    trackCollect(COLLECT_EVENT, errMsg);
                }
            } else {
                callbackContext.error(JsonUtils2.fromMessage(StringTable.get(14101)));
            }
            // This listener only logs. The callback has already been answered from the resource
            // above, so the load that follows only fills the loader's caches.
            listener = new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    String errMsg = new StringBuilder(StringTable.get(8401)).append(url).append(
                            StringTable.get(8402)).append(failReason.toString()).toString();
                    Logger2.debug(StringTable.get(8403), errMsg);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    String errMsg = new StringBuilder(StringTable.get(8398)).append(url)
                            .append(StringTable.get(8399)).toString();
                    Logger2.debug(StringTable.get(8400), errMsg);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            };
        } else {
            // In every other mode the network load is the answer. Completion encodes and returns
            // the bitmap, while failure and cancellation each post an error.
            listener = new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    String errMsg = new StringBuilder(StringTable.get(8518)).append(url).append(
                            StringTable.get(8519)).append(failReason.toString()).toString();
                    Logger2.debug(StringTable.get(8520), errMsg);
                    postErrorResult(callbackContext, JsonUtils2.fromMessage(StringTable.get(8521)));
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    String errMsg = new StringBuilder(StringTable.get(8515)).append(url)
                            .append(StringTable.get(8516)).toString();
                    Logger2.debug(StringTable.get(8517), errMsg);
                    onDownImageSuccess(loadedImage, callbackContext);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    postErrorResult(callbackContext, JsonUtils2.fromMessage(StringTable.get(8514)));
                }
            };
        }
        // The loaded image is cached both in memory and on disk. RGB_565 stores 2 bytes per pixel
        // instead of 4 for ARGB_8888, so a 1000×1000 image takes about 2 MB rather than 4 MB, but
        // it has no alpha channel.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The loader receives a URI built from url by Analytics.buildImageUri, not url itself.
        // loadImage returns at once, and the listener fires later.
        ImageLoader.getInstance().loadImage(Analytics.buildImageUri(url, StringTable.get(14095)), options, listener);
        return true;
    }

    /**
     * Encodes the bitmap as base64 at quality 100 and posts it under a single key. The GC hint
     * first asks for memory back before that allocation. Any exception clears the in-memory image
     * cache and posts an error instead, so the callback gets one outcome either way.
     */
    private void onDownImageSuccess(Bitmap bitmap, CallbackContext callbackContext) {
        try {
            System.gc();
            String loginData = ImageCodec.toBase64(bitmap, 100);
            postSuccessResult(callbackContext, JsonUtils2.of(StringTable.get(14102), loginData));
        } catch (Exception e) {
            ScreenUtils.clearMemoryCache(XibApplication.getInstance());
            postErrorResult(callbackContext, JsonUtils2.fromMessage(StringTable.get(14103)));
            ErrorLogger.log(StringTable.get(14104), e);
        }
    }

    /**
     * 重置存储目录，直接返回初始化成功
     */
    private boolean onResetDir(JSONObject data, CallbackContext callbackContext) throws JSONException {
        // Ignores data and always reports success with the download_init_suc string; nothing on
        // disk is touched.
        postSuccessResult(callbackContext, JsonUtils2.fromMessage(getActivity().getString(R.string.download_init_suc)));
        return true;
    }

    /**
     * 开始下载
     */
    private boolean onDownSource(final String url, JSONObject data, final CallbackContext callbackContext) throws JSONException {
        // data is copied into a final local so the permission listener below can pass it on to
        // triggerDownload.
        final JSONObject postData = data;
        String saveDirLocation = JsonUtils2.optString(data, StringTable.get(14105), StringTable.get(14106));
        final String fileName = JsonUtils2.getString(data, StringTable.get(14107));
        final String fileType = JsonUtils2.getString(data, StringTable.get(14108));
        String openFileWay = JsonUtils2.optString(data, StringTable.get(14109), StringTable.get(14106));
        // needOpenFile is true only when the open-file option equals this table string.
        // downloadSuccess uses it to decide whether to launch a viewer.
        final boolean needOpenFile = StringTable.get(14110).equals(openFileWay);
        // The save-location default and the compared value are the same string, so whenever
        // optString falls back to its default, the SD-card branch is taken.
        boolean isSdCard = StringTable.get(14106).equals(saveDirLocation);
        String suffix = StringTable.get(14111);
        if (isSdCard) {
            String sdCard = StringTable.get(14112);
            if (!FileUtils.isAvailable(sdCard, false)) {
                postErrorResult(callbackContext, JsonUtils2.fromMessage(getActivity().getString(R.string.download_not_find_sdcard)));
                return true;
            } else {
                String baseDir = FileUtils.getPath(sdCard);
                // The path is baseDir, a separator, then fileName + suffix + fileType. fileName
                // and fileType come straight from the web layer, so the canonical result must stay
                // under baseDir. For example, fileName "../x" under /a/b resolves outside /a/b and
                // ends with save_file_failed.
                sdCard = baseDir + File.separator + fileName + suffix + fileType;
                if (!isInsideDir(baseDir, sdCard)) {
                    postErrorResult(callbackContext, JsonUtils2.fromMessage(getActivity().getString(R.string.save_file_failed)));
                    return true;
                }
                triggerDownload(sdCard, callbackContext, needOpenFile, url, data);
            }
        } else if (Build.VERSION.SDK_INT >= 30) {
            // On API 30 and above the destination is a bare relative name, because saveFile may
            // pass it to MediaStore as a content value rather than opening it as a file.
            String sdCard = fileName + suffix + fileType;
            // With an empty base, the check runs against the process working directory, the same
            // place a relative name resolves to. A name whose .. segments climb out of it is
            // refused.
            if (!isInsideDir("", sdCard)) {
                postErrorResult(callbackContext, JsonUtils2.fromMessage(getActivity().getString(R.string.save_file_failed)));
                return true;
            }
            // Writes a marker under USING_URI before downloading; downloadSuccess compares the
            // same key to pick its reported path and intent.
            XibApplication.getInstance().putPreference(USING_URI, StringTable.get(14113));
            triggerDownload(sdCard, callbackContext, needOpenFile, url, data);
        } else {
            // Below API 30 a runtime permission is requested, and its outcome selects the
            // destination.
            BaseWebViewActivity activity = getActivity();
            SuccessListener sl = new SuccessListener() {
                @Override
                public void onSuccess(Object obj) {
                    // When permission is granted, the file goes into a fixed folder under external
                    // storage plus a bucket name from app config. The folder is created first if
                    // it does not exist.
                    String publicBucket = XibApplication.getInstance().getConfig(StringTable.get(8534), StringTable.get(8535));
                    String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                            StringTable.get(8536) + File.separator + publicBucket;
                    File directory = new File(savePath);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                            StringTable.get(8536) + File.separator + publicBucket +
                            File.separator + fileName + StringTable.get(8537) + fileType;
                    Logger2.info(StringTable.get(8538), savePath);
                    if (!isInsideDir(directory.getAbsolutePath(), savePath)) {
                        postErrorResult(callbackContext, JsonUtils2.fromMessage(getActivity().getString(R.string.save_file_failed)));
                        return;
                    }
                    try {
                        // triggerDownload declares JSONException, which onSuccess cannot throw, so
                        // the exception is turned into a download_failed error here.
                        triggerDownload(savePath, callbackContext, needOpenFile, url, postData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        postErrorResult(callbackContext, JsonUtils2.fromMessage(getActivity().getString(R.string.download_failed)));
                    }
                }

                @Override
                public void onFail(String obj) {
                    // When permission is denied, the file goes to a directory resolved by
                    // FileUtils.getPath, with the same containment check.
                    String innerDir = FileUtils.getPath(StringTable.get(8532));
                    String innerPath = innerDir + File.separator +
                            fileName + StringTable.get(8533) + fileType;
                    if (!isInsideDir(innerDir, innerPath)) {
                        postErrorResult(callbackContext, JsonUtils2.fromMessage(getActivity().getString(R.string.save_file_failed)));
                        return;
                    }
                    try {
                        triggerDownload(innerPath, callbackContext, needOpenFile, url, postData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        postErrorResult(callbackContext, JsonUtils2.fromMessage(getActivity().getString(R.string.download_failed)));
                    }
                }
            };
            String requestPermission = StringTable.get(14114);
            // The listener runs later. onDownSource returns true immediately, and the result
            // reaches the callback from the listener.
            PermissionHelper.requestPermission(activity, requestPermission, sl);
        }
        return true;
    }

    @Override
    public boolean execute(String action, JSONObject data,
                           CallbackContext callbackContext) throws JSONException {
        String debugLog = StringTable.get(14140) + action + StringTable.get(14141) + data;
        Logger2.info(StringTable.get(14142), debugLog);
        // Routes the three supported actions. The download action reads its URL from data before
        // delegating; any other action goes to the base plugin.
        if (StringTable.get(14143).equals(action)) {
            return onDownSource(JsonUtils2.getString(data, StringTable.get(14144)), data, callbackContext);
        } else if (StringTable.get(14145).equals(action)) {
            return onResetDir(data, callbackContext);
        } else if (StringTable.get(14146).equals(action)) {
            return onDownImage(data, callbackContext);
        }
        return super.execute(action, data, callbackContext);
    }

    /**
     * If a file already exists at the destination, it is reported as downloaded at once with a
     * toast and no request. Otherwise a relative URL is made absolute, and the mode decides
     * between GET and POST.
     */
    private void triggerDownload(String saveFilePath, final CallbackContext callbackContext, final boolean needOpenFile, String url, final JSONObject data) throws JSONException {
        File fileInfo = new File(saveFilePath);
        if (fileInfo.exists()) {
            String prompt = StringTable.get(14136);
            ToastUtils.show(prompt + saveFilePath);
            downloadSuccess(callbackContext, saveFilePath, needOpenFile, getActivity().getString(R.string.download_done), data);
            return;
        }
        String urlMode = JsonUtils2.optString(data, StringTable.get(14137), StringTable.get(14138));
        boolean isAbsoluteUrl = StringUtils2.isAbsoluteUrl(url);
        final String absUrl;
        String mode = StringTable.get(14139);
        // A relative URL either goes through ActionManager.buildUrl in the matching mode or is
        // appended to the base URL unchanged. For example, base B and url "f.pdf" give B followed
        // directly by "f.pdf", so B must end with its own separator.
        if (!isAbsoluteUrl) {
            if (mode.equals(urlMode)) {
                absUrl = ActionManager.getInstance().buildUrl(url);
            } else {
                absUrl = ActionManager.getInstance().getBaseUrl() + url;
            }
        } else {
            absUrl = url;
        }

        // The same mode comparison drives both URL building and the request method, so the two
        // choices always agree.
        boolean isGet = mode.equals(urlMode);
        if (isGet) {
            requestGetFile(absUrl, saveFilePath, needOpenFile, callbackContext, data);
        } else {
            requestPostFile(data, absUrl, saveFilePath, needOpenFile, callbackContext);
        }
    }

    /**
     * Returns the stored location, or null after posting save_file_failed. Callers go on to
     * downloadSuccess only on a non-null result, so a failed write yields one error and no
     * success. Null or zero-length data fails before anything is written.
     */
    private String saveFile(String filePath, byte[] data, CallbackContext callbackContext, String saveLocation) {
        String tag = StringTable.get(14127);
        int length = 0;
        if (data == null || data.length == length) {
            String errorInfo = getActivity().getString(R.string.save_file_failed);
            JSONObject json = JsonUtils2.fromMessage(errorInfo);
            postErrorResult(callbackContext, json);
            return null;
        } else if (Build.VERSION.SDK_INT >= 30 && StringTable.get(14128).equals(saveLocation)) {
            String directory = XibApplication.getInstance().getConfig(StringTable.get(14129), StringTable.get(14130));
            Uri contentUri = MediaStore.Files.getContentUri(StringTable.get(14131));
            ContentValues contentValue = new ContentValues();
            String name = StringTable.get(14132) + directory;
            contentValue.put(StringTable.get(14133), name);
            contentValue.put(StringTable.get(14134), filePath);

            Uri uri = getActivity().getContentResolver().insert(contentUri, contentValue);
            BufferedOutputStream output = null;
            try {
                OutputStream stream = getActivity().getContentResolver().openOutputStream(uri);
                output = new BufferedOutputStream(stream);
                output.write(data);
                output.flush();
                // uri.getPath() is the path part of the content URI, not a filesystem path.
                return uri.getPath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached only after the write threw; the finally block has already closed the stream.
            String errorInfo = getActivity().getString(R.string.save_file_failed);
            JSONObject json = JsonUtils2.fromMessage(errorInfo);
            postErrorResult(callbackContext, json);
            return null;

        } else {
            // Any other case writes straight to filePath, replacing an existing file, and returns
            // its absolute path.
            File localFile = new File(filePath);
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(localFile);
                outputStream.write(data);
                outputStream.flush();
                return localFile.getAbsolutePath();
            } catch (FileNotFoundException e) {
                ErrorLogger.log(tag, e);
            } catch (IOException e) {
                ErrorLogger.log(tag, e);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            String errorInfo = getActivity().getString(R.string.save_file_failed);
            JSONObject json = JsonUtils2.fromMessage(errorInfo);
            postErrorResult(callbackContext, json);
            return null;
        }
    }

    /**
     * Resolves both paths canonically, which collapses .. and symbolic links, then requires target
     * to start with base plus a trailing separator. For example, base /d/x with path /d/x/../y.pdf
     * gives /d/y.pdf and false. Path /d/xy.pdf is false because of the separator, and a path equal
     * to base is false too. An IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void trackCollect(String event, String url) {
        // One analytics event with the URL as its only parameter; the map is sized for that single
        // entry.
        Map<String, Object> params = new HashMap<String, Object>(1);
        params.put(StringTable.get(14135), url);
        Analytics.track(getActivity(), event, params);
    }

    private void requestPostFile(JSONObject data, final String postUrl, final String saveFilePath,
                                 final boolean needOpenFile, final CallbackContext callbackContext) throws JSONException {
        // Source type, file name and file type are required. The extra parameter and save location
        // are optional.
        final String sourceType = JsonUtils2.getString(data, StringTable.get(14120));
        final String fileName = JsonUtils2.getString(data, StringTable.get(14121));
        final String otherParam = JsonUtils2.optString(data, StringTable.get(14122), StringTable.get(14123));
        final String fileType = JsonUtils2.getString(data, StringTable.get(14124));
        String saveDirLocation = JsonUtils2.optString(data, StringTable.get(14125), StringTable.get(14126));
        final String saveLocation = saveDirLocation;
        // Adds four form fields to the request's default parameters. HttpClient queues the request
        // and calls onRequestResult when it finishes, and the response body itself is the file.
        HttpClient.getInstance().enqueue(new HttpRequest(postUrl, 1) {
            @Override
            public Map<String, String> getParameters() {
                Map<String, String> params = super.getParameters();
                params.put(StringTable.get(7344), sourceType);
                params.put(StringTable.get(7345), fileName);
                params.put(StringTable.get(7346), fileType);
                params.put(StringTable.get(7347), otherParam);
                return params;
            }

            @Override
            public void onRequestResult(HttpClient.ResultCode result, byte[] response, String errMsg) {
                // Any transport-level failure becomes a generic download_failed error; errMsg is
                // not passed on here.
                if (result != HttpClient.ResultCode.RESULT_SUCCESS) {
                    postErrorResult(callbackContext, JsonUtils2.fromMessage(getActivity().getString(R.string.download_failed)));
                    return;
                }
                // A body shorter than 2 bytes cannot hold a file or a JSON object, so it is
                // refused.
                if (response == null || response.length < 2) {
                    String errorInfo = getActivity().getString(R.string.download_response_error);
                    JSONObject json = JsonUtils2.fromMessage(errorInfo);
                    postErrorResult(callbackContext, json);
                    return;
                }
                // 返回内容为 JSON 对象时表示服务端报错
                if (response[0] == 0x7B && response[response.length - 1] == 0x7D) {
                    // A body whose first byte is '{' and last byte is '}' is never saved. A parsed
                    // code that differs from the success code posts the server's JSON as the
                    // error. Every other outcome, including a parse failure or a matching code,
                    // ends with download_sign_error.
                    try {
                        String content = new String(response, StringTable.get(7348));
                        JSONObject json = new JSONObject(content);
                        String successCode = StringTable.get(7349);
                        String code = JsonUtils2.optString(json, StringTable.get(7350), StringTable.get(7351));
                        if (!successCode.equals(code)) {
                            postErrorResult(callbackContext, json);
                            return;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String errorInfo = getActivity().getString(R.string.download_sign_error);
                    JSONObject json = JsonUtils2.fromMessage(errorInfo);
                    postErrorResult(callbackContext, json);
                    return;
                } else {
                    // Any other body is written by saveFile, and success is reported only if a
                    // location came back.
                    String newFilePath = saveFile(saveFilePath, response, callbackContext, saveLocation);
                    if (newFilePath != null) {
                        String downloadDone = getActivity().getString(R.string.file_download_suc);
                        downloadSuccess(callbackContext, newFilePath, needOpenFile, downloadDone, data);
                    }
                }
            }
        });
    }

    /**
     * Streams a GET through FileDownloader to saveFilePath. The save-location option sets the flag
     * given to the downloader and decides how the reported path is read from the result.
     */
    private void requestGetFile(String getUrl, final String saveFilePath, final boolean needOpenFile, CallbackContext callbackContext, final JSONObject data) {
        String saveLocation = StringTable.get(14116);
        String tag = StringTable.get(14117);
        String downloadText = StringTable.get(14118);
        String saveFileKey = JsonUtils2.optString(data, StringTable.get(14115), saveLocation);
        tag = JsonUtils2.optString(data, tag, downloadText);
        final String finalSaveFileLocation = saveFileKey;
        final CallbackContext cc = callbackContext;
        final String finalPostUrl = getUrl;
        // With the URL kept in finalPostUrl, getUrl is reused to hold the string that sets the
        // response-to-SD-card flag.
        getUrl = StringTable.get(14119);
        boolean isResp2SdCard = getUrl.equals(finalSaveFileLocation);

        FileDownloader httpRequest = new FileDownloader(getActivity().getHandler(), isResp2SdCard);
        httpRequest.setSavePath(saveFilePath);
        final String fileName = saveFilePath;
        final boolean openFile = needOpenFile;
        httpRequest.start(new HttpRequest(finalPostUrl, 0) {
            @Override
            public void onRequestResult(HttpClient.ResultCode result, byte[] response, String errMsg) {
                String file_result = fileName;
                // On failure, the downloader's own errMsg becomes the error message.
                if (result != HttpClient.ResultCode.RESULT_SUCCESS) {
                    String errorInfo = errMsg;
                    JSONObject json = JsonUtils2.fromMessage(errorInfo);
                    postErrorResult(cc, json);
                } else {
                    // When the save location matches this string, the response bytes are decoded
                    // as text in the platform default charset. That text is reported as the path
                    // instead of saveFilePath.
                    if (StringTable.get(7414).equals(finalSaveFileLocation)) {
                        file_result = new String(response);
                    }
                    String file_done = getActivity().getString(R.string.file_download_suc);
                    downloadSuccess(cc, file_result, openFile, file_done, data);
                }
            }

            @Override
            public Map<String, String> getParameters() {
                // Keeps only the one default parameter named by the table string and drops the
                // rest. If the defaults lack it, the method returns null rather than an empty map.
                Map<String, String> defParam = super.getParameters();
                String mIdx = StringTable.get(7413);
                Map<String, String> defaultParam = null;
                if (defParam != null && defParam.get(mIdx) != null) {
                    defaultParam = new HashMap();
                    defaultParam.put(mIdx, defParam.get(mIdx));
                }
                return defaultParam;
            }
        }, RequestExecutors.getDefault());
    }

    /**
     * Posts success first, with the message and a path, then opens the file later if asked. An
     * open failure therefore comes after a success has already been sent on the same callback.
     */
    private void downloadSuccess(CallbackContext callbackContext, String saveFilePath, boolean needOpenFile, String fileInfo, JSONObject data) {
        final CallbackContext cc = callbackContext;
        String publicBucket = XibApplication.getInstance().getConfig(StringTable.get(14081), StringTable.get(14082));
        String userWay = StringTable.get(14086);
        String fileName = JsonUtils2.optString(data, StringTable.get(14083), StringTable.get(14084));
        String fileType = JsonUtils2.optString(data, StringTable.get(14085), StringTable.get(14084));
        String usingUri = XibApplication.getInstance().getPreference(USING_URI, userWay);
        JSONObject json = JsonUtils2.fromMessage(fileInfo);
        String defautlUri = StringTable.get(14087);
        String savePath = saveFilePath;
        // When the preference matches, the reported path is rebuilt from the config bucket and the
        // fileName and fileType in data, not from the path actually written. For example, fileName
        // "a" and fileType "pdf" give external storage, folder, bucket, then "a", a table
        // separator and "pdf".
        if (defautlUri.equals(usingUri)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + StringTable.get(14088) + File.separator + publicBucket +
                    File.separator + fileName + StringTable.get(14089) + fileType;
        }
        JsonUtils2.put(json, StringTable.get(14090), savePath);
        postSuccessResult(cc, json);
        if (!needOpenFile) {
            return;
        }
        final String filePath = saveFilePath;
        final String innerPath = saveFilePath;
        final String msg = fileInfo;
        final String userInfo = usingUri;
        // The open step is posted to the activity's lifecycle bus and runs later, not inside this
        // call.
        getActivity().getLifecycleBus().post(
                new Runnable() {
                    @Override
                    public void run() {
                        Intent fileintent;
                        String openFileFinished = StringTable.get(7423);
                        // When the preference holds this marker, the path is parsed as a URI for
                        // the intent and the preference is overwritten with another value.
                        // Otherwise a plain file intent is built from the path.
                        if (openFileFinished.equals(userInfo)) {
                            fileintent = FileUtils.createUriIntent(Uri.parse(filePath), msg);
                            XibApplication.getInstance().putPreference(USING_URI, StringTable.get(7424));
                        } else {
                            fileintent = FileUtils.createFileIntent(innerPath);
                        }
                        String TAG = StringTable.get(7425);
                        // A null intent means nothing could be opened at the path, so an error is
                        // logged and posted. A failing startActivity, such as when no app handles
                        // the type, is only logged.
                        if (fileintent == null) {
                            Logger2.error(TAG, StringTable.get(7426) + filePath);
                            String errorInfo = getActivity().getString(R.string.file_not_exist);
                            JSONObject json = JsonUtils2.fromMessage(errorInfo);
                            postErrorResult(cc, json);
                            return;
                        }
                        try {
                            getActivity().startActivity(fileintent);
                        } catch (Exception e) {
                            ErrorLogger.log(TAG, e);
                        }
                    }
                }
        );
    }
}
