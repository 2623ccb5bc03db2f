package app.dialog;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for the SMS password before an action goes on; the entered text is handed to the callback
 * when it is not empty and, once a member is logged in (the session holds the SMS PIN of the login
 * answer), when it is that PIN: a wrong PIN is refused with a message and nothing goes on. Before
 * login (forgot password) the server checks the text. Asking for an OTP instead, it hands on any
 * text: the server checks it.
 */
public final class VerifyDialog {
    public static final int DIALOG_ID = 0;

    public final Activity activity;
    public final boolean cancelable;
    public final Provider2 callback;
    /** True when the dialog asks for an OTP, not the SMS PIN. */
    public final boolean otp;

    public VerifyDialog(Activity activity, boolean cancelable, Provider2 callback) {
        this(activity, cancelable, callback, false);
    }

    public VerifyDialog(Activity activity, boolean cancelable, Provider2 callback, boolean otp) {
        this.activity = activity;
        this.cancelable = cancelable;
        this.callback = callback;
        this.otp = otp;
    }

    public final AlertDialog show() {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setHint(otp ? "OTP" : "SMS Password");
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Verify")
                .setView(input)
                .setCancelable(cancelable)
                .setPositiveButton("Submit", (d, which) -> {
                    String text = input.getText().toString().trim();
                    String pin = otp || activity instanceof com.ralvilio.activity.LoginActivity ? "" : app.ui.UserSession.INSTANCE.getSmsPass();
                    if (text.length() != 0 && pin != null && pin.length() != 0 && !pin.equals(text)) {
                        DialogUtils.showStatusDialog(2, activity, "Error!", "Invalid SMS PIN");
                    } else if (text.length() != 0) {
                        callback.onSubmit(text);
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
        dialog.show();
        return dialog;
    }
}
