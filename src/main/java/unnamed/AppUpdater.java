/*
 * Runs an app config-and-menu update as a chain of HTTP requests, each reporting back through one
 * Handler. init reads URLs and keys from AppConfig and builds that Handler. checkVersion either
 * answers from a cached profile entry or fetches version data; each successful response posts
 * message 1, which runs installUpdate. installUpdate parses pendingData, downloads the update file
 * when the stored page value or the file is stale, then posts 3; message 3 copies assets and may
 * unzip before posting 4, which runs the FinishListener that installUpdate built. Request failures
 * go through postErrorMessage as message 244 and reach the UpdateListener's onCheckResult, while
 * downloadUpdate separately refreshes both files when the stored and signed key values disagree.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.app.XibMFApplication;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.utils.FileEncryptUtils;

import org.json.JSONObject;

import app.license.StringTable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

@SuppressLint("InflateParams")
public class AppUpdater {
    /**
     * Used for resources, openFileOutput and getFilesDir, so init needs it non-null.
     */
    public Context context = null;
    /**
     * Handed to dialog.checkUpdate when the cached path in checkVersion finds a newer version.
     */
    public boolean forceUpdate = false;
    /**
     * Default only; init replaces it with the AppConfig value stored under its own key, keeping
     * this one if none is stored.
     */
    public String versionUrl = StringTable.a(9506);
    /**
     * Default only; refreshUpdateFile replaces it with the value under the theme's update-file
     * key. Used both as a request path and as the local file name.
     */
    public String updateFile = StringTable.a(9507);
    public XibMFApplication application = null;

    public ThemeType settings;
    public UpdateListener listener = null;
    /**
     * Created only when context is an Activity; when null, checkVersion's cached path returns
     * early and onStart skips dialog.onStart.
     */
    public UpdateChecker dialog = null;
    public Handler handler = null;
    /**
     * Static, so shared by every instance; each init overwrites it from AppConfig, and
     * readConfigKey and getAppKey fall back to it.
     */
    public static String configKey = null;
    /**
     * init replaces this with getFilesDir plus a separator, so File paths built here point at the
     * directory openFileOutput writes to.
     */
    public String filesDirPath = StringTable.a(9508);
    /**
     * Body of the versionUrl response; installUpdate returns at once until this is set.
     */
    public byte[] pendingData = null;
    /**
     * Set by installUpdate before it posts message 3; message 4 calls it, so installUpdate must
     * have run before any message 4 is handled.
     */
    public FinishListener finishListener = null;
    /**
     * Gate for installUpdate: starts true, checkVersion clears it while the version file is
     * fetched, and installUpdate clears it when it proceeds.
     */
    public volatile Boolean downloading = true;

    /**
     * init runs last because it reads context and settings, which must already be assigned.
     */
    public AppUpdater(Context context, UpdateListener listener, boolean forceUpdate, ThemeType settings) {
        this.context = context;
        this.listener = listener;
        this.forceUpdate = forceUpdate;
        this.settings = settings;
        this.init();
    }

    public AppUpdater(Activity activity, UpdateListener listener, boolean forceUpdate) {
        this(activity, listener, forceUpdate, ThemeProvider.getInstance().getDefaultTheme());
    }

    public AppUpdater(Activity activity, UpdateListener listener) {
        this(activity, listener, false);
    }

    /**
     * Looks up the DEFAULT theme's key; falls back to the static configKey, which is null until
     * some instance's init has run.
     */
    public static String readConfigKey() {
        return AppConfig.getInstance().getString(ThemeType.DEFAULT.getKey(), configKey);
    }

    /**
     * obj wins over text, and message.obj is null when both are null; the handler ignores obj for
     * messages 1, 3 and 4.
     */
    public final void postMessage(int what, Object obj, String text) {
        Message message = new Message();
        message.what = what;
        if (obj != null) {
            message.obj = obj;
        } else {
            message.obj = text;
        }

        this.handler.sendMessage(message);
    }

    /**
     * The current name is the default, so a missing AppConfig entry keeps the earlier value.
     */
    public final void refreshUpdateFile() {
        this.updateFile = AppConfig.getInstance().getString(this.settings.getUpdateFileKey(), this.updateFile);
        HistoryManager.getCurrent();
    }

    /**
     * The boolean handed to copyAssetAsync is true only when a stored application value equals a
     * fixed table string. Success posts 4 so the FinishListener runs; failure reports the
     * unzip-failed text and never reaches the FinishListener.
     */
    public final void unzipUpdate() {
        SuccessListener listener = new SuccessListener() {
            @Override
            public void onFail(String message) {
                AppUpdater.this.reportError(false, AppUpdater.this.context.getString(R.string.update_unzip_failed));
            }

            @Override
            public void onSuccess(Object obj) {
                AppUpdater.this.postMessage(4, StringTable.a(15538), null);
            }
        };
        String storedValue = XibApplication.getInstance().getString(StringTable.a(9509), StringTable.a(9510));
        boolean matches = StringTable.a(9511).equals(storedValue);
        FileUtils.copyAssetAsync(StringTable.a(9512), listener, StringTable.a(9513), matches);
    }

    /**
     * When useLocalCache is set and a cached entry exists, the method returns without any request:
     * with no dialog or no current URL nothing is reported; otherwise dialog.checkUpdate runs if
     * that URL counts as newer than the app version, else onCheckFailed. A null entry falls
     * through to the network path even when useLocalCache is true.
     */
    public void checkVersion(boolean useLocalCache) {
        if (useLocalCache) {
            ProfileReader.ProfileEntry entry = (ProfileReader.ProfileEntry) this.application.getObject(StringTable.a(9514));
            // The dialog receives the entry even when it is null.
            if (this.dialog != null) {
                this.dialog.setLatestVersion(entry);
            }
            if (entry != null) {
                if (this.dialog == null) {
                    return;
                }

                String localVersion = ActionManager.getInstance().getCurrentUrl();
                if (localVersion != null) {
                    if (this.dialog.isNewerVersion(localVersion, ProfileReader.getAppVersion())) {
                        this.dialog.checkUpdate(localVersion, this.forceUpdate);
                    } else if (this.listener != null) {
                        this.listener.onCheckFailed(localVersion);
                    }
                }

                return;
            }
        }

        // The version-file request goes out only when the stored value differs from a fixed
        // string; closing the gate first makes installUpdate wait for this response.
        String curVersion = AppConfig.getInstance().getString(StringTable.a(9515), StringTable.a(9516));
        if (!StringTable.a(9517).equals(curVersion)) {
            this.downloading = false;
            RequestManager.getInstance().add(new ApiRequest(Analytics.buildUrl(this.getVersionFileName(), this.getAppKey()), 0) {
                @Override
                public Map<String, String> getParameters() {
                    return null;
                }

                @Override
                public void onRequestResult(RequestManager.ResultCode resultCode, byte[] response, String log) {
                    JSONObject json;
                    if (resultCode != RequestManager.ResultCode.RESULT_SUCCESS) {
                        AppUpdater.this.postErrorMessage(resultCode, log);
                    } else {
                        try {
                            // The JSON is cached in the application before the file is written; a
                            // parse error or a non-zero saveVersionFile code both end as a
                            // parameter error, code -26, with the same text.
                            json = new JSONObject(new String(response, StringTable.a(15669)));
                            AppUpdater.this.application.putJson(StringTable.a(15670), json);
                            if (AppUpdater.this.saveVersionFile(response) != 0) {
                                AppUpdater.this.postErrorMessage(RequestManager.ResultCode.RESULT_PARAM_ERROR, StringTable.a(15672));
                                return;
                            }
                        } catch (Exception exception) {
                            ErrorLogger.error(StringTable.a(15671), exception);
                            AppUpdater.this.postErrorMessage(RequestManager.ResultCode.RESULT_PARAM_ERROR, StringTable.a(15672));
                            return;
                        }

                        // Reopens the gate and posts 1; if pendingData has not arrived yet,
                        // installUpdate returns and the versionUrl response's own message 1 runs
                        // it later.
                        AppUpdater.this.downloading = true;
                        AppUpdater.this.postMessage(1, null, null);
                    }
                }
            });
        }

        // Sent on every call that passes the cached path, alongside the version-file request, in
        // either completion order. If the version file is still pending, the gate is closed and
        // this message 1 does nothing; if it is not needed, the gate is still open and this
        // message triggers the install.
        RequestManager.getInstance().add(new ApiRequest(Analytics.buildUrl(this.versionUrl, readConfigKey()), 0) {
            @Override
            public Map<String, String> getParameters() {
                return null;
            }

            @Override
            public void onRequestResult(RequestManager.ResultCode resultCode, byte[] response, String log) {
                if (resultCode != RequestManager.ResultCode.RESULT_SUCCESS) {
                    AppUpdater.this.postErrorMessage(resultCode, log);
                } else {
                    AppUpdater.this.pendingData = response;
                    AppUpdater.this.postMessage(1, null, null);
                }
            }
        });
    }

    /**
     * Builds the text from R.string.initerror with the code between two table strings, for example
     * -25 after a connection timeout.
     */
    public final void reportInitError(boolean success, int error) {
        if (this.listener != null) {
            String message = this.context.getResources().getString(R.string.initerror) + StringTable.a(9518) + error + StringTable.a(9519);
            this.listener.onCheckResult(success, message);
        }
    }

    /**
     * Also carries success: downloadUpdate calls it with true and a null error once both files are
     * saved.
     */
    public final void reportError(boolean success, String error) {
        if (this.listener != null) {
            this.listener.onCheckResult(success, error);
        }
    }

    /**
     * Runs only when the stored config value differs from the signed value, or either equals the
     * default; two equal non-default values mean no request and no callback. The update file is
     * fetched before the version file, and the signed value is stored only after both are saved,
     * so a failure in either leaves the values unequal and a later call retries.
     */
    public void downloadUpdate() {
        String defaultValue = StringTable.a(9520);
        String currentKey = XibApplication.getInstance().getString(this.settings.getConfigKey(), defaultValue);
        String signedKey = XibApplication.getInstance().getString(ThemeProvider.getSignedKey(this.settings), defaultValue);
        if (!TextUtils.equals(currentKey, signedKey) || defaultValue.equals(currentKey) || defaultValue.equals(signedKey)) {
            RequestManager.getInstance().add(new ApiRequest(Analytics.buildUrl(this.updateFile, this.getAppKey()), 0) {
                @Override
                public Map<String, String> getParameters() {
                    return null;
                }

                @Override
                public void onRequestResult(RequestManager.ResultCode resultCode, byte[] response, String log) {
                    if (resultCode != RequestManager.ResultCode.RESULT_SUCCESS) {
                        AppUpdater.this.postErrorMessage(resultCode, log);
                    } else {
                        int result = AppUpdater.this.saveUpdateFile(response);
                        if (result != 0) {
                            // The non-zero saveUpdateFile code, such as -1 when decryption returns
                            // null, is formatted into the menu-failed text.
                            AppUpdater.this.postErrorMessage(RequestManager.ResultCode.RESULT_PARAM_ERROR, AppUpdater.this.context.getString(R.string.update_menu_failed, String.valueOf(result)));
                        } else {
                            RequestManager.getInstance().add(new ApiRequest(Analytics.buildUrl(AppUpdater.this.getVersionFileName(), AppUpdater.this.getAppKey()), 0) {
                                @Override
                                public Map<String, String> getParameters() {
                                    return null;
                                }

                                @Override
                                public void onRequestResult(RequestManager.ResultCode resultCode2, byte[] response2, String log2) {
                                    if (resultCode2 != RequestManager.ResultCode.RESULT_SUCCESS) {
                                        AppUpdater.this.postErrorMessage(resultCode2, log2);
                                    } else {
                                        try {
                                            if (AppUpdater.this.saveVersionFile(response2) != 0) {
                                                AppUpdater.this.postErrorMessage(RequestManager.ResultCode.RESULT_PARAM_ERROR, StringTable.a(10018));
                                                return;
                                            }
                                        } catch (Exception exception) {
                                            ErrorLogger.error(StringTable.a(10017), exception);
                                            AppUpdater.this.postErrorMessage(RequestManager.ResultCode.RESULT_PARAM_ERROR, StringTable.a(10018));
                                            return;
                                        }
        
                                        XibApplication.getInstance().putString(AppUpdater.this.settings.getConfigKey(), signedKey);
                                        AppUpdater.this.reportError(true, null);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    public final void cleanUp() {
        ThemeProvider.getInstance().clear();
    }

    /**
     * Both branches end with message 4: unzipUpdate posts it after its asynchronous copy succeeds,
     * the other branch posts it directly.
     */
    public final void checkLocalState() {
        FileUtils.copyAssets();
        String lastState = AppConfig.getInstance().getString(StringTable.a(9521), StringTable.a(9522));
        if (StringTable.a(9523).equals(lastState)) {
            this.unzipUpdate();
        } else {
            this.postMessage(4, StringTable.a(9524), null);
        }
    }

    /**
     * Checks existence only, under filesDirPath; a missing file is logged and yields false.
     */
    public final boolean isFileValid(String filename) {
        File file = new File(this.filesDirPath + filename);
        if (!file.exists()) {
            String message = filename + StringTable.a(9525);
            String tag = StringTable.a(9526);
            Logger2.info(tag, message);
            return false;
        }

        return true;
    }

    public String getVersionFileName() {
        return AppConfig.getInstance().getString(this.settings.getVersionKey(), StringTable.a(9527));
    }

    /**
     * Uses the theme's key and falls back to the static configKey.
     */
    public final String getAppKey() {
        return AppConfig.getInstance().getString(this.settings.getKey(), configKey);
    }

    // Returns 0 on success, -1/-2 when decryption fails or its result is rejected, -3/-4 on file errors.
    public int saveVersionFile(byte[] content) {
        // Content is decrypted and checked only when the primary profile flag is set; otherwise
        // the bytes are written as received. Returns from inside the try still pass through
        // finally, which closes the stream, but the file openFileOutput created stays in place
        // with nothing written.
        FileOutputStream fileOutputStream = null;
        byte[] decrypted;
        try {
            String fileName = this.getVersionFileName();
            File updateFileTemp = new File(this.filesDirPath + fileName);
            if (updateFileTemp.exists()) {
                updateFileTemp.delete();
            }

            // Mode 0 is Context.MODE_PRIVATE, which writes into getFilesDir under fileName.
            fileOutputStream = this.context.openFileOutput(fileName, 0);
            if (ProfileReader.isPrimaryFlagSet()) {
                decrypted = FileEncryptUtils.descryptFile(content);
                if (decrypted == null) {
                    return -1;
                }

                if (HexEncoder2.isInvalid(decrypted)) {
                    return -2;
                }

                fileOutputStream.write(decrypted);
            } else {
                fileOutputStream.write(content);
            }

            fileOutputStream.flush();
        } catch (FileNotFoundException exception) {
            exception.printStackTrace();
            return -3;
        } catch (IOException exception2) {
            exception2.printStackTrace();
            return -4;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }

        return 0;
    }

    /**
     * The argument is not read; the bytes parsed are those in pendingData.
     */
    public void installUpdate(byte[] data) {
        if (this.pendingData == null) {
            return;
        }

        // Clearing the gate under the lock lets one run proceed, and later message 1 deliveries
        // return until checkVersion reopens it.
        synchronized (this.downloading) {
            if (!this.downloading) {
                return;
            }

            this.downloading = false;
        }

        // A parse failure stores a table value under the config key and reports code -6.
        PageStack loadedStack = XmlConfigLoader.fromBytes(this.context, this.pendingData);
        if (loadedStack == null) {
            this.application.putString(this.settings.getConfigKey(), StringTable.a(9528));
            this.reportInitError(false, -6);
        } else {
            // This value is written under the config key once onStart succeeds, which is what the
            // freshness test below compares against.
            String currentPage = PageStack.getInstance().getValue(this.settings.getConfigKey());
            this.cleanUp();
            this.finishListener = new FinishListener() {
                @Override
                public void onStart() {
                    // With the secondary flag set, only the profile's failure message is reported
                    // and nothing is stored.
                    if (ProfileReader.isSecondaryFlagSet()) {
                        AppUpdater.this.listener.onCheckResult(false, ProfileReader.getFailureMessage());
                    } else {
                        // A null result from parsing the saved update file stores the failure
                        // marker and reports code -9.
                        PageStack stack = XmlConfigLoader.fromFile(AppUpdater.this.context, AppUpdater.this.updateFile);
                        String failedValue = StringTable.a(15910);
                        if (stack == null) {
                            AppUpdater.this.application.putString(AppUpdater.this.settings.getConfigKey(), failedValue);
                            AppUpdater.this.reportInitError(false, -9);
                        } else {
                            // Validation runs only when PageFinder has no cache, and only the
                            // first matching item is checked; non-null text from describe counts
                            // as failure.
                            if (PageFinder.getCache() == null) {
                                String filter = XibApplication.getInstance().getString(StringTable.a(15911), StringTable.a(15912));
                                ArrayList<MenuItem2> items = PageFinder.find(stack.getPath(), filter);
                                if (items != null && items.size() > 0) {
                                    MenuItem2 item = items.get(0);
                                    item.setOwner(PageFinder.getOwner());
                                    String error = PageFinder.describe(item, true);
                                    if (error != null) {
                                        AppUpdater.this.application.putString(AppUpdater.this.settings.getConfigKey(), failedValue);
                                        AppUpdater.this.reportError(false, error);
                                        return;
                                    }
                                }
                            }

                            // Storing currentPage marks the update as applied, so the next
                            // installUpdate skips the download while the file still exists.
                            AppUpdater.this.application.putString(AppUpdater.this.settings.getConfigKey(), currentPage);
                            DebugLog.log(StringTable.a(15913) + currentPage);
                            if (AppUpdater.this.dialog != null) {
                                AppUpdater.this.dialog.onStart();
                            }
                        }
                    }
                }
            };
            // Skips the download when the stored value equals currentPage and the update file
            // exists; message 3 then uses the file already on disk.
            if (this.application.getString(this.settings.getConfigKey(), StringTable.a(9529)).equals(currentPage) && this.isFileValid(this.updateFile)) {
                this.postMessage(3, null, null);
            } else {
                // The cache is cleared before a fresh update file is requested.
                CacheManager.clear(this.context);
                RequestManager.getInstance().add(new ApiRequest(Analytics.buildUrl(this.updateFile, this.getAppKey()), 0) {
                    @Override
                    public Map<String, String> getParameters() {
                        return null;
                    }

                    @Override
                    public void onRequestResult(RequestManager.ResultCode resultCode, byte[] response, String log) {
                        if (resultCode != RequestManager.ResultCode.RESULT_SUCCESS) {
                            AppUpdater.this.postErrorMessage(resultCode, log);
                        } else {
                            int returnCode = AppUpdater.this.saveUpdateFile(response);
                            if (returnCode != 0) {
                                AppUpdater.this.postErrorMessage(RequestManager.ResultCode.RESULT_PARAM_ERROR, AppUpdater.this.context.getString(R.string.update_menu_failed, String.valueOf(returnCode)));
                            } else {
                                // A boolean flag is set in the application only after the new
                                // update file is saved, and before message 3 is posted.
                                AppUpdater.this.application.putBoolean(StringTable.a(15431), true);
                                AppUpdater.this.postMessage(3, null, null);
                            }
                        }
                    }
                });
            }
        }
    }

    // Same return codes as saveVersionFile.
    public int saveUpdateFile(byte[] content) {
        // Same steps and codes as saveVersionFile, but the name comes from the updateFile field.
        FileOutputStream fileOutputStream = null;
        byte[] decrypted;
        try {
            File updateFileTemp = new File(this.filesDirPath + this.updateFile);
            if (updateFileTemp.exists()) {
                updateFileTemp.delete();
            }

            fileOutputStream = this.context.openFileOutput(this.updateFile, 0);
            if (ProfileReader.isPrimaryFlagSet()) {
                decrypted = FileEncryptUtils.descryptFile(content);
                if (decrypted == null) {
                    return -1;
                }

                if (HexEncoder2.isInvalid(decrypted)) {
                    return -2;
                }

                fileOutputStream.write(decrypted);
            } else {
                fileOutputStream.write(content);
            }

            fileOutputStream.flush();
        } catch (FileNotFoundException exception) {
            exception.printStackTrace();
            return -3;
        } catch (IOException exception2) {
            exception2.printStackTrace();
            return -4;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }

        return 0;
    }

    /**
     * The order matters: versionUrl, updateFile and the static configKey come from AppConfig
     * before filesDirPath and the Handler exist. The cast throws ClassCastException if the
     * application instance is not an XibMFApplication.
     */
    public final void init() {
        this.versionUrl = AppConfig.getInstance().getString(StringTable.a(9530), this.versionUrl);
        this.refreshUpdateFile();
        configKey = AppConfig.getInstance().getString(StringTable.a(9531), configKey);
        this.filesDirPath = this.context.getFilesDir().getPath() + File.separator;
        this.application = (XibMFApplication) XibApplication.getInstance();
        if (this.context instanceof Activity) {
            this.dialog = new UpdateChecker((Activity)this.context, this.listener);
        }

        // The no-argument Handler binds to the constructing thread's Looper, so an AppUpdater must
        // be built on a thread that has one, and all messages are handled there.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                case 1:
                    AppUpdater.this.installUpdate((byte[])message.obj);
                    break;
                case 3:
                    AppUpdater.this.checkLocalState();
                    break;
                case 4:
                    AppUpdater.this.finishListener.onStart();
                    break;
                // Stores a table value under a table key and reports code -22.
                case 243:
                    AppUpdater.this.application.putString(StringTable.a(15561), StringTable.a(15562));
                    AppUpdater.this.reportInitError(false, -22);
                    break;
                // Text from postErrorMessage is passed to the listener as is; otherwise only the
                // numeric arg1 code is reported.
                case 244:
                    if (message.obj != null) {
                        AppUpdater.this.reportError(false, (String)message.obj);
                    } else {
                        AppUpdater.this.reportInitError(false, message.arg1);
                    }
                    break;
                // Any other what value, including 2, reports code -1.
                default:
                    AppUpdater.this.reportInitError(false, -1);
                }

            }
        };
    }

    /**
     * Maps request results onto message 244. Network failures get -25, with the description
     * attached only for I/O errors; parameter errors get -26 plus the description; anything else
     * gets -27. For example, RESULT_SEND_TIMEOUT leaves obj null, so the handler calls
     * reportInitError(false, -25).
     */
    public final void postErrorMessage(RequestManager.ResultCode resultCode, String desc) {
        Message message = new Message();
        message.what = 244;
        message.obj = null;
        switch (resultCode) {
        case RESULT_COMMU_ERROR:
        case RESULT_CONNECT_TIMEOUT:
        case RESULT_IO_ERROR:
        case RESULT_SEND_TIMEOUT:
            if (resultCode == RequestManager.ResultCode.RESULT_IO_ERROR) {
                message.obj = desc;
            }

            message.arg1 = -25;
            break;
        case RESULT_PARAM_ERROR:
            message.arg1 = -26;
            message.obj = desc;
            break;
        default:
            message.arg1 = -27;
        }

        this.handler.sendMessage(message);
    }

    static {
        StringTable.a(AppUpdater.class, 603);
    }

    /**
     * AppUpdater itself calls only onCheckResult and onCheckFailed.
     */
    public interface UpdateListener {
        /**
         * success is false with a message for every failure, and true with null error only from
         * downloadUpdate.
         */
        void onCheckResult(boolean success, String error);
        void onMessage(String message);
        void onCheckFailed(String version);
        void onUpdateSkipped();
        void onUpdateCancelled();
        void onNoUpdate();
    }

    public interface FinishListener {
        void onStart();
    }
}
