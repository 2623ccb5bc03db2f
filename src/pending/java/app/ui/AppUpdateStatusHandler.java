package app.ui;

import app.core.LambdaDispatcher;

import android.util.Log;
import android.widget.Toast;

import com.google.android.play.core.install.zza;
import com.ralvilio.activity.LoginActivity;

import app.misc.TaskFactory;

import i6.UpdateException;

import t8.UpdateManager;
import t8.UpdateRunnable;
import t8.UpdateService;

import u8.ServiceConnector;

/**
 * Reacts to install status changes by showing progress toasts. Once the update is downloaded, it
 * asks the update service to complete the install.
 */
public final class AppUpdateStatusHandler {
    public final g3.Callbacks activityHolder;

    public AppUpdateStatusHandler(g3.Callbacks holder) {
        this.activityHolder = holder;
    }

    public final void handleUpdateState(zza state) {
        g3.Callbacks holder = activityHolder;
        // holder.first must be a LoginActivity. holder.second is read only in the downloaded
        // state.
        LoginActivity activity = (LoginActivity) holder.first;

        // Handled states are 3 installing, 4 installed, 5 failed and 11 downloaded. Any other
        // state shows a generic toast.
        switch (state.a) {
            case 3:
                Toast.makeText(activity, "Installing update...", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(activity, "Update installed", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(activity, "Update installation failed", Toast.LENGTH_SHORT).show();
                break;
            case 11:
                Log.d("AppUpdateManager", "Update downloaded");
                Toast.makeText(activity, "Update Downloaded, Please Restart App", Toast.LENGTH_SHORT).show();

                UpdateManager updateManager = (UpdateManager) holder.second;
                UpdateService appUpdate = updateManager.service;
                String packageName = updateManager.context.getPackageName();

                m7.Presenter task;
                ServiceConnector updateService = appUpdate.connection;
                // Without a service connection, the returned task fails at once with code -9 and
                // nothing is posted.
                if (updateService == null) {
                    Object[] objArr = {-9};
                    e1.PlayLogger logger = UpdateService.logger;
                    logger.getClass();
                    // 6 is Log.ERROR. The message is formatted only if that level is enabled for
                    // the tag.
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", e1.PlayLogger.format(logger.tag, "onError(%d)", objArr));
                    }
                    task = TaskFactory.failed(new UpdateException(-9));
                } else {
                    UpdateService.logger.info("completeUpdate(%s)", packageName);
                    m7.TaskCompletion completer = new m7.TaskCompletion();
                    UpdateRunnable completeTask = new UpdateRunnable(appUpdate, completer, completer, packageName, 1);
                    UpdateRunnable updateDialogTask = new UpdateRunnable(updateService, completer, completer, completeTask, 2);
                    // The work runs on the connection's handler. The returned task finishes
                    // through the shared completer.
                    updateService.getHandler().post(updateDialogTask);
                    task = completer.task;
                }

                LambdaDispatcher callback = new LambdaDispatcher(2);
                ab.TaskSuccessListener successListener = new ab.TaskSuccessListener(6, callback);
                task.getClass();
                // Listeners are attached the same way whether the task already failed or is still
                // pending.
                task.e(m7.ExecutorHolder.defaultExecutor, successListener);
                task.d(new ab.TaskFailureListener(17));
                break;
            default:
                Toast.makeText(activity, "other state found", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
