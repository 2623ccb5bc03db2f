package app.tasks;

/** An action run when a button of an {@link app.alert.AlertBuilder} dialog is clicked. */
public interface ActionTask {
    void run();
}
