/*
 * Reads yaw, roll, pitch, mouth and eye-open values for one face from three native calls, and
 * accumulates them frame by frame into lists that are later sent to the reporter. extractPose
 * fills the shared poseValues array, and collect appends that snapshot, so collect must follow
 * extractPose to record current values. dumpLists sends one message per list, and clearAll empties
 * the lists between runs. No locking is done on these ArrayLists.
 */
package com.pingan.ai;

import com.pingan.ai.face.utils.PaFaceLogger;

import app.license.StringTable;

import java.util.ArrayList;

import pingan.ai.paverify.vertify.PFaceDetector;

/**
 * 动作检测
 */
public class PoseStatsCollector {

    /**
     * Holds yaw, roll, pitch, mouth, left eye and right eye in that order. The array returned by
     * extractPose and getPoseValues is this same instance, so a caller holding it sees it change
     * on the next extraction.
     */
    public float[] poseValues = new float[6];
    /**
     * Each list grows by one entry per collect call until clearAll, except rollList, which is not
     * filled by collect.
     */
    public ArrayList<Float> yawSmallList = new ArrayList<>();
    public ArrayList<Float> yawLargeList = new ArrayList<>();
    public ArrayList<Float> rollList = new ArrayList<>();
    public ArrayList<Float> yawAllList = new ArrayList<>();
    public ArrayList<Float> rollAllList = new ArrayList<>();
    public ArrayList<Float> pitchList = new ArrayList<>();
    public ArrayList<Float> mouthList = new ArrayList<>();
    public ArrayList<Float> leftEyeList = new ArrayList<>();
    public ArrayList<Float> rightEyeList = new ArrayList<>();
    public LiveReporter listener;

    public PoseStatsCollector(LiveReporter listener) {
        this.listener = listener;
    }

    /**
     * All three native calls take the same face array, and only faceInfos[0] of each result is
     * read, so only the first face counts.
     */
    public float[] extractPose(PFaceDetector.NativeFaceInfo[] faceResults) {
        PFaceDetector.NativeFaceInfoResult pose = PFaceDetector.nativeGV0ZWGzZUxtaw(faceResults);
        PFaceDetector.NativeFaceInfoResult mouth = PFaceDetector.nativeV0ZTWdGhPcG(faceResults);
        PFaceDetector.NativeFaceInfoResult eyeOpen = PFaceDetector.native0ZWRXl3Blbtaw(faceResults);
        PaFaceLogger.i(StringTable.get(2891), StringTable.get(2892));
        poseValues[0] = pose.faceInfos[0].poseLmk.yaw;
        poseValues[1] = pose.faceInfos[0].poseLmk.roll;
        poseValues[2] = pose.faceInfos[0].poseLmk.pitch;
        poseValues[3] = mouth.faceInfos[0].mouthLmk;
        poseValues[4] = eyeOpen.faceInfos[0].eyeOpenLmk.leftEyeOpen;
        poseValues[5] = eyeOpen.faceInfos[0].eyeOpenLmk.rightEyeOpen;
        return poseValues;
    }

    public float[] getPoseValues() {
        return poseValues;
    }

    /**
     * Leaves poseValues unchanged and empties only the history lists.
     */
    public void clearAll() {
        yawSmallList.clear();
        yawLargeList.clear();
        rollList.clear();
        yawAllList.clear();
        pitchList.clear();
        rollAllList.clear();
        mouthList.clear();
        leftEyeList.clear();
        rightEyeList.clear();
    }

