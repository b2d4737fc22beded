/*
 * Provides file helpers for appending log text. writeToFile makes sure the directory and file
 * exist, opens the file with a RandomAccessFile mode taken from the string table, and writes at
 * its end. Every helper logs and swallows its errors, so callers get no signal of failure.
 */
package com.pingan.ai;

import com.pingan.ai.face.utils.PaFaceLogger;

import app.license.StringTable;

import java.io.File;
import java.io.RandomAccessFile;

public class FileUtils<T> {

    /**
     * 创建文件
     */
    public static File createFile(String dir, String fileName) {
        // makeDir creates only the last directory level. If a parent is missing, file creation
        // fails and the exception is logged.
        makeDir(dir);
        File file = null;
        try {
            file = new File(dir + File.separator + fileName);
            if (!file.exists()) {
                boolean createNewFile = file.createNewFile();
                PaFaceLogger.i(StringTable.get(3435) + fileName + StringTable.get(3436) + createNewFile);
            }
        } catch (Exception e) {
            PaFaceLogger.i(StringTable.get(3437) + e.getMessage());
        }

        return file;
    }

    /**
     * 创建文件夹
     */
    public static void makeDir(String dir) {
        try {
            File file = new File(dir);
            if (!file.exists()) {
                boolean mkdir = file.mkdir();
                PaFaceLogger.i(StringTable.get(3438) + dir + StringTable.get(3439) + mkdir);
            }
        } catch (Exception e) {
            PaFaceLogger.i(StringTable.get(3440) + e.getMessage());
        }
    }

    public static void writeToFile(String str, String dir, String fileName) {
        createFile(dir, fileName);
        String data = dir + File.separator + fileName;
        String content = str + StringTable.get(3441);
        try {
            File file = new File(data);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            RandomAccessFile randomFile = new RandomAccessFile(file, StringTable.get(3442));
            try {
                // Seeking to the current length makes each write an append, so repeated writes to
                // one file accumulate. The text is encoded with the platform default charset.
                long length = file.length();
                randomFile.seek(length);
                randomFile.write(content.getBytes());
            } finally {
                randomFile.close();
            }
        } catch (Exception e) {
            PaFaceLogger.i(StringTable.get(3443) + e.getMessage());
        }
    }
}
