package app.dialog;

/** VerifyDialog's constant under the names the screens read before asking for the SMS password. */
public final class ActionDialog {
    public static final int companionId = VerifyDialog.DIALOG_ID;
    public static final int DEFAULT_MODE = VerifyDialog.DIALOG_ID;

    private ActionDialog() {
    }
}
