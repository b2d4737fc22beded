/*
 * Decides whether a detected face fails an anti-splicing check. The check runs only when the
 * config's feature-three gate allows it. When it runs, it makes a native detector call on the face
 * infos, reads the score of the first result and logs how long the call took. If that score is
 * below the configured threshold, it reports tip 3005, calls resetAll(true) on the reporter and
 * returns true. setConfig can swap in a new config between calls.
 */
package com.pingan.ai;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.utils.PaFaceLogger;

import app.license.StringTable;

import pingan.ai.paverify.vertify.PFaceDetector;

public class AntiSplicingChecker {

    public LiveReporter reporter;
    public LiveFaceConfig config;

    public AntiSplicingChecker(LiveReporter reporter, LiveFaceConfig config) {
        this.reporter = reporter;
        this.config = config;
    }

    public void setConfig(LiveFaceConfig config) {
        this.config = config;
    }

    /**
     * A true result means the check ran and failed. False means either the gate is closed or the
     * score reached the threshold.
     */
    public boolean checkAntiSplicing(PFaceDetector.NativeFaceInfo[] mFaceInfos) {
        if (LiveFaceConfigReader.isFeatureThreeAllowed(config)) {

            long startTime = System.currentTimeMillis();
            // Only index 0 of the returned faceInfos array is read, so the result must hold at
            // least one entry. An empty array would throw here.
            float antiSplicing = PFaceDetector.nativeW50aNwGljaW(mFaceInfos).faceInfos[0].antiSplicing;
            long elapsed = System.currentTimeMillis() - startTime;
            reporter.logTiming(StringTable.get(3022) + elapsed);
            PaFaceLogger.i(StringTable.get(3023) + elapsed);

            // The comparison is strict. With a threshold of 0.5, a score of exactly 0.5 passes and
            // 0.49 fails.
            if (antiSplicing < config.getAntiSplitThr()) {
                reporter.logWarning(StringTable.get(3024) + DateUtils2.formatNow() + StringTable.get(3025) + antiSplicing);
                PaFaceLogger.error(StringTable.get(3026) + antiSplicing);
                reporter.reportMotionTip(3005);
                reporter.resetAll(true);
                return true;
            }
        }
        return false;
    }
}
