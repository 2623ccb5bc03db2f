package app.task;

/** A listener registration that can take itself off again when its task is done. */
public interface SuccessListener {
    void removeListener(Task task);
}
