package app.ui;

import android.content.IntentSender;
import android.util.Log;

import com.ralvilio.activity.LoginActivity;

import gf.ResultCallback;

import se.Unit;

import t8.UpdateInfo;
import t8.UpdateManager;
import t8.UpdateOptions;

/**
 * Handles an update-info result, always using update type 1. Mode 0 resumes an update already in
 * progress, and any other mode starts one when available.
 */
public final class AppUpdateResultHandler implements ResultCallback {
    public final int mode;
    public final g3.Callbacks holder;

    public AppUpdateResultHandler(g3.Callbacks holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override // gf.ResultCallback
    public final Object invoke(Object obj) {
        g3.Callbacks holder = this.holder;
        int i = this.mode;
        switch (i) {
            case 0: {
                UpdateInfo appUpdate = (UpdateInfo) obj;
                // Availability 3 is the interrupted case named in the log below.
                if (appUpdate.availability == 3) {
                    Log.d("AppUpdateManager", "Resuming interrupted immediate update");
                    try {
                        UpdateManager updateManager = (UpdateManager) holder.second;
                        LoginActivity activity = (LoginActivity) holder.first;

                        updateManager.getClass();
                        UpdateManager.startUpdateFlow(appUpdate, 1, activity);
                    } catch (IntentSender.SendIntentException exception) {
                        Log.e("AppUpdateManager", "Unable to resume update", exception);
                    }
                }
                return Unit.a;
            }
            default: {
                UpdateInfo appUpdate = (UpdateInfo) obj;
                if (appUpdate.availability == 2) {
                    Log.d("AppUpdateManager", "New update available");
                    // The flow starts only when an update intent exists for type 1.
                    if (appUpdate.getUpdateIntent(UpdateOptions.of(1)) != null) {
                        try {
                            UpdateManager updateManager = (UpdateManager) holder.second;
                            LoginActivity activity = (LoginActivity) holder.first;

                            updateManager.getClass();
                            UpdateManager.startUpdateFlow(appUpdate, 1, activity);
                        } catch (IntentSender.SendIntentException exception) {
                            Log.e("AppUpdateManager", "Unable to start immediate update", exception);
                        }
                    }
                } else {
                    Log.d("AppUpdateManager", "Application is up to date");
                }
                return Unit.a;
            }
        }
    }
}
