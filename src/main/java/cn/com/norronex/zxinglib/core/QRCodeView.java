package cn.com.norronex.zxinglib.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A camera view that looks for QR codes (and other codes ZXing reads) in the preview. It shows
 * the camera picture with a scan box over it; while scanning ("spotting") it hands preview frames
 * to ZXing one at a time in the background and tells the delegate the text of the first code
 * found, then stops scanning. It also tells the delegate when the picture turns dark or bright
 * again, and when the camera cannot be opened. It uses the back camera.
 *
 * <p>The methods the scanning screen calls: startCameraAndScanning starts the camera and
 * scanning, stopScanningAndHideScanBox stops scanning and hides the box, stopScanningAndCamera stops the camera, stopScanning pauses scanning, startScanning
 * resumes it, turnTorchOn and turnTorchOff turn the torch on and off, release releases everything.
 */
public class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** What the view tells its user. */
    public interface Delegate {
        /** The camera could not be opened. */
        void onScanQRCodeOpenCameraError();

        /** A code was read; result is its text. Scanning has stopped. */
        void onScanQRCodeSuccess(String result);

        /** The picture turned dark (true) or bright again (false). */
        void onCameraAmbientBrightnessChanged(boolean dark);
    }

    /** Average picture brightness (0 to 255) below which the picture counts as dark. */
    public static final int DARK_LEVEL = 60;

    public final SurfaceView preview;
    public final ScanBoxView scanBoxView;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService decoder = Executors.newSingleThreadExecutor();
    public final MultiFormatReader reader = new MultiFormatReader();

    public Delegate delegate;
    public Camera camera;
    public boolean surfaceReady;
    public boolean previewing;
    public volatile boolean spotting;
    public boolean decoding;
    /** Whether the last frame looked at was dark; null before the first. */
    public Boolean dark;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    /** Sets who is told of codes, darkness and camera errors. */
    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** The scan box drawn over the picture. */
    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** Starts the camera (if it is not running), shows the scan box and starts scanning. */
    public void startCameraAndScanning() {
        startCamera();
        scanBoxView.setVisibility(View.VISIBLE);
        startScanning();
    }

    /** Stops scanning and hides the scan box; the picture stays. */
    public void stopScanningAndHideScanBox() {
        stopScanning();
        scanBoxView.setVisibility(View.GONE);
    }

    /** Stops scanning and the camera, and lets the camera go. */
    public void stopScanningAndCamera() {
        stopScanning();
        stopCamera();
    }

    /** Stops scanning; the picture stays. */
    public void stopScanning() {
        spotting = false;
    }

    /** Starts scanning the preview frames, with the scan box shown. */
    public void startScanning() {
        spotting = true;
        scanBoxView.setVisibility(View.VISIBLE);
        requestFrame();
    }

    /** Turns the torch on. */
    public void turnTorchOn() {
        setTorch(true);
    }

    /** Turns the torch off. */
    public void turnTorchOff() {
        setTorch(false);
    }

    /** Lets go of the camera and the decoder thread; the view is not used again. */
    public void release() {
        stopScanningAndCamera();
        delegate = null;
        decoder.shutdownNow();
    }

    /** Opens the back camera and, once the surface is there, starts the preview. */
    public void startCamera() {
        if (camera != null) {
            startPreview();
            return;
        }
        try {
            camera = Camera.open(backCameraId());
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        startPreview();
    }

    /** Stops the preview and lets the camera go. */
    public void stopCamera() {
        if (camera == null) {
            return;
        }
        try {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException ignored) {
            // the camera was already stopped
        }
        camera.release();
        camera = null;
        previewing = false;
    }

    /** Starts the preview on the surface, turned to the screen, with continuous focus when offered. */
    public void startPreview() {
        if (camera == null || !surfaceReady || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.setDisplayOrientation(displayOrientation());
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.startPreview();
            previewing = true;
            requestFrame();
        } catch (Exception e) {
            stopCamera();
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    /** Asks the camera for the next frame, if scanning and none is being decoded. */
    public void requestFrame() {
        if (camera != null && previewing && spotting && !decoding) {
            try {
                camera.setOneShotPreviewCallback(this);
            } catch (RuntimeException ignored) {
                // the camera went away meanwhile
            }
        }
    }

    /** Decodes one frame in the background; the result comes back on the main thread. */
    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        if (!spotting || data == null || decoder.isShutdown()) {
            return;
        }
        Camera.Size size;
        try {
            size = frameCamera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        decoding = true;
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                final boolean frameDark = averageLuma(data, width, height) < DARK_LEVEL;
                final String text = decodeFrame(data, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFrameDecoded(text, frameDark);
                    }
                });
            }
        });
    }

    /** Tells the delegate about the frame and asks for the next one unless a code was read. */
    public void onFrameDecoded(String text, boolean frameDark) {
        decoding = false;
        if (dark == null || dark != frameDark) {
            dark = frameDark;
            if (delegate != null) {
                delegate.onCameraAmbientBrightnessChanged(frameDark);
            }
        }
        if (!spotting) {
            return;
        }
        if (text != null && text.length() > 0) {
            stopScanning();
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(text);
            }
            return;
        }
        requestFrame();
    }

    /** The text of a code in the NV21 frame, or null. */
    public String decodeFrame(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** The average brightness of the frame, from every eighth pixel of its luma plane. */
    public static int averageLuma(byte[] data, int width, int height) {
        long sum = 0;
        int count = 0;
        int length = Math.min(data.length, width * height);
        for (int i = 0; i < length; i += 8) {
            sum += data[i] & 0xFF;
            count++;
        }
        return count == 0 ? 0 : (int) (sum / count);
    }

    /** Turns the torch on or off, when the camera has one. */
    public void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException ignored) {
            // no torch to set
        }
    }

    /** The id of the back camera, or 0 when none says it faces back. */
    public static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    /** How far to turn the back camera's picture to stand upright on the screen. */
    public int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(backCameraId(), info);
        int degrees = 0;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            switch (windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null && previewing) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // not previewing
            }
            previewing = false;
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null && previewing) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // not previewing
            }
            previewing = false;
        }
    }

    /**
     * The scan box: the picture outside a centred square is dimmed, the square gets corner marks,
     * and a tip text stands below it.
     */
    public static class ScanBoxView extends View {

        public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Rect box = new Rect();
        public String tipText;

        public ScanBoxView(Context context) {
            super(context);
            maskPaint.setColor(0x66000000);
            cornerPaint.setColor(Color.WHITE);
            cornerPaint.setStrokeWidth(dp(3));
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        /** Sets the tip shown below the box; null shows none. */
        public void setTipText(String tipText) {
            this.tipText = tipText;
            invalidate();
        }

        /** The tip shown below the box, or null. */
        public String getTipText() {
            return tipText;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            int side = Math.min(width, height) * 2 / 3;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            box.set(left, top, left + side, top + side);
            canvas.drawRect(0, 0, width, box.top, maskPaint);
            canvas.drawRect(0, box.bottom, width, height, maskPaint);
            canvas.drawRect(0, box.top, box.left, box.bottom, maskPaint);
            canvas.drawRect(box.right, box.top, width, box.bottom, maskPaint);
            float corner = dp(20);
            canvas.drawLine(box.left, box.top, box.left + corner, box.top, cornerPaint);
            canvas.drawLine(box.left, box.top, box.left, box.top + corner, cornerPaint);
            canvas.drawLine(box.right, box.top, box.right - corner, box.top, cornerPaint);
            canvas.drawLine(box.right, box.top, box.right, box.top + corner, cornerPaint);
            canvas.drawLine(box.left, box.bottom, box.left + corner, box.bottom, cornerPaint);
            canvas.drawLine(box.left, box.bottom, box.left, box.bottom - corner, cornerPaint);
            canvas.drawLine(box.right, box.bottom, box.right - corner, box.bottom, cornerPaint);
            canvas.drawLine(box.right, box.bottom, box.right, box.bottom - corner, cornerPaint);
            if (tipText != null && tipText.length() > 0) {
                canvas.drawText(tipText, width / 2f, box.bottom + dp(32), textPaint);
            }
        }

        private float dp(float value) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        }
    }
}
