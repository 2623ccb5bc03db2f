/*
 * Listens to a Play services Task. onSuccess hands the result to target as a Kotlin Function1.
 * onFailure writes the exception to the Android error log, with a tag and message picked by kind.
 * Both fields are set once in the constructor and only read by the two callbacks.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Task listener chosen by kind. With a target, a successful result is handed to that function;
 * a failure is logged under the kind's subject.
 */
public class ResultListener implements OnSuccessListener, OnFailureListener {
    public final int kind;
    public final Object target;

    public ResultListener(int kind) {
        this(kind, null);
    }

    public ResultListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        ((Function1) target).invoke(result);
    }

    @Override
    public final void onFailure(Exception exception) {
        // Kinds 16 and 17 share the AppUpdateManager tag and differ only in message, and 22 logs
        // under FCM. Every other kind falls to the generic TAG line.
        switch (kind) {
            case 16:
                Log.e("AppUpdateManager", "Unable to check for updates", exception);
                return;
            case 17:
                Log.e("AppUpdateManager", "Unable to complete update", exception);
                return;
            case 22:
                Log.e("FCM", "Fetching registration token failed", exception);
                return;
            default:
                Log.e("TAG", "Task failed", exception);
        }
    }
}
