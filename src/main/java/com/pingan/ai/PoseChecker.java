/*
 * Checks head-pose values against bands centred on 0.5 and reports a tip code when a value falls
 * outside its band. The half-width of each band comes from LiveFaceConfigReader. The pose arrays
 * and history lists come from PoseStatsCollector, which the constructor also hands the reporter.
 * checkAllAngles tests indices 2, 1 and 0 in that order and stops at the first failure. checkRoll
 * is a hard failure that also calls resetAll. The two history checks share sequenceReady, so
 * whichever passes first arms both. reset clears every flag and the collector's recorded lists.
 */
package com.pingan.ai;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.utils.PaFaceLogger;

import app.license.StringTable;

public class PoseChecker extends PoseStatsCollector {

    public LiveReporter reporter;
    public LiveFaceConfig config;

    public boolean yawChecked = false;
    public boolean pitchChecked = false;
    public boolean rollChecked = false;

    public boolean mouthChecked = false;
    public boolean eyeChecked = false;
    public boolean noseChecked = false;
    public boolean browChecked = false;
    public boolean chinChecked = false;
    public boolean cheekChecked = false;
    public boolean gazeChecked = false;

    public boolean blinkChecked = false;
    public boolean smileChecked = false;
    public boolean nodChecked = false;

    /**
     * The first passing call of either history check sets this flag, and only reset clears it.
     */
    public boolean sequenceReady = false;

    public PoseChecker(LiveReporter reporter, LiveFaceConfig config) {
        super(reporter);
        this.reporter = reporter;
        this.config = config;
    }

    public void setConfig(LiveFaceConfig config) {
        this.config = config;
    }

    /**
     * Returns true only when all three values lie inside their bands. The bands are inclusive. For
     * example, with a tilt threshold of 0.2, index 2 must be within [0.3, 0.7]. A value of 0.25
     * records tip 2009 and returns false. The argument an is used only in log text.
     */
    public boolean checkAllAngles(String an) {
        if (getPoseValues()[2] < (0.5 - LiveFaceConfigReader.getTiltThreshold(config))) {
            reporter.logWarning(StringTable.get(2934) + DateUtils2.formatNow() + StringTable.get(2935) + getPoseValues()[2]);
            PaFaceLogger.error(StringTable.get(2936) + an + StringTable.get(2933) + getPoseValues()[2]);
            // The code that recordTip returns, not 2009 itself, goes to reportMotionTipThrottled.
            int ec = reporter.recordTip(2009);
            reporter.reportMotionTipThrottled(ec);
            return false;
        } else if (getPoseValues()[2] > (0.5 + LiveFaceConfigReader.getTiltThreshold(config))) {
            reporter.logWarning(StringTable.get(2937) + DateUtils2.formatNow() + StringTable.get(2938) + getPoseValues()[2]);
            PaFaceLogger.error(StringTable.get(2939) + an + StringTable.get(2933) + getPoseValues()[2]);
            int ec = reporter.recordTip(2010);
            reporter.reportMotionTipThrottled(ec);
            return false;
        }

        // Index 1 uses getRollLimit as its half-width. Below the band records 2007 and above
        // records 2008.
        if (getPoseValues()[1] < (0.5 - LiveFaceConfigReader.getRollLimit(config))) {
            reporter.logWarning(StringTable.get(2941) + DateUtils2.formatNow() + StringTable.get(2942) + getPoseValues()[1]);
            PaFaceLogger.error(StringTable.get(2943) + an + StringTable.get(2940) + getPoseValues()[1]);
            int ec = reporter.recordTip(2007);
            reporter.reportMotionTipThrottled(ec);
            return false;
        } else if (getPoseValues()[1] > (0.5 + LiveFaceConfigReader.getRollLimit(config))) {
            reporter.logWarning(StringTable.get(2944) + DateUtils2.formatNow() + StringTable.get(2945) + getPoseValues()[1]);
            PaFaceLogger.error(StringTable.get(2946) + an + StringTable.get(2940) + getPoseValues()[1]);
            int ec = reporter.recordTip(2008);
            reporter.reportMotionTipThrottled(ec);
            return false;
        }

        // Index 0 uses getMinFaceRatio as its half-width. The upper side is checked first and
        // records 2006. The lower side records 2005.
        if (getPoseValues()[0] > (0.5 + LiveFaceConfigReader.getMinFaceRatio(config))) {
            reporter.logWarning(StringTable.get(2948) + DateUtils2.formatNow() + StringTable.get(2949) + getPoseValues()[0]);
            PaFaceLogger.error(StringTable.get(2950) + an + StringTable.get(2947) + getPoseValues()[0]);
            int ec = reporter.recordTip(2006);
            reporter.reportMotionTipThrottled(ec);
            return false;
        } else if (getPoseValues()[0] < (0.5 - LiveFaceConfigReader.getMinFaceRatio(config))) {
            reporter.logWarning(StringTable.get(2951) + DateUtils2.formatNow() + StringTable.get(2952) + getPoseValues()[0]);
            PaFaceLogger.error(StringTable.get(2953) + an + StringTable.get(2947) + getPoseValues()[0]);
            int ec = reporter.recordTip(2005);
            reporter.reportMotionTipThrottled(ec);
            return false;
        }
        return true;
    }

