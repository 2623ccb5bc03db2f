package app.misc;

import com.ralvilio.activity.ParentActivity;

import kotlin.jvm.functions.Function0;

/** Location check of the screens: runs action once the device location is known. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void checkLocationAndRun(ParentActivity activity, Function0 action) {
        activity.checkLocationAndRun(action);
    }
}
