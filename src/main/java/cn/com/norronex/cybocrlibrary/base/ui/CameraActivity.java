/*
 * Runs a guided four-step card capture over the live camera preview and returns a parcelable
 * CardResult to the caller. After the first layout, onCreate builds the camera and preview,
 * measures the sizes, draws the step-0 guide frame and starts detection. onPreviewFrame throttles
 * the preview frames and hands each accepted one to a worker thread running processFrame. That
 * method converts the frame, checks it through ScannerFacade, shows feedback, stores each accepted
 * capture as Base64 in the application object, and then calls advanceStep or finishes after step
 * 3. When a gravity sensor exists, onSensorChanged moves a guide circle, and frames are only
 * examined while that circle sits inside its target. The first corner detection fixes
 * processingDetectResult at 1 or 2, and that mode picks the ScannerFacade calls and the result
 * type for the rest of the activity.
 */
package cn.com.norronex.cybocrlibrary.base.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norronex.cybocrlibrary.R;
import cn.com.norronex.cybocrlibrary.base.bean.CardResult;
import cn.com.norronex.cybocrlibrary.base.ui.widget.AngleGuideBackgroundView;
import cn.com.norronex.cybocrlibrary.base.ui.widget.AngleGuideMovableCircle;
import cn.com.norronex.cybocrlibrary.base.ui.widget.BackgroundView;
import cn.com.norronex.cybocrlibrary.base.ui.widget.CameraPreview;
import cn.com.norronex.cybocrlibrary.base.ui.widget.GIFView;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import unnamed.PreviewFrameCallback;
import unnamed.Base64Codec;
import unnamed.BitmapRecycler;
import unnamed.DetectResult;
import unnamed.CameraUtils;
import unnamed.ScannerFacade;
import unnamed.FilterState;
import unnamed.DensityUtils;
import unnamed.CardCheckResult;
import unnamed.FrameShape;
import unnamed.LogUtils2;
import unnamed.CameraHolder;
import unnamed.DetectOptions;
import unnamed.ImageDetectionResult;

/**
 * Receives raw preview bytes through PreviewFrameCallback and gravity readings through
 * SensorEventListener. Both feed the same step and flag fields.
 */
public class CameraActivity extends BaseActivity implements PreviewFrameCallback, SensorEventListener {
    // ===================== State flags =====================

    public int step = 0; // current capture step, 0..3
    /**
     * startDetection sets this flag, while stopDetection and both finish methods clear it.
     * onPreviewFrame drops every frame while it is false.
     */
    public boolean isRecognizing = false;
    /**
     * handleImageResult sets this on a quality-0 frame, and applyFrameType clears it when the next
     * step's frame is drawn. The circle therefore stays frozen between an accepted capture and the
     * next frame.
     */
    public boolean captureSucceeded = false; // when true, compass input pauses

    // ===================== Camera / Views =====================

    public FrameLayout vfCamera;
    /**
     * Stays null until the first posted runnable in onCreate has run, which is why onDestroy
     * checks it.
     */
    public CameraHolder cameraHelper;
    /**
     * Built in code after layout. It is still null when onResume first calls startDetection, so
     * that first call does nothing.
     */
    public CameraPreview previewView;
    public BackgroundView backgroundView;

    /**
     * applyFrameType sizes and positions this view to the frame's bounding box, and
     * updateFrameImage swaps its success and fail drawables.
     */
    public ImageView ivFrameBg;
    public LinearLayout llRotateHint;
    public ImageView ivRotateHint;
    public TextView tvHint;
    public TextView tvErrorMsg;

    /**
     * Both angle-guide views are made visible only in onResume, and only when a gravity sensor is
     * found.
     */
    public AngleGuideBackgroundView angleGuideBackground;
    public AngleGuideMovableCircle angleGuideMovableCircle;

    // help

    public LinearLayout rlHelp;
    public TextView txtHelp;
    public RelativeLayout rlHelpShow;
    public GIFView imgGif;
    public TextView txtGuide;

    // ===================== Sizes and mapping =====================
    public Point previewSize; // preview size
    /**
     * Holds the preview view's measured size, while previewSize may be replaced by the adjusted
     * camera size. Overlay geometry uses viewSize, and the scanner receives previewSize.
     */
    public Point viewSize; // view size

    /**
     * This array and previewSize are what processFrame passes to every ScannerFacade call.
     */
    public Point[] viewCorners; // frame corners (TL,TR,BR,BL) within previewSize
    /**
     * Used only to place the overlay views and the background region.
     */
    public Point[] previewCorners; // frame corners (TL,TR,BR,BL) within viewSize
    /**
     * updateHelpGuide reads this to pick the guide text, GIF and layout for the open help panel.
     */
    public FrameShape currentFrameShape; // current frame shape
    /**
     * Assigned only when the RECT shape is applied. It stays null until then and is reused to size
     * the help panel.
     */
    public RelativeLayout.LayoutParams rectParams;
    // ===================== Captures =====================

    public Bitmap front;
    public Bitmap sideBack;
    public Bitmap bitmapAnti;
    public Bitmap bitmapGrating;
    // ===================== Compass (gravity sensor) =====================

    public SensorManager sensorManager;
    /**
     * Holds the gravity sensor despite the name. When it is null, every compass check (in
     * onPreviewFrame, handleImageResult) is skipped.
     */
    public Sensor accelerometer;

    /**
     * No super call, so the back key does nothing. The cancel button is the way to leave without a
     * result.
     */
    @Override
    public void onBackPressed() {

    }

