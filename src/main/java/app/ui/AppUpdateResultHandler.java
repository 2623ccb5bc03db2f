/*
 * Receives an AppUpdateInfo from the Play in-app update API and, depending on mode, starts the
 * update flow on the LoginActivity held in helpers.Callbacks. Mode 0 acts only on the availability
 * value the log describes as an interrupted immediate update, and resumes it. Any other mode
 * starts a new flow when an update is available and update type 1 is allowed; otherwise it logs
 * that the app is up to date. Both paths return Unit, so the handler can be passed wherever a
 * Kotlin Function1 is expected.
 */
package app.ui;

import android.content.IntentSender;
import android.util.Log;

import com.ralvilio.activity.LoginActivity;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class AppUpdateResultHandler implements Function1 {
    /** Request code the update flow is started with. */
    public static final int UPDATE_REQUEST_CODE = 1;

    public final int mode;
    /**
     * Supplies the update manager and the activity; both are cast on use, so updateClient must be
     * an AppUpdateManager and activity a LoginActivity.
     */
    public final helpers.Callbacks holder;

    public AppUpdateResultHandler(helpers.Callbacks holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        helpers.Callbacks holder = this.holder;
        int i = this.mode;
        switch (i) {
            case 0: {
                AppUpdateInfo appUpdate = (AppUpdateInfo) obj;
                if (appUpdate.updateAvailability() == 3) {
                    Log.d("AppUpdateManager", "Resuming interrupted immediate update");
                    try {
                        AppUpdateManager updateManager = (AppUpdateManager) holder.updateClient;
                        LoginActivity activity = (LoginActivity) holder.activity;

                        // A failed intent launch is only logged, so the caller still receives Unit
                        // and learns nothing of the failure.
                        updateManager.startUpdateFlowForResult(appUpdate, 1, activity, UPDATE_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException exception) {
                        Log.e("AppUpdateManager", "Unable to resume update", exception);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                AppUpdateInfo appUpdate = (AppUpdateInfo) obj;
                if (appUpdate.updateAvailability() == 2) {
                    Log.d("AppUpdateManager", "New update available");
                    // An available update whose type 1 is not allowed falls through silently: no
                    // flow is started and no up-to-date message is logged.
                    if (appUpdate.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                        try {
                            AppUpdateManager updateManager = (AppUpdateManager) holder.updateClient;
                            LoginActivity activity = (LoginActivity) holder.activity;

                            updateManager.startUpdateFlowForResult(appUpdate, 1, activity, UPDATE_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException exception) {
                            Log.e("AppUpdateManager", "Unable to start immediate update", exception);
                        }
                    }
                } else {
                    Log.d("AppUpdateManager", "Application is up to date");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
