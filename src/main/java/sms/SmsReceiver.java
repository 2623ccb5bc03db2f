/*
 * Listens for SMS Retriever broadcasts. Broadcasts with another action, no extras or no Status are
 * dropped silently. A success hands at most one code to onCode, and a timeout calls onTimeout with
 * nothing.
 */
package sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Receives the SMS Retriever broadcast for the login OTP: the first run of 4 to 8 digits in the
 * message goes to onCode, a retriever timeout runs onTimeout.
 */
public final class SmsReceiver extends BroadcastReceiver {
    /**
     * The word boundaries make the digit run stand alone. "OTP 123456 is valid" gives "123456",
     * while a 10-digit "9876543210" gives no match at all rather than its first eight digits.
     */
    private static final Pattern OTP_PATTERN = Pattern.compile("\\b\\d{4,8}\\b");

    public final Function1 onCode;
    public final Function0 onTimeout;

    public SmsReceiver(Function1 onCode, Function0 onTimeout) {
        this.onCode = onCode;
        this.onTimeout = onTimeout;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        // Status codes other than SUCCESS and TIMEOUT fall to default and call neither callback.
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (message != null) {
                    Matcher matcher = OTP_PATTERN.matcher(message);
                    if (matcher.find()) {
                        // matcher.group() is the whole match of the first run found. A message
                        // with no such run calls nothing, so the caller hears no failure.
                        onCode.invoke(matcher.group());
                    }
                }
                return;
            case CommonStatusCodes.TIMEOUT:
                onTimeout.invoke();
                return;
            default:
        }
    }
}
