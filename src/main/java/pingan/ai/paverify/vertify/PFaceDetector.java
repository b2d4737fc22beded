/*
 * Declares the Java side of a native face-analysis library. A static initializer loads the
 * library, and every entry point is a static synchronized native method, so all calls lock on the
 * PFaceDetector class object and run one at a time across threads. Plain holder classes carry data
 * across the boundary: ModelNames and Thresholds go into one setup call, images go in as NV21 byte
 * arrays or Bitmaps, and results come back as a NativeFaceInfoResult holding a NativeFaceInfo
 * array. Most analysis calls take a NativeFaceInfo array, the same type the image calls return, so
 * a result's faceInfos can be handed straight to them.
 */
package pingan.ai.paverify.vertify;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import app.license.StringTable;

import java.io.Serializable;
import java.util.Arrays;

public class PFaceDetector {


    static {
        // Runs once at class initialization, before any static member is used, so the native
        // methods below are bound before their first call; if loading fails, initialization fails
        // and later uses of the class throw.
        System.loadLibrary(StringTable.get(10428));
    }


    /**
     * Three float angles; toString joins each value after a label from StringTable and closes with
     * '}'.
     */
    public static class NativePose {
        public float yaw;
        public float pitch;
        public float roll;

        public NativePose(float yaw, float pitch, float roll) {
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
        }

        @Override
        public String toString() {
            return StringTable.get(21892) + yaw +
                    StringTable.get(21893) + pitch +
                    StringTable.get(21894) + roll +
                    '}';
        }
    }

    /**
     * One float per named face region, set positionally by the eight-argument constructor, so
     * argument order must match field order.
     */
    public static class NativeOcc {
        public float eyeLeft;
        public float eyeRight;
        public float nose;
        public float mouth;
        public float chin;
        public float cheekLeft;
        public float cheekRight;
        public float forehead;

        public NativeOcc(float eyeLeft, float eyeRight, float nose, float mouth, float chin, float cheekLeft, float cheekRight, float forehead) {
            this.eyeLeft = eyeLeft;
            this.eyeRight = eyeRight;
            this.nose = nose;
            this.mouth = mouth;
            this.chin = chin;
            this.cheekLeft = cheekLeft;
            this.cheekRight = cheekRight;
            this.forehead = forehead;
        }

        @Override
        public String toString() {
            return StringTable.get(8314) + eyeLeft +
                    StringTable.get(8315) + eyeRight +
                    StringTable.get(8316) + nose +
                    StringTable.get(8317) + mouth +
                    StringTable.get(8318) + chin +
                    StringTable.get(8319) + cheekLeft +
                    StringTable.get(8320) + cheekRight +
                    StringTable.get(8321) + forehead +
                    '}';
        }
    }

    /**
     * Two floats, left then right, set by the constructor in that order.
     */
    public static class NativeEyeOpen {
        public float leftEyeOpen;
        public float rightEyeOpen;

        public NativeEyeOpen(float leftEyeOpen, float rightEyeOpen) {
            this.leftEyeOpen = leftEyeOpen;
            this.rightEyeOpen = rightEyeOpen;
        }

        @Override
        public String toString() {
            return StringTable.get(16156) + leftEyeOpen +
                    StringTable.get(16157) + rightEyeOpen +
                    '}';
        }
    }

    /**
     * Per-face record with public mutable fields, several in same-typed pairs (box and boxLmk,
     * boxScore and boxScoreLmk, pose and poseLmk, eyeOpen and eyeOpenLmk); clone is not
     * overridden, so only Object.clone's shallow copy applies, sharing the Rects, arrays and
     * nested objects.
     */
    public static class NativeFaceInfo implements Cloneable, Serializable {
        public Rect box;
        public Rect boxLmk;
        public float boxScore;
        public float boxScoreLmk;
        public PointF[] landmarks;
        public float[] feature;
        public NativePose pose;
        public NativePose poseLmk;
        public NativeEyeOpen eyeOpen;
        public NativeEyeOpen eyeOpenLmk;
        public NativeOcc occ;
        public float illumination;
        public float blur;
        public float mouthLmk;
        public float antiSplicing;
        public float liveSimpleScore;

        @Override
        public String toString() {
            // Arrays.toString prints "null" for a missing landmarks or feature array, so a partly
            // filled record still prints; fields appear in a fixed order that differs from
            // declaration order.
            return StringTable.get(5273) + box +
                    StringTable.get(5274) + boxScore +
                    StringTable.get(5275) + boxLmk +
                    StringTable.get(5276) + boxScoreLmk +
                    StringTable.get(5277) + Arrays.toString(landmarks) +
                    StringTable.get(5278) + pose +
                    StringTable.get(5279) + blur +
                    StringTable.get(5280) + occ +
                    StringTable.get(5281) + eyeOpen +
                    StringTable.get(5282) + illumination +
                    StringTable.get(5283) + poseLmk +
                    StringTable.get(5284) + eyeOpenLmk +
                    StringTable.get(5285) + mouthLmk +
                    StringTable.get(5286) + Arrays.toString(feature) +
                    StringTable.get(5287) + antiSplicing +
                    StringTable.get(5288) + liveSimpleScore +
                    '}';
        }
    }

    public static class NativeFaceInfoResult {
        /**
         * Status code returned next to faceInfos; toString prints both, with faceInfos shown
         * element by element.
         */
        public int ret;
        public NativeFaceInfo[] faceInfos;

        @Override
        public String toString() {
            return StringTable.get(10297) + ret +
                    StringTable.get(10298) + Arrays.toString(faceInfos) +
                    StringTable.get(10299);
        }
    }