    /**
     * Each message contains the formatted time, a list label, the element count, the separator,
     * and then every value followed by the separator. For example, two entries give the count 2
     * followed by both values, each with a trailing separator. sb is cleared and reused between
     * lists.
     */
    public void dumpLists() {
        StringBuilder sb = new StringBuilder();
        sb.append(yawSmallList.size());
        sb.append(StringTable.get(2893));
        for (int i=0; i<yawSmallList.size(); i++) {
            sb.append(yawSmallList.get(i));
            sb.append(StringTable.get(2894));
        }
        listener.logMessage(DateUtils2.formatNow()+StringTable.get(2895)+sb.toString());
        sb.setLength(0);
        sb.append(yawLargeList.size());
        sb.append(StringTable.get(2893));
        for (int i=0; i<yawLargeList.size(); i++) {
            sb.append(yawLargeList.get(i));
            sb.append(StringTable.get(2894));
        }
        listener.logMessage(DateUtils2.formatNow()+StringTable.get(2896)+sb.toString());
        sb.setLength(0);
        sb.append(yawAllList.size());
        sb.append(StringTable.get(2893));
        for (int i=0; i<yawAllList.size(); i++) {
            sb.append(yawAllList.get(i));
            sb.append(StringTable.get(2894));
        }
        listener.logMessage(DateUtils2.formatNow()+StringTable.get(2897)+sb.toString());
        sb.setLength(0);
        sb.append(pitchList.size());
        sb.append(StringTable.get(2893));
        for (int i=0; i<pitchList.size(); i++) {
            sb.append(pitchList.get(i));
            sb.append(StringTable.get(2894));
        }
        listener.logMessage(DateUtils2.formatNow()+StringTable.get(2898)+sb.toString());
        sb.setLength(0);
        sb.append(rollAllList.size());
        sb.append(StringTable.get(2893));
        for (int i=0; i<rollAllList.size(); i++) {
            sb.append(rollAllList.get(i));
            sb.append(StringTable.get(2894));
        }
        listener.logMessage(DateUtils2.formatNow()+StringTable.get(2899)+sb.toString());
        sb.setLength(0);
        sb.append(rollList.size());
        sb.append(StringTable.get(2893));
        for (int i=0; i<rollList.size(); i++) {
            sb.append(rollList.get(i));
            sb.append(StringTable.get(2894));
        }
        listener.logMessage(DateUtils2.formatNow()+StringTable.get(2900)+sb.toString());
        sb.setLength(0);
        sb.append(mouthList.size());
        sb.append(StringTable.get(2893));
        for (int i=0; i<mouthList.size(); i++) {
            sb.append(mouthList.get(i));
            sb.append(StringTable.get(2894));
        }
        listener.logMessage(DateUtils2.formatNow()+StringTable.get(2901)+sb.toString());
        sb.setLength(0);
        sb.append(leftEyeList.size());
        sb.append(StringTable.get(2893));
        for (int i=0; i<leftEyeList.size(); i++) {
            sb.append(leftEyeList.get(i));
            sb.append(StringTable.get(2894));
        }
        listener.logMessage(DateUtils2.formatNow()+StringTable.get(2902)+sb.toString());
        sb.setLength(0);
        sb.append(rightEyeList.size());
        sb.append(StringTable.get(2893));
        for (int i=0; i<rightEyeList.size(); i++) {
            sb.append(rightEyeList.get(i));
            sb.append(StringTable.get(2894));
        }
        listener.logMessage(DateUtils2.formatNow()+StringTable.get(2903)+sb.toString());
    }

    public void collect() {
        // A yaw below 0.5 goes to yawSmallList, and anything else, including exactly 0.5, goes to
        // yawLargeList. For example, 0.3 goes to the small list and 0.5 to the large list. Every
        // yaw also goes to yawAllList.
        if (poseValues[0] < 0.5) {
            yawSmallList.add(poseValues[0]);
        } else {
            yawLargeList.add(poseValues[0]);
        }
        yawAllList.add(poseValues[0]);

        // Roll goes only to rollAllList. Pitch, mouth and each eye value go to their own lists,
        // one entry per collect.
        rollAllList.add(poseValues[1]);

        pitchList.add(poseValues[2]);

        mouthList.add(poseValues[3]);

        leftEyeList.add(poseValues[4]);

        rightEyeList.add(poseValues[5]);
    }
}
