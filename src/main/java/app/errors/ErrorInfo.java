package app.errors;

/**
 * Why a NetRequest failed: the HTTP status (0 when no answer came) and a message.
 */
public final class ErrorInfo extends Exception {
    public final int code;

    public ErrorInfo(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
