package app.task;

/** Told when a Task completes. */
public interface TaskListener {
}
