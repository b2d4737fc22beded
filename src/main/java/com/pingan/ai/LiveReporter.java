/*
 * Runs a face liveness session as a staged pipeline. Camera frames enter through onPreviewFrame
 * into a one-slot blocking deque. A DetectThread polls that deque and, through dispatchPhase,
 * first runs the face-quality phase 1001 until it passes, then takes motion codes from motionQueue
 * one at a time and repeats the matching phase method on each frame until it returns true. Tips,
 * per-frame info, interruptions and the final frame set go back as Message codes to DetectHandler
 * on the main looper, which calls OnPaFaceDetectorListener by code range. The expected order is
 * initDetector or loadAndStart (or setConfig), then setMotions, setListener and startDetection,
 * with stopDetection and release for teardown. Both threads share the public fields, and busyFlag
 * controls whether new frames are accepted.
 */
package com.pingan.ai;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.pingan.ai.face.common.FixedLinkedList;
import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.entity.PreviewFrame;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;
import com.pingan.ai.face.utils.PaFaceLogger;
import com.pingan.ai.face.view.AuroraView;

import app.license.StringTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import pingan.ai.paverify.vertify.PFaceDetector;

public class LiveReporter {

    /**
     * Left, top, right and bottom limits given as fractions of the preview width and height; only
     * checkFaceBounds reads them. Example for a 480x640 preview: the face box must keep left >=
     * 14.4, top >= 44.8, right <= 446.4 and bottom <= 620.8.
     */
    public static final float[] FACE_REGION_BOUNDS = {0.03f, 0.07f, 0.93f, 0.97f};
    public Context context;
    public LiveFaceConfig config;
    public Activity activity;
    public boolean showProgress = true;
    /**
     * Created with capacity 1 in startDetection. offer returns false while a frame is still
     * waiting, so new frames are dropped until the detect thread polls the waiting one.
     * stopDetection sets it to null.
     */
    public BlockingDeque<PreviewFrame> frameQueue = null;
    public DetectThread detectThread = null;
    public DetectHandler uiHandler = null;
    public OnPaFaceDetectorListener listener;
    /**
     * Timestamp of the last tip sent by reportMotionTipThrottled; it enforces the 750 ms gap
     * between throttled tips.
     */
    public long lastDetectTime = 0L;
    /**
     * While true, onPreviewFrame stops queueing frames. resetFrames copies its argument here.
     * detectMotionPhase holds it true while it adds one flash frame, and dispatchPhase sets it
     * true for good once detection completes.
     */
    public final AtomicBoolean busyFlag = new AtomicBoolean(false);
    public GravityChecker gravityHelper;
    public ResultStats motionController;
    public ScoreTracker snapshotCache;
    public PoseChecker faceChecker;
    /**
     * True only when the native model init returned 0. It stops initDetector from loading the
     * model twice and decides whether release calls the native release.
     */
    public boolean modelLoaded;
    /**
     * Scratch frame created once in initDetector and refilled by each detectFaces call. Phases
     * clone it to keep a snapshot, so initDetector must run before the detect thread processes
     * frames.
     */
    public PaFaceDetectFrame currentFrame;
    public int previewOrientation;
    public int previewWidth;
    public int previewHeight;
    /**
     * Copied from the frame tag in sendFrameInfo and passed to onDetectFaceInfo when message 6 is
     * handled.
     */
    public int detectStage;
    /**
     * False until detectPhaseFive passes. dispatchPhase keeps running phase 1001 until it becomes
     * true, and checkFaceCount and checkTrackingId treat a lost or changed face harder once it is
     * set.
     */
    public boolean trackingActive;
    public TimingTracker trackerController;
    /**
     * Per-phase snapshots. lightFrame is set by 1001 and re-encoded at completion, altFrame by
     * 1002, thirdFrame by 1003, auxFrame by 1004, sideFrame by 1005 and tailFrame by 1006.
     * resetAll sets all of them to null.
     */
    public PaFaceDetectFrame lightFrame;
    public PaFaceDetectFrame altFrame;
    public PaFaceDetectFrame thirdFrame;
    public PaFaceDetectFrame sideFrame;
    public PaFaceDetectFrame auxFrame;
    public PaFaceDetectFrame tailFrame;
    /**
     * Encoded flash frames of type 1007 added by detectMotionPhase. When faceMatched is set, the
     * completion message returns these frames in place of lightFrame.
     */
    public final List<PaFaceDetectFrame> trackedFrames = Collections.synchronizedList(new ArrayList<>());
    /**
     * Holds a clone of currentFrame for every detection that found a face, up to the list's limit
     * of 20. It is handed to onInterruptError, and on a failed final score its first entry
     * receives the image and score of lightFrame.
     */
    public final List<PaFaceDetectFrame> recentFrames = new FixedLinkedList<>(20);
    public StringBuilder logBuffer;
    public FaceDataManager recorder;
    public boolean logEnabled = false;
    public boolean needsLightCheck;
    /**
     * Starts true. It is cleared when motion 1006 runs with auroraReady or when motion 1007 runs.
     * While false, dispatchPhase skips the final native live-score check at completion.
     */
    public boolean frameReady = true;
    /**
     * Set in startDetection only when setMotions asked for 1006 and an AuroraView is attached;
     * otherwise dispatchPhase skips the 1006 step.
     */
    public boolean auroraReady;
    public AuroraView auroraView;
    /**
     * Set when motion 1007 runs. At completion it skips the final lightFrame capture and score,
     * and it makes the result list start with trackedFrames.
     */
    public boolean faceMatched = false;
    public boolean motionAborted = false;
    public int lastTrackingId = -1;
    public int retryCount = 0;
    /**
     * Motion codes still to run, filtered by setMotions. dispatchPhase removes them from the head
     * one at a time.
     */
    public final List<Integer> motionQueue = new ArrayList<>(5);
    /**
     * Number of passing frames in the current stability window of checkStability. Every passed
     * motion and resetAll set it back to 0.
     */
    public int failureCount = 0;
    /**
     * Makes sure checkStability resets faceChecker only once per stability window.
     */
    public boolean motionQueued = false;
    /**
     * Cool-down counter that checkFaceCount sets to 1 when a second, large face appears. While it
     * is running, frames are rejected without inspection.
     */
    public int attemptCount = 0;
    public boolean showTips = true;
    public boolean tipsPending = false;
    public final MotionTracker motionTracker = new MotionTracker();
    /**
     * True once the current step has finished. dispatchPhase then takes the next code, and once
     * the queue is empty it starts completion.
     */
    public boolean motionPending;
    /**
     * Code of the motion now running; 0 after completion, when no phase branch matches.
     */
    public int motionStep;
    public FeatureCompareThread livenessChecker;
    public final FaceFrameBuffer lightScorer = new FaceFrameBuffer();
    public AntiSplicingChecker expressionChecker;
    public AttemptCounter actionTracker;
    /**
     * Code of the last phase that passed, delivered with message 5. At completion it also selects
     * which score threshold applies.
     */
    public int motionResult;
    /**
     * Embedded in every encrypted image payload. loadAndStart and applyConfigName replace it when
     * they are given a non-empty config string.
     */
    public String statusTag = StringTable.get(3524);
    /**
     * Code of the phase now being run; it goes out as arg2 of message 6.
     */
    public int frameSeq;
    /**
     * Start time of the current stability window, set when failureCount is 0.
     */
    public long lastFrameTime;

    public LiveReporter() {
    }

    /**
     * 设置检测配置
     *
     * @param liveFaceConfig 配置
     */
    public void setConfig(LiveFaceConfig liveFaceConfig) {
        // A null config is replaced by the builder defaults, so config is never null after this
        // call. rebuildComponents then creates the checkers or hands the new config to the
        // existing ones.
        if (liveFaceConfig == null) {
            //设置默认配置
            liveFaceConfig = new LiveFaceConfig.LiveFaceConfigBuilder().build();
        }
        this.config = liveFaceConfig;
        // 创建需要的检测器
        rebuildComponents(config);
    }

    /**
     * 设置重力感应器开关
     *
     * @param isOpen 是否打开重力感应器
     */
    public void setGravityEnabled(boolean isOpen) {
        // Only changes the flag on the current config, so setConfig must have run first. The
        // gravity checker is started by rebuildComponents when it reads this flag, so the change
        // takes effect at the next setConfig.
        config.setGravitySwitch(isOpen);
    }

    /**
     * 启动检测
     */
    public void startDetection() {
        // Sets the progress indicator to 0.8 before detection starts.
        notifyProgress(0.8f);
        // The 1006 flash step can run only when setMotions requested it and a view is attached to
        // draw on.
        auroraReady = (needsLightCheck && auroraView != null);
        if (motionController != null) {
            motionController.setFlagged(auroraReady);
        }
        attemptCount = 0;
        motionAborted = false;
        recentFrames.clear();
        trackedFrames.clear();
        // Passing false leaves busyFlag false, so onPreviewFrame accepts frames again after an
        // earlier stop or completion.
        resetAll(false);

        // stopDetection sets detectThread to null. Each start after a stop therefore builds a new
        // thread, which matters because a Thread object can only be started once.
        if (detectThread == null) {
            logMessage(DateUtils2.formatNow() + StringTable.get(3555));
            detectThread = new DetectThread();
        }
        if (frameQueue == null) {
            frameQueue = new LinkedBlockingDeque<>(1);
        }
        if (uiHandler == null) {
            // Bound to the main looper, so every listener callback runs on the UI thread while the
            // checks run on the detect thread.
            uiHandler = new DetectHandler(Looper.getMainLooper());
        }

        detectThread.setRunning(true);
        detectThread.start();
        logMessage(DateUtils2.formatNow() + StringTable.get(3556));
    }

