package app.dialog;

/** VerifyDialog's constant under the name the screens read before asking for the SMS password. */
public final class SheetFragment {
    public static final int DEFAULT_CODE = VerifyDialog.DIALOG_ID;

    private SheetFragment() {
    }
}
