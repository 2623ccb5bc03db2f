package app.dialog;

/**
 * Told when the change-password sheet is submitted.
 */
public interface PasswordChangeListener {
    void changePassword(String input);
}
