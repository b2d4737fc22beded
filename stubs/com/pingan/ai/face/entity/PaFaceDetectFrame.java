// Stand-in for the face SDK's frame entity com.pingan.ai.face.entity.PaFaceDetectFrame (part of the
// vendor's liveness engine, not served by a registry): the fields that the SDK and the app fill
// and read, and a copy by clone.
package com.pingan.ai.face.entity;

/**
 * One camera frame of a liveness session as the engine reports it: the frame and its size and
 * turn, the face's box, pose, light and landmarks, the scores, and the encoded image.
 */
public class PaFaceDetectFrame implements Cloneable {
    public byte[] frame;
    public int frameWidth;
    public int frameHeight;
    public int frameOri;
    public int faceNum;
    public int trackingId;
    public int rectX;
    public int rectY;
    public int rectW;
    public int rectH;
    public float yaw;
    public float roll;
    public float pitch;
    public float brightness;
    public float blurness;
    public float[] landmarkPosition;
    public float landmarkScore;
    public float liveScore;
    public float lightLiveScore;
    public int detectType;
    public int color;
    public int index;
    public String imageBase64;
    public String imageDigest;
    public byte[] imageFrame;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
