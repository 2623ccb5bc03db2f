package app.misc;

import java.util.Iterator;
import java.util.Set;

import app.misc.p_2;
import app.misc.t_2;

public abstract class AbstractSetView extends p_2 implements Set {

    /**
     * Equal to any set of the same size whose members are all contained in
     * this set; sets that reject the comparison count as unequal.
     */
    @Override
    public final boolean equals( Object o) {
        if (o == this)
            return true;

        if (!(o instanceof Set))
            return false;
        Set<?> c = (Set<?>) o;
        try {
            // The size test comes first, so the containment scan runs only when the sizes match.
            return size()==c.size() && containsAll(c);
        } catch (NullPointerException  ignored) {   return false;
        } catch (ClassCastException   ignored) {   return false;
        }
    }

    /** Sum of the members' hash codes, counting null as zero. */
    @Override
    public final int hashCode() {
        // Addition does not depend on order, so equal sets hash alike in any iteration order.
        // Overflow simply wraps around.
        int h = 0;
        Iterator<?> i = iterator();
        while (i.hasNext()) {
            Object obj = i.next();
            if (obj != null)
                h += obj.hashCode();
        }
        return h;
    }

    /**
     * The field is transient, so it is not serialized and is null after deserialization.
     */
    public transient t_2 backingSet;
}
