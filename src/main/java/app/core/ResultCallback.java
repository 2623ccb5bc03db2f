package app.core;

/**
 * Receives the exception of a failed task (through MultiCallback's failure listener).
 */
public interface ResultCallback {
    void onError(Exception exception);
}