    /**
     * Here true means failure, which is the opposite sense to checkAllAngles. When
     * isFeatureFourAllowed holds, this returns false without checking anything. Otherwise, index 2
     * of the poseValues field outside 0.5 ± getBrowThreshold reports tip 3004 directly (not
     * through recordTip), calls resetAll(true) and returns true.
     */
    public boolean checkRoll(String an) {
        if (LiveFaceConfigReader.isFeatureFourAllowed(config)) {
            return false;
        }
        if (poseValues[2] < (0.5 - LiveFaceConfigReader.getBrowThreshold(config))) {
            reporter.reportMotionTip(3004);
            reporter.logWarning(StringTable.get(2955) + DateUtils2.formatNow() + StringTable.get(2956) + poseValues[2]);
            PaFaceLogger.error(StringTable.get(2957) + an + StringTable.get(2954) + poseValues[2]);
            reporter.resetAll(true);
            return true;
        } else if (poseValues[2] > (0.5 + LiveFaceConfigReader.getBrowThreshold(config))) {
            reporter.reportMotionTip(3004);
            reporter.logWarning(StringTable.get(2955) + DateUtils2.formatNow() + StringTable.get(2958) + poseValues[2]);
            PaFaceLogger.error(StringTable.get(2959) + an + StringTable.get(2954) + poseValues[2]);
            reporter.resetAll(true);
            return true;
        }
        return false;
    }

    /**
     * This reads the last entry of pitchList only while sequenceReady is false, and an empty list
     * would throw then. The call that passes returns false. For example, a last value of 0.5 sets
     * sequenceReady and returns false, and the next call returns true without reading the list.
     */
    public boolean checkYawHistory() {
        if (!sequenceReady) {
            // An out-of-band value is only logged, with no tip recorded. sequenceReady stays
            // false, so the next call checks again.
            if (pitchList.get(pitchList.size() - 1) > (0.5 + LiveFaceConfigReader.getTiltThreshold(config))) {
                reporter.logWarning(DateUtils2.formatNow() + StringTable.get(2960) + pitchList.get(pitchList.size() - 1));
                PaFaceLogger.error(StringTable.get(2961) + pitchList.get(pitchList.size() - 1));
                return false;
            } else if (pitchList.get(pitchList.size() - 1) < (0.5 - LiveFaceConfigReader.getTiltThreshold(config))) {
                reporter.logWarning(DateUtils2.formatNow() + StringTable.get(2960) + pitchList.get(pitchList.size() - 1));
                PaFaceLogger.error(StringTable.get(2962) + pitchList.get(pitchList.size() - 1));
                return false;
            }
            // 首次通过只标记就绪，下一次调用才返回 true
            sequenceReady = true;
            return false;
        }
        return true;
    }

    public void reset() {
        // 初始化标识符
        yawChecked = false;
        pitchChecked = false;
        rollChecked = false;

        mouthChecked = false;
        eyeChecked = false;
        noseChecked = false;
        browChecked = false;
        chinChecked = false;
        cheekChecked = false;
        gazeChecked = false;

        blinkChecked = false;
        smileChecked = false;
        nodChecked = false;

        sequenceReady = false;
        // 初始化记录角度集合
        clearAll();
    }

    /**
     * This works the same way on the last entry of yawAllList with getMinFaceRatio. Because
     * sequenceReady is shared, it returns true at once if checkYawHistory has already passed.
     */
    public boolean checkPitchHistory() {
        if (!sequenceReady) {
            if (yawAllList.get(yawAllList.size() - 1) > (0.5 + LiveFaceConfigReader.getMinFaceRatio(config))) {
                reporter.logWarning(DateUtils2.formatNow() + StringTable.get(2963) + yawAllList.get(yawAllList.size() - 1));
                PaFaceLogger.error(StringTable.get(2964) + yawAllList.get(yawAllList.size() - 1));
                return false;
            }
            if (yawAllList.get(yawAllList.size() - 1) < (0.5 - LiveFaceConfigReader.getMinFaceRatio(config))) {
                reporter.logWarning(DateUtils2.formatNow() + StringTable.get(2963) + yawAllList.get(yawAllList.size() - 1));
                PaFaceLogger.error(StringTable.get(2965) + yawAllList.get(yawAllList.size() - 1));
                return false;
            }
            // 首次通过只标记就绪，下一次调用才返回 true
            sequenceReady = true;
            return false;
        }
        return true;
    }

    /**
     * True means index 1 lies outside 0.5 ± getRollLimit. Below the band records 2008 and above
     * records 2007, which is the reverse pairing of the index-1 test in checkAllAngles.
     */
    public boolean checkPitch(String an) {
        if (poseValues[1] < (0.5 - LiveFaceConfigReader.getRollLimit(config))) {
            int ec = reporter.recordTip(2008);
            reporter.reportMotionTipThrottled(ec);
            reporter.logWarning(StringTable.get(2927) + DateUtils2.formatNow() + StringTable.get(2928) + poseValues[1]);
            PaFaceLogger.error(StringTable.get(2929) + an + StringTable.get(2926) + poseValues[1]);
            return true;
        } else if (poseValues[1] > (0.5 + LiveFaceConfigReader.getRollLimit(config))) {
            int ec = reporter.recordTip(2007);
            reporter.reportMotionTipThrottled(ec);
            reporter.logWarning(StringTable.get(2930) + DateUtils2.formatNow() + StringTable.get(2931) + poseValues[1]);
            PaFaceLogger.error(StringTable.get(2932) + an + StringTable.get(2926) + poseValues[1]);
            return true;
        }
        return false;
    }
}
