/*
 * Builds the dialog's views and reads its settings only in onCreateView, so parentActivity and
 * cancelable must be set before the fragment creates its view. The Authenticate and Cancel buttons
 * hand their clicks to FragmentClickHandler kinds 0 and 1. While a prompt runs, isAuthenticating
 * and the disabled button keep a second prompt from starting. However the dialog goes, onDismiss
 * clears MyApp.biometricRequest.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ralvilio.MyApp;
import com.ralvilio.R;
import com.ralvilio.activity.ParentActivity;

import app.core.ActionRunner;

/**
 * The fingerprint dialog ParentActivity shows for requestAuthentication (ParentActivityHandler
 * kind 6). The Authenticate button runs the system BiometricPrompt; success is shown by
 * ActionRunner kind 9, failure by ResultHandler kind 0, and both are told to the activity's
 * StatusListener (onDismiss on success, onError on failure).
 */
public final class FingerprintFragment extends DialogFragment {
    public ParentActivity parentActivity;
    /**
     * Applied once in onCreateView; true lets the back key and a tap outside close the dialog.
     */
    public boolean cancelable = true;
    /**
     * Only the success callback clears this flag here.
     */
    public boolean isAuthenticating;
    public View authenticateButton;
    public TextView statusText;
    public ImageView fingerprintIcon;
    public StatusListener statusListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fingerprint, container, false);
        authenticateButton = view.findViewById(R.id.btnAuthenticate);
        statusText = view.findViewById(R.id.tvFingerprintStatus);
        fingerprintIcon = view.findViewById(R.id.ivFingerprint);
        if (parentActivity != null) {
            // The listener is copied once; a fragment without parentActivity keeps a null
            // listener, which onCancelClick checks for.
            statusListener = parentActivity.authListener;
        }
        setCancelable(cancelable);
        authenticateButton.setOnClickListener(v -> new FragmentClickHandler(this, 0).i(v));
        view.findViewById(R.id.btnCancelAuth).setOnClickListener(v -> new FragmentClickHandler(this, 1).i(v));
        return view;
    }

    public void onAuthenticateClick() {
        if (isAuthenticating) {
            return;
        }
        isAuthenticating = true;
        // The button is disabled along with the flag, so repeated taps cannot stack prompts.
        authenticateButton.setEnabled(false);
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.app_name))
                .setNegativeButtonText(getString(R.string.cancel))
                .build();
        // The main-thread executor runs the callbacks on the UI thread, so they may touch the
        // fragment's views.
        BiometricPrompt prompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                isAuthenticating = false;
                new ActionRunner(9, FingerprintFragment.this).invoke();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // errString may be null; String.valueOf then passes the text "null".
                new ResultHandler(0, FingerprintFragment.this).h(errorCode, String.valueOf(errString));
            }
        });
        prompt.authenticate(info);
    }

    /** The request is answered once the dialog goes, so screens opened later do not ask again. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        MyApp.biometricRequest.setValue(Boolean.FALSE);
    }

    public void onCancelClick() {
        // Dismissing also reaches onDismiss, which clears MyApp.biometricRequest.
        dismiss();
        if (statusListener != null) {
            statusListener.onError("Authentication cancelled");
        }
    }
}
