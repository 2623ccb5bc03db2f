package launcher;

import androidx.activity.result.ActivityResultLauncher;

/**
 * The launcher a screen keeps from ParentActivity.registerForResult: a() starts the registered
 * contract's activity with the given input (ActivityResultLauncher.launch).
 */
public class ActivityLauncher {
    public final ActivityResultLauncher launcher;

    public ActivityLauncher(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public final void a(Object input) {
        launcher.launch(input);
    }
}
