/*
 * Proxy to the location manager service; every transaction helper it uses comes from
 * RemoteProxyBase.
 */
package app.callbacks;

import android.os.IBinder;

public final class LocationServiceProxy extends RemoteProxyBase {

    public LocationServiceProxy(final IBinder binder, final String descriptor, final int type) {
        super(binder, descriptor, type);
    }

}
