/*
 * Shows a fingerprint prompt dialog whose layout follows a Stage, and reports a cancel to an
 * AuthCallback when the user leaves it. onCreateView builds a FingerprintAuthenticator from the
 * listener and keyName as they stand at that moment, so setListener, setStage and setCryptoObject
 * should be called before the dialog is shown. Fingerprint listening starts in onResume only while
 * the stage is FINGERPRINT, and it stops in onPause, in onDestroyView or on entering PASSWORD. The
 * second button moves FINGERPRINT to PASSWORD; from any other stage it stores the remember choice
 * where that applies, then dismisses.
 */
package com.galtenex.fingerprint;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtenex.yessafe.sdk.R;

import app.license.StringTable;

import unnamed.AuthCallback;
import unnamed.FingerprintAuthenticator;

public class FingerprintAuthDialog extends DialogFragment implements TextView.OnEditorActionListener {
    /**
     * Handed to the authenticator when the view is created; reassigning it afterwards does not
     * reach an authenticator that already exists.
     */
    public String keyName = StringTable.get(16164);
    private Button cancelButton;
    private Button secondButton;
    /**
     * Receives onCancel from both buttons and is passed to the authenticator, so it must be set
     * before onCreateView or the authenticator receives null.
     */
    private AuthCallback listener;
    /**
     * Passed to startListening on each resume while in FINGERPRINT stage; it stays null if
     * setCryptoObject is never called.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    private FingerprintAuthenticator fingerprintUiHelper;

    private View fingerprintContainer;
    /**
     * Starts at FINGERPRINT and decides both the button labels and whether onResume starts
     * listening.
     */
    private Stage stage = Stage.FINGERPRINT;

    /**
     * Assigned in onAttach and written only by saveChoiceAndDismiss.
     */
    private SharedPreferences preferences;
    private TextView statusText;
    private TextView enrolledText;
    private CheckBox rememberCheckBox;

    private Runnable run = new Runnable() {
        @Override
        public void run() {

        }
    };

    private Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached because onCreateView needs it to obtain the FingerprintManager service.
        context = getContext();
        // Keeps this fragment instance, and with it the stage and listener fields, across
        // configuration changes.
        setRetainInstance(true);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        // Back presses and outside taps cannot close the dialog, so the two buttons are the only
        // exits that notify the listener.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.axb_fido_fingerprint_dialog_container, container, false);

        cancelButton = (Button) v.findViewById(R.id.axb_fido_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first and then tells the listener the user cancelled.
                dismiss();
                listener.onCancel();
            }
        });

        secondButton = (Button) v.findViewById(R.id.second_dialog_button);
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In FINGERPRINT the second button switches to the fallback stage. In any other
                // stage it saves the choice, closes and reports a cancel.
                if (stage == Stage.FINGERPRINT) {
                    enterPasswordStage();
                } else {
                    saveChoiceAndDismiss();
                }
            }
        });


        fingerprintContainer = v.findViewById(R.id.axb_fido_fingerprint_container);
        statusText = (TextView) v.findViewById(R.id.axb_fido_fingerprint_status);
        enrolledText = (TextView) v.findViewById(R.id.new_fingerprint_enrolled_description);
        rememberCheckBox = (CheckBox) v.findViewById(R.id.use_fingerprint_in_future_check);

        // A new authenticator is built for each view, bound to this layout's icon and status text
        // and to the listener set at this point.
        fingerprintUiHelper =
                new FingerprintAuthenticator(
                        context.getSystemService(FingerprintManager.class),
                        (ImageView) v.findViewById(R.id.axb_fido_fingerprint_icon),
                        (TextView) v.findViewById(R.id.axb_fido_fingerprint_status),
                        listener, keyName
                );

        // Must run after every view lookup above, because it writes to the buttons and containers.
        updateViewsForStage();

        // If fingerprint authentication is not available, switch immediately to the backup
        // (password) screen.
        if (!fingerprintUiHelper.isFingerprintAvailable()) {
            enterPasswordStage();
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Failures while stopping are printed and swallowed so that view teardown still
            // completes.
            fingerprintUiHelper.stopListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning false leaves the editor action unconsumed, so the default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Do nothing.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops listening whenever the dialog leaves the foreground; onResume restarts listening
        // only in FINGERPRINT stage.
        fingerprintUiHelper.stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stage check keeps the sensor from restarting after the user has switched to
        // PASSWORD.
        if (stage == Stage.FINGERPRINT) {
            try {
                // A start failure is printed and swallowed, which leaves the dialog open with no
                // active fingerprint listener.
                fingerprintUiHelper.startListening(cryptoObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the crypto object to be passed in when authenticating with fingerprint.
     */
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public void setListener(AuthCallback listener) {
        this.listener = listener;
    }

    /**
     * Changes only the field and does not refresh the views, so call it before the view is created
     * if the layout should match.
     */
    public void setStage(Stage stage) {
        this.stage = stage;
    }

    public enum Stage {
        FINGERPRINT,
        NEW_FINGERPRINT_ENROLLED,
        PASSWORD
    }

    /**
     * Switches to PASSWORD, relabels the buttons and hides the fingerprint area, then stops the
     * sensor. It is also called from onCreateView when no fingerprint is available, before any
     * listening has begun.
     */
    private void enterPasswordStage() {
        stage = Stage.PASSWORD;
        updateViewsForStage();
        fingerprintUiHelper.stopListening();
    }

    private void saveChoiceAndDismiss() {
        // Only the newly-enrolled stage stores the remember choice. Every stage then dismisses and
        // reports the prompt as cancelled, as the cancel button does.
        if (stage == Stage.NEW_FINGERPRINT_ENROLLED) {
            SharedPreferences.Editor editor = preferences.edit();
            boolean isChecked = rememberCheckBox.isChecked();

            // The preference key is read from StringTable. apply updates the in-memory value at
            // once and writes it to disk later.
            editor.putBoolean(StringTable.get(16166), isChecked);
            editor.apply();

            // Only set the state to FINGERPRINT when accepted saving fingerprint.
            if (rememberCheckBox.isChecked()) {
                // The dialog is dismissed just below, so this reset matters only if the retained
                // fragment is shown again, where onResume would then listen.
                stage = Stage.FINGERPRINT;
            }
        }

        dismiss();
        listener.onCancel();
    }

    private void updateViewsForStage() {
        // FINGERPRINT shows the sensor area. NEW_FINGERPRINT_ENROLLED and PASSWORD share the same
        // labels and hide that area, but only the enrolled stage swaps the status text for the
        // enrolled note and checkbox. PASSWORD leaves those views as the layout defines them.
        switch (stage) {
            case FINGERPRINT:
                cancelButton.setText(getResources().getString(R.string.isprint_finger_cancel));
                // This label is read from StringTable, while the other button labels come from
                // resources.
                secondButton.setText(StringTable.get(16165));
                fingerprintContainer.setVisibility(View.VISIBLE);
                break;
            case NEW_FINGERPRINT_ENROLLED:
            case PASSWORD:
                cancelButton.setText(getResources().getString(R.string.isprint_finger_cancel));
                secondButton.setText(getResources().getString(R.string.axb_fido_dialog_ok));
                fingerprintContainer.setVisibility(View.GONE);
                if (stage == Stage.NEW_FINGERPRINT_ENROLLED) {
                    statusText.setVisibility(View.GONE);
                    enrolledText.setVisibility(View.VISIBLE);
                    rememberCheckBox.setVisibility(View.VISIBLE);
                }


                break;
            default:
                break;
        }
    }
}
