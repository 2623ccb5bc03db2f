package app.concurrent;

/** Whether a sequenced task has not run yet, was cancelled before running, or has started. */
public enum RunState {
    NOT_RUN,
    CANCELLED,
    STARTED
}
