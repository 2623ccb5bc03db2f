package app.reedsolomon;

/**
 * Thrown when a received word has more errors than its check symbols can correct.
 */
public final class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
