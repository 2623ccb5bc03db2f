package notification;

import androidx.activity.result.ActivityResultCallback;

import app.notification.ScanResultHandler;

import com.ralvilio.nppDMR.activities.NPPSendActivity;

/**
 * The RD service result callback of NPPSendActivity under the name it registers it by: hands
 * every result to ScanResultHandler of the same kind (0 device info, 1 capture).
 */
public final class ResultCallback implements ActivityResultCallback {
    public final ScanResultHandler handler;

    public ResultCallback(NPPSendActivity activity, int kind) {
        this.handler = new ScanResultHandler(activity, kind);
    }

    @Override
    public void onActivityResult(Object result) {
        handler.onActivityResult(result);
    }
}
