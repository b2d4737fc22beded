/*
 * Static helpers for the app's files. External paths are built as the external files dir plus
 * appDir plus a name, and are used to create, recreate and locate files and folders. Private
 * internal files hold serialized objects, a bitmap can be saved to the media store, and raw
 * resources can be read as text. Intents for opening a File or content Uri are typed through
 * MIME_TYPES, and bundled assets are copied to internal storage on background threads. Fixed
 * strings, including keys, column names and actions, all come from StringTable.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.app.XibMFApplication;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FileUtils {

    /**
     * Wraps the application's folder name in File.separator on both sides, so joins like path0 +
     * appDir + name need no extra separator.
     */
    public static final String appDir;
    /**
     * Suffix-to-MIME table, filled once in the static block and read by getMimeType; a repeated
     * key would keep only its last put.
     */
    public static final Map<String, String> MIME_TYPES;
    
    static {
        // XibMFApplication.appFolderName is read once at class initialization, so it must already
        // hold its value when FileUtils is first touched.
        appDir = File.separator + XibMFApplication.appFolderName + File.separator;
        
        MIME_TYPES = new HashMap<>();

        // A key can only ever match if it is lowercase and starts with the marker getMimeType
        // searches for, since lookups use that exact form; many keys share one value.
        MIME_TYPES.put(StringTable.get(20572)    ,StringTable.get(20573));
        MIME_TYPES.put(StringTable.get(20574) ,StringTable.get(20575));
        MIME_TYPES.put(StringTable.get(20576)    ,StringTable.get(20577));
        MIME_TYPES.put(StringTable.get(20578)    ,StringTable.get(20579));
        MIME_TYPES.put(StringTable.get(20580)   ,StringTable.get(20581));
        MIME_TYPES.put(StringTable.get(20582)    ,StringTable.get(20583));
        MIME_TYPES.put(StringTable.get(20584)   ,StringTable.get(20585));
        MIME_TYPES.put(StringTable.get(20586)    ,StringTable.get(20587));
        MIME_TYPES.put(StringTable.get(20588)   ,StringTable.get(20589));
        MIME_TYPES.put(StringTable.get(20590)    ,StringTable.get(20591));
        
        MIME_TYPES.put(StringTable.get(20592)          , StringTable.get(20593));
        MIME_TYPES.put(StringTable.get(20594)          ,StringTable.get(20589));
        MIME_TYPES.put(StringTable.get(20595)        , StringTable.get(20593));
        MIME_TYPES.put(StringTable.get(20596)          , StringTable.get(20593));
        MIME_TYPES.put(StringTable.get(20597)          ,StringTable.get(20598));
        MIME_TYPES.put(StringTable.get(20599)           ,StringTable.get(20600));
        MIME_TYPES.put(StringTable.get(20601)        ,StringTable.get(20602));
        MIME_TYPES.put(StringTable.get(20603)        ,StringTable.get(20589));
        MIME_TYPES.put(StringTable.get(20604)        ,StringTable.get(20605));
        MIME_TYPES.put(StringTable.get(20606)               ,StringTable.get(20607));
        MIME_TYPES.put(StringTable.get(20608)              ,StringTable.get(20609));
        MIME_TYPES.put(StringTable.get(20610)              , StringTable.get(20593));
        
        MIME_TYPES.put(StringTable.get(20611)              ,StringTable.get(20612));
        MIME_TYPES.put(StringTable.get(20613)              ,StringTable.get(20612));
        MIME_TYPES.put(StringTable.get(20614)              ,StringTable.get(20615));
        MIME_TYPES.put(StringTable.get(20616)              , StringTable.get(20593));
        
        MIME_TYPES.put(StringTable.get(20617)              ,StringTable.get(20618));
        MIME_TYPES.put(StringTable.get(20619)              ,StringTable.get(20618));
        MIME_TYPES.put(StringTable.get(20620)          ,StringTable.get(20621));
        MIME_TYPES.put(StringTable.get(20622)              , StringTable.get(20593));
        MIME_TYPES.put(StringTable.get(20623)          ,StringTable.get(20624));
        
        MIME_TYPES.put(StringTable.get(20625)              ,StringTable.get(20626));
        MIME_TYPES.put(StringTable.get(20627)              ,StringTable.get(20626));
        MIME_TYPES.put(StringTable.get(20628)              ,StringTable.get(20626));
        MIME_TYPES.put(StringTable.get(20629)             ,StringTable.get(20630));
        
        MIME_TYPES.put(StringTable.get(20631)          ,StringTable.get(20632));
        MIME_TYPES.put(StringTable.get(20633)            ,  StringTable.get(20634));

        MIME_TYPES.put(StringTable.get(20635)       ,StringTable.get(20636));
        MIME_TYPES.put(StringTable.get(20637)      ,StringTable.get(20636));
        
        MIME_TYPES.put(StringTable.get(20638)       ,StringTable.get(20639));
        MIME_TYPES.put(StringTable.get(20640)         ,StringTable.get(20641));
        
        MIME_TYPES.put(StringTable.get(20642)    ,StringTable.get(20643));
        MIME_TYPES.put(StringTable.get(20644)    ,StringTable.get(20643));
        MIME_TYPES.put(StringTable.get(20645)    ,StringTable.get(20643));
        MIME_TYPES.put(StringTable.get(20646)    ,StringTable.get(20639));
        
        MIME_TYPES.put(StringTable.get(20647)       ,StringTable.get(20648));
        
        MIME_TYPES.put(StringTable.get(20649)        ,StringTable.get(20650));
        MIME_TYPES.put(StringTable.get(20651)      ,StringTable.get(20652));
        MIME_TYPES.put(StringTable.get(20653)     ,StringTable.get(20654));
        
        MIME_TYPES.put(StringTable.get(20655)             ,StringTable.get(20656));
        MIME_TYPES.put(StringTable.get(20657)           ,StringTable.get(20656));
        
        MIME_TYPES.put(StringTable.get(20658)         ,StringTable.get(20659));
        MIME_TYPES.put(StringTable.get(20660)          , StringTable.get(20593));
        MIME_TYPES.put(StringTable.get(20661)         ,StringTable.get(20593));
        MIME_TYPES.put(StringTable.get(20662)               ,StringTable.get(20663));
        MIME_TYPES.put(StringTable.get(20664)               ,StringTable.get(20665));
        MIME_TYPES.put(StringTable.get(20666)              , StringTable.get(20593));
        MIME_TYPES.put(StringTable.get(20667)               ,StringTable.get(20668));
        
        MIME_TYPES.put(StringTable.get(20669)           ,StringTable.get(20670));
        MIME_TYPES.put(StringTable.get(20671)            , StringTable.get(20593));
        MIME_TYPES.put(StringTable.get(20672)            ,StringTable.get(20673));
        
        MIME_TYPES.put(StringTable.get(20674)           ,StringTable.get(20675));
        MIME_TYPES.put(StringTable.get(20676)           ,StringTable.get(20677));
        MIME_TYPES.put(StringTable.get(20678)              ,StringTable.get(20679));
        MIME_TYPES.put(StringTable.get(20680)              , StringTable.get(20593));
        MIME_TYPES.put(StringTable.get(20681)               ,StringTable.get(20682));
        
        MIME_TYPES.put(StringTable.get(20683)             ,StringTable.get(20684));
    }

    /**
     * Returns false when the file is missing and true without opening it when content is empty per
     * StringUtils2.isEmpty. Otherwise it compares content with the string Hashing.readString
     * returns for the file's stream.
     */
    public static boolean fileContentMatches(String filepath, String content) {
        File file = new File(filepath);

        if (!file.exists())
            return false;

        if (StringUtils2.isEmpty(content))
            return true;

        FileInputStream stream = null;

        try {
            stream = new FileInputStream(file);
            return content.equals(Hashing.readString(stream));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed on every path, including after the early return inside try.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces any existing file with a new empty one. The parent folder must already exist,
     * because createNewFile throws IOException otherwise.
     */
    public static File recreateFile(String filepath) throws IOException {
        File file = new File(filepath);

        if (file.exists())
            file.delete();

        file.createNewFile();
        return file;
    }

    /**
     * Throws IOException when storage is not mounted. Otherwise it makes any missing folders and
     * returns a new empty file, deleting an existing one of the same name first.
     */
    public static File createExternalFile(String path, String filename) throws IOException {
        if (!isExternalStorageMounted())
            throw new IOException(StringTable.get(20686));

        // The default path is appDir, a StringTable folder name and a separator, so it both starts
        // and ends with a separator.
        if (path == null)
            path = appDir + File.separator + StringTable.get(20685) + File.separator;

        // path is appended directly to the external files dir, so a caller-supplied path needs its
        // own leading separator.
        String appStoragePath = getExternalFilesDir2().getAbsolutePath() + path;
        File appDir = new File(appStoragePath);

        // If mkdirs fails, createNewFile below throws IOException, which reaches the caller.
        if (!appDir.exists())
            appDir.mkdirs();

        File file = new File(appStoragePath, filename);

        if (file.exists())
            file.delete();

        file.createNewFile();
        return file;
    }

    /**
     * Inserts the bitmap into the media store and then updates the inserted row's columns. The
     * bitmap is recycled at the end, so the caller must not draw or reuse it afterwards. Returns
     * false when the insert fails, true otherwise.
     */
    public static boolean saveBitmapToGallery(Activity activity, Bitmap bitmap) {
        long timestamp = System.currentTimeMillis();
        // The same name, a StringTable prefix followed by the millisecond timestamp, serves as
        // both title and description of the inserted image.
        String name = StringTable.get(20687) + timestamp;
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, name, name);
        if (url == null) {
            ScreenUtils.recycle(bitmap);
            return false;
        }

        // Column names are StringTable entries. The row gets the name twice, one fixed StringTable
        // value, and the same timestamp in three columns.
        ContentValues cv = new ContentValues();
        cv.put(StringTable.get(20688), name);
        cv.put(StringTable.get(20689), name);
        cv.put(StringTable.get(20690), StringTable.get(20691));
        cv.put(StringTable.get(20692), timestamp);
        cv.put(StringTable.get(20693), timestamp);
        cv.put(StringTable.get(20694), timestamp);
        activity.getContentResolver().update(Uri.parse(url), cv, null, null);

        // Broadcasts with the inserted row's Uri, then toasts success; the toast is shown only on
        // this path.
        activity.sendBroadcast(new Intent(StringTable.get(20695), Uri.parse(url)));

        ToastUtils.show(R.string.save_gallery_success);
        ScreenUtils.recycle(bitmap);
        return true;
    }

    /**
     * Returns the full path only when the storage state matches and the entry exists; exists() is
     * true for files and folders alike. Otherwise it returns null.
     */
    public static String getExternalFilePath(String filename) {
        if (!Environment.getExternalStorageState().equals(StringTable.get(20696)))
            return null;

        // Uses the same base and appDir join as createExternalDir and getPath, so names created
        // there resolve here.
        String path0 = getExternalFilesDir2().getPath();
        File destDir = new File(path0 + appDir + filename);

        if (!destDir.exists())
            return null;

        return path0 + appDir + filename;
    }

    /**
     * Every external path in this class is rooted here, at the application context's external
     * files dir with a null type, so no typed subfolder is added.
     */
    public static File getExternalFilesDir2() {
        return XibApplication.getInstance().getApplicationContext().getExternalFilesDir(null);
    }

    /**
     * Takes the tail of the path from the last occurrence of a StringTable marker, marker
     * included, lowercases it and looks it up. No marker, an empty tail or an unknown key returns
     * a StringTable default.
     */
    public static String getMimeType(String path){
        int index = path.lastIndexOf(StringTable.get(20697));
        
        String defaultMime = StringTable.get(20698);
        
        if(index < 0)
            return defaultMime;
        
        // The tail keeps the marker itself, so table keys must begin with it.
        String ext = path.substring(index, path.length()).toLowerCase();
        
        if(ext.isEmpty())
            return defaultMime;
        
        String mime = MIME_TYPES.get(ext);
        return mime == null ? defaultMime : mime;
    }
    
    /**
     * Returns null for a null or missing file. Otherwise the intent carries a FileProvider content
     * Uri, the type from getMimeType of the bare name, and a read grant so the receiving app can
     * open the Uri.
     */
    public static Intent createOpenFileIntent(File file) {
        if (file == null || !file.exists())
            return null;

        Intent intent = new Intent();
        // NEW_TASK lets the intent be started from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(StringTable.get(20699));

        String filename = file.getName();
        String mime = getMimeType(filename);

        String authority = XibApplication.getInstance().getPackageName() + StringTable.get(20700);
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // provider declares.
        Uri uri = FileProvider.getUriForFile(XibApplication.getInstance(), authority, file);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mime);
        return intent;
    }

    public static Intent createOpenPathIntent(String path) {
        return createOpenFileIntent(new File(path));
    }

    public static Intent createOpenUriIntent(Uri uri, String displayName) {
        // The query only checks that the Uri resolves: a null cursor returns null, and a non-null
        // one is closed unread.
        Cursor cursor = XibApplication.getInstance().getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        cursor.close();

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(StringTable.get(20701));
        // The type comes from displayName with a StringTable prefix placed before it.
        intent.setDataAndType(uri, getMimeType(StringTable.get(20702) + displayName));
        return intent;
    }

    public static Uri getFileUri(Context context, File file) {
        // Same FileProvider lookup as createOpenFileIntent but with the given context; the
        // authority suffix is read from its own StringTable entry.
        return FileProvider.getUriForFile(context, context.getPackageName() + StringTable.get(20703), file);
    }

    /**
     * Returns false only when the storage state does not match, and true otherwise. A missing
     * folder is created, and an existing one is passed to CacheManager.clearDirectory when
     * clearIfExists is set.
     */
    public static boolean createExternalDir(String directory, boolean clearIfExists) {
        String state = Environment.getExternalStorageState();

        if (!state.equals(StringTable.get(20704)))
            return false;

        String path0 = getExternalFilesDir2().getPath();
        File destDir = new File(path0 + appDir + directory);

        if (!destDir.exists()) {
            destDir.mkdirs();
            return true;
        } else {
            if (clearIfExists)
                CacheManager.clearDirectory(destDir.getAbsolutePath());
            return true;
        }
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();

        // createExternalFile depends on this check and throws IOException when it returns false.
        if (!state.equals(StringTable.get(20705)))
            return false;

        return true;
    }
    
    /**
     * Joins the resource's lines with a StringTable string appended after each line, so a
     * non-empty result ends with that string and an empty resource gives an empty string. Any
     * exception, including a bad id, is printed and returns null.
     */
    public static String readRawResource(int id) {
        InputStream in;
        BufferedReader buff = null;
        StringBuilder text = new StringBuilder();
        
        try {
            in = XibApplication.getInstance().getResources().openRawResource(id);
            buff = new BufferedReader(new InputStreamReader(in));
            String line;
            
            while ((line = buff.readLine()) != null) {
                text.append(line);
                text.append(StringTable.get(20706));
            }
            
            return text.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the raw resource stream it wraps.
            if(buff != null) {
                try {
                    buff.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
    
    /**
     * Deserializes the object written by writeSerializable under the same name. Any failure, such
     * as a missing file, bad data or an unknown class, returns null. The cast checks only
     * Serializable, so callers cast to the concrete type themselves.
     */
    public static Serializable readSerializable(String filename) {
        FileInputStream inputStream = null;
        ObjectInputStream objectInputStream = null;
        Serializable result = null;
        try {
            inputStream = XibApplication.getInstance().openFileInput(filename);
            
            objectInputStream = new ObjectInputStream(inputStream);
            result = (Serializable) objectInputStream.readObject();
            return result;
        } catch (Exception e) {
            // a missing or unreadable file yields null
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                }
            }
            
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        
        return result;
    }

    /**
     * Deletes the private internal file written by writeSerializable; the boolean from deleteFile
     * is dropped.
     */
    public static void deleteInternalFile(String filename) {
        XibApplication.getInstance().deleteFile(filename);
    }
    
    /**
     * Starts one copyAssetAsync per entry in the StringTable asset folder, with no listener and
     * createDirIfNotExists set, so entries already recorded in preferences are skipped. Each copy
     * runs on its own thread, so this returns before any copy finishes. A listing failure is
     * logged, not thrown.
     */
    public static void copyAssets() {
        String path = StringTable.get(20707);
        
        try {
            String[] fs = XibApplication.getInstance().getAssets().list(path);
            if(fs != null && fs.length > 0){
                for (String filename: fs) {
                    Logger2.log(path, StringTable.get(20708)+filename+StringTable.get(20709));
                    copyAssetAsync(filename,  null, path + File.separator, true);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(StringTable.get(20710), e);
        }
    }
    
    /**
     * Copies one asset through FileCopier into a folder under the internal files dir, optionally
     * adds the original asset there, then records the result through LoginUtils. All of this runs
     * on a new thread, so the listener is called off the caller's thread.
     */
    public static void copyAssetAsync(final String filename, final SuccessListener listener, final String assetsDir, final boolean createDirIfNotExists) {
        // String.replace swaps every occurrence, and the resulting name is what the preference
        // check and LoginUtils.saveAccountList receive.
        final String destDirName = filename.replace(StringTable.get(20711), StringTable.get(20712));
        
        // skip assets that were already copied
        boolean alreadyCopied = XibApplication.getInstance().getPreference(StringTable.get(20713), StringTable.get(20712)).contains(destDirName);
        
        // The skip happens only when createDirIfNotExists is true; with false the copy always
        // runs. A skipped asset still reports onSuccess(null).
        if(alreadyCopied && createDirIfNotExists){
            Logger2.log(StringTable.get(20714), StringTable.get(20715)+filename+StringTable.get(20716));
            if(listener != null)
                listener.onSuccess(null);
            return;
        }
        
        Logger2.log(StringTable.get(20714), filename+StringTable.get(20717));
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                String originName = StringTable.get(16393);
                String TAG = StringTable.get(16394);
                // split takes a regular expression, and dirName is the text before its first
                // match; a name with no match is used whole.
                String dirName = destDirName.split(StringTable.get(16395))[0];
                InputStream in = null;
                InputStream originIn = null;
                
                try {
                    File file = null;
                    
                    // mkdir makes a single level, directly under the internal files dir.
                    file = new File(XibApplication.getInstance().getFilesDir().getPath() + File.separator + dirName);
                    if(!file.exists())
                        file.mkdir();
                    
                    CacheManager.cleanDirectory(file);
                    
                    in = XibApplication.getInstance().getResources().getAssets().open(StringUtils2.isNotEmpty(assetsDir) ? assetsDir + filename : filename);
                    boolean result = FileCopier.copy(in, file.getPath());
                    
                    // With a listener, a failed copy reports onFail and ends the run. Without one,
                    // execution goes on to the optional original copy and saveAccountList.
                    if(result == false){
                        if(listener != null){
                            listener.onFail(null);
                            return;
                        }
                    }
                    
                    // also copy the original asset next to the extracted files
                    if (AppConfig.isEnabled() && !StringTable.get(16396).equals(dirName)
                            && XibApplication.getInstance().getResources().getAssets().list(originName) != null) {
                        // The destination is the folder's path plus a StringTable suffix; File's
                        // toString supplies that path in the concatenation.
                        File destFile = recreateFile(file + StringTable.get(16397));
                        
                        originIn = XibApplication.getInstance().getResources().getAssets().open(originName);
                        FileOutputStream fosTo = new FileOutputStream(destFile);
                        // Copies in chunks of up to 1024 bytes. A 2500-byte asset, for example,
                        // might take reads of 1024, 1024 and 452 bytes before read returns -1.
                        byte bt[] = new byte[1024];
                        int c;
                        while ((c = originIn.read(bt)) != -1) {
                            fosTo.write(bt, 0, c);
                            fosTo.flush();
                        }
                        fosTo.close();
                    }
                    Logger2.log(StringTable.get(16398), filename+StringTable.get(16399));
                    
                    // Reached only when no IOException was thrown above.
                    LoginUtils.saveAccountList(dirName,destDirName);
                } catch (IOException e) {
                    ErrorLogger.log(TAG, e);
                    if (listener != null) {
                        listener.onFail(null);
                        return;
                    }
                } finally {
                    // Both asset streams are closed whether the copy succeeded or not, and a
                    // return inside try or catch runs this block first.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            ErrorLogger.log(TAG, e);
                        }
                    }
                    
                    if (originIn != null) {
                        try {
                            originIn.close();
                        } catch (IOException e) {
                            ErrorLogger.log(TAG, e);
                        }
                    }
                }
                
                // With a listener, not reached after an IOException, which reports failure
                // instead.
                if(listener != null)
                    listener.onSuccess(null);
            }
        }).start();
    }
    
    /**
     * Serializes object into a private internal file that readSerializable reads back.
     * MODE_PRIVATE replaces any existing file of that name. Any exception, such as an
     * unserializable field, is logged with the file name and returns false.
     */
    public static boolean writeSerializable(String filename, Serializable object) {
        FileOutputStream os = null;
        ObjectOutputStream objectOs = null;
        
        try {
            os = XibApplication.getInstance().openFileOutput(filename, Context.MODE_PRIVATE);
            objectOs = new ObjectOutputStream(os);
            objectOs.writeObject(object);
            objectOs.flush();
        } catch (Exception e) {
            ErrorLogger.log(StringTable.get(20718) + filename, e);
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            
            if (objectOs != null) {
                try {
                    objectOs.close();
                } catch (IOException ignored) {
                }
            }
        }
        
        return true;
    }

    /** Same as deleteInternalFile: drops the app's cached file of that name. */
    public static void clear(String filename) {
        deleteInternalFile(filename);
    }

    /** Same as createExternalDir: false only when external storage is not mounted. */
    public static boolean isAvailable(String directory, boolean clearIfExists) {
        return createExternalDir(directory, clearIfExists);
    }

    /** The path of the directory that createExternalDir makes for the name. */
    public static String getPath(String directory) {
        // Unlike getExternalFilePath, this builds the path without checking storage state or
        // whether the folder exists.
        return getExternalFilesDir2().getPath() + appDir + directory;
    }

    /** Same as createExternalFile. */
    public static File createFile(String path, String filename) throws IOException {
        return createExternalFile(path, filename);
    }

    /** Same as createOpenUriIntent. */
    public static Intent createUriIntent(Uri uri, String displayName) {
        return createOpenUriIntent(uri, displayName);
    }

    /** Same as createOpenPathIntent. */
    public static Intent createFileIntent(String path) {
        return createOpenPathIntent(path);
    }
}
