package launcher;

import androidx.activity.result.ActivityResultLauncher;

/** ActivityLauncher under the name NPPSendActivity keeps its launchers by (ParentActivity.m). */
public final class ResultLauncher extends ActivityLauncher {
    public ResultLauncher(ActivityResultLauncher launcher) {
        super(launcher);
    }
}
