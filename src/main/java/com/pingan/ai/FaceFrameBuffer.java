/*
 * Buffers camera frames with their face boxes, landmarks and native face info, while showing a
 * shuffled sequence of overlay colors on an AuroraView. The set is then scored through native
 * calls. reset must run first, because it alone fills the color queue: TRANSPARENT first, then
 * RED, GREEN, BLUE and YELLOW in random order. Each addFrame takes a color, records its index in
 * colorIndexes, posts it to the view and pauses the caller. compareFromFrames scores the buffered
 * frames together with those indexes, while compareFromImages scores five image files read from
 * the configured model path.
 */
package com.pingan.ai;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.entity.PreviewFrame;
import com.pingan.ai.face.utils.PaFaceLogger;
import com.pingan.ai.face.view.AuroraView;

import app.license.StringTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pingan.ai.paverify.vertify.PFaceDetector;

/**
 * 图片缓存
 */
public class FaceFrameBuffer {

    /**
     * frameDataList, landmarkList, rectList and faceInfoList grow together in addFrame, so index i
     * in each refers to the same frame.
     */
    public final List<byte[]> frameDataList = Collections.synchronizedList(new ArrayList<>());
    public final List<float[]> landmarkList = Collections.synchronizedList(new ArrayList<>());
    public final List<float[]> rectList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Slot i holds the colorIndexMap index of the i-th color polled since reset. After five polls
     * it reads {0, a, b, c, d}, where 0 is TRANSPARENT and a to d are 1 to 4 in shuffled order.
     */
    public final byte[] colorIndexes = new byte[5];
    public final List<PFaceDetector.NativeFaceInfo> faceInfoList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Maps index 0 to 4 onto TRANSPARENT, RED, GREEN, BLUE and YELLOW. Keys are appended in order,
     * so indexOfValue returns the same number as the key.
     */
    public final SparseIntArray colorIndexMap = new SparseIntArray(5);
    public final List<Integer> colorQueue = Collections.synchronizedList(new ArrayList<>(5));

