package app.record;

import app.nav.ItemEvent;

import java.util.ArrayList;
import java.util.List;

/** Keeps the item events in the order they came and the latest value. */
public final class EventRecorder {
    public final List<ItemEvent> items = new ArrayList<>();
    public Object lastValue;

    public void record(ItemEvent event) {
        items.add(event);
    }

    public void recordValue(Object value) {
        lastValue = value;
    }
}
