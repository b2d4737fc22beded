// Stand-in for the face SDK's frame entity com.pingan.ai.face.entity.PaFaceDetectFrame (part of the
// vendor's liveness engine, not served by a registry): the type that the SDK's save task is typed
// on; no caller in the build reads a member of it yet.
package com.pingan.ai.face.entity;

/**
 * One camera frame of a liveness session, as the engine hands it to the app.
 */
public class PaFaceDetectFrame {
}
