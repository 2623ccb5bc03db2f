/*
 * Wraps another iterator: next passes each element through the subclass's transform, while hasNext
 * and remove go straight to the wrapped iterator.
 */
package app.misc;

import java.util.Iterator;

public abstract class DelegatingIterator implements Iterator {

    public final Iterator delegate;

    public DelegatingIterator (final Iterator delegate) {
        this.delegate = delegate;
        // A null delegate fails here with NullPointerException.
        delegate.getClass();
    }

    public abstract Object transform (final Object value);

    @Override
    public final boolean hasNext () {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next () {
        return this.transform(this.delegate.next());
    }

    @Override
    public final void remove () {
        this.delegate.remove();
    }

}
