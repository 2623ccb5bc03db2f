package app.dialog;

/** The marker the transfer sheet's handler reads before it asks the SMS password (a companion id). */
public final class DialogHolder {
    public static final int marker = 0;

    private DialogHolder() {
    }
}
