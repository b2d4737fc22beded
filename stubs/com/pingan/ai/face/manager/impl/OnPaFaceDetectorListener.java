// Stand-in for the face SDK's listener com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener
// (part of the vendor's liveness engine, not served by a registry): the callbacks the SDK makes.
package com.pingan.ai.face.manager.impl;

import com.pingan.ai.face.entity.PaFaceDetectFrame;

import java.util.List;

/**
 * Hears a liveness session: prompts, progress, the face of each frame, each motion done, the end
 * with its frames, and an interruption.
 */
public interface OnPaFaceDetectorListener {

    void onDetectComplete(int code, PaFaceDetectFrame[] frames);

    void onDetectFaceInfo(int tipCode, PaFaceDetectFrame frame, int faceNum, int index);

    void onDetectMotionTips(int tipCode);

    void onDetectTips(int tipCode, PaFaceDetectFrame frame);

    /** A prompt without its frame; by default nothing. */
    default void onDetectTips(int tipCode) {
    }

    void onDetectMotionDone(int code);

    void onDetectProgress(int tipCode, float progress);

    void onInterruptError(int errorCode, List<PaFaceDetectFrame> frames);

    /** An interruption without its frames; by default nothing. */
    default void onInterruptError(int errorCode) {
    }
}
