package app.dialog;

/** Constants of the dialogs. */
public final class DialogConfig {
    public static final int DEFAULT_INDEX = 0;

    private DialogConfig() {
    }
}
