/*
 * Copies, moves and deletes files and directory trees, reporting success or failure as a boolean.
 * copyPath picks copyDirectory or copyFile by the source type. Directory copies recurse per child
 * and stop at the first failure, leaving earlier results in place, and each file's bytes pass
 * through writeStream. In move mode a source is deleted only after its copy succeeded, and an
 * optional FileConflictCallback decides whether an existing target is replaced.
 */
package com.pingan.ai;

import app.license.StringTable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils2 {
    static {
        System.getProperty(StringTable.get(3815));
    }

    public static File toFileOrNull(String path) {
        return isBlank(path) ? null : new File(path);
    }

    /**
     * Passes no callback, so existing targets are deleted and replaced. For a file source the
     * second path names the destination file itself; for a directory it names the folder that
     * receives the children.
     */
    public static boolean copyPath(String sourcePath, String targetPath) {
        return copyPath(toFileOrNull(sourcePath), toFileOrNull(targetPath), null);
    }

    public static boolean copyPath(File sourceFile, File targetDirectory, FileConflictCallback conflictCallback) {
        if (sourceFile == null) {
            return false;
        } else if (sourceFile.isDirectory()) {
            return copyDirectory(sourceFile, targetDirectory, conflictCallback);
        } else {
            return copyFile(sourceFile, targetDirectory, conflictCallback);
        }
    }

    public static boolean copyDirectory(File sourceDir, File targetDir, FileConflictCallback conflictCallback) {
        return copyDirectory(sourceDir, targetDir, conflictCallback, false);
    }

    public static boolean copyFile(File sourceFile, File targetFile, FileConflictCallback conflictCallback) {
        return copyFile(sourceFile, targetFile, conflictCallback, false);
    }

    /**
     * False for null and for a directory, which is left alone; true when nothing exists at the
     * path; otherwise the result of deleting the regular file.
     */
    public static boolean deleteFileIfPresent(File file) {
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /**
     * A missing path is created together with any missing parents, while an existing regular file
     * at the path yields false because it cannot serve as a directory.
     */
    public static boolean ensureDirectory(File directory) {
        return directory != null && (directory.exists() ? directory.isDirectory() : directory.mkdirs());
    }

    /**
     * Consulted only when the target exists. Returning false keeps the target and makes copyFile
     * report success without copying; returning true, or passing no callback at all, deletes the
     * target first.
     */
    public interface FileConflictCallback {
        boolean shouldOverwrite(File source, File target);
    }

    public static boolean copyFile(File sourceFile, File targetFile, FileConflictCallback conflictCallback, boolean enableMove) {
        if (sourceFile != null && targetFile != null) {
            // Copying onto the same path would delete the source before reading it, so that case
            // is rejected first.
            if (sourceFile.equals(targetFile)) {
                return false;
            } else if (!sourceFile.exists() || !sourceFile.isFile()) {
                return false;
            } else {
                if (targetFile.exists()) {
                    if (conflictCallback != null && !conflictCallback.shouldOverwrite(sourceFile, targetFile)) {
                        return true;
                    }

                    if (!targetFile.delete()) {
                        return false;
                    }
                }

                // A bare relative name such as "out.bin" has no parent, so getParentFile() is
                // null, ensureDirectory returns false and the copy fails.
                if (!ensureDirectory(targetFile.getParentFile())) {
                    return false;
                } else {
                    try {
                        // writeStream closes the input stream. The source is deleted only after a
                        // complete write, so a failed copy in move mode keeps the original.
                        return !writeStream(targetFile, new FileInputStream(sourceFile)) ? false : !enableMove || deleteFileIfPresent(sourceFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Deletes children depth first, then the root. A missing root counts as done, and a regular
     * file given as root yields false and stays. The first failed delete stops the walk, leaving
     * the remaining entries in place.
     */
    public static boolean deleteRecursively(File root) {
        if (root == null) {
            return false;
        } else if (!root.exists()) {
            return true;
        } else if (!root.isDirectory()) {
            return false;
        } else {
            File[] children = root.listFiles();
            if (children != null && children.length != 0) {
                File[] files = children;
                int fileCount = children.length;

                for (int i = 0; i < fileCount; ++i) {
                    File child = files[i];
                    if (child.isFile()) {
                        if (!child.delete()) {
                            return false;
                        }
                    } else if (child.isDirectory() && !deleteRecursively(child)) {
                        return false;
                    }
                }
            }

            return root.delete();
        }
    }

    public static boolean copyDirectory(File sourceDir, File targetDir, FileConflictCallback conflictCallback, boolean enableMove) {
        if (sourceDir != null && targetDir != null) {
            // The appended separator makes the prefix test match whole path components. With
            // source "/a/b", target "/a/b/c" becomes "/a/b/c/", which starts with "/a/b/", so it
            // is refused, while "/a/bc" is allowed. The strings from getPath() are compared as
            // given, not resolved.
            String sourcePrefix = sourceDir.getPath() + File.separator;
            String targetPrefix = targetDir.getPath() + File.separator;
            // Refuse to copy a directory into itself or one of its subdirectories
            if (targetPrefix.startsWith(sourcePrefix)) {
                return false;
            } else if (sourceDir.exists() && sourceDir.isDirectory()) {
                if (!ensureDirectory(targetDir)) {
                    return false;
                } else {
                    File[] children = sourceDir.listFiles();
                    if (children == null) {
                        return false;
                    }
                    File[] files = children;
                    int fileCount = children.length;

                    for (int i = 0; i < fileCount; ++i) {
                        File child = files[i];
                        // Each child keeps its name under the target, and subdirectories recurse
                        // with the same callback and move flag.
                        File target = new File(targetPrefix + child.getName());
                        if (child.isFile()) {
                            if (!copyFile(child, target, conflictCallback, enableMove)) {
                                return false;
                            }
                        } else if (child.isDirectory() && !copyDirectory(child, target, conflictCallback, enableMove)) {
                            return false;
                        }
                    }

                    // In move mode the whole source tree is deleted once every child has been
                    // handled.
                    return !enableMove || deleteRecursively(sourceDir);
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean clearDirectory(File directory) {
        return deleteMatching(directory, new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return true;
            }
        });
    }

    /**
     * " \t\n" counts as blank and " a " does not; null and the empty string are blank too.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        } else {
            int strLen = str.length();

            for (int i = 0; i < strLen; ++i) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * The filter sees only the direct children, so a matching subdirectory is removed whole and
     * its contents are never filtered. A missing directory gives true and a non-directory gives
     * false. The first failed delete stops the loop with false.
     */
    public static boolean deleteMatching(File dir, FileFilter filter) {
        if (dir != null && filter != null) {
            if (!dir.exists()) {
                return true;
            } else if (!dir.isDirectory()) {
                return false;
            } else {
                File[] files = dir.listFiles();
                if (files != null && files.length != 0) {
                    File[] children = files;
                    int fileCount = files.length;

                    for (int i = 0; i < fileCount; ++i) {
                        File child = children[i];
                        if (filter.accept(child)) {
                            if (child.isFile()) {
                                if (!child.delete()) {
                                    return false;
                                }
                            } else if (child.isDirectory() && !deleteRecursively(child)) {
                                return false;
                            }
                        }
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Creates or truncates outFile and copies the stream in 8192-byte chunks. The input stream is
     * closed in every case, so the caller hands it over. Any IOException, including failure to
     * open outFile, gives false, while errors during closing are only printed.
     */
    public static boolean writeStream(File outFile, InputStream inputStream) {
        BufferedOutputStream bos = null;

        boolean result;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(outFile));
            byte[] buffer = new byte[8192];

            int length;
            while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, length);
            }

            // The finally block still closes both streams before this value is returned. Flushing
            // here writes the last buffered bytes, so a failure there is reported as false.
            bos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return result;
    }
}
