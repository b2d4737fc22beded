/*
 * Groups integer codes into four nested holder classes for detection completion, motion type,
 * environmental tips and interrupt type. None of these classes can be instantiated, because every
 * constructor, including the outer one, throws UnsupportedOperationException. Every field is
 * declared with the value 0. Each nested class passes its own class object and its own number to
 * StringTable.init in a static initializer.
 */
package com.pingan.ai.face.common;

import app.license.StringTable;

public class PaFaceConstants {

    public PaFaceConstants(){
        // Throwing here means the holder classes can be used only through their static members.
        throw new UnsupportedOperationException();
    }

    public static class DetectComplete {
        public static final int ALL_DONE = 0;

        public DetectComplete() {
            throw new UnsupportedOperationException();
        }

        static {
            // A static final int set from a literal is a compile-time constant, so reading
            // ALL_DONE alone does not initialize the class or run this block.
            StringTable.init(DetectComplete.class, 578);
        }
    }
    public static class MotionType {
        public static final int NORMAL = 0;
        public static final int AURORA = 0;
        public static final int BLINK_EYE = 0;
        public static final int SHAKE_HEAD = 0;
        public static final int NOD_HEAD = 0;
        public static final int OPEN_MOUTH = 0;
        public static final int AURORA_SERVING = 0;

        public MotionType() {
            throw new UnsupportedOperationException();
        }

        static {
            StringTable.init(MotionType.class, 111);
        }
    }

    /**
     * Codes for distance, lighting, blur, face count, pose, occlusion, centring and action
     * feedback, as described by the inline notes.
     */
    public static class EnvironmentalTips {
        public static final int NORMAL = 0;
        public static final int TOO_FAR = 0;//过远
        public static final int TOO_CLOSE = 0;//过近
        public static final int TOO_DARK = 0;//过暗
        public static final int TOO_BRIGHT = 0;//过亮（曝光）
        public static final int TOO_FUZZY = 0;//模糊
        public static final int NO_FACE = 0;//没有人脸
        public static final int MULTI_FACE = 0;//多人
        public static final int FACE_PITCH_DOWN = 0;//俯仰下压
        public static final int FACE_PITCH_UP = 0;//俯仰上抬
        public static final int FACE_YAW_LEFT = 0;//左右朝左
        public static final int FACE_YAW_RIGHT = 0;//左右朝右
        public static final int FACE_ROLL_LEFT = 0;//旋转朝左
        public static final int FACE_ROLL_RIGHT = 0;//旋转朝右
        public static final int COVER_NOSE = 0;//遮挡鼻子
        public static final int COVER_MOUTH = 0;//遮挡嘴巴
        public static final int COVER_EYE = 0;//遮挡眼睛
        public static final int COVER_CHIN = 0;//遮挡下巴
        public static final int COVER_FACE = 0;//遮挡多处，或者全脸
        public static final int RETURN_TO_CENTER = 0;//人脸未居中
        public static final int FACE_NO_CENTER = 0;//完全未居中
        public static final int GRAVITY_POSE_ERROR = 0;//重力方向上人脸姿态错误
        public static final int MOUTH_OPEN_ERROR = 0;//张嘴动作错误
        public static final int EYE_CLOSE_ERROR = 0;//闭眼动作错误

        public EnvironmentalTips() {
            throw new UnsupportedOperationException();
        }

        static {
            StringTable.init(EnvironmentalTips.class, 129);
        }
    }

    /**
     * Interrupt reasons, written as 0 like every other value in these holders.
     */
    public static class InterruptType {
        public static final int TRACKING_ERROR = 0;
        public static final int ACTION_ERROR = 0;
        public static final int AURORA_ERROR = 0;
        public static final int AURORA_DATA_INVALID = 0;
        public static final int SILENT_ERROR = 0;
        public static final int SPLICE_ERROR = 0;

        public InterruptType() {
            throw new UnsupportedOperationException();
        }

        static {
            StringTable.init(InterruptType.class, 279);
        }
    }
}
