package app.dialog;

/** VerifyDialog's constant under the name the screens read before asking for the SMS password. */
public final class StringResources {
    public static final int DEFAULT_FLAG = VerifyDialog.DIALOG_ID;

    private StringResources() {
    }
}
