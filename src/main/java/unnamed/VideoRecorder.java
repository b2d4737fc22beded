/*
 * Saves raw preview frames to one file: start opens the stream, addFrame writes each frame's bytes
 * after the previous ones, and stop closes it; failures are logged, never thrown.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Debug recording of the face screen: appends each raw preview frame to one file between start
 * and stop.
 */
public class VideoRecorder {
    private OutputStream out;

    public void start(File file) {
        try {
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
        } catch (IOException e) {
            ErrorLogger.log("VideoRecorder", e);
        }
    }

    public void addFrame(byte[] data) {
        // Frames that arrive while no stream is open are dropped.
        if (out == null || data == null) {
            return;
        }
        try {
            out.write(data);
        } catch (IOException e) {
            ErrorLogger.log("VideoRecorder", e);
        }
    }

    public void stop() {
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            ErrorLogger.log("VideoRecorder", e);
        }
        // Cleared even when close fails, so later frames are dropped until the next start.
        out = null;
    }
}
