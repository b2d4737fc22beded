/*
 * Shows a legacy Camera preview on a SurfaceView and passes each preview frame on to a
 * PreviewFrameCallback. The camera is supplied with setCamera, and the surface callbacks drive the
 * preview. surfaceCreated marks the surface ready and the start pending. The next surfaceChanged
 * then binds the camera to this holder, registers this view for frames and starts the preview,
 * unless the view is paused. adjustPreviewSize resizes and recentres the view so the preview keeps
 * its aspect ratio while covering the screen.
 */
package cn.com.norronex.cybocrlibrary.base.ui.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import app.license.StringTable;

import unnamed.ExceptionFormatter;
import unnamed.OcrLog;
import unnamed.PreviewFrameCallback;

@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements
        SurfaceHolder.Callback, Camera.PreviewCallback {

    public Camera camera;
    public PreviewFrameCallback frameCallback;
    public SurfaceHolder holder;
    public boolean surfaceReady;
    public boolean paused;
    public boolean startPending = false;

    public CameraPreview(Context context) {
        this(context, null);
    }

    @SuppressWarnings("deprecation")
    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);

        holder = getHolder();
        holder.addCallback(this);
        // Sets the legacy push-buffers surface type that camera preview needs on old platform
        // versions.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void pause() {
        paused = true;
    }

    public void setFrameCallback(PreviewFrameCallback frameCallback) {
        this.frameCallback = frameCallback;
        // The camera must be set first; this view then receives every frame and relays it.
        camera.setPreviewCallback(this);
    }

    public void removeFrameCallback(PreviewFrameCallback frameCallback){
        this.frameCallback = null;
        // Both the stored callback and the camera's callback are cleared, so no more frames
        // arrive.
        this.camera.setPreviewCallback(null);
    }

    /**
     * 根据当前手机屏幕的宽高创建新的大小
     * */
    public Size adjustPreviewSize(int screenWidth, int screenHeight) {
        // With no camera or no ready surface, the screen size comes back unchanged and the layout
        // is left alone.
        if(this.camera == null || !surfaceReady){
            return new Size(screenWidth,screenHeight);
        }

        Camera.Parameters params = camera.getParameters();
        Camera.Size previewSize = params.getPreviewSize();
        float previewRatio = (float) previewSize.width / previewSize.height;
        float screenRatio = (float) screenWidth / screenHeight;
        int newWidth = screenWidth;
        int newHeight = screenHeight;
        // One side grows so the view covers the screen at the preview's ratio. For example, a
        // 1920x1080 preview (ratio about 1.78) on a 1080x1920 screen (0.5625) gives a width of
        // 1920*1.78, about 3413.
        if (previewRatio > screenRatio) {
            newWidth = (int) (newHeight * previewRatio);
        }
        if (previewRatio < screenRatio) {
            newHeight = (int) (newWidth / previewRatio);
        }
        // Sets the surface's buffer size to match the new view size.
        getHolder().setFixedSize(newWidth, newHeight);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(newWidth,
                newHeight);
        // A negative margin centres the overflow; in the example above the left margin is
        // (1080-3413)/2, about -1166.
        int marginLeft = (screenWidth - newWidth) / 2;
        int marginTop = (screenHeight - newHeight) / 2;
        layoutParams.setMargins(marginLeft, marginTop, 0, 0);
        // The layout params are FrameLayout ones, so the parent is expected to be a FrameLayout.
        setLayoutParams(layoutParams);
        return new Size(newWidth,newHeight);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are dropped while no callback is set.
        if (frameCallback != null) {
            frameCallback.onPreviewFrame(data, camera);
        }
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        String tag = StringTable.lookup(20741);
        OcrLog.debug(tag, StringTable.lookup(20740));
        if (this.paused) {
            return;
        }
        if (this.holder.getSurface() == null){
            return;
        }
        try {
            // startPending is only set in surfaceCreated, so the preview restarts once per new
            // surface, not on every size change.
            if (startPending) {
                startPending = false;
                // The preview is stopped before the display is rebound, because the camera cannot
                // switch surfaces while it is previewing.
                this.camera.stopPreview();
                this.camera.setPreviewDisplay(this.holder);
                this.camera.setPreviewCallback(this);
                this.camera.startPreview();
            }
        } catch (Exception e) {
            // Camera errors are logged, not rethrown, so a failed start leaves the view without a
            // preview.
            OcrLog.error(tag,ExceptionFormatter.getStackTrace(e));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        OcrLog.debug(StringTable.lookup(20742),StringTable.lookup(20743));
        surfaceReady = true;
        this.startPending = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        OcrLog.debug(StringTable.lookup(20744),StringTable.lookup(20745));
        // Once the surface is gone, adjustPreviewSize stops resizing.
        surfaceReady = false;
    }
}