    public static class ModelNames {
        /**
         * Defaults are read from StringTable when an instance is created; the fields are public
         * and non-final, so a caller can replace any name before passing the object to
         * native5pdGlhbGl6ZQ.
         */
        public String modelDetectionName = StringTable.get(18178);
        public String modelLandmarkName = StringTable.get(18179);
        public String modelPoseName = StringTable.get(18180);
        public String modelBlurName = StringTable.get(18181);
        public String modelOccName = StringTable.get(18182);
        public String modelEyeName = StringTable.get(18183);
        public String modelFeatureName = StringTable.get(18184);
        public String modelAntiSplicingName = StringTable.get(18185);
        public String modelLiveSimple = StringTable.get(18186);
        public String modelLiveLightChange = StringTable.get(18187);
        public String modelLiveLightNature = StringTable.get(18188);
        public String modelLiveLightColor = StringTable.get(18189);
        public String modelLiveLightScore = StringTable.get(18190);
    }
    
    public static class Thresholds {
        /**
         * Default float thresholds that travel with ModelNames into native5pdGlhbGl6ZQ; each can
         * be changed per instance before that call.
         */
        public float thresholdDetection = 0.45f;

        public float thresholdLiveSimple1 = 0.006f;
        public float thresholdLiveSimple2 = 0.05f;
        public float thresholdLiveSimple3 = 0.769f;
    }

    /**
     * Arrays are passed by reference, so besides the int result the native side can hand text back
     * by writing into outInfo's slots.
     */
    public static synchronized native int nativeF0aXZl1hZ2VGb3(String packageName, String modelDirName, String[] outInfo);

    /**
     * Setup call that takes both holder objects; their field values at call time are what the
     * native side sees.
     */
    public static synchronized native int native5pdGlhbGl6ZQ(String packageName, ModelNames modelNames, Thresholds thresholds);


    public static synchronized native void nativeUVsFzlbVh2U();


    /**
     * Image entry points: NV21 bytes with explicit width, height and an int flag, or an Android
     * Bitmap; both return a NativeFaceInfoResult.
     */
    public static synchronized native NativeFaceInfoResult nativeV0ZWN0RmFjZUJveA(byte[] dataNv21, int width, int height, int flag);

    public static synchronized native NativeFaceInfoResult nativeWN0RmFjZUJveEJ5(Bitmap bitmap);

    /**
     * Each of the twelve methods from here to nativeZWT2Nj takes a NativeFaceInfo array and
     * returns a NativeFaceInfoResult; which fields each reads or fills is decided natively.
     */
    public static synchronized native NativeFaceInfoResult native0ZW0Qmx1cg(NativeFaceInfo[] faceInfoSource);

    public static synchronized native NativeFaceInfoResult native0ZWRXl3Blbtaw(NativeFaceInfo[] faceInfoSource);

    public static synchronized native NativeFaceInfoResult native0ZWRXllT3Blbg(NativeFaceInfo[] faceInfoSource);

    public static synchronized native NativeFaceInfoResult native2V0RmVhdHVyZ(NativeFaceInfo[] faceInfoSource);

    public static synchronized native NativeFaceInfoResult nativeGV0ZWGzZUxtaw(NativeFaceInfo[] faceInfoSource);

    public static synchronized native NativeFaceInfoResult nativeGl2VNbBsZ(NativeFaceInfo[] faceInfoSource);

    public static synchronized native NativeFaceInfoResult nativeN0UG9zZQ(NativeFaceInfo[] faceInfoSource);

    public static synchronized native NativeFaceInfoResult nativeRGV0ZWZUxhbmRtYXJr(NativeFaceInfo[] faceInfoSource);

    public static synchronized native NativeFaceInfoResult nativeV0ZTWdGhPcG(NativeFaceInfo[] faceInfoSource);

    public static synchronized native NativeFaceInfoResult nativeW50aNwGljaW(NativeFaceInfo[] faceInfoSource);

    public static synchronized native NativeFaceInfoResult nativeZWN0RZXJhbA(NativeFaceInfo[] faceInfoSource);

    public static synchronized native NativeFaceInfoResult nativeZWT2Nj(NativeFaceInfo[] faceInfoSource);

    /**
     * Returns only an int, so per-face output can come back only through the arrays passed in,
     * such as faceinfos, yuvType or landmark67.
     */
    public static synchronized native int nativeGl2UxZ2h(byte[][] fileName, int width, int height, int minWidth, NativeFaceInfo[] faceinfos, byte[] yuvType, boolean portrait, float score, float[] landmark67);

    /**
     * Takes NV21 bytes with size, rotateType, orientType and maxFaceNum, plus a fileName String
     * array that, being an array, the native side can write into.
     */
    public static synchronized native int nativeF0aXtclc3NWFnZYXjQ(byte[] srcNv21Data, int width, int height, int rotateType, int orientType, int maxFaceNum, String[] fileName);

    /**
     * Same shape as nativeGl2UxZ2h, but the images come as a Bitmap array, so no width, height or
     * minWidth is passed.
     */
    public static synchronized native int nativeGlZpZh0CXtX(Bitmap[] bitmaps, NativeFaceInfo[] faceinfos, byte[] yuvType, boolean portrait, float score, float[] landmark67);

    public static synchronized native void nativeUVT9R5Yxl(boolean status);

    /**
     * Takes two float arrays of the same type as NativeFaceInfo.feature, plus simArray, which the
     * native side can write into while the int is returned.
     */
    public static synchronized native int nativeTcGFyZUZlYXR1cm(float[] feature1, float[] feature2, float[] simArray);

    /**
     * Both version-style queries take no input; one returns a String array, the other a single
     * String.
     */
    public static synchronized native String[] nativeV0VmVyc2lvbg();

    public static synchronized native String nativeV0WUnNhWGhU();

}
