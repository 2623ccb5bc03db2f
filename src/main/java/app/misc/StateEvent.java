package app.misc;

/** An event about a window's state. */
public class StateEvent {
}
