package app.dialog;

/**
 * Receives the text confirmed in an input dialog (VerifyDialog). Some implementers name the step
 * onInputConfirmed; both names reach the same handling.
 */
public interface Provider2 {
    void onSubmit(String input);

    default void onInputConfirmed(String input) {
        onSubmit(input);
    }
}
