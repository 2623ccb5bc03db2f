/*
 * Proxy for the fused callback interface; it adds only a constructor that forwards to
 * RemoteProxyBase.
 */
package app.callbacks;

import android.os.IBinder;

public final class FusedCallbackProxy extends RemoteProxyBase implements FusedCallback {

    public FusedCallbackProxy(final IBinder binder, final String descriptor, final int type) {
        super(binder, descriptor, type);
    }
}
