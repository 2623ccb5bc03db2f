package helpers;

import com.ralvilio.activity.LoginActivity;

import sms.SmsReceiver;

/**
 * Holds the login screen and the SMS receiver registered for the OTP, so that a later attempt or
 * onDestroy can unregister it.
 */
public final class SmsRetrieverHelper {
    public final int kind;
    public final LoginActivity activity;
    public SmsReceiver receiver;

    public SmsRetrieverHelper(int kind, LoginActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
