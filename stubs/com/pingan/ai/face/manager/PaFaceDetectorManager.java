// Stand-in for the face SDK's entry point com.pingan.ai.face.manager.PaFaceDetectorManager (part of
// the vendor's liveness engine, not served by a registry): only the members the app calls, handed
// on to the SDK's own LiveReporter. Its start goes through the SDK's licence check with the key
// the app gives (none), so it is refused here.
package com.pingan.ai.face.manager;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.pingan.ai.LiveReporter;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;
import com.pingan.ai.face.view.AuroraView;

import java.util.List;

/**
 * One liveness detector for the app: set up, motions, listener, frames, start and stop.
 */
public class PaFaceDetectorManager {

    private static final PaFaceDetectorManager INSTANCE = new PaFaceDetectorManager();

    private final LiveReporter reporter = new LiveReporter();

    public static PaFaceDetectorManager getInstance() {
        return INSTANCE;
    }

    /** The version of this stand-in engine. */
    public String getVersion() {
        return "stand-in";
    }

    /** Loads the engine after the licence check; false when either fails. */
    public boolean initFaceDetector(Context context) {
        return reporter.loadAndStart(context, null, null, true);
    }

    /** Turns the activity's screen to full brightness while detecting, or back. */
    public void setScreenBrightnessEnable(final Activity activity, final boolean enable) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.screenBrightness = enable ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
                        : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                activity.getWindow().setAttributes(params);
            }
        });
    }

    public void setOnFaceDetectorListener(OnPaFaceDetectorListener listener) {
        reporter.setListener(listener);
    }

    public void setMotions(List<Integer> motions) {
        reporter.setMotions(motions);
    }

    public void setAuroraBg(AuroraView auroraView) {
        reporter.setAuroraView(auroraView);
    }

    public void startFaceDetect() {
        reporter.startDetection();
    }

    public void stopFaceDetect() {
        reporter.stopDetection();
    }

    public void release() {
        reporter.release();
    }

    /**
     * Hands one NV21 preview frame of the camera to the running session: the camera, the sensor's
     * turn and the frame number (the frame's tag) as they are given.
     */
    public void detectPreviewFrame(int frameNo, byte[] data, int width, int height, int orientation, int cameraId) {
        reporter.onPreviewFrame(cameraId, data, orientation, frameNo, width, height);
    }
}
