package unnamed;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

/**
 * Opens the back camera for the OCR screen, picks the preview size nearest the view's aspect and
 * turns the preview to the screen's rotation; release gives the camera back.
 */
@SuppressWarnings("deprecation")
public class CameraHolder {

    private final Activity activity;
    private Camera camera;
    private int displayOrientation;

    public CameraHolder(Activity activity) {
        this.activity = activity;
    }

    /** Opens the camera and sets its preview for a view of width x height pixels. */
    public void configure(int width, int height) {
        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        float ratio = Math.max(width, height) / (float) Math.max(1, Math.min(width, height));
        Camera.Size best = null;
        if (parameters.getSupportedPreviewSizes() != null) {
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                float sizeRatio = size.width / (float) size.height;
                if (best == null || Math.abs(sizeRatio - ratio) < Math.abs(best.width / (float) best.height - ratio)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        camera.setParameters(parameters);
        displayOrientation = orientation();
        camera.setDisplayOrientation(displayOrientation);
    }

    /** The back camera's rotation against the screen's, in degrees. */
    private int orientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: break;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public Camera getCamera() {
        return camera;
    }

    public Camera.Parameters getParameters() {
        return camera.getParameters();
    }

    public int getDisplayOrientation() {
        return displayOrientation;
    }

    /** Stops the preview and gives the camera back. */
    public void release() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
