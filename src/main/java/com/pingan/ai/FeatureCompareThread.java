/*
 * Compares face features between successive frames on a dedicated background thread and reports
 * when they differ too much. The constructor starts a HandlerThread and binds a CompareHandler to
 * its looper. sendFaces queues face arrays to that handler, so extraction and comparison run in
 * arrival order off the caller's thread. The handler keeps the last extracted feature as the
 * reference for the next message. stop clears that reference and any queued work; with destroy
 * set, it also ends the thread so later sendFaces calls do nothing.
 */
package com.pingan.ai;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.utils.PaFaceLogger;

import app.license.StringTable;

import pingan.ai.paverify.vertify.PFaceDetector;

public class FeatureCompareThread {
    public HandlerThread thread;
    public CompareHandler handler;

    public FeatureCompareThread(LiveReporter listener, LiveFaceConfig faceConfig) {
        if (thread == null || !thread.isAlive()){
            thread = new HandlerThread(StringTable.get(2866));
            thread.start();
        }
        if (handler== null) {
            handler = new CompareHandler(thread.getLooper(), listener, faceConfig);
        }
    }

    public void sendFaces(PFaceDetector.NativeFaceInfo[] faceResults) {
        if (handler == null || faceResults == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.obj = faceResults;
        msg.what = 10;
        handler.sendMessageDelayed(msg, 0);
    }

    public void stop(boolean destroy) {
        if (handler != null) {
            handler.reset();
        }
        if (destroy) {
            if (thread != null) {
                thread.quit();
            }
            thread = null;
            handler = null;
            PaFaceLogger.i(StringTable.get(2867));
        }
    }

    public final class CompareHandler extends Handler {
        /**
         * Feature from the previously handled message. It is null until the first message arrives
         * and after every reset.
         */
        public float[] feature;
        public int skipCount;
        public LiveReporter listener;
        public LiveFaceConfig faceConfig;

        public CompareHandler(Looper looper, LiveReporter listener, LiveFaceConfig faceConfig) {
            super(looper);
            this.listener = listener;
            this.faceConfig = faceConfig;
        }

        /**
         * Also drops queued messages, so faces sent before a reset are never compared with the
         * next reference.
         */
        public void reset() {
            feature = null;
            skipCount = 0;
            removeCallbacksAndMessages(null);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (10 == msg.what) {
                // skipCount is set to 0 on every pass, so this branch runs for each message of
                // type 10.
                if (feature == null || skipCount++ >= 0) {
                    skipCount = 0;
                    long oldTime = System.currentTimeMillis();
                    PFaceDetector.NativeFaceInfoResult result2 = PFaceDetector.native2V0RmVhdHVyZ((PFaceDetector.NativeFaceInfo[]) msg.obj);
                    float[] feature2 = result2.faceInfos[0].feature;
                    // The first message after a reset only stores its feature. Later messages are
                    // compared with the stored feature before replacing it.
                    if (feature != null) {
                        float[] similarity = new float[1];
                        PFaceDetector.nativeTcGFyZUZlYXR1cm(feature, feature2, similarity);
                        long interval = System.currentTimeMillis() - oldTime;
                        PaFaceLogger.i(StringTable.get(11714)+interval+StringTable.get(11715)+similarity[0]);
                        listener.logTiming(StringTable.get(11716) + interval);
                        if (listener.isMotionAborted()) {
                            String message1 = DateUtils2.formatNow() + StringTable.get(11717);
                            listener.logMessage(message1);
                            PaFaceLogger.i(StringTable.get(11718));
                            // reset clears the reference, but execution continues to the
                            // assignment below, so this message's feature becomes the new
                            // reference.
                            reset();
                        } else {
                            // Below the configured threshold, the run is reset through the
                            // listener. The method then returns before storing feature2, so the
                            // next message starts with no reference.
                            if (similarity[0] < faceConfig.getFeatureCompareThr()) {
                                listener.logWarning(StringTable.get(11719)+DateUtils2.formatNow() + StringTable.get(11720) + similarity[0]);
                                PaFaceLogger.error(StringTable.get(11721) + similarity[0]);
                                listener.reportMotionTip(3003);
                                listener.resetAll(true);
                                reset();
                                return;
                            }
                        }
                    }
                    feature = feature2;
                }
            }
        }
    }
}