    // ===================== Vibrator =====================

    public Vibrator vibrator;

    // ===================== Constants =====================

    public final int frameDescWidth = (int) 430;
    /**
     * The RECT frame measures 430 by 272 dp, and computeFrameCorners turns these into pixels
     * through DensityUtils.
     */
    public final int frameDescHeight = 272;
    public final float rateDescWidth = 0.916f;
    public final float rateDescHeight = 0.591f;
    /**
     * For ECHELON_DESC, descWidth is the top edge, descHeight the bottom edge and descTopHeight
     * the frame height. The top edge is 430 dp and the bottom edge 393 dp, so the shape narrows
     * downward.
     */
    public int descWidth = frameDescWidth;
    public int descTopHeight = 254;
    public int descHeight = 393;

    public final float FactorDefault = 0.76f;
    public final float compassInnerCircleRateToDefault = 0.4f;

    /**
     * For ECHELON_ASC, the top edge is 326 dp, the bottom edge (ascHeight) is 430 dp and the frame
     * is 172 dp tall, so the shape widens downward.
     */
    public int ascWidth = 326;
    public int ascTopHeight = 172;
    public int ascHeight = 430;

    // 2000 until corner detection has chosen the processing mode (1 or 2)
    public int processingDetectResult = 2000;

    /**
     * onStop calls this to cut off any vibration still running.
     */
    @SuppressLint("MissingPermission")
    public final void stopVibrator() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Each time focus returns, this re-applies the same full-screen, hidden-navigation flags that
     * onCreate sets, so the preview keeps the whole screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        new StringBuilder(StringTable.get(9698)).append(hasFocus).append(StringTable.get(9699));
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // 如果有需要，重新设置 UI Flag
            // 保证界面沉浸式状态一直存在
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Convert bitmap to Base64 string.
     *
     * @param bitmap bitmap
     * @return Base64 string
     */
    public String bitmapToBase64(Bitmap bitmap) throws UnsupportedEncodingException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Encodes at JPEG quality 100, so every stored capture is a full-quality JPEG.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] bitmapBytes = baos.toByteArray();
        if (bitmapBytes == null) {
            return null;
        }
        // The Base64 bytes become text using the charset named by table entry 9657. An unsupported
        // name throws, and processFrame catches the exception.
        return new String(Base64Codec.encode(bitmapBytes), StringTable.get(9657));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // These flags are applied before super.onCreate and setContentView.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        // Looks up a system service by a table name and casts the result to SensorManager.
        // onResume uses it to find the gravity sensor.
        sensorManager = (SensorManager) getSystemService(StringTable.get(9697));
        bindViews();
        // set up camera and sizes after first layout

        vfCamera.post(new Runnable() {

            @Override
            public void run() {
                // This runs after vfCamera's first layout, so these are its real pixel dimensions.
                // They go to configure and later to adjustPreviewSize.
                int width = vfCamera.getWidth();
                int height = vfCamera.getHeight();
                new StringBuilder(StringTable.get(16102)).append(width).append(StringTable.get(16103)).append(height);

                // Camera
                cameraHelper = new CameraHolder(CameraActivity.this);
                cameraHelper.configure(width, height);

                // The preview view is added in code and fills vfCamera with MATCH_PARENT on both
                // axes.
                previewView = new CameraPreview(CameraActivity.this);
                previewView.setCamera(cameraHelper.getCamera());

                previewView.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                vfCamera.addView(previewView);

                // preview
                Camera.Size mCameraSize = cameraHelper.getParameters().getPreviewSize();
                new StringBuilder(StringTable.get(16104)).append(mCameraSize.width).append(StringTable.get(16103))
                        .append(mCameraSize.height);
                // Compares the camera frame's aspect ratio with the container's. For example, a
                // 1920x1080 preview gives 1.778 and a 1080x2160 container gives 0.5, so the sizes
                // must be adjusted.
                final float previewRatio = mCameraSize.width / (float) mCameraSize.height;
                final float viewRatio = width / (float) height;

                // Wait for the preview view's layout, then set sizes and frames
                previewView.post(new Runnable() {

                    @Override
                    public void run() {
                        // A second post waits for previewView's own layout, because its size is
                        // still zero right after addView.
                        previewSize = new Point(previewView.getWidth(), previewView.getHeight());

                        // Both fields briefly share one Point. previewSize is then reassigned to a
                        // new Point, so viewSize keeps the view's measured size.
                        viewSize = previewSize;
                        // Any ratio difference, however small, triggers the adjustment.
                        if (Math.abs(previewRatio - viewRatio) != 0) {
                            Size size = previewView.adjustPreviewSize(
                                    width, height);
                            new StringBuilder(StringTable.get(1924)).append(size.getWidth())
                                    .append(StringTable.get(1925)).append(size.getHeight());
                            previewSize = new Point(size.getWidth(), size.getHeight());
                        }
                        applyFrameType(0);

                        // Detection starts here because onResume's earlier startDetection ran
                        // before previewView existed.
                        startDetection();
                    }
                });
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraHelper != null) {
            // Releases the camera and then removes the autofocus runnable, so the handler stops
            // calling autoFocus on it.
            cameraHelper.release();
        }
        handler.removeCallbacks(autoFocusRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregisters only in the case where onResume registered the listener.
        if (accelerometer != null) {
            sensorManager.unregisterListener(this);
        }
        // Removes the frame callback and the autofocus schedule until onResume restarts them.
        stopDetection();

    }

    /**
     * Created when the activity is constructed, so it posts to the main thread. autoFocusRunnable
     * therefore always runs there.
     */
    public Handler handler = new Handler();
    /**
     * Counts every preview callback for the activity's lifetime and is never reset.
     */
    public long frame = 0;

    // Register the frame callback, schedule autofocus and enable recognition
    public final void startDetection() {
        if (previewView != null) {
            previewView.setFrameCallback(this);
            // The first autofocus fires after 1 s, and autoFocusRunnable then repeats every 2.5 s.
            scheduleAutoFocus();
            isRecognizing = true;
        }

    }

    public final void scheduleAutoFocus() {
        handler.postDelayed(autoFocusRunnable, 1000);
    }

    public final Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            autoFocusCamera(autoFocusCallback);
            // The runnable re-posts itself after each run, so focusing repeats until
            // cancelAutoFocusSchedule or onDestroy removes it.
            handler.postDelayed(this, 2500);
        }
    };

    public final void cancelAutoFocusSchedule() {
        handler.removeCallbacks(autoFocusRunnable);
    }

    // Stop detection and cancel autofocus schedule
    public final void stopDetection() {
        if (previewView != null) {
            previewView.removeFrameCallback(this);
            cancelAutoFocusSchedule();
            isRecognizing = false;
        }
    }

    @SuppressLint("MissingPermission")
    public final void vibrator() {
        // The Vibrator is fetched on first use under a table service name. If this call yields
        // null, hasVibrator below throws.
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(
                    StringTable.get(9696));
        }
        if (vibrator.hasVibrator()) {
            // Vibrates for 500 ms, but only on hardware that has a vibrator.
            vibrator.vibrate(500);
        }
    }

    // Vibrates on the UI thread, except on the first step
    public final void vibrateIfNotFirstStep() {
        // Posted to the UI thread because processFrame's worker thread calls it. step is read when
        // the runnable runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (step != 0) {
                    vibrator();
                }
            }
        });
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        frame++;
        // Because frame never resets, only the first ten callbacks of the whole activity are
        // skipped, not ten per step.
        if (!isRecognizing || frame <= 10)
            return;

        // With a gravity sensor present, frames are ignored until the circle is aimed inside the
        // target.
        if (accelerometer != null && !angleGuideMovableCircle.isIn())
            return;

        // lastTime is set when processFrame starts work, so a new attempt begins at most once per
        // 200 ms.
        if (System.currentTimeMillis() - lastTime <= 200)
            return;

        // On step 1, frames are held back for 500 ms after updateFlashForStepOne changes the flash
        // mode.
        if (step == 1 && System.currentTimeMillis() - lastPictureTime <= 500) {

            return;
        }
        // A cheap early exit, backed by processFrame's synchronized recheck of the same flag.
        if (isProcessingCodes) {
            return;
        }

        // The worker receives the same array the camera delivered, not a copy.
        final byte[] dataClone = data;
        // Each frame that passes the filters gets its own thread. Only the one that claims
        // isProcessingCodes does any work.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        processFrame(dataClone);
                    }
                }).start();

    }

    public long lastTime = 0;
    /**
     * volatile so the UI thread's check in onPreviewFrame sees the worker's writes. The finally
     * block clears it on every exit path.
     */
    public volatile boolean isProcessingCodes = false;

    public final void processFrame(byte[] data) {
        // Checking and setting under one lock stops two workers started close together from both
        // going ahead.
        synchronized (this) {
            if (isProcessingCodes)
                return;
            isProcessingCodes = true;
        }

        lastTime = System.currentTimeMillis();

        new StringBuilder(StringTable.get(9662)).append(step).append(StringTable.get(9663));

        try {
            Bitmap previewBitmap = CameraUtils.yuvToBitmap(data,
                    cameraHelper.getParameters().getPreviewSize(),
                    cameraHelper.getDisplayOrientation());

            // A failed conversion ends this attempt, and finally still releases the flag.
            if (previewBitmap == null) {
                return;
            }

            new StringBuilder(StringTable.get(9664)).append(previewBitmap.getWidth()).append(StringTable.get(9665))
                    .append(previewBitmap.getHeight());

            // Until the mode is known, each frame first goes through corner detection. Status 1 or
            // 2 fixes the mode for good, and other statuses reach handleDetectResult, where 2000
            // finishes the activity.
            if (processingDetectResult == 2000) {

                DetectResult initResult = ScannerFacade.detectCorners(
                        this, previewBitmap, previewSize, viewCorners);
                if (initResult.getStatus() == 1
                        || initResult.getStatus() == 2) {
                    processingDetectResult = initResult.getStatus();
                }

                handleDetectResult(initResult.getStatus());

                if (processingDetectResult == 2000) {
                    return;
                }
            }
            // The step sets the options. Step 0 gives notSecond and first, step 1 gives none, step
            // 2 gives notSecond and third, and step 3 gives notSecond only.
            ImageDetectionResult result = null;
            if (processingDetectResult == 1) {
                boolean notSecondStep = step != 1;
                boolean isFirstStep = step == 0;
                boolean isThirdStep = step == 2;
                DetectOptions options = new DetectOptions();
                options.setNotSecondStep(notSecondStep);
                options.setFirstStep(isFirstStep);
                options.setThirdStep(isThirdStep);

                result = ScannerFacade.processSingleBitmap(
                        this,
                        previewBitmap, previewSize, viewCorners, options);

            } else if (processingDetectResult == 2) {
                boolean notSecondStep = step != 1;
                boolean isFirstStep = step == 0;
                boolean isThirdStep = step == 2;
                DetectOptions options = new DetectOptions();
                options.setNotSecondStep(notSecondStep);
                options.setFirstStep(isFirstStep);
                options.setThirdStep(isThirdStep);
                // Only mode 2 sets preferFirst, and only on step 0.
                if (step == 0) {
                    options.setPreferFirst(true);
                }
                result = ScannerFacade.processSingleBitmapWithPoints(
                        this,
                        previewBitmap, previewSize, viewCorners, options);

            }

            // Recycle the preview bitmap
            BitmapRecycler.recycle(previewBitmap);

            // A null result means no mode matched or the facade returned nothing, so the worker
            // simply waits for another frame.
            if (result == null) {
                return;
            }
            // Every result is shown to the user before the acceptance test, including results that
            // are then rejected.
            handleImageResult(result);
            // Only quality 0 accepts the frame. Every other code leaves the step unchanged.
            if (result.getQuality() != 0) {
                return;
            }
            // Each step keeps its crop in its own field and stores it as Base64 under its own
            // table key. Step 3 writes the same image under two keys.
            if (step == 0) {

                front = result.getBitmap();
                XibApplication app = XibApplication.getInstance();
                String base64image = bitmapToBase64(front);

                app.putString(StringTable.get(9666), base64image);

            }
            if (step == 1) {
                sideBack = result.getBitmap();
                XibApplication app = XibApplication.getInstance();
                app.putString(StringTable.get(9667), bitmapToBase64(sideBack));

            }
            if (step == 2) {
                bitmapAnti = result.getBitmap();
                XibApplication app = XibApplication.getInstance();
                app.putString(StringTable.get(9668), bitmapToBase64(bitmapAnti));

            }

            if (step == 3) {
                bitmapGrating = result.getBitmap();
                XibApplication app = XibApplication.getInstance();
                app.putString(StringTable.get(9669),
                        bitmapToBase64(bitmapGrating));

                app.putString(StringTable.get(9670),
                        bitmapToBase64(bitmapGrating));

            }
            // These stay null except at step 3, where only the one matching the current mode is
            // filled in.
            FilterState filterState = null;
            CardCheckResult cardCheckResult = null;
            if (step == 3) {
                String success = StringTable.get(9671);
                String scanSuccess = StringTable.get(9672);
                String scanFail = StringTable.get(9673);

                List<Integer> codes = null;
                // In mode 1, the four captures are checked together. The FilterState's codes 2004,
                // 2005 and 2006 later become the per-feature flags in finishWithFrontResult.
                if (processingDetectResult == 1) {
                    filterState = ScannerFacade.processBitmaps(
                            this,
                            new Bitmap[] {
                                    front,
                                    sideBack,
                                    bitmapAnti,
                                    bitmapGrating,
                            });
                    codes = filterState.getCodes();
                    StringBuilder msg = new StringBuilder(StringTable.get(9674))
                            .append(filterState.hasNoBlockingCodes() ? scanSuccess : scanFail)
                            .append(success)
                            .append((codes != null && codes.contains(2006))
                                    ? StringTable.get(9675)
                                    : StringTable.get(9676))
                            .append(
                                    (codes != null
                                            && codes.contains(2005))
                                                    ? StringTable.get(9677)
                                                    : StringTable.get(9678))
                            .append(
                                    (codes != null
                                            && codes.contains(2004))
                                                    ? StringTable.get(9679)
                                                    : StringTable.get(9680));
                } else if (processingDetectResult == 2) {
                    // In mode 2, the four captures give a CardCheckResult, whose code 2010 decides
                    // the hologram flag in finishWithBackResult.
                    cardCheckResult = ScannerFacade.createBitmapsResult(this,
                            new Bitmap[] {
                                    front,
                                    sideBack,
                                    bitmapAnti,
                                    bitmapGrating,
                            });
                    codes = cardCheckResult.getCodes();
                    StringBuilder msg = new StringBuilder(StringTable.get(9681))
                            .append(cardCheckResult.isSuccess() ? scanSuccess : scanFail)
                            .append(success)
                            .append((codes != null
                                    && codes.contains(2010))
                                            ? StringTable.get(9682)
                                            : StringTable.get(9683));
                }

            }

            new StringBuilder(StringTable.get(9662)).append(step).append(StringTable.get(9684));
            // Step 3 ends the activity with the mode's result. Earlier steps sleep 500 ms on the
            // worker first, and because isProcessingCodes stays set during the sleep, no other
            // frame is examined.
            if (step == 3) {
                if (processingDetectResult == 1) {
                    finishWithFrontResult(filterState);
                } else if (processingDetectResult == 2) {
                    finishWithBackResult(cardCheckResult);
                }

            } else {
                Thread.sleep(500);
                advanceStep(step);
            }

        } catch (Exception e) {
            // Any exception, including an encoding failure in bitmapToBase64, ends this attempt
            // without output. The finally block still re-enables processing.
            e.toString();
        } finally {
            isProcessingCodes = false;
        }

    }

    public final void finishWithFrontResult(final FilterState filterState) {
        // Cleared on the worker thread at once, so onPreviewFrame stops starting new work before
        // the UI runnable runs.
        isRecognizing = false;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                previewView.pause();
                angleGuideBackground.setVisibility(View.GONE);
                angleGuideMovableCircle.setVisibility(View.GONE);
                Intent data = null;
                CardResult cardResult = new CardResult();
                cardResult.setType(1);
                cardResult.setAllSuccess(filterState.hasNoBlockingCodes());
                boolean antiSuccess = true;
                boolean fadeSuccess = true;
                boolean gratingSuccess = true;

                List<Integer> codes = filterState.getCodes();
                // If codes is null, all three flags stay true. Code 2004 clears the faded-head
                // flag, 2005 the grating flag and 2006 the ink flag.
                if (codes != null) {
                    fadeSuccess = !codes.contains(2004);
                    gratingSuccess = !codes.contains(2005);
                    antiSuccess = !codes.contains(2006);
                }

                cardResult.setFadedHeadSuccess(fadeSuccess);
                cardResult.setGratingSuccess(gratingSuccess);
                cardResult.setInkSuccess(antiSuccess);
                data = createResultIntent(cardResult);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    public final void finishWithBackResult(final CardCheckResult cardCheckResult) {
        // Type 2 results carry only the overall success and the hologram flag, which code 2010
        // clears. Null codes leave the hologram flag true.
        isRecognizing = false;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                previewView.pause();
                angleGuideBackground.setVisibility(View.GONE);
                angleGuideMovableCircle.setVisibility(View.GONE);
                Intent data = null;
                CardResult cardResult = new CardResult();
                cardResult.setType(2);
                cardResult.setAllSuccess(cardCheckResult.isSuccess());
                boolean hasVirtualCode = true;
                List<Integer> codes = cardCheckResult.getCodes();
                if (codes != null) {
                    hasVirtualCode = !codes.contains(2010);
                }
                cardResult.setHologramSuccess(hasVirtualCode);

                data = createResultIntent(cardResult);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    public final Intent createResultIntent(CardResult cardResult) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The CardResult is wrapped in a Bundle under table key 9659, and the Bundle becomes an
        // Intent extra under key 9660.
        bundle.putParcelable(StringTable.get(9659),
                cardResult);
        data.putExtra(StringTable.get(9660), bundle);
        return data;
    }

    public final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (camera != null) {
                try {
                    // Cancels focusing after every completion so the next scheduled autoFocus
                    // starts fresh. Errors from a released camera are ignored.
                    camera.cancelAutoFocus();
                } catch (Exception e) {
                }
            }
        }
    };

    public final void autoFocusCamera(Camera.AutoFocusCallback autoFocusCallback) {
        try {
            // Exceptions are swallowed, including a NullPointerException when cameraHelper or its
            // camera is missing.
            cameraHelper.getCamera().autoFocus(autoFocusCallback);
        } catch (Exception e) {
        }
    }

    public final void applyFrameType(int detectType) {
        final FrameShape shape = FrameShape.fromType(detectType);

        // Computes the same shape twice: in view pixels for the overlay and in preview-size pixels
        // for the scanner.
        previewCorners = computeFrameCorners(shape, viewSize);
        viewCorners = computeFrameCorners(shape, previewSize);
        Rect regionRect = new Rect();
        // The bounding box takes the leftmost of TL and BL, the rightmost of TR and BR, TL's top
        // and BR's bottom. For example, with a 1080x1920 view and a RECT frame of 860x544 px, the
        // box runs from (110, 688) to (970, 1232).
        regionRect.left = Math.min(previewCorners[0].x, previewCorners[3].x);
        regionRect.top = previewCorners[0].y;
        regionRect.right = Math.max(previewCorners[1].x, previewCorners[2].x);
        regionRect.bottom = previewCorners[2].y;
        backgroundView.setRegion(regionRect, shape);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The explicit width and height override MATCH_PARENT, and the margins put the frame image
        // at the box's top-left.
        rl.width = regionRect.right - regionRect.left;
        rl.height = regionRect.bottom - regionRect.top;
        rl.setMargins(regionRect.left, regionRect.top, 0, 0);
        ivFrameBg.setLayoutParams(rl);

        // Remember the frame shape and show its fail frame image
        currentFrameShape = shape;
        // Initial frame image: all start as fail
        if (shape == FrameShape.RECT) {// rect frame
            // Keeps the RECT layout so updateHelpGuide can later size the help panel to the frame.
            rectParams = rl;
            ivFrameBg.setImageResource(R.drawable.photo_frame_rect_fail);

        } else if (shape == FrameShape.ECHELON_DESC) {// echelon desc frame
            ivFrameBg.setImageResource(R.drawable.photo_frame_desc_fail);
        } else if (shape == FrameShape.ECHELON_ASC) {// echelon asc frame
            ivFrameBg.setImageResource(R.drawable.photo_frame_asc_fail);
        }

        // Rotation hint only for echelon frames
        if (shape == FrameShape.RECT) {
            llRotateHint.setVisibility(View.GONE);
        } else if (shape == FrameShape.ECHELON_DESC) {
            llRotateHint.setVisibility(View.VISIBLE);
            ivRotateHint.setImageResource(R.drawable.rotate_desc);
        } else if (shape == FrameShape.ECHELON_ASC) {
            llRotateHint.setVisibility(View.VISIBLE);
            ivRotateHint.setImageResource(R.drawable.rotate_asc);
        }

        if (shape == FrameShape.RECT) {
            tvHint.setText(getResources().getString(R.string.camera_hint_1));
        } else if (shape == FrameShape.ECHELON_DESC) {
            tvHint.setText(getResources().getString(R.string.camera_hint_2));
        } else if (shape == FrameShape.ECHELON_ASC) {
            tvHint.setText(getResources().getString(R.string.camera_hint_3));
        }

        // Type 0 only positions the hidden help panel over the frame. Types 2 and 3 open it with
        // the animation, and type 1 leaves it alone.
        if (detectType == 0) {
            rlHelpShow.setLayoutParams(rl);
        } else if (detectType == 2) {
            animShowHelpShow();
        } else if (detectType == 3) {
            animShowHelpShow();
        }
        // Clearing the flag lets onSensorChanged move the circle again for the new step.
        captureSucceeded = false;

    }

    public final void advanceStep(int detectType) {
        // The parameter is the current step, so step goes up by one. It changes at once on the
        // worker, while the frame redraw is posted to the UI thread.
        step = detectType + 1;

        if (step == 1) {
            updateFlashForStepOne();
        }
        if (step == 2) {
            updateFlashForStepTwo();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads step when the runnable runs, which is after the increment above.
                applyFrameType(
                        step);
            }
        });
    }

    public final void updateFlashForStepOne() {
        // Only when the camera feature check passes, this sets the step-1 flash mode and records
        // lastPictureTime, which starts onPreviewFrame's 500 ms hold.
        if (CameraUtils.hasFeature(this)) {
            CameraUtils.setFlashMode(cameraHelper.getCamera(), StringTable.get(9661));
            lastPictureTime = System.currentTimeMillis();
        }
    }

    public final void updateFlashForStepTwo() {
        if (CameraUtils.hasFeature(this)) {
            Camera camera = cameraHelper.getCamera();
            // Sets the step-2 flash mode, again only when the feature check passes. Unlike step 1,
            // no delay is started.
            CameraUtils.setFlashMode(camera, StringTable.get(9658));
        }
    }

    public long lastPictureTime = 0;

    /**
     * Compute the frame corners (TL, TR, BR, BL) for the given shape, centered within size.
     *
     * @param shape frame shape
     * @param size frame area size
     * @return array corners
     */
    public final Point[] computeFrameCorners(FrameShape shape, Point size) {
        // Builds a trapezoid centred in size, with the top edge topWidth wide, the bottom edge
        // bottomWidth wide, and a height of topHeight. Halving uses integer division, so an odd
        // width such as 861 px loses 1 px.
        int canvasWidth = 0, canvasHeight = 0;
        int topWidth = 0, topHeight = 0, bottomWidth = 0, bottomHeight = 0;
        int offsetLeft = 0, offsetTop = 0;
        int offsetRight = 0, offsetBottom = 0;

        if (shape == FrameShape.RECT) {
            topWidth = DensityUtils.dpToPx(this, frameDescWidth);
            topHeight = DensityUtils.dpToPx(this, frameDescHeight);
            bottomWidth = topWidth;
            bottomHeight = topHeight;
        } else if (shape == FrameShape.ECHELON_DESC) {
            topWidth = DensityUtils.dpToPx(this, descWidth);
            bottomWidth = DensityUtils.dpToPx(this, descHeight);
            topHeight = DensityUtils.dpToPx(this, descTopHeight);
            bottomHeight = topHeight;
        } else if (shape == FrameShape.ECHELON_ASC) {
            topWidth = DensityUtils.dpToPx(this, ascWidth);
            bottomWidth = DensityUtils.dpToPx(this, ascHeight);
            topHeight = DensityUtils.dpToPx(this, ascTopHeight);
            bottomHeight = topHeight;
        }

        canvasWidth = size.x;
        canvasHeight = size.y;
        // For example, at 1 px per dp on a 1080x1920 canvas, ECHELON_DESC has its top edge from
        // 325 to 755, its bottom edge from 344 to 736, and its vertical span from 833 to 1087.
        offsetLeft = canvasWidth / 2 - topWidth / 2;
        offsetRight = canvasWidth / 2 + topWidth / 2;
        offsetTop = canvasHeight / 2 - topHeight / 2;
        offsetBottom = canvasHeight / 2 + bottomHeight / 2;

        return new Point[] {
                new Point(offsetLeft, offsetTop),
                new Point(offsetRight, offsetTop),
                new Point(canvasWidth / 2 + bottomWidth / 2, offsetBottom),
                new Point(canvasWidth / 2 - bottomWidth / 2, offsetBottom),
        };
    }

    public final void bindViews() {
        vfCamera = findViewById(R.id.cameraPreviewLayout);

        backgroundView = findViewById(R.id.backgroundView);
        ivFrameBg = findViewById(R.id.photo_frame_bg);
        llRotateHint = findViewById(R.id.rotate_hint);
        ivRotateHint = findViewById(R.id.rotate_hint_img);
        tvHint = findViewById(R.id.tv_hint);
        tvErrorMsg = findViewById(R.id.tv_error);
        angleGuideBackground = findViewById(R.id.angle_guide_background);
        angleGuideMovableCircle = findViewById(R.id.angle_guide_movable_circle);
        // Cancel finishes without setResult, so the caller receives RESULT_CANCELED.
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlHelp = findViewById(R.id.rl_help);
        rlHelpShow = findViewById(R.id.rl_help_show);
        txtHelp = findViewById(R.id.txt_help);
        imgGif = findViewById(R.id.img_gif);
        txtGuide = findViewById(R.id.txt_guide);

        // The help header opens the panel only when it is hidden, and txtHelp closes it only when
        // it is shown.
        rlHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rlHelpShow.getVisibility() != View.VISIBLE) {
                    // 右边往左边扩张
                    animShowHelpShow();
                }
            }
        });
        txtHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlHelpShow.getVisibility() == View.VISIBLE) {
                    animHideHelpShow();
                }
            }
        });

    }

    public final void showErrorText(final String msg) {
        // Both error-text helpers post to the UI thread because the worker thread in processFrame
        // calls them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvErrorMsg.setVisibility(View.VISIBLE);
                tvErrorMsg.setText(msg);
            }
        });
    }

    public final void hideErrorText() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvErrorMsg.setText(StringTable.get(16011));
                tvErrorMsg.setVisibility(View.INVISIBLE);
            }
        });
    }

    public final void updateFrameImage(final boolean success) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The drawable comes from the current step through FrameShape.fromType, not from
                // currentFrameShape.
                FrameShape shape = FrameShape.fromType(step);
                if (shape == FrameShape.RECT) {
                    ivFrameBg.setImageResource(
                            success ? R.drawable.photo_frame_rect_success
                                    : R.drawable.photo_frame_rect_fail);

                } else if (shape == FrameShape.ECHELON_DESC) {
                    ivFrameBg.setImageResource(
                            success ? R.drawable.photo_frame_desc_success
                                    : R.drawable.photo_frame_desc_fail);
                } else if (shape == FrameShape.ECHELON_ASC) {
                    ivFrameBg.setImageResource(
                            success ? R.drawable.photo_frame_asc_success
                                    : R.drawable.photo_frame_asc_fail);
                }

            }
        });

    }

    /**
     * Maps statuses from the first corner detection. Statuses 1 and 2 mark success, and 2000
     * finishes with a RESULT_OK bundle of table strings.
     */
    public final void handleDetectResult(int code) {
        String success = StringTable.get(9685);
        String msg = StringTable.get(9686);
        String scanResult = StringTable.get(9687);

        switch (code) {

            case 1:
            case 2:
                new StringBuilder(StringTable.get(9688)).append(
                        code == 1
                                ? StringTable.get(9689)
                                : StringTable.get(9690));
                hideErrorText();
                updateFrameImage(true);

                break;

            case 2000:

                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(success, msg);
                data.putExtra(scanResult, bundle);
                setResult(RESULT_OK, data);
                finish();

                break;

            default:
                // Map the remaining codes to a frame check result
                ImageDetectionResult data1 = null;
                // Status 1000 is shown as 1001 (the auth-failure hint), and the listed codes are
                // forwarded unchanged. Statuses 2004, 2009, 2010 and all other values show
                // nothing.
                switch (code) {
                    case 1000:
                        data1 = new ImageDetectionResult(1001);
                        break;
                    case 2001:
                    case 2002:
                    case 2003:
                    case 2005:
                    case 2006:
                    case 2007:
                    case 2008:
                        data1 = new ImageDetectionResult(code);
                        break;

                }
                if (data1 != null) {
                    handleImageResult(data1);
                }

        }

    }

    /**
     * Show the outcome of a frame check: success state or an error hint.
     *
     * @param data detection data
     */
    public final void handleImageResult(ImageDetectionResult data) {
        // The prefixed errorMsg strings are built in each case, but only code 2009 passes one on,
        // to LogUtils2.
        String errorMsgTemplate = StringTable.get(9691);
        String errorMsg;
        // Only act while the compass is aimed (or absent), unless the frame succeeded
        if (accelerometer == null || angleGuideMovableCircle.isIn() || data.getQuality() == 0) {

            switch (data.getQuality()) {
                case 0:
                    hideErrorText();
                    updateFrameImage(true);
                    vibrateIfNotFirstStep();
                    // Freezes the compass circle until applyFrameType draws the next step's frame.
                    captureSucceeded = true;
                    break;
                // Codes 2002 and 2004 show the same margin hint.
                case 2002:
                    errorMsg = errorMsgTemplate + getString(R.string.tip_margin);
                    showErrorText(getString(R.string.tip_margin));
                    updateFrameImage(false);
                    break;
                case 2003:
                    errorMsg = errorMsgTemplate
                            + getString(R.string.tip_padding);
                    showErrorText(getString(R.string.tip_padding));
                    updateFrameImage(false);
                    break;
                case 2004:
                    errorMsg = errorMsgTemplate + getString(R.string.tip_margin);
                    showErrorText(getString(R.string.tip_margin));
                    updateFrameImage(false);
                    break;
                case 2010:
                    errorMsg = errorMsgTemplate
                            + getString(R.string.tip_too_bright);
                    showErrorText(getString(R.string.tip_too_bright));
                    updateFrameImage(false);
                    break;
                case 2008:
                    errorMsg = errorMsgTemplate
                            + getString(R.string.tip_blur_all);
                    showErrorText(getString(R.string.tip_blur_all));
                    updateFrameImage(false);
                    break;
                case 2009:
                    errorMsg = errorMsgTemplate + getString(R.string.no_window);
                    LogUtils2.log(
                            StringTable.get(9692),
                            errorMsg);
                    showErrorText(getString(R.string.no_window));
                    updateFrameImage(false);
                    break;
                case 2007:

                    // Code 2007 ends the activity with RESULT_OK and a fixed string bundle instead
                    // of showing a hint. It comes before processFrame's quality test, so that
                    // frame is never stored.
                    Intent data2 = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString(StringTable.get(9693), StringTable.get(9694));
                    data2.putExtra(StringTable.get(9695), bundle);
                    setResult(RESULT_OK, data2);
                    finish();

                    break;

                case 2001:
                    errorMsg = errorMsgTemplate + getString(R.string.tip_vertex);
                    showErrorText(getString(R.string.tip_vertex));
                    updateFrameImage(false);
                    break;
                case 1001:
                    errorMsg = errorMsgTemplate
                            + getString(R.string.tip_auth_failure);
                    showErrorText(getString(R.string.tip_auth_failure));
                    updateFrameImage(false);
                    break;
                case 2005:
                    errorMsg = errorMsgTemplate
                            + getString(R.string.tip_too_dark);
                    showErrorText(getString(R.string.tip_too_dark));
                    updateFrameImage(false);
                    break;
                case 2006:
                    errorMsg = errorMsgTemplate + getString(R.string.tip_flare);
                    showErrorText(getString(R.string.tip_flare));
                    updateFrameImage(false);
                    break;

            }
        }
    }

    public final void animShowHelpShow() {
        rlHelpShow.setVisibility(View.VISIBLE);
        // Scales the panel from 0 to full size over 1 s, pivoting on its right edge and top, so it
        // grows out of the top-right corner.
        Animation a = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        a.setDuration(1000);
        rlHelpShow.startAnimation(a);
        updateHelpGuide();
    }

    public final void updateHelpGuide() {
        // Update guide text and animation according to frame shape
        FrameShape shape = currentFrameShape;
        if (shape == FrameShape.RECT) {
            txtGuide.setText(getString(R.string.activate_guide1));
            // Only the RECT shape resizes the panel. The other shapes keep whatever layout it
            // already has.
            rlHelpShow.setLayoutParams(rectParams);
            imgGif.setSource(R.drawable.help1);

        } else if (shape == FrameShape.ECHELON_DESC) {
            txtGuide.setText(getString(R.string.activate_guide2));
            imgGif.setSource(R.drawable.help2);

        } else if (shape == FrameShape.ECHELON_ASC) {
            txtGuide.setText(getString(R.string.activate_guide3));

            imgGif.setSource(R.drawable.help3);
        }
    }

    public final void animHideHelpShow() {
        rlHelpShow.setVisibility(View.GONE);
        Animation a = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0);
        a.setDuration(1000);
        rlHelpShow.startAnimation(a);
    }

    // ============== Callback interface ==============

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Looks up the gravity sensor again on every resume and registers at the fastest rate. If
        // none exists, the compass views stay hidden and no gating applies.
        accelerometer = sensorManager
                .getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (accelerometer != null) {
            angleGuideBackground.setVisibility(View.VISIBLE);
            angleGuideMovableCircle.setVisibility(View.VISIBLE);
            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_FASTEST);
        }
        startDetection();
    }

    /**
     * @param event {0、1、2} -> {x轴加速度、y轴加速度、z轴加速度}
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings are ignored once a capture has been accepted, until the next frame shape resets
        // the flag.
        if (captureSucceeded) {
            return;
        }

        float mAngleScale = 2;
        float mFixScale = 10.0f;
        // The resting X reading depends on the step: 7 at step 3, -2.2 at step 2 and 0 otherwise.
        // It is subtracted, so the device must be tilted until sensor X reads that value to centre
        // the circle.
        float mFloatAngleBaseX = step == 3 ? 7f
                : step == 2 ? -2.2f : 0f;
        float mFloatAngleBaseY = 0f;
        float fx = event.values[0];
        float fy = event.values[1];

        float fProcessedY = fy - mFloatAngleBaseY;
        float fProcessedX = fx - mFloatAngleBaseX;

        float mCircleRadius = angleGuideMovableCircle.getRadius();

        float fFixedRadius = angleGuideBackground.getAdjustedRadius(mCircleRadius);
        // With an adjusted radius of 100 px, fScale = 100 / 10 * 2 = 20. At step 0, fx = 3 and fy
        // = 4 become 60 and 80, an offset of 100, which is not beyond the radius.
        float fScale = fFixedRadius / mFixScale * mAngleScale;
        fProcessedY = fProcessedY * fScale;
        fProcessedX = fScale * fProcessedX;

        float circleFamilyCenterOffset = (float) Math.round(Math.sqrt(Math
                .pow(fProcessedX, 2) + Math.pow(fProcessedY, 2)));

        // Clamps the circle to the adjusted radius. For example, fx = 6 and fy = 8 give 120 and
        // 160 (offset 200), and proportion 0.5 scales them back to 60, 80 and offset 100.
        if (circleFamilyCenterOffset > fFixedRadius) {
            float proportion = (float) (fFixedRadius / circleFamilyCenterOffset);
            fProcessedX = fProcessedX * proportion;
            fProcessedY = fProcessedY * proportion;
            circleFamilyCenterOffset *= proportion;

        }
        // sensor y drives the horizontal offset, sensor x the vertical one
        angleGuideMovableCircle.setTranslationX(fProcessedY);
        angleGuideMovableCircle.setTranslationY(fProcessedX);
        // The circle counts as aimed when its offset is at most its own radius minus the
        // background's inner radius.
        boolean isInnerCircle = circleFamilyCenterOffset <= angleGuideMovableCircle
                .getRadius() -
                angleGuideBackground.getInnerRadius();
        // Reacts only to a change of state. Leaving the target resets the frame image to fail and
        // hides any error hint.
        if (angleGuideMovableCircle.isIn() != isInnerCircle) {

            angleGuideMovableCircle.setAimed(isInnerCircle);
            if (!isInnerCircle) {
                updateFrameImage(false);
                hideErrorText();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any vibration still running when the activity leaves the screen.
        stopVibrator();
    }

    // ============== End ==============
}
