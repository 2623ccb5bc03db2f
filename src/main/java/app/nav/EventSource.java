package app.nav;

import app.misc.StateEvent;

/** Gives out window state events; INITIAL is the one a new source starts with. */
public interface EventSource {
    StateEvent INITIAL = new StateEvent();
}
