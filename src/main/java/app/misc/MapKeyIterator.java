/*
 * Walks map entries and yields only their keys, remembering the last entry so remove can drop it
 * and empty the collection it held.
 */
package app.misc;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** An iterator over the keys of a map whose values are collections. */
public final class MapKeyIterator implements Iterator {

    public final Iterator entryIterator;
    public Map.Entry currentEntry;

    public MapKeyIterator (final com.google.common.collect.Multimap multimap, final Iterator entryIterator) {
        this.entryIterator = entryIterator;
    }

    @Override
    public final boolean hasNext () {
        return this.entryIterator.hasNext();
    }

    @Override
    public final Object next () {
        this.currentEntry = (Map.Entry) this.entryIterator.next();
        return this.currentEntry.getKey();
    }

    @Override
    public final void remove () {
        Map.Entry currentEntry = this.currentEntry;
        // currentEntry is null before the first next and after each remove, so two removes in a
        // row throw.
        boolean hasEntry = currentEntry != null ? true : false;

        if (hasEntry == false) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }

        Collection<?> collection = (Collection<?>) currentEntry.getValue();
        // The entry leaves the map first, then its value collection is cleared.
        this.entryIterator.remove();
        collection.size();
        collection.clear();
        this.currentEntry = null;
    }

}
