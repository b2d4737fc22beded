// Stand-in for the face SDK's setup helper com.pingan.ai.CameraHelper (part of the vendor's
// liveness SDK, not served by a registry): only the members the SDK calls. The vendor's licence
// server and key check are not here, so every key is refused; there are no models to prepare.
package com.pingan.ai;

import android.content.Context;

/**
 * Checks the SDK's licence key, prepares the engine's files and works out a frame's turn.
 */
public class CameraHelper {

    /** The licence check: no key passes here, so it answers a non-zero code. */
    public static int verifyKey(Context context, String key) {
        return -1;
    }

    /** Prepares the engine's model files: the vendor's models are not here, so nothing. */
    public static void prepare(Context context) {
    }

    /**
     * The turn, in degrees, that brings a frame of the camera upright: the sensor's turn for the
     * back camera (mode 0), mirrored for the front one.
     */
    public static int getRotation(int cameraMode, int cameraOri) {
        return cameraMode == 0 ? cameraOri % 360 : (360 - cameraOri % 360) % 360;
    }
}
