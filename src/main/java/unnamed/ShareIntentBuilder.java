package unnamed;

import android.app.Activity;

import androidx.core.app.ShareCompat;

/**
 * Builds share intents: AndroidX's ShareCompat.IntentBuilder for the activity.
 */
public final class ShareIntentBuilder {

    private ShareIntentBuilder() {
    }

    public static ShareCompat.IntentBuilder from(Activity activity) {
        return ShareCompat.IntentBuilder.from(activity);
    }
}
