/*
 * Runs a front camera preview for a face screen: attach adds a SurfaceView whose creation starts
 * the preview, openCamera chooses and opens the camera and routes its frames here, and
 * onPreviewFrame hands each frame's bytes to the set callback. The getters report the opened
 * camera's id, sensor orientation and preview size.
 */
package unnamed;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * The face screen's front camera: a preview surface in the given frame, NV21 frames to the
 * callback, and the size, turn and id of the camera that the detector needs.
 */
@SuppressWarnings("deprecation")
public class CameraPreviewHelper implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final Activity activity;
    private SurfaceView surface;
    private Camera camera;
    private int cameraId;
    private int orientation;
    private int previewWidth;
    private int previewHeight;
    private PreviewFrameCallback2 callback;

    public CameraPreviewHelper(Activity activity) {
        this.activity = activity;
    }

    /** Adds the preview surface to parent with params. */
    public void attach(FrameLayout parent, FrameLayout.LayoutParams params) {
        surface = new SurfaceView(activity);
        surface.getHolder().addCallback(this);
        parent.addView(surface, params);
    }

    public void setPreviewCallback(PreviewFrameCallback2 callback) {
        this.callback = callback;
    }

    /** Opens the front camera (the first camera when there is none); false when none opens. */
    public boolean openCamera() {
        try {
            // Starting at camera 0 means that, when no camera faces front, the first camera is the
            // one opened.
            cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
            // The chosen camera's info is read again because, after a loop that finds no front
            // camera, info still holds the last camera's details; with two back cameras it would
            // describe camera 1, not camera 0.
            Camera.getCameraInfo(cameraId, info);
            camera = Camera.open(cameraId);
            // This is the raw sensor orientation in degrees, not adjusted for the screen's
            // rotation.
            orientation = info.orientation;
            // The preview size is the camera's current one, which this class never changes.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            // From here each preview frame arrives in onPreviewFrame.
            camera.setPreviewCallback(this);
            return true;
        } catch (Exception e) {
            ErrorLogger.log("CameraPreviewHelper", e);
            camera = null;
            return false;
        }
    }

    public void startPreview() {
        if (camera != null) {
            try {
                // Before attach there is no surface and the display is set to null; a failure here
                // is logged and the preview is still started.
                camera.setPreviewDisplay(surface != null ? surface.getHolder() : null);
            } catch (Exception e) {
                ErrorLogger.log("CameraPreviewHelper", e);
            }
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void release() {
        if (camera != null) {
            // The frame callback is cleared before release so no further frames reach this helper.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getCameraId() {
        return cameraId;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive before setPreviewCallback is called are dropped.
        if (callback != null) {
            callback.onPreviewFrame(data);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The preview begins only once the surface exists; if openCamera has not succeeded by
        // then, nothing starts.
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
