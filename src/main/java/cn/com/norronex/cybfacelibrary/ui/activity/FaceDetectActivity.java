/*
 * Runs a liveness face-check screen. Camera preview frames go to the detector manager after a
 * short warm-up, and detector callbacks drive the tip text, Lottie animations, sounds and arc
 * progress. A finished check uploads the captured frame and returns the outcome to the caller
 * through setResult. initData must run first: it builds views, camera and preferences, then queues
 * detector setup on the executor, which calls startDetect on the UI thread. onPause stops
 * detection and flags wasPaused so onResume can restart it, and a 25-second timer started by each
 * startDetect ends the activity with code 0 when it runs out.
 */
package cn.com.norronex.cybfacelibrary.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import cn.com.norronex.cybfacelibrary.R;
import cn.com.norronex.cybfacelibrary.ui.componet.DrawArcView;
import cn.com.norronex.cybfacelibrary.ui.componet.WaveAnimationView;

import com.airbnb.lottie.LottieAnimationView;
import com.gyf.immersionbar.ImmersionBar;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.PaFaceDetectorManager;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;
import com.pingan.ai.face.view.AuroraView;
import com.norronex.mf.app.XibApplication;

import app.license.H;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Logger2;
import unnamed.FileNameUtil;
import unnamed.CaptureCallback;
import unnamed.StringUtils2;
import unnamed.TipsMessages;
import unnamed.ImageUtil;
import unnamed.PreviewFrameCallback2;
import unnamed.SoundHelper;
import unnamed.FaceUploader;
import unnamed.CameraPreviewHelper;
import unnamed.FileSaver;
import unnamed.ResultDialog;
import unnamed.VideoRecorder;
import unnamed.MotionModeStore;
import com.airbnb.lottie.LottieComposition;
import unnamed.PermissionChecker2;

/**
 * 活体检测
 */

public class FaceDetectActivity extends BaseActivity implements PreviewFrameCallback2 {

    private static final String logTag = null;

