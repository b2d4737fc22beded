// Stand-in for Ping An's face SDK logger com.pingan.ai.face.utils.PaFaceLogger (part of the vendor's
// liveness SDK, not served by a registry): only the members the app calls. It writes to the
// Android log under one tag.
package com.pingan.ai.face.utils;

import android.util.Log;

/**
 * The face SDK's log: info and error lines, with the SDK's tag or a tag of the caller's.
 */
public class PaFaceLogger {

    /** The tag of lines logged without one. */
    public static final String TAG = "PaFace";

    /** Logs the message as info under the SDK's tag. */
    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Logs the message as info under the tag. */
    public static void i(String tag, String message) {
        Log.i(String.valueOf(tag), String.valueOf(message));
    }

    /** Logs the message as an error under the SDK's tag. */
    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /** Logs the message as an error under the tag. */
    public static void error(String tag, String message) {
        Log.e(String.valueOf(tag), String.valueOf(message));
    }

    /** Logs the message and the error's trace as an error under the tag. */
    public static void error(String tag, String message, Throwable error) {
        Log.e(String.valueOf(tag), String.valueOf(message), error);
    }
}