    /**
     * 停止检测
     */
    public void stopDetection() {
        // Shuts down in this order: resetAll(true) stops frame intake, the thread's flag is
        // cleared and it is interrupted, then the comparison thread, handler messages and queue
        // are dropped. Any exception is only logged.
        PaFaceLogger.i(StringTable.get(3559));
        logMessage(DateUtils2.formatNow() + StringTable.get(3560));
        try {
            resetAll(true);
            if (detectThread != null) {
                detectThread.setRunning(false);
                if (detectThread.isAlive()) {
                    // The interrupt wakes the thread from its 200 ms poll. The resulting
                    // InterruptedException ends run through its catch block.
                    detectThread.interrupt();
                }
            }
            if (livenessChecker != null) {
                livenessChecker.stop(false);
            }
            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler = null;
            }
            if (frameQueue != null) {
                frameQueue.clear();
                frameQueue = null;
            }
            // A value of -1 is passed to ProgressUpdater to reset the progress indicator.
            notifyProgress(-1f);
            resetAuroraColor();
        } catch (Exception e) {
            PaFaceLogger.error(StringTable.get(3561), StringTable.get(3562) + e.getMessage());
        } finally {
            // The log is flushed only when a thread was actually running. The finally block then
            // clears detectThread so the next start creates a new one.
            if (detectThread != null) {
                flushLog();
            }
            motionAborted = false;
            detectThread = null;
        }
    }

    /**
     * Appends only while logging is enabled and both the recorder and the buffer exist. Every
     * logMessage, logWarning and logTiming call goes through here.
     */
    public final void appendLog(String str) {
        if (logEnabled && recorder != null && logBuffer != null) {
            logBuffer.append(str);
        }
    }

    /**
     * The color change is posted to the view's thread. The field is checked again inside run
     * because release may set it to null before the runnable executes.
     */
    public final void resetAuroraColor() {
        if (auroraView != null) {
            auroraView.post(new Runnable() {
                @Override
                public void run() {
                    if (auroraView != null) {
                        auroraView.setAuroraViewColor(0);
                    }
                }
            });
        }
    }

    /**
     * With isUseActiveKey, a failed license check returns false before any setup. checkLicense
     * returns true on failure. The license is then not checked again inside initDetector.
     */
    public boolean loadAndStart(Context context, String config, String apiKey, boolean isUseActiveKey) {
        if (isUseActiveKey) {
            if (checkLicense(context, apiKey)) {
                return false;
            }
        }

        if (config != null && !config.isEmpty()) {
            this.statusTag = StringTable.get(3549);
        }
        // The motions are applied only when the model loaded, so a failed init leaves motionQueue
        // as it was.
        LiveFaceConfig livefaceConfig = LiveFaceConfigLoader.parseLiveFaceConfig(config);
        boolean isSuccess = initDetector(context, livefaceConfig, null, false);
        if (isSuccess) {
            setMotions(livefaceConfig.getMotions());
        }
        return isSuccess;
    }

    public boolean isMotionAborted() {
        return motionAborted;
    }

    public void logWarning(String msg) {
        appendLog(StringTable.get(3550) + msg + StringTable.get(3551));
    }

    /**
     * Nothing is saved when the buffer equals the table string in the condition. Otherwise the
     * text is handed to the recorder for an asynchronous save and the buffer is emptied so it is
     * not written twice.
     */
    public final void flushLog() {
        if (logEnabled && logBuffer != null) {
            if (!logBuffer.toString().equals(StringTable.get(3552))) {
                recorder.saveLogAsync(recorder.getCachePath(), logBuffer.toString(), config);
                logBuffer.delete(0, logBuffer.length());
            }
        }
    }

    /**
     * Sets busyFlag to discardPending, so true also stops frame intake. It clears the flash frame
     * buffer and the tracked flash frames.
     */
    public final void resetFrames(boolean discardPending) {
        busyFlag.set(discardPending);
        lightScorer.reset();
        trackedFrames.clear();
    }

    /**
     * A value of -1 means recordTip did not yet see a stable tip and is ignored. Example: tips at
     * 1000 ms and 1800 ms both go out; one at 1500 ms is dropped and lastDetectTime stays at 1000.
     */
    public void reportMotionTipThrottled(int tipValue) {
        if (tipValue != -1) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastDetectTime > 750) {
                if (motionController != null) {
                    motionController.recordEvent(tipValue);
                }
                motionTracker.dispatchTip(tipValue);
                lastDetectTime = currentTime;
            }
        }
    }


    /**
     * Not throttled, and it bypasses the dispatchTip history. Interrupt codes such as 3001, 3002,
     * 3003 and 3006 use it so the stop reaches the handler at once.
     */
    public void reportMotionTip(int tipValue) {
        if (motionController != null) {
            motionController.recordEvent(tipValue);
        }
        if (uiHandler != null) {
            motionTracker.currentTip = tipValue;
            uiHandler.sendEmptyMessage(tipValue);
        }
    }

    public void logMessage(String msg) {
        appendLog(StringTable.get(3553) + msg + StringTable.get(3554));
    }

    /**
     * setMotions runs before setConfig. motionController and actionTracker therefore receive the
     * codes and limit only if an earlier setConfig already created them.
     */
    public void applyConfigName(String configJson) {
        if (configJson != null && !configJson.isEmpty()) {
            this.statusTag = StringTable.get(3526);
        }
        LiveFaceConfig livefaceConfig = LiveFaceConfigLoader.parseLiveFaceConfig(configJson);
        setMotions(livefaceConfig.getMotions());
        setConfig(livefaceConfig);
    }

    /**
     * Returns true when verifyKey gives a non-zero code, so true means the key was rejected.
     * Callers return false in that case.
     */
    public final boolean checkLicense(Context context, String key) {
        int code = CameraHelper.verifyKey(context, key);
        String tag = StringTable.get(3544);
        if (code != 0) {
            PaFaceLogger.error(tag, StringTable.get(3545) + code);
            logWarning(DateUtils2.formatNow() + StringTable.get(3546) + code);
            return true;
        } else {
            PaFaceLogger.i(tag, StringTable.get(3547));
            logMessage(DateUtils2.formatNow() + StringTable.get(3548));
            return false;
        }
    }

    public boolean initDetector(Context context, LiveFaceConfig config, String key, boolean checkLicense) {
        // The context is stored first because rebuildComponents, reached through setConfig, needs
        // it to start the gravity checker.
        this.context = context;
        long start = System.currentTimeMillis();
        if (checkLicense) {
            if (checkLicense(context, key)) {
                return false;
            }
        }
        CameraHelper.prepare(context);
        String previewInfo = StringTable.get(3531) + LiveFaceConfigReader.isFeatureSixEnabled(config) +
                StringTable.get(3532) + "false";
        String tag = StringTable.get(3533);
        PaFaceLogger.i(tag, previewInfo);
        //初始化日志输出
        enableLog(this.context.getApplicationContext(), LiveFaceConfigReader.isFeatureSixEnabled(config));
        PaFaceLogger.i(tag, StringTable.get(3534));
        //打印算法版本号
        String[] version = PFaceDetector.nativeV0VmVyc2lvbg();
        PaFaceLogger.i(tag, StringTable.get(3535) + Arrays.toString(version));
        logMessage(DateUtils2.formatNow() + StringTable.get(3536) + StringTable.get(3537));
        // 初始化参数和资源
        setConfig(config);

        //初始化参数
        if (!modelLoaded) {
            // The model loads only once per instance. A failed load (non-zero result) leaves
            // modelLoaded false, so the next initDetector tries again.
            String modelPath = this.context.getFilesDir().getAbsolutePath() + StringTable.get(3538);
            int modelLoadResult = PFaceDetector.native5pdGlhbGl6ZQ(modelPath, new PFaceDetector.ModelNames(),
                    new PFaceDetector.Thresholds());
            modelLoaded = modelLoadResult == 0;
            if (currentFrame == null) {
                currentFrame = new PaFaceDetectFrame();
            }
            PaFaceLogger.i(tag, StringTable.get(3539) + modelLoaded + StringTable.get(3540) + modelLoadResult);
        }
        logMessage(DateUtils2.formatNow() + StringTable.get(3541) + modelLoaded);
        //打印 初始化耗时
        logTiming(StringTable.get(3542) + (System.currentTimeMillis() - start));
        PaFaceLogger.i(tag, StringTable.get(3543) + (System.currentTimeMillis() - start));
        return modelLoaded;
    }

    public void logTiming(String msg) {
        appendLog(StringTable.get(3557) + msg + StringTable.get(3558));
    }

    /**
     * actionTracker, faceChecker and expressionChecker are reconfigured when they already exist.
     * gravityHelper, motionController, snapshotCache and trackerController are created once and
     * keep their first config. livenessChecker exists only while feature five is allowed.
     */
    public final void rebuildComponents(LiveFaceConfig config) {
        if (actionTracker == null) {
            actionTracker = new AttemptCounter(this, config);
        } else {
            actionTracker.setConfig(config);
        }
        if (faceChecker == null) {
            faceChecker = new PoseChecker(this, config);
        } else {
            faceChecker.setConfig(config);
        }

        if (gravityHelper == null) {
            gravityHelper = new GravityChecker(this, config);
        }
        if (motionController == null) {
            motionController = new ResultStats();
        }
        if (snapshotCache == null) {
            snapshotCache = new ScoreTracker();
        }

        if (trackerController == null) {
            trackerController = new TimingTracker(this);
        }

        if (LiveFaceConfigReader.isFeatureFiveAllowed(config)) {
            if (livenessChecker == null) {
                livenessChecker = new FeatureCompareThread(this, config);
            }
        } else {
            livenessChecker = null;
        }

        if (expressionChecker == null) {
            expressionChecker = new AntiSplicingChecker(this, config);
        } else {
            expressionChecker.setConfig(config);
        }

        // The gravity checker is started on every rebuild with the switch on and a context set,
        // including repeated setConfig calls.
        if (config.isGravitySwitch()) {
            if (this.context != null) {
                gravityHelper.start(this.context);
            }
        }
    }

    /**
     * Drops the listener and the helpers, frees the native model if it was loaded, and returns the
     * motion flags to their setMotions defaults. It does not stop the detect thread; that is what
     * stopDetection does.
     */
    public void release() {
        if (listener != null) {
            listener = null;
        }
        if (gravityHelper != null) {
            gravityHelper.stop();
            gravityHelper = null;
        }
        if (motionController != null) {
            motionController.reset();
            motionController = null;
        }
        snapshotCache = null;
        faceChecker = null;
        if (modelLoaded) {
            PFaceDetector.nativeUVsFzlbVh2U();
        }
        modelLoaded = false;
        auroraView = null;
        context = null;
        activity = null;
        motionQueue.clear();
        recentFrames.clear();
        trackedFrames.clear();
        if (livenessChecker != null) {
            livenessChecker.stop(true);
            livenessChecker = null;
        }
        expressionChecker = null;
        actionTracker = null;
        frameReady = true;
        auroraReady = false;
        needsLightCheck = false;
        faceMatched = false;
        PaFaceLogger.i(StringTable.get(3525));
    }

    /**
     * 设置检测动作编码，测活时使用
     *
     * @param motionQueue 动作
     */
    public void setMotions(List<Integer> motionQueue) {
        // The filter keeps 1002 to 1005 every time, 1006 and 1007 at most once each, and drops any
        // other code. Only 1002 to 1006 count toward actionCount. Example: [1003, 1006, 1006,
        // 1007, 9999] gives the queue [1003, 1006, 1007], actionCount 2 and needsLightCheck true.
        // Null or empty input gives an empty queue and a count of 0.
        this.motionQueue.clear();
        frameReady = true;
        int actionCount = 0;
        auroraReady = false;
        needsLightCheck = false;
        faceMatched = false;
        if (motionQueue != null && !motionQueue.isEmpty()) {
            for (Integer motionValue : motionQueue) {
                if (1002 == motionValue
                        || 1003 == motionValue
                        || 1004 == motionValue
                        || 1005 == motionValue) {
                    this.motionQueue.add(motionValue);
                    actionCount++;
                } else if (1006 == motionValue) {
                    if (!this.motionQueue.contains(1006)) {
                        this.motionQueue.add(motionValue);
                        needsLightCheck = true;
                        actionCount++;
                    }
                } else if (1007 == motionValue && !this.motionQueue.contains(1007)) {
                    this.motionQueue.add(motionValue);
                }
            }
        }
        logMessage(DateUtils2.formatNow() + StringTable.get(3527) + this.motionQueue.size() + StringTable.get(3528) + this.motionQueue.toString());
        PaFaceLogger.i(StringTable.get(3530), StringTable.get(3529) + this.motionQueue.size() + StringTable.get(3528) + this.motionQueue.toString());
        if (motionController != null) {
            motionController.setCodes(this.motionQueue);
        }
        if (actionTracker != null) {
            actionTracker.setLimits(actionCount);
        }
    }

    /**
     * 设置识别监听回调
     *
     * @param listener 回调接口
     */
    public void setListener(OnPaFaceDetectorListener listener) {
        this.listener = listener;
    }

    /**
     * 设置界面所在的Activity
     *
     * @param activity 界面所在的Activity
     */
    public void setActivity(Activity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    /**
     * Does nothing when showProgress is off or when no Activity is available. An explicitly set
     * activity wins over a context that is itself an Activity. The update runs on that activity's
     * UI thread.
     */
    public final void notifyProgress(final float progress) {
        if (!showProgress) {
            return;
        }
        if (this.activity != null || context instanceof Activity) {
            final Activity target = this.activity != null ? this.activity : (Activity) context;
            target.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressUpdater.apply(target, progress);
                }
            });
        }
    }

    public void setAuroraView(AuroraView auroraView) {
        this.auroraView = auroraView;
    }

    /**
     * The buffer is taken from the recorder only the first time, so later calls keep appending to
     * the same StringBuilder.
     */
    public final void enableLog(Context context, boolean enable) {
        this.logEnabled = enable;
        if (enable) {
            recorder = FaceDataManager.getInstance();
            recorder.initCachePath(context);
            if (logBuffer == null) {
                logBuffer = recorder.getLogBuilder();
            }
        }
    }

    /**
     * Returns to a state where no face is tracked. discardPending goes to resetFrames, and true
     * there stops frame intake. Clearing trackingActive makes dispatchPhase start over at phase
     * 1001.
     */
    public void resetAll(boolean discardPending) {
        if (faceChecker != null) {
            faceChecker.reset();
            motionTracker.resetTips();
        }

        resetFrames(discardPending);
        if (snapshotCache != null) {
            snapshotCache.reset(motionController);
        }
        trackingActive = false;
        if (trackerController != null) {
            trackerController.reset();
        }
        lightFrame = null;
        altFrame = null;
        thirdFrame = null;
        auxFrame = null;
        sideFrame = null;
        tailFrame = null;
        if (actionTracker != null) {
            actionTracker.reset();
        }
        motionStep = 0;
        failureCount = 0;
        lastTrackingId = -1;
        retryCount = 0;
    }


    public void onPreviewFrame(int cameraMode, final byte[] data, int cameraOri, int orientation, int width, int height) {
        // The preview size and orientation are stored for the size, center and bounds checks,
        // which read them on the detect thread.
        previewHeight = height;
        previewWidth = width;
        previewOrientation = orientation;
        PreviewFrame frame = PreviewFrame.obtain(cameraMode, data, cameraOri, orientation, width, height);
        // A frame is queued only while a queue exists and busyFlag is clear.
        if (frameQueue != null && !busyFlag.get()) {
            frameQueue.offer(frame);
        }
    }

    /**
     * 记录提示，连续5次相同时返回该提示，否则返回-1
     */
    public int recordTip(int tip) {
        // Only a tip seen five times in a row becomes currentTip, which message 6 reports as arg1.
        int stableTip = motionTracker.pushTipAndGetStable(tip);
        if (stableTip != -1) {
            motionTracker.currentTip = stableTip;
        }
        return stableTip;
    }

    /**
     * 在主线程分发检测结果给回调
     */
    public final class DetectHandler extends Handler {
        public DetectHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Routes by code range with exclusive bounds. 1001 to 1999 are motion tips plus
            // progress, 2001 to 2999 are hints, 3001 to 3999 stop detection with an error, 4001
            // completes, and 5 and 6 are status updates. Codes such as -1, 0, 1000 and 2000 match
            // no branch and are ignored.
            if (listener == null) {
                return;
            }
            int what = msg.what;
            if (what > 1000 && what < 2000) {
                listener.onDetectMotionTips(what);
                listener.onDetectProgress(what, snapshotCache != null ? snapshotCache.getScore() : 0.0f);
            } else if (what > 2000 && what < 3000) {
                listener.onDetectTips(what);
                listener.onDetectTips(what, currentFrame);
            } else if (what > 3000 && what < 4000) {
                // Stops the loop and drops pending messages before reporting. uiHandler becomes
                // null, so later sends from the thread are skipped.
                if (detectThread != null) {
                    detectThread.setRunning(false);
                }
                if (uiHandler != null) {
                    uiHandler.removeCallbacksAndMessages(null);
                    uiHandler = null;
                }
                listener.onInterruptError(what);
                listener.onInterruptError(what, recentFrames);
            } else if (what > 4000 && what < 5000) {
                if (what == 4001) {
                    if (detectThread != null) {
                        detectThread.setRunning(false);
                    }
                    // Result order: trackedFrames when faceMatched, otherwise lightFrame, followed
                    // by the 1002, 1003, 1004, 1005 and 1006 snapshots that exist. The progress
                    // score falls back to 1.0 when snapshotCache is null.
                    List<PaFaceDetectFrame> output = new ArrayList<>();
                    if (faceMatched) {
                        List<PaFaceDetectFrame> temp = trackedFrames;
                        PaFaceLogger.i(StringTable.get(3764) + temp.size());
                        if (!temp.isEmpty()) {
                            output.addAll(temp);
                        }
                    } else if (lightFrame != null) {
                        output.add(lightFrame);
                    }
                    if (altFrame != null) {
                        output.add(altFrame);
                    }
                    if (thirdFrame != null) {
                        output.add(thirdFrame);
                    }
                    if (auxFrame != null) {
                        output.add(auxFrame);
                    }
                    if (sideFrame != null) {
                        output.add(sideFrame);
                    }
                    if (tailFrame != null) {
                        output.add(tailFrame);
                    }
                    if (uiHandler != null) {
                        uiHandler.removeCallbacksAndMessages(null);
                        uiHandler = null;
                    }
                    listener.onDetectProgress(what, snapshotCache != null ? snapshotCache.getScore() : 1.0f);
                    listener.onDetectComplete(what, output.toArray(new PaFaceDetectFrame[0]));
                    if (motionController != null) {
                        motionController.reset();
                    }
                }
            } else if (what == 6) {
                listener.onDetectFaceInfo(detectStage, currentFrame, msg.arg1, msg.arg2);
            } else if (what == 5) {
                listener.onDetectMotionDone(motionResult);
            }
        }
    }

    /**
     * Keeps a window of the last five tips and the two previously sent hint codes. recordTip,
     * sendStageMessage and the throttled reports all send through it.
     */
    public class MotionTracker {
        public int currentTip;
        public int previousTip;
        public int olderTip;
        public int streakCount = 0;
        public final List<Integer> recentTips = new ArrayList<>();

        public MotionTracker() {
        }

        public void dispatchTip(int code) {
            if (uiHandler != null) {
                // The condition holds only for 1000 and for 2000 to 3000. Motion codes 1001 to
                // 1999 and codes above 3000 go straight to the else branch.
                if (code >= 1000 && (code <= 1000 || code >= 2000) && code <= 3000) {
                    // A 2001 right after another hint repeats the earlier hint first. Trace: send
                    // 2004, then 2001 sends 2004 again, the next 2001 sends 2004 from olderTip,
                    // and a third 2001 finally sends 2001. After resetTips, previousTip is 0, so a
                    // first 2001 sends 0, which the handler ignores.
                    if (code == 2001 && previousTip != 2001) {
                        uiHandler.sendEmptyMessage(previousTip);
                    } else if (code == 2001 && olderTip != 2001) {
                        uiHandler.sendEmptyMessage(olderTip);
                    } else {
                        uiHandler.sendEmptyMessage(code);
                    }
                    if (++streakCount > 1) {
                        olderTip = previousTip;
                    }
                    previousTip = code;
                } else {
                    uiHandler.sendEmptyMessage(code);
                }
            }
        }

        /**
         * Keeps the list size but replaces every entry with fillValue. For example, three entries
         * filled with 2022 become [2022, 2022, 2022].
         */
        public void fillRecentTips(int fillValue) {
            int i = recentTips.size();
            recentTips.clear();
            for (int k = 0; k < i; k++) {
                recentTips.add(fillValue);
            }
        }

        public void resetTips() {
            // Clearing first leaves size 0, so the fill that follows adds nothing and recentTips
            // ends empty.
            recentTips.clear();
            fillRecentTips(2001);
            previousTip = 0;
            olderTip = 0;
        }

        /**
         * Sliding window of five. The oldest tip is dropped once the window is full, and a tip is
         * returned only when all five are equal. Example: [2004, 2004, 2004, 2004, 2004] returns
         * 2004, while a window with one 2015 or fewer than five entries returns -1.
         */
        public int pushTipAndGetStable(int tip) {
            int size = recentTips.size();
            if (size == 5) {
                recentTips.remove(0);
            }
            String logTag = StringTable.get(3673);
            PaFaceLogger.error(logTag, StringTable.get(3672) + tip);
            recentTips.add(tip);
            PaFaceLogger.error(logTag, StringTable.get(3674) + recentTips.size() + StringTable.get(3675) + recentTips.toString());
            boolean stable = true;
            if (recentTips.size() == 5) {
                for (int i = 0; i < 4; i++) {
                    if (recentTips.get(i).equals(recentTips.get(i + 1))) {
                        continue;
                    }
                    stable = false;
                    break;
                }
                if (stable) {
                    return recentTips.get(4);
                }
            }
            return -1;
        }

        /**
         * Sent for every polled frame after its phase has run. arg1 is the last stable tip and
         * arg2 is the code of the phase that ran.
         */
        public void sendFrameInfo(PreviewFrame frame) {
            if (uiHandler != null) {
                detectStage = frame.getTag();
                Message msg = Message.obtain();
                msg.what = 6;
                msg.arg1 = currentTip;
                msg.arg2 = frameSeq;
                uiHandler.sendMessage(msg);
            }
        }
    }

    public final class DetectThread extends Thread {
        /**
         * Results of the last native face detection. Every later check reads index 0, which exists
         * only after checkFaceCount passed.
         */
        public PFaceDetector.NativeFaceInfo[] lastFaceInfos;
        public volatile boolean running = true;

        public DetectThread() {
        }

        public final void setRunning(boolean running) {
            this.running = running;
        }

        /**
         * 闪光活体检测（非后置）
         *
         * @param frame 照片帧
         * @return 是否符合的标准
         */
        public final boolean detectFace(PreviewFrame frame) {
            // Flash step 1006 with isPost false: once enough frames are collected they are scored
            // against the liveness threshold.
            return detectMotionPhase(frame, false);
        }

        /**
         * 动作 1003 检测
         *
         * @param frame 照片帧
         * @return 是否符合的标准
         */
        public final boolean detectPhaseOne(PreviewFrame frame) {
            // Phase 1003. Checks run in order: gravity, one face, size, centering, then pose and a
            // stable window. Next come roll, an eye action through checkEyeState, centering and
            // bounds again, occlusion and the tracking id. Any failure returns false so the next
            // frame tries again.
            String logTag = StringTable.get(3960);
            trackerController.startLiveness();
            frameSeq = 1003;
            logMessage(DateUtils2.formatNow() + StringTable.get(3961));

            PaFaceLogger.error(StringTable.get(3962));
            //重力感应检测
            if (gravityHelper.checkGravity()) {
                return false;
            }

            PFaceDetector.NativeFaceInfo[] nativeFaceInfos = detectFaces(frame);
            String tag = StringTable.get(3963);

            // 只有一张人脸
            if (!checkFaceCount(tag)) {
                faceChecker.reset();
                return false;
            }
            //人脸大小检测
            if (!checkMotionFaceSize(tag)) {
                return false;
            }
            // 人脸中心位置点和画面中心点距离
            if (!checkFaceCenterMotion(nativeFaceInfos, tag)) {
                return false;
            }
            updateFaceState();

            // 人脸稳定检测
            if (!checkStability(faceChecker.getPoseValues(), tag)) {
                return false;
            }
            if (faceChecker.checkRoll(tag)) {
                return false;
            }

            recordTip(2001);
            faceChecker.collect();
            if (showTips) {
                sendStageMessage(1003);
            }
            //睁眼检测
            if (!checkEyeState(tag)) {
                return false;
            }

            //人脸中心位置点和画面中心点距离
            if (!checkFaceCenterMotion(nativeFaceInfos, tag)) {
                return false;
            }
            // 人脸处于框里
            if (!checkFaceBounds(nativeFaceInfos)) {
                return false;
            }
            if (checkOcclusionRulesMotion()) {
                return false;
            }
            if (!checkTrackingId(tag)) {
                return false;
            }

            reportFaceInfos();
            // If clone throws, thirdFrame stays the empty frame created just above and is still
            // encoded.
            thirdFrame = new PaFaceDetectFrame();
            try {
                thirdFrame = (PaFaceDetectFrame) currentFrame.clone();
            } catch (CloneNotSupportedException e) {
                PaFaceLogger.error(logTag, StringTable.get(3964) + e.getMessage());
            }
            //编码
            encodeFrame(thirdFrame, 1003);
            // A passed phase publishes its code, adds its progress with score -1, clears pose
            // state and the stability counter, and returns true so dispatchPhase moves on.
            motionResult = 1003;
            sendStageMessage(5);
            notifyDetectProgress(1003, -1f);
            faceChecker.reset();
            failureCount = 0;
            trackerController.reportLiveness();
            logMessage(DateUtils2.formatNow() + StringTable.get(3965));
            PaFaceLogger.error(logTag, StringTable.get(3966));
            return true;
        }

        public final boolean detectPhaseTwo(PreviewFrame frame) {
            // 动作 1004 检测
            trackerController.startNod();
            frameSeq = 1004;
            logMessage(DateUtils2.formatNow() + StringTable.get(3996));
            PaFaceLogger.error(StringTable.get(3997));

            if (gravityHelper.checkGravity()) {
                return false;
            }
            PFaceDetector.NativeFaceInfo[] nativeFaceInfos = detectFaces(frame);
            String tag = StringTable.get(3998);
            if (!checkFaceCount(tag)) {
                faceChecker.reset();
                return false;
            }
            if (!checkMotionFaceSize(tag)) {
                return false;
            }
            if (!checkFaceCenterMotion(nativeFaceInfos, StringTable.get(3999))) {
                return false;
            }

            updateFaceState(); //更新头部姿态状态
            if (!checkStability(faceChecker.getPoseValues(), tag)) {
                return false;
            }
            faceChecker.collect();
            // Until the movement is seen the prompt is 1004 with tip 2001. Afterwards it is 2022,
            // which also fills the tip window with 2022.
            if (!faceChecker.nodChecked) {
                recordTip(2001);
                sendStageMessage(1004);
            } else {
                recordTip(2022);
                sendStageMessage(2022);
            }
            // The movement is armed only after pose value 0 comes within getMinFaceRatio of 0.5.
            // Example: a ratio of 0.1 arms it at 0.45 but not at 0.38.
            if (Math.abs(faceChecker.getPoseValues()[0] - 0.5) < LiveFaceConfigReader.getMinFaceRatio(config)) {
                faceChecker.pitchChecked = true;
                logMessage(DateUtils2.formatNow() + StringTable.get(4000));
            }

            String logTag = StringTable.get(4001);
            if (!faceChecker.pitchChecked) {
                logMessage(DateUtils2.formatNow() + StringTable.get(4002));
                // While not armed, the collected yaw lists are cleared so the range check only
                // sees samples taken after arming.
                faceChecker.yawAllList.clear();
                faceChecker.yawSmallList.clear();
                faceChecker.yawLargeList.clear();
            } else {
                // 极差
                float primaryRange = MathUtils.max(faceChecker.yawSmallList) - MathUtils.min(faceChecker.yawSmallList);
                float secondaryRange = MathUtils.max(faceChecker.yawLargeList) - MathUtils.min(faceChecker.yawLargeList);
                logMessage(DateUtils2.formatNow() + StringTable.get(4003) + primaryRange + StringTable.get(4004) + secondaryRange);
                // The movement counts when the small-list range exceeds getSizeThreshold, or the
                // large-list range does while nodChecked is still false. Example: if the threshold
                // were 0.2, small samples from 0.40 to 0.62 give a range of 0.22 and pass.
                if (primaryRange > LiveFaceConfigReader.getSizeThreshold(config) || (secondaryRange > LiveFaceConfigReader.getSizeThreshold(config) && !faceChecker.nodChecked)) {
                    faceChecker.dumpLists();
                    logMessage(DateUtils2.formatNow() + StringTable.get(4005));
                    PaFaceLogger.i(logTag, StringTable.get(4006));
                    faceChecker.nodChecked = true;
                }
            }
            if (faceChecker.nodChecked && faceChecker.checkPitchHistory()) {
                if (!checkFaceCenterMotion(nativeFaceInfos, tag)) {
                    return false;
                }
                if (!checkFaceBounds(nativeFaceInfos)) {
                    return false;
                }
                if (checkOcclusionRulesMotion()) {
                    return false;
                }
                if (!checkTrackingId(tag)) {
                    return false;
                }
                reportFaceInfos();
                // A new auxFrame is captured only when the head is back near 0.5. Otherwise the
                // earlier auxFrame is encoded; if it is null, encodeFrame only logs and returns.
                if (Math.abs(faceChecker.getPoseValues()[0] - 0.5) < LiveFaceConfigReader.getMinFaceRatio(config)) {
                    auxFrame = new PaFaceDetectFrame();
                    try {
                        auxFrame = (PaFaceDetectFrame) currentFrame.clone();
                    } catch (CloneNotSupportedException e) {
                        logWarning(StringTable.get(4007) + e.getMessage());
                    }
                    if (auxFrame == null) {
                        return false;
                    }
                }
                encodeFrame(auxFrame, 1004);
                faceChecker.reset();
                motionResult = 1004;
                sendStageMessage(5);
                notifyDetectProgress(1004, -1f);
                failureCount = 0;
                trackerController.reportNod();
                logMessage(DateUtils2.formatNow() + StringTable.get(4008));
                PaFaceLogger.error(StringTable.get(4009));
                return true;

            }
            PaFaceLogger.error(logTag, StringTable.get(4010));
            return false;
        }

        /**
         * 动作 1002 检测
         */
        public final boolean detectPhaseThree(PreviewFrame frame) {
            // Phase 1002. After the stable window, checkPhaseFourHold must see the pose value 3
            // sequence before centering, bounds, occlusion and tracking id are checked again and
            // altFrame is captured.
            trackerController.startAction();
            frameSeq = 1002;
            logMessage(DateUtils2.formatNow() + StringTable.get(4021));
            PaFaceLogger.error(StringTable.get(4022));
            if (gravityHelper.checkGravity()) {
                return false;
            }
            PFaceDetector.NativeFaceInfo[] nativeFaceInfos = detectFaces(frame);
            String tag = StringTable.get(4023);

            // 只有一张人脸
            if (!checkFaceCount(tag)) {
                faceChecker.reset();
                return false;
            }
            //人脸大小检测
            if (!checkMotionFaceSize(tag)) {
                return false;
            }

            //人脸中心位置点和画面中心点距离
            if (!checkFaceCenterMotion(nativeFaceInfos, tag)) {
                return false;
            }
            updateFaceState();
            // 人脸稳定检测
            if (!checkStability(faceChecker.getPoseValues(), tag)) {
                return false;
            }
            recordTip(2001);
            faceChecker.collect();
            if (showTips) {
                sendStageMessage(1002);
            }
            if (!checkPhaseFourHold(tag)) {
                return false;
            }
            //人脸中心位置点和画面中心点距离
            if (!checkFaceCenterMotion(nativeFaceInfos, tag)) {
                return false;
            }
            if (!checkFaceBounds(nativeFaceInfos)) {
                return false;
            }
            if (checkOcclusionRulesMotion()) {
                return false;
            }
            if (!checkTrackingId(tag)) {
                return false;
            }
            reportFaceInfos();
            altFrame = new PaFaceDetectFrame();
            try {
                altFrame = (PaFaceDetectFrame) currentFrame.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            encodeFrame(altFrame, 1002);
            motionResult = 1002;
            sendStageMessage(5);
            notifyDetectProgress(1002, -1f);
            faceChecker.reset();
            failureCount = 0;
            trackerController.reportAction();
            logMessage(DateUtils2.formatNow() + StringTable.get(4024));
            PaFaceLogger.error(StringTable.get(4025), StringTable.get(4026));
            return true;
        }

        /**
         * 转头检测
         */
        public final boolean detectPhaseFour(PreviewFrame frame) {
            //记录转头开始时间
            trackerController.startTurn();
            frameSeq = 1005;
            logMessage(DateUtils2.formatNow() + StringTable.get(4051));
            PaFaceLogger.error(StringTable.get(4052));
            //判断重力感应
            if (gravityHelper.checkGravity()) {
                return false;
            }
            PFaceDetector.NativeFaceInfo[] nativeFaceInfos = detectFaces(frame);
            String tag = StringTable.get(4053);

            // 只有一张人脸
            if (!checkFaceCount(tag)) {
                faceChecker.reset();
                return false;
            }
            //人脸大小检测
            if (!checkMotionFaceSize(tag)) {
                return false;
            }

            //人脸中心位置点和画面中心点距离
            if (!checkFaceCenterMotion(nativeFaceInfos, tag)) {
                return false;
            }
            updateFaceState();
            if (faceChecker.checkPitch(tag)) {
                return false;
            }

            // 遮挡检测
            if (checkOcclusionRulesMotion()) {
                faceChecker.reset();
                return false;
            }
            // 人脸稳定检测
            if (!checkStability(faceChecker.getPoseValues(), tag)) {
                return false;
            }

            faceChecker.collect();
            if (!faceChecker.yawChecked) {
                recordTip(2001);
                sendStageMessage(1005);
            } else {
                recordTip(2022);
                sendStageMessage(2022);
            }
            // Arms the movement when pose value 2 is within getTiltThreshold of 0.5. Before that,
            // pitchList and rollList are cleared on every frame.
            if (Math.abs(faceChecker.getPoseValues()[2] - 0.5) < LiveFaceConfigReader.getTiltThreshold(config)) {
                faceChecker.rollChecked = true;
                logMessage(DateUtils2.formatNow() + StringTable.get(4054) + faceChecker.getPoseValues()[2]);
            }
            String logTag = StringTable.get(4055);
            if (!faceChecker.rollChecked) {
                logMessage(DateUtils2.formatNow() + StringTable.get(4056));
                faceChecker.pitchList.clear();
                faceChecker.rollList.clear();
            } else {
                float[] landmarkPosition = currentFrame.landmarkPosition;
                // Adds the MathUtils.distance result of landmark values 213, 214, 219 and 220 to
                // rollList for each armed frame.
                float facePosition = MathUtils.distance(landmarkPosition[213], landmarkPosition[214], landmarkPosition[219], landmarkPosition[220]);
                faceChecker.rollList.add(Float.valueOf(facePosition));
                float rollRange = MathUtils.max(faceChecker.pitchList) - MathUtils.min(faceChecker.pitchList);
                logMessage(DateUtils2.formatNow() + StringTable.get(4057) + faceChecker.getPoseValues()[2] + StringTable.get(4058) + rollRange);
                PaFaceLogger.i(logTag);
                if (rollRange > LiveFaceConfigReader.getRollLimit(config)) {
                    float maxValue = MathUtils.max(faceChecker.rollList);
                    float minValue = MathUtils.min(faceChecker.rollList);
                    float resultRange = maxValue - minValue;
                    // Once the pitchList range passes getRollLimit, the relative spread of
                    // rollList must reach getPositionThreshold. Example: a maximum of 80 and
                    // minimum of 60 give 20 / 80 = 0.25. A smaller spread returns false without
                    // clearing the lists.
                    float percent = resultRange / maxValue;
                    String percentLabel = StringTable.get(4059);
                    String lastValue = String.valueOf(faceChecker.rollList.get(faceChecker.rollList.size() - 1));
                    String separator = StringTable.get(4060);
                    logMessage(DateUtils2.formatNow() + percentLabel + lastValue + separator + percent);
                    PaFaceLogger.i(logTag, StringTable.get(4061) + maxValue + StringTable.get(4062) + minValue + StringTable.get(4063) + resultRange);
                    PaFaceLogger.i(logTag, percentLabel + String.valueOf(faceChecker.rollList.get(faceChecker.rollList.size() - 1)) + separator + percent);
                    if (percent < LiveFaceConfigReader.getPositionThreshold(config)) {
                        return false;
                    }
                    if (!faceChecker.yawChecked) {
                        faceChecker.yawChecked = true;
                        logMessage(DateUtils2.formatNow() + StringTable.get(4064));
                        faceChecker.dumpLists();
                    }
                }
            }
            if (faceChecker.yawChecked && faceChecker.checkYawHistory()) {
                if (!checkFaceCenterMotion(nativeFaceInfos, tag)) {
                    return false;
                }
                if (!checkFaceBounds(nativeFaceInfos)) {
                    return false;
                }
                if (checkOcclusionRulesMotion()) {
                    return false;
                }
                if (!checkTrackingId(tag)) {
                    return false;
                }
                reportFaceInfos();
                // poseValues, as the checker holds them, decides whether sideFrame is captured.
                if (Math.abs(faceChecker.poseValues[2] - 0.5) < LiveFaceConfigReader.getTiltThreshold(config)) {
                    sideFrame = new PaFaceDetectFrame();
                    try {
                        sideFrame = (PaFaceDetectFrame) currentFrame.clone();
                    } catch (CloneNotSupportedException e) {
                        PaFaceLogger.error(logTag, StringTable.get(4065) + e.getMessage());
                    }
                    if (sideFrame == null) {
                        return false;
                    }
                }
                encodeFrame(sideFrame, 1005);
                faceChecker.reset();
                motionResult = 1005;
                sendStageMessage(5);
                notifyDetectProgress(1005, -1f);
                failureCount = 0;
                trackerController.reportTurn();
                logMessage(DateUtils2.formatNow() + StringTable.get(4066));
                PaFaceLogger.error(logTag, StringTable.get(4067));
                return true;
            }
            PaFaceLogger.error(logTag, StringTable.get(4068));
            return false;
        }

        /**
         * 首帧人脸检测 1001
         */
        public final boolean detectPhaseFive(PreviewFrame frame) {
            // Phase 1001, which must pass before any motion. It checks count, quality, head pose,
            // occlusion, pose value 3 and eye state, then the tracking id. actionTracker can then
            // ask for more frames before lightFrame is taken.
            frameSeq = 1001;
            PaFaceLogger.i(StringTable.get(4085));
            logMessage(DateUtils2.formatNow() + StringTable.get(4086));

            if (gravityHelper.checkGravity()) {
                return false;
            }
            PFaceDetector.NativeFaceInfo[] nativeFaceInfos = detectFaces(frame);
            String tag = StringTable.get(4087);
            // 只有一张人脸
            if (!checkFaceCount(tag)) {
                return false;
            }
            // 人脸大小、位置、亮度、模糊度
            if (!checkFaceQuality(nativeFaceInfos, tag)) {
                return false;
            }
            // 头部姿态检测
            if (!checkHeadPose()) {
                return false;
            }
            // 遮挡检测
            if (checkOcclusionRulesMotion()) {
                return false;
            }
            // 更新头部姿态信息
            updateFaceInfo(false);
            String logTag = StringTable.get(4088);
            if (faceChecker.getPoseValues()[3] > LiveFaceConfigReader.getOcclusionThreshold(config)) {
                int tip = recordTip(2016);
                reportMotionTipThrottled(tip);
                PaFaceLogger.error(logTag, StringTable.get(4089));
                logWarning(StringTable.get(4090) + DateUtils2.formatNow() + StringTable.get(4091));
                return false;
            }
            // checkEyesOpen returns true, and sends tip 2017, when both eye scores exceed
            // getEyeThreshold; that rejects this frame.
            if (checkEyesOpen()) {
                return false;
            }

            reportFaceInfos();
            if (!checkTrackingId(tag)) {
                return false;
            }

            // recordTip gives -1 until five 2001 tips have been seen in a row. dispatchTip still
            // sends that -1, and DetectHandler ignores it.
            sendStageMessage(recordTip(2001));
            // While tryAcquireFrame returns true, the phase reports progress and stays at 1001 by
            // returning false.
            if (actionTracker != null && actionTracker.tryAcquireFrame()) {
                notifyDetectProgress(1001, -1f);
                sendStageMessage(1001);
                return false;
            }
            notifyDetectProgress(1001, 1f);
            lightFrame = new PaFaceDetectFrame();
            try {
                lightFrame = (PaFaceDetectFrame) currentFrame.clone();
            } catch (CloneNotSupportedException e) {
                PaFaceLogger.error(logTag, StringTable.get(4092) + e.getMessage());
            }
            logMessage(DateUtils2.formatNow() + StringTable.get(4093));
            motionResult = 1001;
            sendStageMessage(5);
            faceChecker.reset();
            PaFaceLogger.i(logTag, StringTable.get(4094));
            return true;
        }


        /**
         * 人数检测
         */
        public final boolean checkFaceCount(String tag) {
            String warnPrefix = StringTable.get(4099);
            String errorPrefix = StringTable.get(4100);
            // Cool-down after a second large face. The value 1 set below becomes 2, 3, 4 and 5 on
            // the next four calls, each returning false. On the fifth call it reaches 6, resets to
            // 0 and the frame is checked normally.
            if (attemptCount > 0) {
                attemptCount++;
                logWarning(warnPrefix + DateUtils2.formatNow() + StringTable.get(4101) + attemptCount);
                PaFaceLogger.error(errorPrefix + tag + StringTable.get(4102) + attemptCount);
                if (attemptCount < 6) {
                    return false;
                }
                attemptCount = 0;
            }
            if (currentFrame.faceNum < 1) {
                String noFacePrefix = StringTable.get(4103);
                String faceNumLabel = StringTable.get(4104);
                PaFaceLogger.error(noFacePrefix + tag + faceNumLabel + currentFrame.faceNum + StringTable.get(4105) + trackingActive);
                // After tracking has started, or once actionTracker is over its limit, losing the
                // face stops the session with 3003 and resets everything, unless feature two is
                // enabled. Before that, it only shows tip 2002.
                boolean hold = trackingActive || (actionTracker != null && actionTracker.isOverLimit());
                if (LiveFaceConfigReader.isFeatureTwoEnabled(config) || !hold) {
                    int tip = recordTip(2002);
                    reportMotionTipThrottled(tip);
                    logWarning(StringTable.get(4109) + DateUtils2.formatNow() + StringTable.get(4110) + currentFrame.faceNum);
                    PaFaceLogger.error(StringTable.get(4111) + tag + faceNumLabel + currentFrame.faceNum);
                } else {
                    reportMotionTip(3003);
                    logWarning(StringTable.get(4106) + DateUtils2.formatNow() + StringTable.get(4107) + currentFrame.faceNum);
                    PaFaceLogger.error(noFacePrefix + tag + StringTable.get(4108) + currentFrame.faceNum);
                    resetAll(true);
                }
                motionPending = false;
                return false;
            } else if (currentFrame.faceNum > 1) {
                boolean hasTinyFace = false;
                String errorMsg = StringTable.get(4112);
                try {
                    // Looks only at faces after the first. Despite the name, hasTinyFace becomes
                    // true when a box area exceeds getMinFaceThr. Example: 100 x 120 = 12000
                    // passes a threshold of 10000 and rejects the frame with tip 2003. An
                    // exception while reading boxes is logged and leaves it false.
                    for (int i = 1; i < currentFrame.faceNum; i++) {
                        Rect rect = lastFaceInfos[i].box;
                        int width = rect.right - rect.left;
                        int height = rect.bottom - rect.top;
                        errorMsg = StringTable.get(4113) + i + StringTable.get(4114) + width + StringTable.get(4115) + i + StringTable.get(4116) + height;
                        logMessage(DateUtils2.formatNow() + errorMsg);
                        if (width * height > config.getMinFaceThr()) {
                            hasTinyFace = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    String exceptionLabel = StringTable.get(4117);
                    PaFaceLogger.error(StringTable.get(4118), exceptionLabel + e.getMessage());
                    logWarning(StringTable.get(4119) + DateUtils2.formatNow() + exceptionLabel + e.getMessage());
                }
                PaFaceLogger.i(errorPrefix + tag + StringTable.get(4120) + errorMsg);
                if (hasTinyFace) {
                    attemptCount = 1;
                    int tip = recordTip(2003);
                    reportMotionTipThrottled(tip);
                    logWarning(warnPrefix + DateUtils2.formatNow() + StringTable.get(4121) + currentFrame.faceNum);
                    PaFaceLogger.error(errorPrefix + tag + StringTable.get(4122) + currentFrame.faceNum);
                    return false;
                }
            }
            return true;
        }

        @Override
        public synchronized void run() {
            try {
                logMessage(DateUtils2.formatNow() + StringTable.get(4123));
                PaFaceLogger.i(StringTable.get(4124), StringTable.get(4125));
                while (running) {
                    PreviewFrame frame = frameQueue.poll(200, TimeUnit.MILLISECONDS);
                    if (frame != null) {
                        dispatchPhase(frame);
                        motionTracker.sendFrameInfo(frame);
                        frame.recycle();
                    }
                }
            } catch (Exception e) {
                logWarning(StringTable.get(4126) + Log.getStackTraceString(e));
                PaFaceLogger.error(StringTable.get(4127), StringTable.get(4128), e);
            } finally {
                if (lastFaceInfos != null) {
                    for (int i = 0; i < lastFaceInfos.length; i++) {
                        lastFaceInfos[i] = null;
                    }
                    lastFaceInfos = null;
                }
            }
        }

        public final void dispatchPhase(PreviewFrame frame) {
            // Phase 1001 repeats until it passes. Setting motionPending afterwards makes the next
            // frame take the first queued motion.
            if (!trackingActive) {
                trackerController.startTotal();
                trackingActive = detectPhaseFive(frame);
                motionPending = true;
                return;
            }
            if (motionPending && !motionQueue.isEmpty()) {
                motionStep = motionQueue.remove(0);
                motionPending = false;
            }

            if (motionStep == 1004) {
                motionPending = detectPhaseTwo(frame);
            } else if (motionStep == 1003) {
                motionPending = detectPhaseOne(frame);
            } else if (motionStep == 1002) {
                motionPending = detectPhaseThree(frame);
            } else if (motionStep == 1005) {
                motionPending = detectPhaseFour(frame);
            } else if (motionStep == 1006) {
                // Without auroraReady the 1006 step is treated as passed right away.
                if (auroraReady) {
                    frameReady = false;
                    motionPending = detectFace(frame);
                } else {
                    motionPending = true;
                }

            } else if (motionStep == 1007) {
                frameReady = false;
                faceMatched = true;
                motionPending = detectMotionPhase(frame, true);
            }

            String logTag = StringTable.get(3844);
            PaFaceLogger.i(logTag, StringTable.get(3841) + motionStep + StringTable.get(3842) + motionQueue.toString() + StringTable.get(3843) + motionPending);
            // Completion starts when the last step has passed. If the anti-splicing check fails,
            // motionStep stays 0 and motionPending stays true, so each later frame matches no
            // phase and runs this check again.
            if (motionPending && motionQueue.isEmpty()) {
                motionStep = 0;
                //防拼接检测
                if (expressionChecker.checkAntiSplicing(this.lastFaceInfos)) {
                    return;
                }
                if (!faceMatched) {
                    // nextInt(899) + 100 gives a number from 100 to 998, which is used as the
                    // first part of the payload tag.
                    int payload = new Random().nextInt(899) + 100;
                    String summary = motionController != null ? motionController.describeResult() : StringTable.get(3845);
                    String tag = payload + StringTable.get(3846) + summary;
                    //先缓存一张最后一张预览图
                    lightFrame = captureFrameFromPreview(frame, tag);
                    logMessage(DateUtils2.formatNow() + StringTable.get(3847) + actionTracker.getTotal());
                    if (frameReady) {
                        long start = System.currentTimeMillis();
                        PFaceDetector.NativeFaceInfoResult nativeFaceInfoResult;
                        String language = LiveFaceConfigReader.getLanguage(LiveReporter.this.config);
                        // When the language matches this table entry, detection runs on the
                        // decoded preview image; otherwise it runs on lightFrame's stored frame
                        // and orientation with the current preview size.
                        if (StringTable.get(3848).equalsIgnoreCase(language)) {
                            nativeFaceInfoResult = PFaceDetector.nativeWN0RmFjZUJveEJ5(ImageUtils.decode(frame.getData()));
                        } else {
                            nativeFaceInfoResult = PFaceDetector.nativeV0ZWN0RmFjZUJveA(lightFrame.frame, lightFrame.frameOri, frame.getWidth(), frame.getHeight());
                        }
                        PaFaceLogger.i(StringTable.get(3849) + nativeFaceInfoResult.ret);

                        //人脸关键点检测
                        PFaceDetector.NativeFaceInfoResult result1 = PFaceDetector.nativeRGV0ZWZUxhbmRtYXJr(nativeFaceInfoResult.faceInfos);
                        lightFrame.landmarkPosition = MathUtils.toPositions(result1.faceInfos[0].landmarks);
                        lightFrame.landmarkScore = result1.faceInfos[0].boxScoreLmk;
                        PaFaceLogger.i(StringTable.get(3850) + result1.ret);

                        long landMark = System.currentTimeMillis();
                        float liveScore = PFaceDetector.nativeGl2VNbBsZ(nativeFaceInfoResult.faceInfos).faceInfos[0].liveSimpleScore;
                        long liveTime = System.currentTimeMillis();

                        //缓存活体分数
                        lightFrame.liveScore = liveScore;
                        lightFrame.detectType = 1001;

                        long land = landMark - start;
                        long alive = liveTime - landMark;
                        logTiming(StringTable.get(3851) + alive);
                        logTiming(StringTable.get(3852) + land);
                        logMessage(DateUtils2.formatNow() + StringTable.get(3853));
                        PaFaceLogger.i(logTag, StringTable.get(3854) + land + StringTable.get(3855) + alive);

                        // With no motions, motionResult is still 1001 and getMatchThreshold
                        // applies. After any motion, getSharpnessThreshold applies. The score must
                        // be strictly greater than the threshold.
                        float targetScore = LiveFaceConfigReader.getMatchThreshold(config);
                        if (motionResult != 1001) {
                            targetScore = LiveFaceConfigReader.getSharpnessThreshold(config);
                        }

                        String thresholdLabel = StringTable.get(3856);
                        if (!(liveScore > targetScore)) {
                            logWarning(StringTable.get(3858) + liveScore + thresholdLabel + targetScore + StringTable.get(3859));
                            PaFaceLogger.error(StringTable.get(3860) + liveScore);
                            //分数不足，替换缓存图片
                            if (!recentFrames.isEmpty() && recentFrames.get(0) != null) {
                                PaFaceDetectFrame frame1 = recentFrames.get(0);
                                frame1.imageFrame = lightFrame.imageFrame;
                                frame1.imageBase64 = lightFrame.imageBase64;
                                frame1.liveScore = liveScore;
                            }
                            reportMotionTip(3001);
                            resetAll(true);
                            return;
                        }
                        String passLabel = StringTable.get(3857);
                        logMessage(DateUtils2.formatNow() + passLabel + liveScore + thresholdLabel + targetScore);
                        PaFaceLogger.i(logTag, passLabel + liveScore);
                    }
                }

                // Completion blocks further frames, empties the queue and marks the session done.
                // The stage code 4001 goes through dispatchTip to the handler, which builds the
                // result.
                busyFlag.set(true);
                frameQueue.clear();
                motionAborted = true;
                notifyDetectProgress(4001, 1f);
                trackerController.reportTotal();
                sendStageMessage(4001);
            }
        }

        /**
         * Fills currentFrame from the first face: size, rotation, count, box, landmarks and frame
         * data. A clone of it is added to recentFrames. With no faces it only sets faceNum to 0
         * and returns the null or empty array, which checkFaceCount then rejects.
         */
        public final PFaceDetector.NativeFaceInfo[] detectFaces(PreviewFrame frame) {
            long start = System.currentTimeMillis();
            int rotation = CameraHelper.getRotation(frame.getCameraMode(), frame.getCameraOri());
            long detectStart = System.currentTimeMillis();

            PFaceDetector.NativeFaceInfoResult result;
            String language = LiveFaceConfigReader.getLanguage(LiveReporter.this.config);
            // The same language switch as at completion: one path decodes the preview bytes, the
            // other passes the raw data with the rotation from CameraHelper.
            if (StringTable.get(3934).equalsIgnoreCase(language)) {
                result = PFaceDetector.nativeWN0RmFjZUJveEJ5(ImageUtils.decode(frame.getData()));
            } else {
                result = PFaceDetector.nativeV0ZWN0RmFjZUJveA(frame.getData(), rotation, frame.getWidth(), frame.getHeight());
            }
            this.lastFaceInfos = result.faceInfos;
            String logTag = StringTable.get(3935);
            String retLabel = StringTable.get(3936);
            String messageLabel = StringTable.get(3937);
            if (lastFaceInfos != null && lastFaceInfos.length >= 1) {
                long total = System.currentTimeMillis() - detectStart;
                int ret = result.ret;
                String countLabel = StringTable.get(3938);
                logMessage(DateUtils2.formatNow() + messageLabel + ret + countLabel + lastFaceInfos.length);
                PaFaceLogger.i(logTag, retLabel + result.ret + countLabel + lastFaceInfos.length);

                currentFrame.frameWidth = frame.getWidth();
                currentFrame.frameHeight = frame.getHeight();
                currentFrame.frameOri = rotation;
                currentFrame.faceNum = lastFaceInfos.length;
                currentFrame.rectX = lastFaceInfos[0].box.left;
                currentFrame.rectY = lastFaceInfos[0].box.top;
                currentFrame.rectW = lastFaceInfos[0].box.right - lastFaceInfos[0].box.left;
                currentFrame.rectH = lastFaceInfos[0].box.bottom - lastFaceInfos[0].box.top;

                PFaceDetector.NativeFaceInfoResult result1 = PFaceDetector.nativeRGV0ZWZUxhbmRtYXJr(result.faceInfos);

                lastFaceInfos[0].landmarks = result1.faceInfos[0].landmarks;
                lastFaceInfos[0].boxScoreLmk = result1.faceInfos[0].boxScoreLmk;

                currentFrame.landmarkPosition = MathUtils.toPositions(lastFaceInfos[0].landmarks);
                currentFrame.landmarkScore = lastFaceInfos[0].boxScoreLmk;
                currentFrame.frame = frame.getData();

                try {
                    recentFrames.add((PaFaceDetectFrame) currentFrame.clone());
                } catch (CloneNotSupportedException e) {
                    PaFaceLogger.error(StringTable.get(3939) + e.getMessage());
                }

                long end = System.currentTimeMillis() - start;
                logTiming(StringTable.get(3940) + end);
                logTiming(StringTable.get(3941) + total);
                PaFaceLogger.i(StringTable.get(3942) + end + StringTable.get(3943) + total);
                return lastFaceInfos;

            } else {
                int ret = result.ret;
                String emptyLabel = StringTable.get(3944);
                logMessage(DateUtils2.formatNow() + messageLabel + ret + emptyLabel);
                PaFaceLogger.i(logTag, retLabel + result.ret + emptyLabel);
                currentFrame.faceNum = 0;
                return lastFaceInfos;
            }

        }

        /**
         * 人脸大小、位置、亮度、模糊度检测
         */
        public final boolean checkFaceQuality(PFaceDetector.NativeFaceInfo[] faceInfos, String tag) {
            // Runs size, centering, bounds, brightness and blur in order. The first failure stops
            // the chain, so only one tip is sent per frame.
            if (!checkFaceSize(tag)) {
                return false;
            }
            if (!checkFaceCenter(faceInfos, tag)) {
                return false;
            }
            if (!checkFaceBounds(faceInfos)) {
                return false;
            }
            if (!checkBrightness(tag)) {
                return false;
            }
            if (!checkBlur(tag)) {
                return false;
            }
            return true;
        }

        /**
         * 人脸大小检测
         */
        public final boolean checkFaceSize(String tag) {
            // Face width divided by the shorter preview edge. Example: rectW 240 on 640x480 gives
            // 240 / 480 = 0.5. A value below getFaceFarThr sends tip 2015 and one above
            // getFaceCloseThr sends tip 2014.
            int minEdge = previewHeight < previewWidth ? previewHeight : previewWidth;
            float proportion = currentFrame.rectW * 1.0f / minEdge;
            float faceFarThr = config.getFaceFarThr();
            float faceCloseThr = config.getFaceCloseThr();
            String ratioLabel = StringTable.get(3945);
            String heightLabel = StringTable.get(3946);
            String widthLabel = StringTable.get(3947);
            if (proportion < faceFarThr) {
                int tip = recordTip(2015);
                reportMotionTipThrottled(tip);
                logWarning(StringTable.get(3948) + DateUtils2.formatNow() + StringTable.get(3949) + proportion + widthLabel + currentFrame.frameWidth + heightLabel + currentFrame.frameHeight);
                PaFaceLogger.error(StringTable.get(3950) + tag + ratioLabel + proportion + widthLabel + currentFrame.frameWidth + heightLabel + currentFrame.frameHeight);
                return false;
            }
            if (proportion > faceCloseThr) {
                int tip = recordTip(2014);
                reportMotionTipThrottled(tip);
                logWarning(StringTable.get(3951) + DateUtils2.formatNow() + StringTable.get(3952) + proportion + widthLabel + currentFrame.frameWidth + heightLabel + currentFrame.frameHeight);
                PaFaceLogger.error(StringTable.get(3953) + tag + ratioLabel + proportion + widthLabel + currentFrame.frameWidth + heightLabel + currentFrame.frameHeight);
                return false;
            }
            return true;
        }

        /**
         * 记录人脸状态
         */
        public final void updateFaceState() {
            updateFaceInfo(true);
        }

        /**
         * 由动作计数器决定是否需要睁眼检测
         */
        public final boolean checkOcclusionRules() {
            // An exhausted tracker skips the eye check. Otherwise both eyes open rejects the frame
            // (true), and if they are not, tryRetry decides.
            if (actionTracker != null) {
                if (actionTracker.isExhausted()) {
                    return false;
                }
                if (checkEyesOpen()) {
                    return true;
                }
                return actionTracker.tryRetry();
            }
            return false;
        }

        /**
         * 判断人脸是否在画面中心
         *
         * @param faceInfo 人脸信息
         * @param tag      环境
         * @return 是否满足
         */
        public final boolean checkFaceCenter(PFaceDetector.NativeFaceInfo[] faceInfo, String tag) {
            // For orientations 0, 90, 180 and 270 the remainder is 0, so width stays previewWidth.
            // Two table tags skip the test.
            int width = previewOrientation % 90 == 0 ? previewWidth : previewHeight;
            int height = previewOrientation % 90 == 0 ? previewHeight : previewWidth;
            if (!(StringTable.get(3923).equalsIgnoreCase(tag)) &&
                    !(StringTable.get(3924).equalsIgnoreCase(tag))) {
                int centerX = width / 2;
                int centerY = height / 2;

                // Example: on 480x640 the center is (240, 320). A box from 140 to 340 across and
                // 220 to 460 down has its center at (240, 340), a distance of 20, which fails only
                // if getFaceCenterThr is below 20.
                float faceX = Math.abs(faceInfo[0].box.left + faceInfo[0].box.right) / 2.0f;
                float faceY = Math.abs(faceInfo[0].box.top + faceInfo[0].box.bottom) / 2.0f;

                float offsetX = faceX - centerX;
                float offsetY = faceY - centerY;

                int result = (int) Math.sqrt(offsetX * offsetX + offsetY * offsetY);
                PaFaceLogger.i(StringTable.get(3926), StringTable.get(3925) + result);
                if (result > config.getFaceCenterThr()) {
                    int tip = recordTip(2004);
                    reportMotionTipThrottled(tip);
                    logWarning(StringTable.get(3927) + DateUtils2.formatNow() + StringTable.get(3928) + result);
                    String separator = StringTable.get(3930);
                    logMessage(DateUtils2.formatNow() + StringTable.get(3929) + faceInfo[0].box.left + separator + faceInfo[0].box.top + separator + faceInfo[0].box.right + StringTable.get(3931) + faceInfo[0].box.bottom);
                    PaFaceLogger.error(StringTable.get(3932) + currentFrame.faceNum + StringTable.get(3933) + result);
                    return false;
                }
            }
            return true;
        }

        /**
         * 判断人脸是否处于画面边界内
         *
         * @param facePtrs 人脸信息
         * @return 人脸是否在边界内
         */
        public final boolean checkFaceBounds(PFaceDetector.NativeFaceInfo[] facePtrs) {
            int width = previewOrientation % 90 == 0 ? previewWidth : previewHeight;
            int height = previewOrientation % 90 == 0 ? previewHeight : previewWidth;
            // The margin test applies only while feature four is allowed. Otherwise any box is
            // accepted.
            if (LiveFaceConfigReader.isFeatureFourAllowed(config)) {
                boolean corn = facePtrs[0].box.left < width * FACE_REGION_BOUNDS[0]
                        || facePtrs[0].box.top < height * FACE_REGION_BOUNDS[1];

                boolean overflow = facePtrs[0].box.right > width * FACE_REGION_BOUNDS[2]
                        || facePtrs[0].box.bottom > height * FACE_REGION_BOUNDS[3];

                if (corn || overflow) {
                    int tip = recordTip(2004);
                    reportMotionTipThrottled(tip);
                    String separator = StringTable.get(3899);
                    logWarning(StringTable.get(3897) + DateUtils2.formatNow() + StringTable.get(3898) + facePtrs[0].box.left + separator + facePtrs[0].box.top + separator + facePtrs[0].box.right + StringTable.get(3900) + facePtrs[0].box.bottom);
                    PaFaceLogger.error(StringTable.get(3901));
                    return false;
                }
            }

            return true;
        }

        /**
         * 检查照片模糊度
         *
         * @param tag 环境
         * @return 模糊度不超过阈值返回true
         */
        public final boolean checkBlur(String tag) {
            long start = System.currentTimeMillis();
            // The native blur value is stored on currentFrame. A value above getBlurThr rejects
            // the frame with tip 2013.
            PFaceDetector.NativeFaceInfoResult result = PFaceDetector.native0ZW0Qmx1cg(this.lastFaceInfos);
            currentFrame.blurness = result.faceInfos[0].blur;
            long resultTime = System.currentTimeMillis() - start;
            logTiming(StringTable.get(3885) + resultTime);
            PaFaceLogger.i(StringTable.get(3886) + resultTime);
            if (currentFrame.blurness > config.getBlurThr()) {
                int tip = recordTip(2013);
                reportMotionTipThrottled(tip);
                String thresholdLabel = StringTable.get(3889);
                logWarning(StringTable.get(3887) + DateUtils2.formatNow() + StringTable.get(3888) + currentFrame.blurness + thresholdLabel + config.getBlurThr());
                PaFaceLogger.error(StringTable.get(3890) + tag + StringTable.get(3891) + currentFrame.blurness + thresholdLabel + config.getBlurThr());
                return false;
            }
            return true;
        }

        /**
         * 检验照片亮度
         *
         * @param tag 环境
         * @return 亮度检验是否通过
         */
        public final boolean checkBrightness(String tag) {
            // Skipped for one table tag. Illumination below getDarkThr sends tip 2011 and above
            // getBrightnessThr sends tip 2012. Values equal to either threshold pass.
            if (!(StringTable.get(3913).equalsIgnoreCase(tag))) {
                long start = System.currentTimeMillis();
                PFaceDetector.NativeFaceInfoResult result = PFaceDetector.nativeZWN0RZXJhbA(lastFaceInfos);
                currentFrame.brightness = result.faceInfos[0].illumination;
                long resultTime = System.currentTimeMillis() - start;
                logTiming(StringTable.get(3914) + resultTime);
                PaFaceLogger.i(StringTable.get(3915) + resultTime);
                String brightnessLabel = StringTable.get(3916);
                if (currentFrame.brightness < config.getDarkThr()) {
                    int tip = recordTip(2011);
                    reportMotionTipThrottled(tip);
                    logWarning(StringTable.get(3917) + DateUtils2.formatNow() + StringTable.get(3918) + currentFrame.brightness);
                    PaFaceLogger.error(StringTable.get(3919) + tag + brightnessLabel + currentFrame.brightness);
                    return false;
                } else if (currentFrame.brightness > config.getBrightnessThr()) {
                    int tip = recordTip(2012);
                    reportMotionTipThrottled(tip);
                    logWarning(StringTable.get(3920) + DateUtils2.formatNow() + StringTable.get(3921) + currentFrame.brightness);
                    PaFaceLogger.error(StringTable.get(3922) + tag + brightnessLabel + currentFrame.brightness);
                    return false;
                }
            }
            return true;
        }

        /**
         * 检验双眼睁眼分数是否都大于阈值
         *
         * @return 都大于阈值返回true
         */
        public final boolean checkEyesOpen() {
            //开眼检测
            long startTime = System.currentTimeMillis();
            PFaceDetector.NativeFaceInfoResult result = PFaceDetector.native0ZWRXllT3Blbg(lastFaceInfos);
            long eyesOpenTime = System.currentTimeMillis() - startTime;
            logTiming(StringTable.get(3954) + eyesOpenTime);
            PaFaceLogger.i(StringTable.get(3955) + eyesOpenTime);
            //判断 左右眼开眼分数是否全部大于阈值
            if (result.faceInfos[0].eyeOpen.leftEyeOpen > LiveFaceConfigReader.getEyeThreshold(config)
                    && result.faceInfos[0].eyeOpen.rightEyeOpen > LiveFaceConfigReader.getEyeThreshold(config)) {
                int tip = recordTip(2017);
                reportMotionTipThrottled(tip);
                PaFaceLogger.error(StringTable.get(3956), StringTable.get(3957));
                logWarning(StringTable.get(3958) + DateUtils2.formatNow() + StringTable.get(3959));
                return true;
            }

            return false;
        }

        /**
         * 检验人头朝向
         *
         * @return 姿态是否在阈值内
         */
        public final boolean checkHeadPose() {
            //头部姿态检测
            long startTime = System.currentTimeMillis();
            // The native pose is stored, then yaw, roll and pitch are tested in that order against
            // symmetric limits, and the first out-of-range angle decides the tip. Example: yaw
            // below -getYawThr gives 2006, above it 2005; roll gives 2008 or 2007; pitch gives
            // 2009 or 2010.
            PFaceDetector.NativeFaceInfoResult result = PFaceDetector.nativeN0UG9zZQ(lastFaceInfos);

            currentFrame.yaw = result.faceInfos[0].pose.yaw;
            currentFrame.pitch = result.faceInfos[0].pose.pitch;
            currentFrame.roll = result.faceInfos[0].pose.roll;
            long resultTime = System.currentTimeMillis() - startTime;
            logTiming(StringTable.get(3976) + resultTime);
            PaFaceLogger.i(StringTable.get(3977) + resultTime);
            if (currentFrame.yaw < -config.getYawThr()) {
                int tip = recordTip(2006);
                reportMotionTipThrottled(tip);
                logWarning(StringTable.get(3978) + DateUtils2.formatNow() + StringTable.get(3979) + currentFrame.yaw);
                PaFaceLogger.error(StringTable.get(3980) + currentFrame.yaw);
                return false;
            } else if (currentFrame.yaw > config.getYawThr()) {
                int tip = recordTip(2005);
                reportMotionTipThrottled(tip);
                logWarning(StringTable.get(3981) + DateUtils2.formatNow() + StringTable.get(3982) + currentFrame.yaw);
                PaFaceLogger.error(StringTable.get(3983) + currentFrame.yaw);
                return false;
            } else if (currentFrame.roll < -config.getRollThr()) {
                int tip = recordTip(2008);
                reportMotionTipThrottled(tip);
                logWarning(StringTable.get(3984) + DateUtils2.formatNow() + StringTable.get(3985) + currentFrame.roll);
                PaFaceLogger.error(StringTable.get(3986) + currentFrame.roll);
                return false;
            } else if (currentFrame.roll > config.getRollThr()) {
                int tip = recordTip(2007);
                reportMotionTipThrottled(tip);
                logWarning(StringTable.get(3987) + DateUtils2.formatNow() + StringTable.get(3988) + currentFrame.roll);
                PaFaceLogger.error(StringTable.get(3989) + currentFrame.roll);
                return false;
            } else if (currentFrame.pitch < -config.getPitchThr()) {
                int tip = recordTip(2009);
                reportMotionTipThrottled(tip);
                logWarning(StringTable.get(3990) + DateUtils2.formatNow() + StringTable.get(3991) + currentFrame.pitch);
                PaFaceLogger.error(StringTable.get(3992) + currentFrame.pitch);
                return false;
            } else if (currentFrame.pitch > config.getPitchThr()) {
                int tip = recordTip(2010);
                reportMotionTipThrottled(tip);
                logWarning(StringTable.get(3993) + DateUtils2.formatNow() + StringTable.get(3994) + currentFrame.pitch);
                PaFaceLogger.error(StringTable.get(3995) + currentFrame.pitch);
                return false;
            }
            return true;
        }

        /**
         * Calls native occlusion detection on every use, so each caller pays for one native call.
         */
        public final PFaceDetector.NativeOcc getOcclusionInfo() {
            return PFaceDetector.nativeZWT2Nj(lastFaceInfos).faceInfos[0].occ;
        }

        /**
         * 遮挡检测，只更新提示，不直接上报
         *
         * @return 是否可以继续
         */
        public final boolean checkFaceOcclusion() {
            //遮挡检测
            long startTime = System.currentTimeMillis();
            // Unlike checkOcclusionRulesMotion, this sends stage messages without recordTip.
            // Mouth, eye and cheek occlusion return false. Nose and chin return true but set
            // tipsPending, which sendStageMessage uses to hold back the 1002 and 1003 prompts.
            PFaceDetector.NativeOcc result = getOcclusionInfo();
            long resultTime = System.currentTimeMillis() - startTime;
            logTiming(StringTable.get(4011) + resultTime);
            PaFaceLogger.i(StringTable.get(4012) + resultTime);

            //遮挡结果日志
            String separator = StringTable.get(4014);
            PaFaceLogger.i(StringTable.get(4013) + result.mouth + separator + result.eyeLeft + separator + result.eyeRight + separator + result.nose + separator + result.chin + separator + result.cheekLeft + separator + result.cheekRight);

            String tag = StringTable.get(4015);

            if (result.mouth > LiveFaceConfigReader.getMouthThreshold(config)) {
                sendStageMessage(2019);
                PaFaceLogger.error(tag, StringTable.get(4016));
                return false;
            } else if (result.eyeLeft > LiveFaceConfigReader.getChinThreshold(config)
                    || result.eyeRight > LiveFaceConfigReader.getChinThreshold(config)) {
                sendStageMessage(2018);
                PaFaceLogger.error(tag, StringTable.get(4020));
                return false;
            } else if (result.nose > LiveFaceConfigReader.getExposureThreshold(config)) {
                sendStageMessage(2023);
                PaFaceLogger.error(tag, StringTable.get(4017));
                tipsPending = true;
                return true;
            } else if (result.chin > LiveFaceConfigReader.getBrowThreshold(config)) {
                sendStageMessage(2024);
                PaFaceLogger.error(tag, StringTable.get(4018));
                tipsPending = true;
                return true;
            }
            String cheekMessage = StringTable.get(4019);
            if (result.cheekLeft > LiveFaceConfigReader.getCheekThreshold(config)) {
                sendStageMessage(2020);
                PaFaceLogger.error(tag, cheekMessage);
                return false;
            } else if (result.cheekRight > LiveFaceConfigReader.getCheekThreshold(config)) {
                sendStageMessage(2020);
                PaFaceLogger.error(tag, cheekMessage);
                return false;
            }

            tipsPending = false;
            return true;
        }

        /**
         * 张嘴动作检测
         */
        public final boolean checkPhaseFourHold(String tag) {
            // smileChecked (ready) is set once metric 3 falls below getNoseThreshold, mouthChecked
            // (opened) when it then rises above getOcclusionThreshold, and chinChecked (closed) when
            // it falls below getNoseThreshold again. Returns true only after both open and close.
            showTips = true;
            // With the tip history flag set, a frame that has not yet completed the mouth sequence
            // is checked for blur and occlusion. A failed occlusion check hides tips and resets
            // the pose checker.
            if (faceChecker.getPoseValues()[3] < LiveFaceConfigReader.getNoseThreshold(config)) {
                faceChecker.smileChecked = true;
                logMessage(DateUtils2.formatNow() + StringTable.get(4069));
            }
            PaFaceLogger.error(StringTable.get(4070));
            if (!faceChecker.smileChecked) {
                faceChecker.mouthList.clear();
                faceChecker.mouthChecked = false;
            } else {
                PaFaceLogger.error(StringTable.get(4071));
                String valueLabel = StringTable.get(4072);
                logMessage(DateUtils2.formatNow() + valueLabel + faceChecker.getPoseValues()[3]);
                PaFaceLogger.error(DateUtils2.formatNow() + valueLabel + faceChecker.getPoseValues()[3]);
                if (faceChecker.getPoseValues()[3] > LiveFaceConfigReader.getOcclusionThreshold(config)) {
                    PaFaceLogger.error(StringTable.get(4073));
                    PaFaceLogger.error(StringTable.get(4074));
                    if (faceChecker.smileChecked && !faceChecker.mouthChecked) {
                        faceChecker.mouthChecked = true;
                        logMessage(DateUtils2.formatNow() + StringTable.get(4075) + faceChecker.mouthChecked);
                        faceChecker.dumpLists();
                    }
                }
            }
            if (faceChecker.mouthChecked) {
                PaFaceLogger.error(StringTable.get(4076));
                if (faceChecker.getPoseValues()[3] < LiveFaceConfigReader.getNoseThreshold(config)) {
                    PaFaceLogger.error(StringTable.get(4077));
                    faceChecker.chinChecked = true;
                    logMessage(DateUtils2.formatNow() + StringTable.get(4078) + faceChecker.chinChecked);
                }
            }
            if (faceChecker.mouthChecked && faceChecker.chinChecked) {
                return true;
            }
            PaFaceLogger.error(StringTable.get(4079));
            PaFaceLogger.error(StringTable.get(4080), StringTable.get(4081));
            if (!checkBlur(tag)) {
                PaFaceLogger.error(StringTable.get(4082));
                return false;
            }
            if (!checkFaceOcclusion()) {
                PaFaceLogger.error(StringTable.get(4083));
                showTips = false;
                faceChecker.reset();
            }
            return false;
        }

        /**
         * 闪光活体检测
         */
        public final boolean detectMotionPhase(PreviewFrame frame, boolean isPost) {
            // Flash phase. Passing frames are added to lightScorer until it is full. Then either a
            // post run returns true at once, or the collected frames are scored against
            // getLivenessThreshold. A count, quality or occlusion failure resets the aurora color
            // and reports 0.5 progress.
            trackerController.startBlink();
            frameSeq = 1006;
            logMessage(DateUtils2.formatNow() + StringTable.get(3867));
            PaFaceLogger.error(StringTable.get(3868));

            if (gravityHelper.checkGravity()) {
                return false;
            }
            PFaceDetector.NativeFaceInfo[] faces = detectFaces(frame);
            String tag = StringTable.get(3869);
            // 只有一张人脸
            if (!checkFaceCount(tag)) {
                resetAuroraColor();
                notifyDetectProgress(1006, 0.5f);
                resetFrames(false);
                return false;
            }

            if (!checkFaceQuality(faces, tag)) {
                resetAuroraColor();
                notifyDetectProgress(1006, 0.5f);
                return false;
            }

            updateFaceState();

            String logTag = StringTable.get(3870);
            // Uses the raw 2016 code directly in place of a recordTip result, so it is throttled
            // but not held back by the five-tip window.
            if (faceChecker.getPoseValues()[3] > LiveFaceConfigReader.getOcclusionThreshold(config)) {
                reportMotionTipThrottled(2016);
                PaFaceLogger.error(logTag, StringTable.get(3871));
                logWarning(StringTable.get(3872) + DateUtils2.formatNow() + StringTable.get(3873));
                return false;
            }
            if (checkOcclusionRulesMotion()) {
                resetAuroraColor();
                notifyDetectProgress(1006, 0.5f);
                resetFrames(false);
                return false;
            }
            if (!checkTrackingId(tag)) {
                return false;
            }
            reportFaceInfos();

            if (checkOcclusionRules()) {
                return false;
            }
            notifyDetectProgress(1006, -1f);
            recordTip(2001);
            sendStageMessage(1006);

            // 继续收集帧
            if (frameQueue != null && !lightScorer.isFull()) {
                //清空缓存队列，保证连续性
                busyFlag.set(true);
                frameQueue.clear();
                PaFaceDetectFrame frameCopy = new PaFaceDetectFrame();
                try {
                    frameCopy = (PaFaceDetectFrame) currentFrame.clone();
                    encodeFrame(frameCopy, 1007);
                } catch (CloneNotSupportedException e) {
                    PaFaceLogger.error(logTag, StringTable.get(3874) + e.getMessage());
                }

                lightScorer.addFrame(frame, frameCopy, auroraView, lastFaceInfos[0]);

                if (frameCopy.detectType == 1007) {
                    trackedFrames.add(frameCopy);
                }
                busyFlag.set(false);
                return false;
            }

            resetAuroraColor();

            //后置检测只返回末尾帧
            if (isPost) {
                motionResult = 1007;
                sendStageMessage(5);

                trackerController.reportBlink();
                logMessage(DateUtils2.formatNow() + StringTable.get(3875));
                PaFaceLogger.error(StringTable.get(3876));

                lightScorer.reset();

                return true;
            }

            long startTime = System.currentTimeMillis();
            float livenessScore;
            String language = LiveFaceConfigReader.getLanguage(LiveReporter.this.config);
            // One language path scores from stored images and also copies the score into the
            // oldest recentFrames entry. The other scores from the preview frame.
            if (StringTable.get(3877).equalsIgnoreCase(language)) {
                livenessScore = lightScorer.compareFromImages(LiveReporter.this, LiveReporter.this.config);
                if (!recentFrames.isEmpty() && recentFrames.get(0) != null) {
                    recentFrames.get(0).lightLiveScore = livenessScore;
                }
            } else {
                livenessScore = lightScorer.compareFromFrames(frame, LiveReporter.this.config);
            }
            lightFrame.lightLiveScore = livenessScore;

            long computeTime = System.currentTimeMillis() - startTime;
            logTiming(StringTable.get(3878) + computeTime);
            PaFaceLogger.i(StringTable.get(3879) + computeTime);
            if (livenessScore > LiveFaceConfigReader.getLivenessThreshold(config)) {
                motionResult = 1006;
                sendStageMessage(5);

                tailFrame = new PaFaceDetectFrame();
                try {
                    tailFrame = (PaFaceDetectFrame) currentFrame.clone();
                    encodeFrame(tailFrame, 1006);
                } catch (CloneNotSupportedException e) {
                    PaFaceLogger.error(logTag, StringTable.get(3880) + e.getMessage());
                }

                trackerController.reportBlink();
                logMessage(DateUtils2.formatNow() + StringTable.get(3881) + livenessScore);
                PaFaceLogger.error(StringTable.get(3882) + livenessScore);

                lightScorer.reset();

                return true;
            }
            // A score of exactly -100 is reported as 3006; any other low score as 3002. Both stop
            // the session in DetectHandler.
            int tipValue = livenessScore == -100.0f ? 3006 : 3002;

            reportMotionTip(tipValue);
            logMessage(DateUtils2.formatNow() + StringTable.get(3883) + livenessScore);
            PaFaceLogger.error(StringTable.get(3884) + livenessScore);
            resetFrames(true);
            return false;
        }

        /**
         * 遮挡检测并上报提示
         *
         * @return 是否有遮挡
         */
        public final boolean checkOcclusionRulesMotion() {
            // Returns true when any area is occluded, checking mouth, eyes, nose, chin and then
            // each cheek. Eyes use getChinThreshold and chin uses getBrowThreshold. Each hit sends
            // its tip through recordTip and the throttle.
            long startTime = System.currentTimeMillis();
            PFaceDetector.NativeOcc result = getOcclusionInfo();
            long resultTime = System.currentTimeMillis() - startTime;
            logTiming(StringTable.get(4040) + resultTime);
            PaFaceLogger.i(StringTable.get(4041) + resultTime);

            //遮挡结果日志
            String separator = StringTable.get(4043);
            PaFaceLogger.i(StringTable.get(4042) + result.mouth + separator + result.eyeLeft + separator + result.eyeRight + separator + result.nose + separator + result.chin + separator + result.cheekLeft + separator + result.cheekRight);

            String tag = StringTable.get(4044);
            int tipValue;

            if (result.mouth > LiveFaceConfigReader.getMouthThreshold(config)) {
                tipValue = recordTip(2019);
                reportMotionTipThrottled(tipValue);
                PaFaceLogger.error(tag, StringTable.get(4045));
                return true;
            } else if (result.eyeLeft > LiveFaceConfigReader.getChinThreshold(config)
                    || result.eyeRight > LiveFaceConfigReader.getChinThreshold(config)) {
                tipValue = recordTip(2018);
                PaFaceLogger.error(tag, StringTable.get(4049) + tipValue);
                reportMotionTipThrottled(tipValue);
                PaFaceLogger.error(tag, StringTable.get(4050));
                return true;
            } else if (result.nose > LiveFaceConfigReader.getExposureThreshold(config)) {
                tipValue = recordTip(2023);
                reportMotionTipThrottled(tipValue);
                PaFaceLogger.error(tag, StringTable.get(4046));
                return true;
            } else if (result.chin > LiveFaceConfigReader.getBrowThreshold(config)) {
                tipValue = recordTip(2024);
                reportMotionTipThrottled(tipValue);
                PaFaceLogger.error(tag, StringTable.get(4047));
                return true;
            }
            String cheekMessage = StringTable.get(4048);
            if (result.cheekLeft > LiveFaceConfigReader.getCheekThreshold(config)) {
                tipValue = recordTip(2020);
                reportMotionTipThrottled(tipValue);
                PaFaceLogger.error(tag, cheekMessage);
                return true;
            } else if (result.cheekRight > LiveFaceConfigReader.getCheekThreshold(config)) {
                tipValue = recordTip(2020);
                reportMotionTipThrottled(tipValue);
                PaFaceLogger.error(tag, cheekMessage);
                return true;
            }
            return false;
        }

        /**
         * 动作检测时的人脸大小检测
         *
         * @param tag 环境
         */
        public final boolean checkMotionFaceSize(String tag) {
            // Same ratio as checkFaceSize, but with the motion-phase limits getMotionFaceFarThr
            // and getMotionFaceCloseThr.
            int minEdge = previewHeight < previewWidth ? previewHeight : previewWidth;
            float proportion = currentFrame.rectW * 1.0f / minEdge;
            String ratioLabel = StringTable.get(3967);
            String heightLabel = StringTable.get(3968);
            String widthLabel = StringTable.get(3969);
            if (proportion < config.getMotionFaceFarThr()) {
                int tip = recordTip(2015);
                reportMotionTipThrottled(tip);
                logWarning(StringTable.get(3970) + DateUtils2.formatNow() + StringTable.get(3971) + proportion + widthLabel + currentFrame.frameWidth + heightLabel + currentFrame.frameHeight);
                PaFaceLogger.error(StringTable.get(3972) + tag + ratioLabel + proportion + widthLabel + currentFrame.frameWidth + heightLabel + currentFrame.frameHeight);
                return false;
            } else if (proportion > config.getMotionFaceCloseThr()) {
                int tip = recordTip(2014);
                reportMotionTipThrottled(tip);
                logWarning(StringTable.get(3973) + DateUtils2.formatNow() + StringTable.get(3974) + proportion + widthLabel + currentFrame.frameWidth + heightLabel + currentFrame.frameHeight);
                PaFaceLogger.error(StringTable.get(3975) + tag + ratioLabel + proportion + widthLabel + currentFrame.frameWidth + heightLabel + currentFrame.frameHeight);
                return false;
            }
            return true;
        }

        /**
         * 人脸中心到中心点距离，动作检测用
         */
        public final boolean checkFaceCenterMotion(PFaceDetector.NativeFaceInfo[] facePtrs, String tag) {
            //当前预览帧宽高
            int width = previewOrientation % 90 == 0 ? previewWidth : previewHeight;
            int height = previewOrientation % 90 == 0 ? previewHeight : previewWidth;
            // Same distance test as checkFaceCenter, with getMotionFaceCenterThr and its own pair
            // of skip tags.
            if (!(StringTable.get(3902).equalsIgnoreCase(tag)) &&
                    !(StringTable.get(3903).equalsIgnoreCase(tag))) {
                int centerX = width / 2;  //中心点
                int centerY = height / 2;

                float faceX = Math.abs(facePtrs[0].box.left + facePtrs[0].box.right) / 2.0f;
                float faceY = Math.abs(facePtrs[0].box.top + facePtrs[0].box.bottom) / 2.0f;

                float offsetX = faceX - centerX;
                float offsetY = faceY - centerY;

                int result = (int) Math.sqrt(offsetX * offsetX + offsetY * offsetY);
                PaFaceLogger.i(StringTable.get(3905), StringTable.get(3904) + result);
                if (result > config.getMotionFaceCenterThr()) {
                    int tip = recordTip(2004);
                    reportMotionTipThrottled(tip);
                    logWarning(StringTable.get(3906) + DateUtils2.formatNow() + StringTable.get(3907) + result);
                    String separator = StringTable.get(3909);
                    logMessage(DateUtils2.formatNow() + StringTable.get(3908) + facePtrs[0].box.left + separator + facePtrs[0].box.top + separator + facePtrs[0].box.right + StringTable.get(3910) + facePtrs[0].box.bottom);
                    PaFaceLogger.error(StringTable.get(3911) + currentFrame.faceNum + StringTable.get(3912) + result);
                    return false;
                }
            }
            return true;
        }

        /**
         * 人头是否稳定，需连续若干帧稳定
         */
        public final boolean checkStability(float[] rectInfo, String tag) {
            long resultTime;
            // failureCount 0 starts a window. Each frame that passes checkAllAngles adds one and
            // returns false; a frame that fails sets the count back to 0. Example with
            // getFrameLimit 3: counts go 1, 2, 3, then the fourth call returns true. Once at least
            // two frames have passed and getTimeoutMillis has elapsed, it also returns true. Later
            // frames keep returning true until failureCount is reset.
            if (failureCount == 0) {
                lastFrameTime = System.currentTimeMillis();
                motionQueued = false;
                resultTime = 0L;
            } else {
                resultTime = System.currentTimeMillis() - lastFrameTime;
            }
            if (failureCount < LiveFaceConfigReader.getFrameLimit(config)
                    && (failureCount <= 1 || resultTime <= LiveFaceConfigReader.getTimeoutMillis(config))) {
                String timeLabel = StringTable.get(3893);
                logMessage(DateUtils2.formatNow() + StringTable.get(3892) + failureCount + timeLabel + resultTime);
                PaFaceLogger.error(StringTable.get(3894) + failureCount + timeLabel + resultTime);
                if (!faceChecker.checkAllAngles(tag)) {
                    failureCount = 0;
                    return false;
                }
                failureCount++;
                return false;
            }
            // The pose checker is reset once when the window completes, so the motion step gathers
            // fresh samples.
            if (!motionQueued) {
                motionQueued = true;
                logMessage(DateUtils2.formatNow() + StringTable.get(3895));
                PaFaceLogger.i(StringTable.get(3896));
                faceChecker.reset();
            }
            return true;
        }

        /**
         * 睁眼闭眼再睁眼检测
         */
        public final boolean checkPositionStable(String tag) {
            // ready is set when either eye metric exceeds getContrastThreshold, closed when both
            // fall below getPitchLimit, and reopened when both exceed getContrastThreshold
            // again. Returns true after close and reopen.
            showTips = true;

            if (faceChecker.getPoseValues()[4] > LiveFaceConfigReader.getContrastThreshold(config) || faceChecker.getPoseValues()[5] > LiveFaceConfigReader.getContrastThreshold(config)) {
                faceChecker.noseChecked = true;
                logMessage(DateUtils2.formatNow() + StringTable.get(4027));
            }

            String logTag = StringTable.get(4028);
            if (!faceChecker.noseChecked) {
                faceChecker.gazeChecked = false;
                faceChecker.leftEyeList.clear();
                faceChecker.rightEyeList.clear();
            } else {
                String separator = StringTable.get(4030);
                logMessage(DateUtils2.formatNow() + StringTable.get(4029) + faceChecker.getPoseValues()[4] + separator + faceChecker.getPoseValues()[5]);
                PaFaceLogger.i(logTag, StringTable.get(4031) + faceChecker.getPoseValues()[4] + separator + faceChecker.getPoseValues()[5]);
                if (faceChecker.getPoseValues()[4] < LiveFaceConfigReader.getPitchLimit(config) && faceChecker.getPoseValues()[5] < LiveFaceConfigReader.getPitchLimit(config) && !faceChecker.gazeChecked) {
                    PaFaceLogger.i(logTag, StringTable.get(4032) + LiveFaceConfigReader.getPitchLimit(config) + StringTable.get(4033) + LiveFaceConfigReader.getPitchLimit(config));
                    faceChecker.gazeChecked = true;
                    PaFaceLogger.i(logTag, StringTable.get(4034) + faceChecker.gazeChecked);
                }
                if (faceChecker.gazeChecked && faceChecker.getPoseValues()[4] > LiveFaceConfigReader.getContrastThreshold(config) && faceChecker.getPoseValues()[5] > LiveFaceConfigReader.getContrastThreshold(config)) {
                    PaFaceLogger.i(logTag, StringTable.get(4035) + LiveFaceConfigReader.getContrastThreshold(config) + StringTable.get(4036) + LiveFaceConfigReader.getContrastThreshold(config));
                    faceChecker.cheekChecked = true;
                    logMessage(DateUtils2.formatNow() + StringTable.get(4037) + faceChecker.cheekChecked);
                    PaFaceLogger.i(logTag, StringTable.get(4038) + faceChecker.cheekChecked);
                    faceChecker.dumpLists();
                }
            }

            if (faceChecker.cheekChecked && faceChecker.gazeChecked) {
                return true;
            }
            PaFaceLogger.error(logTag, StringTable.get(4039));

            if (!checkBlur(tag)) {
                return false;
            }
            if (!checkFaceOcclusion()) {
                showTips = false;
                faceChecker.reset();
            }
            return false;
        }

        public final boolean checkTrackingId(String tag) {
            // Feature two turns the identity check off entirely.
            if (LiveFaceConfigReader.isFeatureTwoEnabled(config)) {
                return true;
            }
            boolean usePrev = trackingActive || (actionTracker != null && actionTracker.isOverLimit());
            int currentId = currentFrame.trackingId;
            // A changed id after tracking started, or while actionTracker is over its limit,
            // reports 3003 and resets. Otherwise the current id is remembered as the reference.
            if (lastTrackingId != -1 && lastTrackingId != currentId && usePrev) {
                if (++retryCount < 3) {
                    lastTrackingId = -1;
                    retryCount = 0;
                    String previousLabel = StringTable.get(4096);
                    String currentLabel = StringTable.get(4097);
                    logWarning(StringTable.get(4095) + DateUtils2.formatNow() + previousLabel + lastTrackingId + currentLabel + currentFrame.trackingId);
                    PaFaceLogger.error(StringTable.get(4098) + tag + previousLabel + lastTrackingId + currentLabel + currentFrame.trackingId);
                    reportMotionTip(3003);
                    resetAll(true);
                    return false;
                }
            } else {
                lastTrackingId = currentId;
                retryCount = 0;
            }
            return true;
        }


        /**
         * 睁眼闭眼检测
         */
        public final boolean checkEyesPairOpen(float leftEye, float rightEye, String tag) {
            // ready comes from metrics 4 and 5 as in checkPositionStable. Then both arguments
            // above getYawLimit set opened, and both below getNoiseThreshold afterwards set
            // closed.
            showTips = true;
            if (faceChecker.getPoseValues()[4] > LiveFaceConfigReader.getContrastThreshold(config) || faceChecker.getPoseValues()[5] > LiveFaceConfigReader.getContrastThreshold(config)) {
                faceChecker.browChecked = true;
                logMessage(DateUtils2.formatNow() + StringTable.get(3861));
            }
            if (!faceChecker.browChecked) {
                faceChecker.blinkChecked = false;
            } else if (leftEye > LiveFaceConfigReader.getYawLimit(config) && rightEye > LiveFaceConfigReader.getYawLimit(config)) {
                faceChecker.blinkChecked = true;
                logMessage(DateUtils2.formatNow() + StringTable.get(3862) + leftEye + StringTable.get(3863) + rightEye);
                PaFaceLogger.error(StringTable.get(3864));
                faceChecker.dumpLists();
            }
            if (faceChecker.blinkChecked && leftEye < LiveFaceConfigReader.getNoiseThreshold(config) && rightEye < LiveFaceConfigReader.getNoiseThreshold(config)) {
                faceChecker.eyeChecked = true;
            }
            if (faceChecker.eyeChecked && faceChecker.blinkChecked) {
                return true;
            }
            PaFaceLogger.error(StringTable.get(3865), StringTable.get(3866));
            //检测是否模糊
            if (!checkBlur(tag)) {
                return false;
            }

            if (!checkFaceOcclusion()) {
                showTips = false;
                faceChecker.reset();
            }
            return false;
        }

        /**
         * Motion phases pass -1 as the score and phase 1001 passes 1. snapshotCache combines these
         * with actionTracker; DetectHandler reads the result with getScore.
         */
        public final void notifyDetectProgress(int action, float score) {
            if (snapshotCache != null) {
                snapshotCache.addScore(action, score, actionTracker);
            }
        }

        /**
         * 传递通知
         */
        public final void sendStageMessage(int type) {
            // The first test adds nothing: only 2022 fills the tip window with 2022, so recordTip
            // at once sees it as stable. While tipsPending is set, the 1002 and 1003 prompts are
            // not sent.
            if (type != 5 && type == 2022) {
                motionTracker.fillRecentTips(2022);
            }
            if (type != 1003 && type != 1002) {
                motionTracker.dispatchTip(type);
            } else if (!tipsPending) {
                motionTracker.dispatchTip(type);
            }
        }

        /**
         * 更新头部姿态等相关信息
         */
        public final void updateFaceInfo(boolean update) {
            // faceChecker's pose values 0, 1 and 2 are copied into yaw, roll and pitch in that
            // order.
            faceChecker.extractPose(this.lastFaceInfos);
            if (update) {
                currentFrame.yaw = faceChecker.getPoseValues()[0];
                currentFrame.roll = faceChecker.getPoseValues()[1];
                currentFrame.pitch = faceChecker.getPoseValues()[2];
            }
        }

        /**
         * 睁眼状态检测
         */
        public final boolean checkEyeState(String tag) {
            // Uses the native eye-open scores. The blink check is tried first; only when it
            // returns false does checkPositionStable run, so both can update faceChecker on the
            // same frame.
            PFaceDetector.NativeEyeOpen eyeOpen = PFaceDetector.native0ZWRXllT3Blbg(this.lastFaceInfos).faceInfos[0].eyeOpen;
            return checkEyesPairOpen(eyeOpen.leftEyeOpen, eyeOpen.rightEyeOpen, tag) || checkPositionStable(tag);
        }

        /**
         * 编码处理
         */
        public final void encodeFrame(PaFaceDetectFrame vbFrame, int type) {
            // Encodes the frame natively into base64, which is also decoded into imageFrame. It
            // then signs the base64 with a tag of a number from 100 to 998 plus the motion
            // summary. The digest carries statusTag. detectType is set last, so a copy whose
            // encoding throws keeps its old type.
            if (vbFrame == null) {
                PaFaceLogger.i(StringTable.get(3833));
                return;
            }
            PaFaceLogger.i(StringTable.get(3834) + vbFrame.detectType);
            logMessage(DateUtils2.formatNow() + StringTable.get(3835) + vbFrame.detectType);
            long start = System.currentTimeMillis();
            int payload1 = LiveFaceConfigReader.getQualityLevel(config);
            int payload2 = LiveFaceConfigReader.getInputWidth(config);

            String payloadTag = new Random().nextInt(899) + 100 + StringTable.get(3836) + motionController.describeResult();
            String[] sign = new String[1];
            int result1 = PFaceDetector.nativeF0aXtclc3NWFnZYXjQ(vbFrame.frame, vbFrame.frameOri, vbFrame.frameWidth, vbFrame.frameHeight, payload1, payload2, sign);
            PaFaceLogger.i(StringTable.get(3837) + result1);

            vbFrame.imageBase64 = sign[0];
            vbFrame.imageFrame = Base64.decode(vbFrame.imageBase64, Base64.NO_WRAP);

            String[] encryptedSign = new String[1];
            int encryptCode = PFaceDetector.nativeF0aXZl1hZ2VGb3(vbFrame.imageBase64, payloadTag, encryptedSign);
            PaFaceLogger.i(StringTable.get(3838) + encryptCode);

            vbFrame.imageDigest = LiveFaceConfigLoader.buildEncryptedPayload(payloadTag, encryptedSign[0], null, statusTag);
            vbFrame.detectType = type;
            long elapsed = System.currentTimeMillis() - start;
            PaFaceLogger.i(StringTable.get(3839) + elapsed);
            logTiming(StringTable.get(3840) + elapsed);
        }

        /**
         * 对缓存的人脸帧编码
         */
        public final PaFaceDetectFrame captureFrameFromPreview(PreviewFrame mPreviewFrame, String info) {
            long start = System.currentTimeMillis();
            int payload1 = LiveFaceConfigReader.getQualityLevel(config);
            int payload2 = LiveFaceConfigReader.getInputWidth(config);
            String message = StringTable.get(3825) + payload1 + StringTable.get(3826) + payload2;
            String tag = StringTable.get(3827);
            PaFaceLogger.i(tag, message);
            String[] base64Image = new String[1];
            // Works on lightFrame's stored frame and fields, and its digest also includes
            // motionController.summary(). The returned object is lightFrame itself.
            int result = PFaceDetector.nativeF0aXtclc3NWFnZYXjQ(lightFrame.frame, lightFrame.frameOri, lightFrame.frameWidth, lightFrame.frameHeight, payload1, payload2, base64Image);
            PaFaceLogger.i(tag, StringTable.get(3828) + result);

            String[] sign = new String[1];
            int encryptCode = PFaceDetector.nativeF0aXZl1hZ2VGb3(base64Image[0], info, sign);
            PaFaceLogger.i(StringTable.get(3829) + encryptCode);
            String encryptedSign = sign[0];
            PaFaceLogger.i(StringTable.get(3830) + encryptedSign);
            lightFrame.imageFrame = Base64.decode(base64Image[0], Base64.NO_WRAP);
            lightFrame.imageBase64 = base64Image[0];
            lightFrame.imageDigest = LiveFaceConfigLoader.buildEncryptedPayload(info, encryptedSign, motionController.summary(), statusTag);
            PaFaceLogger.i(tag, StringTable.get(3831) + (System.currentTimeMillis() - start));
            logMessage(DateUtils2.formatNow() + StringTable.get(3832) + (System.currentTimeMillis() - start));
            return lightFrame;
        }

        /**
         * 把人脸信息交给比对线程
         */
        public final void reportFaceInfos() {
            PFaceDetector.NativeFaceInfo[] nativeFaceInfos;
            try {
                // Java's array clone copies only the array, so the comparison thread shares the
                // face info objects. If lastFaceInfos is null, the exception is logged and null is
                // sent.
                nativeFaceInfos = this.lastFaceInfos.clone();
            } catch (Exception e) {
                PaFaceLogger.error(StringTable.get(4084) + e.getMessage());
                nativeFaceInfos = null;
            }
            if (livenessChecker != null) {
                livenessChecker.sendFaces(nativeFaceInfos);
            }
        }
    }


}