    static {
        // The native library is loaded once, when the class is first used. Any Throwable,
        // including a link error, is caught and logged, so the activity still opens and initDetector reports
        // a detector failure instead.
        H.a(FaceDetectActivity.class, 213);
        final String simpleName = FaceDetectActivity.class.getSimpleName();
        try {
            Logger2.debug(simpleName, H.a(9715));
            System.loadLibrary(H.a(9716));
            Logger2.info(simpleName, H.a(9717));
        } catch (Throwable e) {
            Logger2.debug(logTag, H.a(9718) + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Timeout in milliseconds, so 25 seconds for one attempt. timeoutTimer counts down from it in
     * 500 ms ticks, and because onTick is empty only onFinish has any effect.
     */
    private static final long TIMEOUT_INTERVAL=25000L;

    /**
     * Style selectors for showTips. TYPE_NORMAL gives black text and TYPE_ERROR gives red, but
     * while darkMode is set both become white.
     */
    private static final int TYPE_NORMAL = 1;      //正常样式提示
    private static final int TYPE_ERROR = 2;       //错误样式提示

    /**
     * Cached pool used for detector setup and for the optional debug image saves, keeping that
     * work off the UI thread. Threads are made on demand, so several saves can run at the same
     * time.
     */
    private ExecutorService executor= Executors.newCachedThreadPool();

    /**
     * Set from the openCamera result in onResume. onPreviewFrame and onDestroy check it before
     * they touch the camera or feed the detector.
     */
    private boolean cameraAvailable;               //相机是否可用
    /**
     * Written on the executor thread by initDetector and read in the preview callback. Until it
     * turns true, every incoming frame is dropped without being counted.
     */
    private boolean detectorReady;                 //检测器是否初始化成功
    /**
     * Set by onDetectComplete. Once true, onPreviewFrame keeps passing frames to the detector but
     * stops adding them to videoRecorder.
     */
    private boolean detectDone=false;        //活体检测是否完成
    /**
     * Counts only frames that arrive while both camera and detector are ready. The first ten are
     * skipped, and the running value also serves as the frame id given to detectPreviewFrame.
     */
    private int frameCount=0;                //帧号

    /**
     * Kept in step by setDarkMode, which the aurora colour listener calls; showTips reads it to
     * force white tip text.
     */
    private boolean darkMode=false;                 //主题是否为黑暗主题
    /**
     * Set by onPause only when the detector was ready. onResume then restarts detection, unless a
     * dialog is showing at that moment.
     */
    private boolean wasPaused =false;               //页面暂停过，恢复时需重新开始活体检测

    /**
     * Name last passed to playAnimation; a repeated name is ignored, so the running animation is
     * not restarted by repeated tips.
     */
    private String currentMotion;                  //当前播放的动画

    private View statusBarView;                    //状态栏占位View
    private LottieAnimationView lottieView;        //Lottie动画View
    private WaveAnimationView waveView;            //波纹效果View
    private TextView tipsText;                     //动作提示文字
    private TextView backTipsView;                 //退出活体检测界面的提示
    private ImageView logoView;                    //logo图片
    private SwitchCompat toolSwitch;           //工具栏开关
    private SwitchCompat auroraSwitch;           //工具栏开关-极光
    private DrawArcView arcView;                   //绘制进度条的视图
    private AuroraView auroraView;                 //绘制极光效果的视图

    private SharedPreferences prefs;               //配置数据
    private File imageDir;                         //图片存储文件夹
    private CameraPreviewHelper cameraHelper;          //相机操作类
    private PaFaceDetectorManager detectorManager;    //活体检测实例
    /**
     * Set in onDetectComplete from the first result frame; finishWithResult stores its base64
     * image on success.
     */
    private PaFaceDetectFrame lastFrame;              //检测完成时的人脸帧
    private SoundHelper voicePlayer;            //语音播放类
    private ResultDialog resultDialog;            //活体检测结果提示框
    /**
     * Created in initComponents only when its preference is on, otherwise it stays null, and each
     * use checks for that.
     */
    private VideoRecorder videoRecorder;            //动态录屏工具类

    /**
     * Loaded synchronously in initSoundAndAnimations. playAnimation picks one of these four by
     * name, and any other name hides the view instead.
     */
    private LottieComposition compositionFirst;
    private LottieComposition compositionSecond;
    private LottieComposition compositionThird;
    private LottieComposition compositionIdle;

    /**
     * Receives detector events on behalf of the activity. Tip and progress callbacks update the
     * screen, completion stops the timer and starts the upload, and interrupt errors open the
     * error dialog. Optional debug saves are pushed to executor.
     */
    final OnPaFaceDetectorListener detectorListener = new OnPaFaceDetectorListener() {

        @Override
        public void onDetectComplete(int code, PaFaceDetectFrame[] paFaceDetectFrames) {
            detectDone=true;            //标记活体检测完成
            timeoutTimer.cancel();            //取消超时定时器
            // Only the first frame of the result array is kept; it is used for the upload, the
            // optional local copies and the base64 image stored on success.
            lastFrame = paFaceDetectFrames[0];

            // uploadFrame starts the upload and shows the wave animation; the optional local copies below
            // are made afterwards.
            uploadFrame(paFaceDetectFrames[0]);

            // The decoded bitmap is only written out when the preference below is on. One
            // timestamp from FileNameUtil names the image and both text files, so the three can be
            // matched later.
            final Bitmap bitmap = ImageUtil.decodeBytes(paFaceDetectFrames[0].imageFrame);
            final String msg = H.a(11993) + paFaceDetectFrames[0].imageFrame.length;
            Logger2.debug(H.a(11994), msg);
            if (prefs.getBoolean(H.a(11995), false)) {
                String now = FileNameUtil.generate();
                FileSaver.saveBitmap(bitmap, imageDir.getAbsolutePath(), now + H.a(11996));
                FileSaver.saveText(paFaceDetectFrames[0].imageDigest, imageDir.getAbsolutePath(), H.a(11997) + now + H.a(11998));
                FileSaver.saveText(paFaceDetectFrames[0].imageBase64, imageDir.getAbsolutePath(), H.a(11997) + now + H.a(11999));
            }
        }

        @Override
        public void onDetectFaceInfo(int tipCode, PaFaceDetectFrame paFaceDetectFrame, int faceNum, int index) {
            super.onDetectFaceInfo(tipCode, paFaceDetectFrame, faceNum, index);
            // The debug view is looked up on every callback and may not exist in the layout, hence
            // the null check; when present it shows the frame's brightness and blur values.
            TextView tv_debug = findViewById(R.id.tv_debug);
            if (tv_debug != null && paFaceDetectFrame != null) {
                tv_debug.setText(H.a(12000) + paFaceDetectFrame.brightness + H.a(12001) + paFaceDetectFrame.blurness);
            }
        }

        @Override
        public void onDetectMotionTips(int tipCode) {
            final String msg = H.a(12003) + tipCode;
            Logger2.debug(H.a(12004), msg);

            // Every motion tip updates the text first. Only the five codes below also switch the
            // animation and play a sound; any other code just shows its text.
            showTips(TipsMessages.getMessage(tipCode), TYPE_NORMAL);

            // Each motion code pairs one animation name with one sound index. For example, 1002
            // plays sound 14 and 1006 plays sound 19.
            if (tipCode == 1003) {
                playAnimation(H.a(12005));
                SoundHelper.play(2);
            } else if (tipCode == 1002) {
                playAnimation(H.a(12006));
                SoundHelper.play(14);
            } else if (tipCode == 1004) {
                playAnimation(H.a(12007));
                SoundHelper.play(15);
            } else if (tipCode == 1005) {
                playAnimation(H.a(12008));
                SoundHelper.play(19);
            } else if (tipCode == 1006) {
                playAnimation(H.a(12009));
                SoundHelper.play(16);
            }
        }

        // Each quality tip shows its text and switches to one shared animation. Because
        // playAnimation ignores a name that is already running, a stream of tips does not restart
        // it.
        @Override
        public void onDetectTips(final int tipCode, final PaFaceDetectFrame tipFrame) {
            super.onDetectTips(tipCode, tipFrame);
            final String msg = H.a(12012) + tipCode;
            Logger2.debug(H.a(12013), msg);
            showTips(TipsMessages.getMessage(tipCode), TYPE_NORMAL);
            playAnimation(H.a(12014));
            // Maps quality tip codes to sound indexes. 2002 and 2005 to 2008 all share index 1,
            // while 2001 and any unlisted code stay silent.
            switch (tipCode) {
                case 2001: {
                    break;
                }
                case 2002: {
                    SoundHelper.play(1);
                    break;
                }
                case 2003: {
                    SoundHelper.play(3);
                    break;
                }
                case 2012: {
                    SoundHelper.play(5);
                    break;
                }
                case 2011: {
                    SoundHelper.play(6);
                    break;
                }
                case 2015: {
                    SoundHelper.play(7);
                    break;
                }
                case 2014: {
                    SoundHelper.play(8);
                    break;
                }
                case 2013: {
                    SoundHelper.play(4);
                    break;
                }
                case 2008:
                case 2006:
                case 2007:
                case 2005: {
                    SoundHelper.play(1);
                    break;
                }
                case 2009: {
                    SoundHelper.play(12);
                    break;
                }
                case 2010: {
                    SoundHelper.play(13);
                    break;
                }
                case 2021: {
                    SoundHelper.play(18);
                    break;
                }
                default: {
                    break;
                }
            }

            // The save runs on the executor because saveTipFrame converts and writes a bitmap.
            // tipCode and tipFrame are final so the Runnable can capture them.
            if (prefs.getBoolean(H.a(12015), false)) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        saveTipFrame(tipCode, tipFrame);
                    }
                });
            }
        }

