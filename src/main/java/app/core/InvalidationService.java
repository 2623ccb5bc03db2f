/*
 * Binder interface through which a caller reports changed tables, tagged with an int id.
 */
package app.core;

import android.os.IInterface;

public interface InvalidationService extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

    void broadcastInvalidation(int id, String[] tables);
}
