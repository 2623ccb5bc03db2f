package helpers;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.ralvilio.activity.LoginActivity;

import app.ui.AppUpdateStatusHandler;

/**
 * In-app update holder of the login screen: the Play update manager for the activity and the
 * install-state listener registered on it (LoginActivity unregisters it in onDestroy).
 */
public final class Callbacks {
    public final LoginActivity activity;
    public final AppUpdateManager updateClient;
    public final AppUpdateStatusHandler updateListener;

    public Callbacks(LoginActivity activity) {
        this.activity = activity;
        AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
        this.updateClient = manager;
        AppUpdateStatusHandler listener = new AppUpdateStatusHandler(this);
        this.updateListener = listener;
        manager.registerListener(listener);
    }
}