        // Starts timeoutTimer again, giving the phase after the motions a fresh 25 seconds. The
        // same string serves as the animation name and the tip text.
        @Override
        public void onDetectMotionDone(int code) {
            timeoutTimer.start();
            playAnimation(H.a(12002));
            tipsText.setText(H.a(12002));
        }

        // Detector progress goes straight to the arc view; onResume and the dialogs reset it to 0.
        @Override
        public void onDetectProgress(int tipCode, float progress) {
            final String msg = H.a(12010) + progress + H.a(12011) + tipCode;
            Logger2.debug(logTag, msg);
            setArcProgress(progress);
        }

        @Override
        public void onInterruptError(final int errorCode, final List<PaFaceDetectFrame> frames) {
            super.onInterruptError(errorCode, frames);

            // Each interrupt code maps to a ResultDialog code, for example 3003 to 21 and 3004 to
            // 26. Unlisted codes open no dialog but still reach the logging and optional save
            // below.
            switch (errorCode) {
                case 3003: {
                    showErrorDialog(21);
                    break;
                }
                case 3002: {
                    showErrorDialog(23);
                    break;
                }
                case 3006: {
                    showErrorDialog(24);
                    break;
                }
                case 3001: {
                    showErrorDialog(22);
                    break;
                }
                case 3005: {
                    showErrorDialog(25);
                    break;
                }
                case 3004: {
                    showErrorDialog(26);

                    break;
                }


            }

            final String msg = H.a(12016) + frames.size();
            Logger2.debug(logTag, msg);
            // The frame list is handed to the executor as it is, and saveInterruptFrames walks it
            // there.
            if (prefs.getBoolean(H.a(12017), false)) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        saveInterruptFrames(errorCode, frames);
                    }
                });
            }
        }
    };
    /**
     * Created together with the activity. startDetect and onDetectMotionDone start it; onPause,
     * both dialogs, startWaveAnimation and onDestroy cancel it.
     */
    private CountDownTimer timeoutTimer = new CountDownTimer(TIMEOUT_INTERVAL, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // On timeout the activity returns code 0 with a message through finishWithError and closes.
            finishWithError(0, H.a(12878));
        }
    };

    @Override
    public void onPreviewFrame(byte[] data) {
        // Frames arriving before both flags are set are dropped without counting, so the ten-frame
        // warm-up only begins once camera and detector are both ready.
        if (!cameraAvailable || !detectorReady) {
            return;
        }
        //要经过几帧的缓冲
        frameCount++;
        // Example: the eleventh counted frame is the first one passed to the detector, and it
        // carries frame id 11.
        if (frameCount > 10) {
            // Preview size, orientation and camera id are read from cameraHelper on each frame, so
            // they match whichever camera is open.
            detectorManager.detectPreviewFrame(frameCount, data, cameraHelper.getPreviewWidth(), cameraHelper.getPreviewHeight(), cameraHelper.getOrientation(), cameraHelper.getCameraId());
            // The recording covers only frames that reach the detector, from the eleventh counted
            // frame until completion.
            if (!detectDone && videoRecorder != null) {
                videoRecorder.addFrame(data);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_detect_new;
    }

    @Override
    public void initViews() {
        statusBarView = findViewById(R.id.temp);
        // Fills the status bar placeholder and starts with dark status bar icons, matching the
        // light theme that setDarkMode(false) applies.
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug(logTag, H.a(9771));
        //释放相机资源
        if (cameraAvailable && cameraHelper != null) {
            cameraHelper.stopPreview();
            cameraHelper.release();
        }
        if (detectorReady) {
            detectorManager.release();
        }
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }

        // An open dialog is dismissed so it does not outlive the activity.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
            resultDialog = null;
        }

        try {
            timeoutTimer.cancel();
            // After this showErrorDialog and showExitDialog see null and skip cancelling, while
            // the other callers of timeoutTimer do not check for null.
            timeoutTimer = null;
        } catch (Exception e) {
            Logger2.error(logTag, H.a(9772), e);
        }

        if (videoRecorder != null) {
            // Ends the recording started in initComponents.
            videoRecorder.stop();
        }
    }

    /**
     * 返回键点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event opens the exit dialog. Repeat events from a held key fall
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        Logger2.debug(logTag, H.a(9773));
        super.onPause();
        // Detection is stopped and wasPaused set only if the detector was ready; the preview is
        // stopped in either case.
        if (detectorReady) {
            detectorManager.stopFaceDetect();
            timeoutTimer.cancel();
            wasPaused =true;
        }
        //关闭相机
        if (cameraHelper != null) {
            cameraHelper.stopPreview();
        }
        // Switches to a fixed animation while paused. Because currentMotion now holds that name,
        // the next different name will switch away from it.
        playAnimation(H.a(9774));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraHelper != null) {
            // The assignment inside the condition stores the open result in cameraAvailable. A
            // failed open therefore blocks frames in onPreviewFrame and also shows error dialog
            // 11.
            if (cameraAvailable = cameraHelper.openCamera()) {
                cameraHelper.startPreview();
            } else {
                showErrorDialog(11);
            }
        }

        // While a dialog is open, detection is not restarted and wasPaused stays set. The dialog
        // buttons call startDetect or finish.
        if (resultDialog != null && resultDialog.isShowing()) {
            return;
        }

        if (wasPaused) {
            //若是中途处于后台或者是从其他页面返回，则需要重新开启活体检测流程
            startDetect();
            wasPaused =false;
        }
        // Resets the arc each time the screen comes back into view.
        setArcProgress(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The stored mode is the extra minus one. For example, an extra of 3 stores 2, which makes
        // startDetect use the aurora motion set. Without the extra, MotionModeStore keeps whatever mode it
        // already holds.
        if (intent.hasExtra(H.a(9770))) {
            int mode = intent.getIntExtra(H.a(9770), 2);
            MotionModeStore.setMode(mode - 1);
        }

        // initComponents must run first: it creates the views, cameraHelper and prefs that the detector
        // callbacks and initSoundAndAnimations rely on. initDetectorAsync only queues detector setup
        // on the executor, so initSoundAndAnimations runs without waiting for it.
        initComponents();
        initDetectorAsync();
        initSoundAndAnimations();
    }

    private void playAnimation(String animationName) {
        // Switches the Lottie view by name. Names other than the four known ones hide the view,
        // but looping and playAnimation are still applied. Failures are caught and logged instead
        // of reaching the caller.
        if (!animationName.equals(currentMotion)) {
            try {
                // currentMotion is updated before the composition is set, so if setting fails the
                // same name is not tried again on the next call.
                currentMotion = animationName;
                if (animationName.equals(H.a(9721))) {
                    lottieView.setComposition(compositionIdle);
                    lottieView.setVisibility(View.VISIBLE);
                } else if (animationName.equals(H.a(9719))) {
                    lottieView.setComposition(compositionFirst);
                    lottieView.setVisibility(View.VISIBLE);
                } else if (animationName.equals(H.a(9720))) {
                    lottieView.setComposition(compositionSecond);
                    lottieView.setVisibility(View.VISIBLE);
                } else if (animationName.equals(H.a(9722))) {
                    lottieView.setComposition(compositionThird);
                    lottieView.setVisibility(View.VISIBLE);
                } else {
                    lottieView.setVisibility(View.INVISIBLE);
                }
                // Every switch loops the new animation until another name arrives or onDestroy
                // cancels it.
                lottieView.setRepeatCount(ValueAnimator.INFINITE);
                lottieView.playAnimation();
            } catch (Exception ex) {
                Logger2.error(logTag, H.a(9724), ex);
            }
        }
    }

    private void setDarkMode(boolean isDark) {
        darkMode=isDark;
        // The light theme shows the back tip and the tool switch, and the dark one hides both and
        // shows the aurora switch. The two switches mirror each other, so the sound setting
        // carries across themes.
        if (isDark) {
            ImmersionBar.with(this)
                    .statusBarView(statusBarView)
                    .statusBarDarkFont(false)
                    .init();
            logoView.setImageResource(R.mipmap.bg_logo_long_color);
            backTipsView.setVisibility(View.GONE);
            toolSwitch.setVisibility(View.GONE);
            auroraSwitch.setVisibility(View.VISIBLE);
            tipsText.setTextColor(PermissionChecker2.getColor(this, R.color.color_white_FFFFFF));
        } else {
            ImmersionBar.with(this)
                    .statusBarView(statusBarView)
                    .statusBarDarkFont(true)
                    .init();
            logoView.setImageResource(R.mipmap.bg_logo_long);
            backTipsView.setVisibility(View.VISIBLE);
            toolSwitch.setVisibility(View.VISIBLE);
            auroraSwitch.setVisibility(View.GONE);
            tipsText.setTextColor(PermissionChecker2.getColor(this, R.color.color_black_000000));
        }
    }

    /**
     * Runs on the executor thread. On init failure the error dialog is posted to the UI thread and
     * no listener is attached; on success the listener is attached and detection starts.
     */
    private void initDetector() {
        detectorManager = PaFaceDetectorManager.getInstance();
        detectorReady = detectorManager.initFaceDetector(this);
        String msg = H.a(9725) + detectorReady + H.a(9726);
        Logger2.debug(logTag, msg);
        // Brightness control is turned on whether or not init succeeded.
        detectorManager.setScreenBrightnessEnable(this, true);

        if (!detectorReady) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog(7);
                }
            });
            return;
        }
        // The listener must be set before startDetect starts detection, or the first callbacks would be
        // lost.
        detectorManager.setOnFaceDetectorListener(detectorListener);
        startDetect();
    }

    private void initDetectorAsync() {
        // Runs initDetector on the cached pool so detector setup does not hold up initData; the
        // returned Future is not kept.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                initDetector();
            }
        });
    }

    /**
     * 摄像头绘制
     *
     * @param fl_preview 预览的父视图
     */
    private void initCameraPreview(FrameLayout fl_preview) {

        // Reads the display size through the window service. The preview takes the full width with
        // a 4:3 height; for example, a 1080-pixel-wide screen gives a 1080 by 1440 preview.
        WindowManager windowManager = (WindowManager) getSystemService(H.a(9727));
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);

        int width = point.x;
        int height = width * 4 / 3;

        FrameLayout.LayoutParams previewParams = new FrameLayout.LayoutParams(width, height);
        cameraHelper = new CameraPreviewHelper(this);
        cameraHelper.attach(fl_preview, previewParams);
        cameraHelper.setPreviewCallback(this);

        // The arc circle is centred in the preview box, and the aurora view copies its centre and
        // radius so both draw around the same circle.
        arcView.setCircle(width / 2f, height / 2f);
        auroraView.setCircleXY(arcView.getCircleX(), arcView.getCircleY());
        auroraView.setCircleRadius(arcView.getRadius());

        auroraView.setAuroraColorChangeListener(new AuroraView.AuroraColorChangeListener() {
            @Override
            public void onDrawColor(int alpha) {
                // Any non-zero alpha reported by the aurora view switches to dark mode, and zero
                // switches back to light.
                boolean isDark = alpha != 0;
                setDarkMode(isDark);
            }
        });
    }

    private void initSoundAndAnimations() {
        // fromFileSync blocks on the UI thread until each file is parsed, so all four compositions
        // exist before initData returns.
        voicePlayer = SoundHelper.init(this);
        compositionFirst = LottieComposition.Factory.fromFileSync(this, H.a(9728));
        compositionSecond = LottieComposition.Factory.fromFileSync(this, H.a(9729));
        compositionThird = LottieComposition.Factory.fromFileSync(this, H.a(9730));
        compositionIdle = LottieComposition.Factory.fromFileSync(this, H.a(9731));
    }

    /**
     * Finds the views, wires the switches and builds the camera preview, then opens preferences
     * and the image folder. initCameraPreview needs arcView and auroraView, so it must come after
     * they are found.
     */
    private void initComponents() {

        final FrameLayout fl_preview = findViewById(R.id.fl_preview);

        toolSwitch = findViewById(R.id.tool_switch);
        auroraSwitch =  findViewById(R.id.tool_switch_aurora);
        // Each switch sets the sound and then checks its twin. CompoundButton only notifies on a
        // real change of state, so the second setChecked does not bounce back and the pair never
        // loops.
        toolSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // voicePlayer is assigned later, in initSoundAndAnimations; this listener only
                // runs on a user change after setup.
                voicePlayer.setSoundEnabled(isChecked);
                auroraSwitch.setChecked(isChecked);
            }
        });
        auroraSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                voicePlayer.setSoundEnabled(isChecked);
                toolSwitch.setChecked(isChecked);
            }
        });
        lottieView = findViewById(R.id.lav_animation);
        waveView = findViewById(R.id.wv_wave);
        tipsText = findViewById(R.id.tv_detect_tips);
        logoView = findViewById(R.id.iv_logo);
        backTipsView = findViewById(R.id.tv_back_tips);
        backTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        arcView = findViewById(R.id.drawArcView);
        auroraView = findViewById(R.id.aurora_bg);

        initCameraPreview(fl_preview);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Images go in a folder under the app's external files directory, named after the detector
        // version, so saves from different detector versions stay apart.
        imageDir = new File(getExternalFilesDir(null), PaFaceDetectorManager.getInstance().getVersion());
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        // When the preference is on, recording starts here, before the camera has delivered any
        // frames.
        if (prefs.getBoolean(H.a(9732), false)) {
            videoRecorder = new VideoRecorder();
            videoRecorder.start(new File(getExternalFilesDir(null), H.a(9733)));
        }
    }

    //上传图片
    public void uploadFrame(PaFaceDetectFrame lastFrame2) {
        // startWaveAnimation also cancels the timeout, so a slow upload is not cut off at 25
        // seconds.
        startWaveAnimation();

        showTips(TipsMessages.getMessage(1023), TYPE_NORMAL);

        // Both uploader outcomes are moved to the UI thread and end in finishWithResult. A network
        // error returns failure code 10 with the uploader's text, and a result returns code 22
        // whether it passed or failed.
        new FaceUploader().upload(this, lastFrame2, new CaptureCallback() {
            @Override
            public void onError(final String netError) {
                final String str = H.a(1224);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        finishWithResult(false, 10,  netError);
                        Logger2.debug(logTag, str+netError );
                    }
                });
            }

            @Override
            public void onResult(final boolean isSuccess) {
                final String msg = H.a(11964) +isSuccess ;
                Logger2.debug(logTag, msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String msg=H.a(1422);
                        if(isSuccess){
                            finishWithResult(true, 22,msg );
                        }else {
                            finishWithResult(false,  22, msg);
                        }

                    }
                });
            }
        });
    }

    private void saveInterruptFrames(int errorCode, List<PaFaceDetectFrame> frames) {
        String prefix = null;
        final String postfix = H.a(9734);
        // The file name prefix depends on the error code. Codes without a branch, such as 3006,
        // leave prefix null.
        if (errorCode == 3004) {
            prefix = H.a(9735) + errorCode + postfix;
        } else if (errorCode == 3003) {
            prefix = H.a(9736) + errorCode + postfix;
        } else if (errorCode == 3002) {
            prefix = H.a(9737) + errorCode + postfix;
        } else if (errorCode == 3001) {
            prefix = H.a(9738) + errorCode + postfix;
        } else if (errorCode == 3005) {
            prefix = H.a(9739) + errorCode + postfix;
        }

        for (int i = 0; i < frames.size(); i++) {
            PaFaceDetectFrame frame = frames.get(i);
            if (frame != null && frame.frame != null) {
                // Each interrupt frame is rebuilt from its raw data at quality 100; frames without
                // raw data are skipped.
                Bitmap bitmap = ImageUtil.frameToBitmap(frame.frameWidth, frame.frameHeight, frame.frame, frame.frameOri, 100);
                // Indexes 0 to 9 get an extra fixed piece before the number, while 10 and above
                // are appended as they are.
                FileSaver.saveBitmap(bitmap, imageDir.getAbsolutePath() + H.a(9740), prefix + (i <= 9 ? H.a(9741) + i : i) + H.a(9742));

                // For code 3001 the first frame's base64 image is also decoded and saved beside it
                // under a second name.
                if (i == 0 && errorCode == 3001 && frame.imageBase64 != null) {
                    Bitmap needleBitmap2 = ImageUtil.decodeBase64(frame.imageBase64);
                    FileSaver.saveBitmap(needleBitmap2, imageDir.getAbsolutePath() + H.a(9740), prefix + H.a(9743));
                }
            }
        }
    }

    private void saveTipFrame(int tipCode, PaFaceDetectFrame tipFrames) {
        // Frames without raw data are dropped before any conversion is done.
        if (tipFrames == null || tipFrames.frame == null) {
            return;
        }
        Bitmap bitmap = ImageUtil.frameToBitmap(tipFrames.frameWidth, tipFrames.frameHeight, tipFrames.frame, tipFrames.frameOri, 80);
        final String msg = H.a(9744) + tipFrames.frame.length;
        Logger2.debug(H.a(9745), msg);

        String postfix = H.a(9746);
        String prefix = null;

        // A tip code without a branch leaves prefix null, and the check below then skips the save.
        // For example, 2001, 2002 and 2021 write no file.
        if (tipCode == 2019) {
            prefix = H.a(9747) + tipCode + postfix;
        } else if (tipCode == 2018) {
            prefix = H.a(9748) + tipCode + postfix;
        } else if (tipCode == 2020) {
            prefix = H.a(9749) + tipCode + postfix;
        } else if (tipCode == 2014) {
            prefix = H.a(9750) + tipCode + postfix;
        } else if (tipCode == 2015) {
            prefix = H.a(9751) + tipCode + postfix;
        } else if (tipCode == 2013) {
            prefix = H.a(9752) + tipCode + postfix;
        } else if (tipCode == 2003) {
            prefix = H.a(9753) + tipCode + postfix;
        } else if (tipCode == 2004) {
            prefix = H.a(9754) + tipCode + postfix;
        } else if (tipCode == 2005) {
            prefix = H.a(9755) + tipCode + postfix;
        } else if (tipCode == 2006) {
            prefix = H.a(9756) + tipCode + postfix;
        } else if (tipCode == 2007) {
            prefix = H.a(9757) + tipCode + postfix;
        } else if (tipCode == 2008) {
            prefix = H.a(9758) + tipCode + postfix;
        } else if (tipCode == 2009) {
            prefix = H.a(9759) + tipCode + postfix;
        } else if (tipCode == 2010) {
            prefix = H.a(9760) + tipCode + postfix;
        } else if (tipCode == 2011) {
            prefix = H.a(9761) + tipCode + postfix;
        } else if (tipCode == 2012) {
            prefix = H.a(9762) + tipCode + postfix;
        }

        if (bitmap != null && prefix != null) {
            FileSaver.saveBitmap(bitmap, imageDir.getAbsolutePath(), prefix);
        }
    }

    private void showExitDialog() {
        // Detection, the timer, the theme and the arc are reset before checking for an open
        // dialog. A back press while a dialog is up therefore still leaves detection stopped.
        if (detectorManager != null) {
            detectorManager.stopFaceDetect();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        setDarkMode(false);
        setArcProgress(0);
        if (resultDialog != null && resultDialog.isShowing()) {
            return;
        }
        resultDialog = new ResultDialog(1);
        // In the exit dialog the left button resumes detection and confirm closes the activity; showErrorDialog
        // uses these buttons the other way round.
        resultDialog.setOnLeftButtonClickListener(new ResultDialog.LeftClickListener() {
            @Override
            public void onClick() {
                // Cleared before startDetect so that a later back press or error can open a new dialog.
                resultDialog = null;
                try {
                    startDetect();
                } catch (Exception e) {
                    Logger2.error(logTag, H.a(12397), e);
                }
            }
        });
        resultDialog.setOnConfirmClickListener(new ResultDialog.ConfirmClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        resultDialog.show(getSupportFragmentManager(), null);
        playAnimation(H.a(9763));
    }

    /**
     * The caller passes a dialog code, for example 7 when detector init fails or 11 when the
     * camera cannot open. If a dialog is already showing, the new code is dropped, though
     * detection is still stopped.
     */
    private void showErrorDialog(int errorCode) {
        setDarkMode(false);
        setArcProgress(0);
        if (detectorManager != null) {
            detectorManager.stopFaceDetect();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (resultDialog != null && resultDialog.isShowing()) {
            return;
        }
        resultDialog = new ResultDialog(errorCode);
        resultDialog.setOnLeftButtonClickListener(new ResultDialog.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        resultDialog.setOnConfirmClickListener(new ResultDialog.ConfirmClickListener() {
            @Override
            public void onClick() {
                // The reference is cleared before startDetect, so a later error or back press can
                // open a fresh dialog.
                resultDialog = null;
                try {
                    startDetect();
                } catch (Exception e) {
                    Logger2.error(logTag, H.a(12848), e);
                }
            }
        });
        resultDialog.show(getSupportFragmentManager(), null);
        playAnimation(H.a(9764));
    }

    private void showTips(String tips, int type) {
        // Colours the tip text by theme and type. The text itself is set unless tips is null or
        // equals one fixed string; in both cases the current text stays.
        if (darkMode) {
            tipsText.setTextColor(PermissionChecker2.getColor(this, R.color.color_white_FFFFFF));
        } else {
            switch (type) {
                case TYPE_NORMAL: {
                    tipsText.setTextColor(PermissionChecker2.getColor(this, R.color.color_black_000000));
                    break;
                }
                case TYPE_ERROR: {
                    tipsText.setTextColor(PermissionChecker2.getColor(this, R.color.color_red_FF0000));
                    break;
                }
            }
        }
        if (tips != null) {
            if (!H.a(9765).equals(tips)) {
                tipsText.setText(tips);
            }
        }
    }

    /**
     * Callable from any thread, because it posts its work to the UI thread. The four motion codes
     * are shuffled on every call. Mode 1 takes the first three, and mode 2 takes the first one
     * plus 1006 with the aurora background; any other mode calls no setMotions.
     */
    private void startDetect() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    List motions = new ArrayList(4);
                    motions.add(1002);
                    motions.add(1003);
                    motions.add(1004);
                    motions.add(1005);
                    // Example: a shuffle of [1004, 1002, 1005, 1003] gives [1004, 1002, 1005] in
                    // mode 1 and [1004, 1006] in mode 2.
                    Collections.shuffle(motions);
                    int mode = MotionModeStore.getMode();
                    if (mode == 1) {
                        detectorManager.setMotions(motions.subList(0, 3));
                    } else if (mode == 2) {
                        detectorManager.setAuroraBg(auroraView);
                        // subList is a view onto motions, so add inserts 1006 into the backing
                        // list after the first element, and the view grows to two entries.
                        List mts = motions.subList(0, 1);
                        mts.add(1006);
                        detectorManager.setMotions(mts);
                    }

                    detectorManager.startFaceDetect();
                    // Each start begins a fresh 25-second limit.
                    timeoutTimer.start();
                } catch (Exception ex) {
                    Logger2.debug(logTag, H.a(12085) + ex.getMessage());
                }
            }
        });

    }

    /**
     * Packs the code and an optional message into a Bundle under one extra and returns it with
     * RESULT_OK. Callers must read the Bundle to tell failure from success, and a null or empty
     * message is left out.
     */
    private void finishWithError(final int err, final String errMsg) {
        if (detectorManager != null) {
            detectorManager.stopFaceDetect();
        }
        Bundle resultData = new Bundle();

        resultData.putInt(H.a(9766), err);

        if (StringUtils2.isNotEmpty(errMsg)) {
            resultData.putString(H.a(9767), errMsg);
        }
        Intent data = new Intent();
        data.putExtra(H.a(9768), resultData);
        setResult(RESULT_OK, data);
        finish();
    }

    public void setArcProgress(float progess) {
        // Forwards the value unchanged to the arc view; callers pass 0 to clear it.
        arcView.setProgress(progess);
    }

    /**
     * Called when an upload starts: it switches the animation, starts the wave with status 0 and
     * cancels the timeout.
     */
    private void startWaveAnimation() {
        playAnimation(H.a(9769));
        waveView.setAnimationStatus(0);
        timeoutTimer.cancel();
    }

    private void finishWithResult(final boolean isSuccess, final int errCode, final String errMsg) {
        // Finishing waits until the wave view reports its end. The listener is registered before
        // status 2 is set, so that end event is not missed.
        waveView.setOnFinishListener(new WaveAnimationView.OnFinishListener() {
            @Override
            public void onFinish() {
                waveView.getHandler().removeCallbacksAndMessages(-1);
                if (isSuccess) {
                    if(detectorManager!=null){
                        detectorManager.stopFaceDetect();
                    }
                    Bundle resultData = new Bundle();
                    resultData.putBoolean(H.a(12859), true);
                    // On success the base64 image of the first completed frame is stored in the
                    // application object before the result goes back.
                    XibApplication app = XibApplication.getInstance();
                    app.saveValue(H.a(12860),lastFrame.imageBase64 );
                    Intent data = new Intent();
                    data.putExtra(H.a(12861), resultData);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // Failure goes through finishWithError, which stops detection and returns the error code
                    // and message.
                    finishWithError(errCode, errMsg);
                }
            }
        });
        waveView.setAnimationStatus(2);
    }

}
