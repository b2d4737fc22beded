/*
 * Keeps process-wide cache and log state in a lazily created singleton, and writes log text to
 * files away from the calling thread. initCachePath must run first, or getCachePath returns null.
 * It creates a nested directory under the app's external files directory and records its absolute
 * path. saveLogAsync passes a directory and some text to a SaveFileTask. That task's background
 * step builds a time-based file name and appends the text through FileUtils.writeToFile.
 */
package com.pingan.ai;

import android.content.Context;
import android.os.AsyncTask;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.utils.PaFaceLogger;

import app.license.StringTable;

import java.io.File;

public class FaceDataManager {

    public String cachePath;
    public StringBuilder logBuilder;

    /**
     * INSTANCE is built when this holder class is first loaded, and the JVM serializes that
     * loading.
     */
    public static class InstanceHolder {
        public static final FaceDataManager INSTANCE = new FaceDataManager();
        public static FaceDataManager get() {
            return INSTANCE;
        }
    }

    public static FaceDataManager getInstance() {
        return InstanceHolder.get();
    }

    public void initCachePath(Context context) {
        File file = context.getExternalFilesDir(null);
        File cacheFile = new File(file,  StringTable.get(3429) + File.separator + StringTable.get(3430));
        // mkdirs creates the whole nested path. Its result is only logged, and cachePath is set
        // even if creation failed.
        if (!cacheFile.exists()) {
            boolean mkdirs = cacheFile.mkdirs();
            PaFaceLogger.i(StringTable.get(3431) + mkdirs);
        }
        cachePath = cacheFile.getAbsolutePath();
        PaFaceLogger.i(StringTable.get(3432) + cachePath);
    }

    public StringBuilder getLogBuilder() {
        if (logBuilder == null) {
            logBuilder = new StringBuilder();
        }
        return logBuilder;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void saveLogAsync(String dir, String content, LiveFaceConfig faceConfig) {
        new SaveFileTask(dir, content, faceConfig).execute();
    }

    public static class SaveFileTask extends AsyncTask<PaFaceDetectFrame, Integer, Object> {
        public String dir;
        public String content;
        public LiveFaceConfig faceConfig;
        public SaveFileTask(String dir, String content, LiveFaceConfig faceConfig) {
            this.dir = dir;
            this.content = content;
            this.faceConfig = faceConfig;
        }
        @Override
        public Object doInBackground(PaFaceDetectFrame... frame) {
            // The file is named by the current millisecond, so two saves to the same directory
            // within one millisecond append to one file.
            String logKeyName = String.valueOf(System.currentTimeMillis());
            if (faceConfig != null && LiveFaceConfigReader.isFeatureSevenAllowed(faceConfig)) {
                logKeyName += StringTable.get(13852);
            }
            logKeyName += StringTable.get(13853);

            FileUtils.writeToFile(content, dir, logKeyName);
            return null;
        }
    }
}
