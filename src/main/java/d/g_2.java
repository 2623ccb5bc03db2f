package d;

/** The activity launcher a list screen keeps (ActivityResultLauncher; a() launches) under the name the first commit gives it. */
public final class g_2 extends launcher.ActivityLauncher {
    public g_2(androidx.activity.result.ActivityResultLauncher launcher) {
        super(launcher);
    }
}
