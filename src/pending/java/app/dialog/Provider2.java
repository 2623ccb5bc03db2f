package app.dialog;

/**
 * Receives the text confirmed in an input dialog (VerifyDialog).
 */
public interface Provider2 {
    void onSubmit(String input);
}
