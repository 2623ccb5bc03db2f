package app.task;

/** A piece of work whose listeners are told when it completes. */
public interface Task {
}
