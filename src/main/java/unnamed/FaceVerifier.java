package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.com.norronex.mf.v1.R;

import com.norronex.mf.app.XibApplication;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Runs a face liveness check on the face detection screen (FaceDetectActivity) and hands the
 * captured face image to a listener.
 * <p>
 * The screen answers with a result bundle: a true flag when the face was live, otherwise an error
 * code and perhaps a message. On success it saves the face image (Base64 JPEG) among the
 * application's saved values (XibApplication.saveValue) before it closes; the verifier watches the
 * application's settings file while the screen runs and takes the saved value that was written.
 * The screen is started by its class name, so that this class does not tie the face engine into
 * every build that uses the login flow; a build without the screen fails the check.
 */
public class FaceVerifier {

    /** The face detection screen. */
    public static final String DETECT_ACTIVITY = "cn.com.norronex.cybfacelibrary.ui.activity.FaceDetectActivity";
    /** Request code of the face detection screen. */
    public static final int REQUEST_CODE = 4200;
    /** Tag of the fragment that waits for the screen's answer. */
    public static final String FRAGMENT_TAG = "unnamed.FaceVerifier";

    private FaceVerifier() {
    }

    /**
     * Starts the face check for the activity. The listener's onSuccess gets the face image as a
     * String; onFail gets the screen's message or a generic failure text. The params' entries go
     * to the screen as extras (numbers as int extras, flags as boolean extras, others as text).
     */
    public static void verify(FragmentActivity activity, SuccessListener listener, JSONObject params) {
        Intent intent = new Intent();
        intent.setClassName(activity, DETECT_ACTIVITY);
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = params.opt(key);
                if (value instanceof Integer) {
                    intent.putExtra(key, ((Integer) value).intValue());
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, ((Boolean) value).booleanValue());
                } else if (value != null && value != JSONObject.NULL) {
                    intent.putExtra(key, String.valueOf(value));
                }
            }
        }
        VerifyFragment fragment = new VerifyFragment();
        fragment.listener = listener;
        fragment.intent = intent;
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * A fragment without a view that starts the face detection screen once added, hands its answer
     * to the listener and removes itself. One recreated by the system (with no listener) removes
     * itself without starting anything.
     */
    public static class VerifyFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        public SuccessListener listener;
        public Intent intent;
        /** The saved value written while the screen ran: the face image. */
        public String savedImage;
        private SharedPreferences prefs;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null || intent == null) {
                remove();
                return;
            }
            prefs = XibApplication.getInstance().getSharedPrefs();
            prefs.registerOnSharedPreferenceChangeListener(this);
            try {
                startActivityForResult(intent, REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                ErrorLogger.log(FRAGMENT_TAG, e);
                finish(null, null);
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key != null && key.startsWith(XibApplication.SAVED_VALUE_PREFIX)) {
                String value = sharedPreferences.getString(key, null);
                if (!StringUtils2.isEmpty(value)) {
                    savedImage = value;
                }
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            Bundle result = resultCode == Activity.RESULT_OK ? findBundle(data) : null;
            boolean live = false;
            String message = null;
            if (result != null) {
                for (String key : result.keySet()) {
                    Object value = result.get(key);
                    if (Boolean.TRUE.equals(value)) {
                        live = true;
                    } else if (value instanceof String) {
                        message = (String) value;
                    }
                }
            }
            finish(live ? savedImage : null, message);
        }

        @Override
        public void onDestroy() {
            stopWatching();
            super.onDestroy();
        }

        /** The bundle the screen put among the result's extras, or null. */
        public static Bundle findBundle(Intent data) {
            Bundle extras = data == null ? null : data.getExtras();
            if (extras == null) {
                return null;
            }
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Bundle) {
                    return (Bundle) value;
                }
            }
            return null;
        }

        /**
         * Tells the listener, once: the face image on success, else the message (or the generic
         * failure text), then removes this fragment.
         */
        public void finish(String image, String message) {
            stopWatching();
            SuccessListener l = listener;
            listener = null;
            if (l != null) {
                if (image != null) {
                    l.onSuccess(image);
                } else {
                    Activity activity = getActivity();
                    if (StringUtils2.isEmpty(message) && activity != null) {
                        message = activity.getString(R.string.act_result_fail_tips);
                    }
                    l.onFail(message);
                }
            }
            remove();
        }

        private void stopWatching() {
            if (prefs != null) {
                prefs.unregisterOnSharedPreferenceChangeListener(this);
                prefs = null;
            }
        }

        /** Takes this fragment off its activity. */
        public void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
