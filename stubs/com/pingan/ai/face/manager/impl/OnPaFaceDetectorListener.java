// Stand-in for the face SDK's listener com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener
// (part of the vendor's liveness engine, not served by a registry): the callbacks the SDK makes,
// each doing nothing until a listener overrides it.
package com.pingan.ai.face.manager.impl;

import com.pingan.ai.face.entity.PaFaceDetectFrame;

import java.util.List;

/**
 * Hears a liveness session: prompts, progress, the face of each frame, each motion done, the end
 * with its frames, and an interruption.
 */
public abstract class OnPaFaceDetectorListener {

    public void onDetectComplete(int code, PaFaceDetectFrame[] frames) {
    }

    public void onDetectFaceInfo(int tipCode, PaFaceDetectFrame frame, int faceNum, int index) {
    }

    public void onDetectMotionTips(int tipCode) {
    }

    public void onDetectTips(int tipCode) {
    }

    public void onDetectTips(int tipCode, PaFaceDetectFrame frame) {
    }

    public void onDetectMotionDone(int code) {
    }

    public void onDetectProgress(int tipCode, float progress) {
    }

    public void onInterruptError(int errorCode) {
    }

    public void onInterruptError(int errorCode, List<PaFaceDetectFrame> frames) {
    }
}
