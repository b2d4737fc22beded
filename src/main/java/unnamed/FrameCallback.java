package unnamed;

import android.hardware.Camera;

/**
 * Receives the camera preview frames that a camera preview view hands on.
 */
public interface FrameCallback {

    void onPreviewFrame(byte[] data, Camera camera);
}
