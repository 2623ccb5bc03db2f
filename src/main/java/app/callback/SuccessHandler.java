package app.callback;

/**
 * Receives the result of a successful task (through MultiCallback's success listener).
 */
public interface SuccessHandler {
    void handle(Object result);
}
