/*
 * Binder interface for receiving cross-process table-invalidation notices, with DESCRIPTOR as its
 * interface token.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface InvalidationCallback extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onTablesInvalidated(String[] tables) throws RemoteException;
}
