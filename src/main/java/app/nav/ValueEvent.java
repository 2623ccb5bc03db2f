package app.nav;

import app.misc.StateEvent;

/** An event carrying a new value. */
public class ValueEvent extends StateEvent {
    public final Object value;

    public ValueEvent(Object value) {
        this.value = value;
    }
}
