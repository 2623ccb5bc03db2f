/*
 * Once the SMS Retriever reports that it has started, handle wraps codeCallback in a Function1 for
 * a new SmsReceiver and pairs it with timeoutCallback. It then registers the receiver for the
 * retriever's broadcast and keeps it on the helper, or hands any registration error to
 * failureCallback instead.
 */
package app.sms;

import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import app.callback.SuccessHandler;
import app.callbacks2.LoginCallback;
import app.core.SimpleCallback;
import app.dmr.beneficiary.DialogCallback;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import helpers.SmsRetrieverHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sms.SmsReceiver;

/**
 * Runs once the SMS Retriever has started: registers an SmsReceiver on the helper's activity that
 * hands the received code to the OTP dialog callback and reports a timeout to the login callback.
 */
public final class SmsRetrieverCallback implements SuccessHandler {
    public final SmsRetrieverHelper helper;
    public final DialogCallback codeCallback;
    public final LoginCallback timeoutCallback;
    public final SimpleCallback failureCallback;
    public final int kind;

    public SmsRetrieverCallback(SmsRetrieverHelper helper, DialogCallback codeCallback, LoginCallback timeoutCallback,
            SimpleCallback failureCallback, int kind) {
        this.helper = helper;
        this.codeCallback = codeCallback;
        this.timeoutCallback = timeoutCallback;
        this.failureCallback = failureCallback;
        this.kind = kind;
    }

    @Override
    public final void handle(Object result) {
        // The lambda reads the callback through this local, and its Unit return is what Function1
        // expects.
        DialogCallback onCode = codeCallback;
        SmsReceiver receiver = new SmsReceiver((Function1<Object, Object>) code -> {
            onCode.onResult(code);
            return Unit.INSTANCE;
        }, timeoutCallback);
        try {
            // The receiver is exported so that the system broadcast arrives, and only senders
            // holding SmsRetriever.SEND_PERMISSION can deliver to it; a null handler runs its
            // callbacks on the main thread.
            ContextCompat.registerReceiver(helper.activity, receiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
            // The receiver is stored only after registration succeeds, so a failed registration
            // leaves the helper's earlier value in place.
            helper.receiver = receiver;
        } catch (Exception e) {
            // Registration failures are passed on here rather than thrown to the caller.
            failureCallback.onError(e);
        }
    }
}