    public void addFrame(final PreviewFrame frame, PaFaceDetectFrame faceDetextFrame, final AuroraView auroraView, PFaceDetector.NativeFaceInfo faceInfo) {
        // Without a view nothing is recorded, so the lists and the color queue stay unchanged for
        // this frame.
        if (auroraView == null) {
            return;
        }
        // A queue of five means this is the first frame after reset. Polling here moves
        // TRANSPARENT into slot 0, so this frame's own poll takes the first real color.
        if (colorQueue.size() == 5) {
            pollColor();
        }

        frameDataList.add(frame.getData());
        landmarkList.add(faceDetextFrame.landmarkPosition);

        // Converts x, y, width and height into left, top, right and bottom. For example, x=10,
        // y=20, w=100, h=120 gives {10, 20, 110, 140}.
        float rectF[] = new float[4];
        rectF[0] = faceDetextFrame.rectX;
        rectF[1] = faceDetextFrame.rectY;
        rectF[2] = faceDetextFrame.rectX + faceDetextFrame.rectW;
        rectF[3] = faceDetextFrame.rectY + faceDetextFrame.rectH;
        rectList.add(rectF);
        faceInfoList.add(faceInfo);

        // Trace after reset: the first call polls into slot 1, the next three calls into slots 2
        // to 4, and the fifth call finds the queue empty and gets null.
        final Integer polled = pollColor();
        // Only frames with detectType 1007 take the polled color. When no color is left, color 0
        // (the value of TRANSPARENT) gives index 0.
        if (faceDetextFrame.detectType == 1007) {
            if (polled==null) {
                faceDetextFrame.color = 0;
            } else {
                faceDetextFrame.color = polled.intValue();
            }
            faceDetextFrame.index = colorIndexMap.indexOfValue(faceDetextFrame.color);
        }
        // The color change is posted to the view's UI thread, and then the caller sleeps 400 ms.
        // While colors remain, successive addFrame calls are therefore at least that far apart. If
        // the sleep is interrupted, the interrupt flag is restored.
        if (polled != null) {
            auroraView.post(new Runnable() {
                @Override
                public void run() {
                    if (auroraView != null) {
                        auroraView.setAuroraViewColor(polled);
                    }
                }
            });
            try {
                Thread.sleep(400L);
            } catch (InterruptedException e) {
                PaFaceLogger.error(StringTable.get(3628) + e.getMessage());
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Removes the head color and derives its slot from the count left: 4 remaining gives slot 0,
     * and 0 remaining gives slot 4. On an empty queue it returns null and leaves colorIndexes
     * untouched.
     */
    public final Integer pollColor() {
        if (colorQueue.size() == 0) {
            return null;
        }
        Integer color = colorQueue.remove(0);
        int i = 4-colorQueue.size();
        colorIndexes[i] = (byte) colorIndexMap.indexOfValue(color);
        PaFaceLogger.error(StringTable.get(3629)+i+StringTable.get(3630)+colorName(color) + StringTable.get(3631) + colorIndexes[i]);
        return color;
    }

    /**
     * TRANSPARENT is inserted after the shuffle so it always leads the queue. Any exception is
     * logged, not thrown.
     */
    public void reset() {
        try {
            frameDataList.clear();
            landmarkList.clear();
            rectList.clear();
            faceInfoList.clear();
            Arrays.fill(colorIndexes, (byte) 0);
            colorQueue.clear();
            colorQueue.add(Color.RED);
            colorQueue.add(Color.GREEN);
            colorQueue.add(Color.BLUE);
            colorQueue.add(Color.YELLOW);
            Collections.shuffle(colorQueue);
            colorQueue.add(0, Color.TRANSPARENT);

            colorIndexMap.clear();
            colorIndexMap.append(0, Color.TRANSPARENT);
            colorIndexMap.append(1, Color.RED);
            colorIndexMap.append(2, Color.GREEN);
            colorIndexMap.append(3, Color.BLUE);
            colorIndexMap.append(4, Color.YELLOW);
        } catch (Exception e) {
            PaFaceLogger.error(StringTable.get(3632) + e.getMessage());
        }
    }

    /**
     * Maps the five known colors to labels for logging. Null or any other value gets the fallback
     * label.
     */
    public final String colorName(Integer color) {
        if (color != null) {
            if (color.intValue() == Color.TRANSPARENT) {
                return StringTable.get(3622);
            }
            if (color.intValue() == Color.RED) {
                return StringTable.get(3623);
            }
            if (color.intValue() == Color.GREEN) {
                return StringTable.get(3624);
            }
            if (color.intValue() == Color.BLUE) {
                return StringTable.get(3625);
            }
            if (color.intValue() == Color.YELLOW) {
                return StringTable.get(3626);
            }
        }
        return StringTable.get(3627);
    }

    /**
     * Counts stored frames only, so it becomes true on the fifth addFrame that had a non-null
     * view.
     */
    public boolean isFull() {
        return frameDataList.size() == 5;
    }

    /**
     * Returns 0 without calling native code when nothing is buffered. Otherwise the native result
     * code is only logged, and the first similarity value is returned.
     */
    public float compareFromFrames(PreviewFrame frameData, LiveFaceConfig faceConfig) {
        // 对比
        if (frameDataList.isEmpty() || landmarkList.isEmpty()) {
            return 0;
        }
        byte[][] data = frameDataList.toArray(new byte[0][0]);

        // Rotation and size come from the passed frame and are applied to every buffered frame
        // alike.
        int rotation = CameraHelper.getRotation(frameData.getCameraMode(), frameData.getCameraOri());
        int width = frameData.getWidth();
        int height = frameData.getHeight();
        boolean approachFeatureEnabled = LiveFaceConfigReader.isFeatureOneEnabled(faceConfig);
        float approachFeatureThr = LiveFaceConfigReader.getPositionThreshold(faceConfig);
        float[] similarity = new float[3];
        final int ret = PFaceDetector.nativeGl2UxZ2h(data, rotation, width, height,
                faceInfoList.toArray(new PFaceDetector.NativeFaceInfo[0]),
                colorIndexes, approachFeatureEnabled, approachFeatureThr, similarity);
        PaFaceLogger.i(StringTable.get(3617) + ret);
        PaFaceLogger.i(StringTable.get(3618) + Arrays.toString(similarity));
        PaFaceLogger.i(StringTable.get(3619) + frameDataList.size() + StringTable.get(3620) + landmarkList.size() + StringTable.get(3621) + colorIndexes.length);
        return similarity[0];
    }

    /**
     * A missing model path, an undecodable image, or an image with no face found each cause a
     * warning to the reporter and a return value of 0.
     */
    public float compareFromImages(LiveReporter reporter, LiveFaceConfig faceConfig) {
        String modelPath = LiveFaceConfigReader.getModelPath(faceConfig);

        if (TextUtils.isEmpty(modelPath)) {
            String errorMsg = StringTable.get(3604);
            PaFaceLogger.i(errorMsg);
            reporter.logWarning(errorMsg);
            return 0;
        }
        String s = StringTable.get(3605);
        PaFaceLogger.i(s + modelPath);
        reporter.logMessage(s + modelPath);
        String img0 = modelPath+StringTable.get(3606);
        String img1 = modelPath+StringTable.get(3607);
        String img2 = modelPath+StringTable.get(3608);
        String img3 = modelPath+StringTable.get(3609);
        String img4 = modelPath+StringTable.get(3610);
        // Each image is rotated by the orientation read from its own file before it goes to the
        // native calls.
        int orientationFromJpeg0 = ImageUtils.getOrientation(img0);
        Bitmap bitmap1 = ImageUtils.rotateBitmap(ImageUtils.decodeBitmap(img0), orientationFromJpeg0);
        int orientationFromJpeg1 = ImageUtils.getOrientation(img1);
        Bitmap bitmap2 = ImageUtils.rotateBitmap(ImageUtils.decodeBitmap(img1), orientationFromJpeg1);
        int orientationFromJpeg2 = ImageUtils.getOrientation(img2);
        Bitmap bitmap3 = ImageUtils.rotateBitmap(ImageUtils.decodeBitmap(img2), orientationFromJpeg2);
        int orientationFromJpeg3 = ImageUtils.getOrientation(img3);
        Bitmap bitmap4 = ImageUtils.rotateBitmap(ImageUtils.decodeBitmap(img3), orientationFromJpeg3);
        int orientationFromJpeg4 = ImageUtils.getOrientation(img4);
        Bitmap bitmap5 = ImageUtils.rotateBitmap(ImageUtils.decodeBitmap(img4), orientationFromJpeg4);

        if (bitmap1 == null || bitmap2 == null || bitmap3 == null || bitmap4 == null || bitmap5 == null) {
            String errorMsg = StringTable.get(3616);
            PaFaceLogger.i(errorMsg);
            reporter.logWarning(errorMsg);
            return 0;
        }
        Bitmap[] bitmaps = new Bitmap[]{
                bitmap1,
                bitmap2,
                bitmap3,
                bitmap4,
                bitmap5
        };
        PFaceDetector.NativeFaceInfo[] nativeFaceInfos = new PFaceDetector.NativeFaceInfo[5];
        // For each image, the faces from the first native call are passed to a second native call,
        // and only the first face that second call returns is kept.
        for (int i=0; i < 5; i++) {
            PFaceDetector.NativeFaceInfoResult nativeFaceInfoResult = PFaceDetector.nativeWN0RmFjZUJveEJ5(bitmaps[i]);
            String s1 = StringTable.get(3611);
            String s2 = StringTable.get(3612);
            PaFaceLogger.i(s1 +nativeFaceInfoResult.ret+s2 +nativeFaceInfoResult.ret+s2 +nativeFaceInfoResult.ret+s2 +nativeFaceInfoResult.ret+s2 +nativeFaceInfoResult.ret);
            reporter.logMessage(s1 +nativeFaceInfoResult.ret+s2 +nativeFaceInfoResult.ret+s2 +nativeFaceInfoResult.ret+s2 +nativeFaceInfoResult.ret+s2 +nativeFaceInfoResult.ret);

            if (nativeFaceInfoResult.faceInfos == null || nativeFaceInfoResult.faceInfos.length == 0) {
                PaFaceLogger.i(s1 + nativeFaceInfoResult.ret);
                reporter.logWarning(s1 + nativeFaceInfoResult.ret);
                return 0;
            }
            PFaceDetector.NativeFaceInfoResult nativeFaceLandMarkResult = PFaceDetector.nativeRGV0ZWZUxhbmRtYXJr(nativeFaceInfoResult.faceInfos);
            if (nativeFaceLandMarkResult.faceInfos == null || nativeFaceLandMarkResult.faceInfos.length == 0) {
                PaFaceLogger.i(s1 + nativeFaceLandMarkResult.ret);
                reporter.logWarning(s1 + nativeFaceLandMarkResult.ret);
                return 0;
            }
            nativeFaceInfos[i] = nativeFaceLandMarkResult.faceInfos[0];
        }
        boolean approachFeatureEnabled = LiveFaceConfigReader.isFeatureOneEnabled(faceConfig);
        float approachFeatureThr = LiveFaceConfigReader.getPositionThreshold(faceConfig);
        float[] similarity = new float[]{0};
        // The fixed indexes {0, 1, 2, 3, 4} fill the argument position that colorIndexes fills in
        // compareFromFrames.
        final int ret = PFaceDetector.nativeGlZpZh0CXtX(bitmaps, nativeFaceInfos, new byte[]{0, 1, 2, 3, 4},
                approachFeatureEnabled, approachFeatureThr, similarity);
        PaFaceLogger.i(StringTable.get(3613) + ret);
        PaFaceLogger.i(StringTable.get(3614) + similarity[0]);
        reporter.logMessage(StringTable.get(3615) + similarity[0]);

        bitmap1.recycle();
        bitmap2.recycle();
        bitmap3.recycle();
        bitmap4.recycle();
        bitmap5.recycle();
        return similarity[0];
    }
}
