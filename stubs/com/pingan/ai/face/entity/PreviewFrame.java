// Stand-in for the face SDK's camera frame com.pingan.ai.face.entity.PreviewFrame (part of the
// vendor's liveness engine, not served by a registry): only the members the SDK calls.
package com.pingan.ai.face.entity;

/**
 * One NV21 preview frame with the camera's facing and turn, queued for detection.
 */
public class PreviewFrame {
    private int cameraMode;
    private byte[] data;
    private int cameraOri;
    private int tag;
    private int width;
    private int height;

    /** A frame of the given camera (mode), sensor turn, detection stage (tag) and size. */
    public static PreviewFrame obtain(int cameraMode, byte[] data, int cameraOri, int tag, int width, int height) {
        PreviewFrame frame = new PreviewFrame();
        frame.cameraMode = cameraMode;
        frame.data = data;
        frame.cameraOri = cameraOri;
        frame.tag = tag;
        frame.width = width;
        frame.height = height;
        return frame;
    }

    public int getCameraMode() { return cameraMode; }
    public byte[] getData() { return data; }
    public int getCameraOri() { return cameraOri; }
    public int getTag() { return tag; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }

    /** Lets go of the frame's bytes. */
    public void recycle() {
        data = null;
    }
}
