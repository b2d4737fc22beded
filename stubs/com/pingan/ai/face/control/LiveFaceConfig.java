// Stand-in for the face SDK's settings class com.pingan.ai.face.control.LiveFaceConfig (part of the
// vendor's liveness engine, not served by a registry): only the members the app calls. It holds
// the thresholds, the gravity switch, the extension values and the motion list that its builder
// is given, with plain defaults for those it is not given.
package com.pingan.ai.face.control;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings of one liveness session: face quality and position thresholds, pose limits in degrees,
 * the gravity check, extension values by key and the motions to ask for.
 */
public class LiveFaceConfig {

    private final float blurThr;
    private final float brightnessThr;
    private final float darkThr;
    private final int faceCenterThr;
    private final float faceCloseThr;
    private final float faceFarThr;
    private final float minFaceThr;
    private final int yawThr;
    private final int rollThr;
    private final int pitchThr;
    private final float gravityThr;
    private boolean gravitySwitch;
    private final Map<String, String> extensionMap;
    private final List<Integer> motions;

    private LiveFaceConfig(LiveFaceConfigBuilder b) {
        blurThr = b.blurThr;
        brightnessThr = b.brightnessThr;
        darkThr = b.darkThr;
        faceCenterThr = b.faceCenterThr;
        faceCloseThr = b.faceCloseThr;
        faceFarThr = b.faceFarThr;
        minFaceThr = b.minFaceThr;
        yawThr = b.yawThr;
        rollThr = b.rollThr;
        pitchThr = b.pitchThr;
        gravityThr = b.gravityThr;
        gravitySwitch = b.gravitySwitch;
        extensionMap = b.extensionMap;
        motions = b.motions;
    }

    public float getBlurThr() { return blurThr; }
    public float getBrightnessThr() { return brightnessThr; }
    public float getDarkThr() { return darkThr; }
    /** Largest distance, in pixels, of the face's centre from the frame's. */
    public int getFaceCenterThr() { return faceCenterThr; }
    /** Largest share of the frame's width that the face may fill. */
    public float getFaceCloseThr() { return faceCloseThr; }
    /** Smallest share of the frame's width that the face must fill. */
    public float getFaceFarThr() { return faceFarThr; }
    /** Smallest face area, in pixels. */
    public float getMinFaceThr() { return minFaceThr; }
    public int getMotionFaceCenterThr() { return faceCenterThr; }
    public float getMotionFaceCloseThr() { return faceCloseThr; }
    public float getMotionFaceFarThr() { return faceFarThr; }
    public int getYawThr() { return yawThr; }
    public int getRollThr() { return rollThr; }
    public int getPitchThr() { return pitchThr; }
    public float getGravityThr() { return gravityThr; }
    public boolean isGravitySwitch() { return gravitySwitch; }
    public void setGravitySwitch(boolean gravitySwitch) { this.gravitySwitch = gravitySwitch; }
    /** Smallest anti-splicing score that passes. */
    public float getAntiSplitThr() { return 0.5f; }
    /** Smallest feature similarity of two frames of one face. */
    public float getFeatureCompareThr() { return 0.6f; }
    public Map<String, String> getExtensionMap() { return extensionMap; }
    public List<Integer> getMotions() { return motions; }

    /** Builds a LiveFaceConfig; each value not set keeps its default. */
    public static class LiveFaceConfigBuilder {
        private float blurThr = 0.5f;
        private float brightnessThr = 220f;
        private float darkThr = 50f;
        private int faceCenterThr = 60;
        private float faceCloseThr = 0.8f;
        private float faceFarThr = 0.3f;
        private float minFaceThr = 80 * 80;
        private int yawThr = 15;
        private int rollThr = 15;
        private int pitchThr = 15;
        private float gravityThr = 5f;
        private boolean gravitySwitch = false;
        private Map<String, String> extensionMap = new HashMap<>();
        private List<Integer> motions = new ArrayList<>();

        public LiveFaceConfigBuilder blurThreshold(float v) { blurThr = v; return this; }
        public LiveFaceConfigBuilder brightnessThreshold(float v) { brightnessThr = v; return this; }
        public LiveFaceConfigBuilder darkThreshold(float v) { darkThr = v; return this; }
        public LiveFaceConfigBuilder centerDistanceThreshold(int v) { faceCenterThr = v; return this; }
        public LiveFaceConfigBuilder closeThreshold(float v) { faceCloseThr = v; return this; }
        public LiveFaceConfigBuilder farThreshold(float v) { faceFarThr = v; return this; }
        public LiveFaceConfigBuilder minFaceAreaThreshold(float v) { minFaceThr = v; return this; }
        public LiveFaceConfigBuilder yawThreshold(int v) { yawThr = v; return this; }
        public LiveFaceConfigBuilder rollThreshold(int v) { rollThr = v; return this; }
        public LiveFaceConfigBuilder pitchThreshold(int v) { pitchThr = v; return this; }
        public LiveFaceConfigBuilder gravityThreshold(float v) { gravityThr = v; return this; }
        public LiveFaceConfigBuilder gravitySwitch(boolean v) { gravitySwitch = v; return this; }
        public LiveFaceConfigBuilder extensionMap(Map<String, String> v) { extensionMap = v; return this; }
        public LiveFaceConfigBuilder motions(List<Integer> v) { motions = v; return this; }

        public LiveFaceConfig build() {
            return new LiveFaceConfig(this);
        }
    }
}
