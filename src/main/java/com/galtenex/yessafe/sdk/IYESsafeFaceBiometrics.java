package com.galtenex.yessafe.sdk;

import android.content.Context;

import java.util.HashMap;

/**
 * A face engine the SDK can drive. The engine is a third party's: FaceBiometricsManager loads its
 * implementation by class name (an enum whose first constant is the engine) and calls it through
 * this interface. The maps carry the device ID and user ID added by the manager, plus the caller's
 * own entries.
 */
public interface IYESsafeFaceBiometrics {

    /**
     * Starts the engine with its licence content (may be null).
     */
    void init(Context context, String sdkKey) throws Exception;

    /**
     * Enrolls the face in the image and returns the template hash.
     */
    FaceResult enrollFace(byte[] image, HashMap<String, String> params) throws Exception;

    /**
     * Compares the face in the image with the enrolled one at the given threshold and returns the
     * score and, on a match, the template hash.
     */
    FaceResult verifyFace(byte[] image, float threshold, HashMap<String, String> params) throws Exception;

    /**
     * Checks the old face at the threshold and enrolls the new face in its place, returning the
     * new template hash.
     */
    FaceResult updateFace(byte[] oldImage, byte[] newImage, float threshold,
                          HashMap<String, String> oldParams, HashMap<String, String> newParams) throws Exception;

    /**
     * Removes the enrolled face of the user named in the map.
     */
    FaceResult revokeFace(HashMap<String, String> params) throws Exception;
}
