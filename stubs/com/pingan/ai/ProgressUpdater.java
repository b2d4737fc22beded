// Stand-in for the face SDK's progress overlay com.pingan.ai.ProgressUpdater (part of the vendor's
// liveness SDK, not served by a registry): the overlay is not rebuilt; the app shows progress
// from the listener's onDetectProgress.
package com.pingan.ai;

import android.app.Activity;

/**
 * Shows a session's progress over the activity.
 */
public class ProgressUpdater {

    /** Shows progress (0 to 1; -1 when detection stops): no overlay here, so nothing. */
    public static void apply(Activity activity, float progress) {
    }
}
