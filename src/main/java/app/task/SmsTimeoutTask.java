/*
 * A Runnable whose type decides what it does. Type 0 does nothing, and any other type logs an SMS
 * retriever timeout at debug level under the tag "OTP".
 */
package app.task;

import android.util.Log;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.ralvilio.activity.LoginActivity;

public final class SmsTimeoutTask implements Runnable {
    public final /* synthetic */ int type;

    public /* synthetic */ SmsTimeoutTask(int i) {
        this.type = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                return;
            default:
                int mode = LoginActivity.DEFAULT_MODE;
                Log.d("OTP", "SMS Retriever timeout");
                return;
        }
    }
}
