/*
 * Listens for install state changes from the Play in-app update API and reports each one to the
 * user with a short toast on the LoginActivity held in helpers.Callbacks. Status 11, logged as a
 * finished download, also asks the update manager to complete the update. It then attaches success
 * and failure listeners to the task that call returns. Any status without its own case shows a
 * generic toast.
 */
package app.ui;

import app.core.LambdaDispatcher;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.ralvilio.activity.LoginActivity;

import listeners.ResultListener;

public final class AppUpdateStatusHandler implements InstallStateUpdatedListener {
    public final helpers.Callbacks activityHolder;

    public AppUpdateStatusHandler(helpers.Callbacks holder) {
        this.activityHolder = holder;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        helpers.Callbacks holder = activityHolder;
        // holder.activity must be a LoginActivity. holder.updateClient is read only in the downloaded
        // state.
        LoginActivity activity = (LoginActivity) holder.activity;

        // Each reported state shows one toast, so a status that is reported several times shows
        // its message, or the generic one, several times.
        switch (state.installStatus()) {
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

                AppUpdateManager updateManager = (AppUpdateManager) holder.updateClient;
                // The update service finishes the install; the returned task reports the outcome.
                Task task = updateManager.completeUpdate();

                LambdaDispatcher callback = new LambdaDispatcher(2);
                ResultListener successListener = new ResultListener(6, callback);
                // The success listener runs on the main-thread executor and wraps a
                // LambdaDispatcher; the failure listener is registered without an executor.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
                task.addOnFailureListener(new ResultListener(17));
                break;
            default:
                Toast.makeText(activity, "other state found", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
