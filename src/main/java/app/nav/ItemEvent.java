package app.nav;

import app.misc.StateEvent;

/** An event about one item, kept in order by an EventRecorder. */
public class ItemEvent extends StateEvent {
}
