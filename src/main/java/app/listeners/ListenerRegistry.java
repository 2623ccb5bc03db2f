package app.listeners;

import java.util.ArrayList;
import java.util.List;

/** The listeners of a task; lock guards the list. */
public final class ListenerRegistry {
    public final Object lock = new Object();
    public final List listeners = new ArrayList();
}
