package rdservice;

import android.content.Context;
import android.content.pm.PackageManager;

import app.dialog.DialogUtils;

/** Checks that an RD service app (fingerprint or face) is installed before it is called. */
public final class RdServiceChecker {

    private RdServiceChecker() {
    }

    /** True when packageName is installed; otherwise tells the user to install appLabel. */
    public static boolean checkInstalled(Context context, String packageName, String appLabel) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            DialogUtils.showStatusDialog(2, context, "App Not Installed!", appLabel + " is not installed, please install it and try again");
            return false;
        }
    }
}
