/*
 * Client-side binder proxy that packs invalidated table names into a parcel and sends them to the
 * remote object.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationCallbackProxy implements InvalidationCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onTablesInvalidated(String[] tables) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(InvalidationCallback.DESCRIPTOR);
            parcel.writeStringArray(tables);
            // Transaction code 1 with no reply parcel and flag 1 (FLAG_ONEWAY), so the call
            // returns without waiting for the remote side.
            this.remote.transact(1, parcel, null, 1);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            parcel.recycle();
        }
    }
}
