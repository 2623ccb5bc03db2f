/*
 * Binder object the location service calls to deliver updates for one listener. Code 1 carries a
 * LocationResult, code 2 a LocationAvailability and code 3 no payload; each becomes a notifier
 * passed to the ListenerRegistration the holder currently returns. Because the registration is
 * looked up at delivery time, LocationClientImpl can reuse a stub for a new registration by
 * calling setResultTask on its holder.
 */
package app.callbacks;

import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import app.jaltazo.callback.PaymentCallback;
import app.jaltazo.callback.ResponseHandler;
import app.location.RemoteLocationCallback;
import app.notify.SimpleNotifier;

public final class LocationCallbackStub extends RemoteStubBase implements RemoteLocationCallback {

    public static final int ORIGIN_NONE = 0;

    public final LocationCallbackHolder holder;

    public LocationCallbackStub(final LocationCallbackHolder holder) {
        super(0, "com.google.android.gms.location.ILocationCallback");
        this.holder = holder;
    }

    @Override
    public final boolean handleResultTransact(final Parcel parcel, final int n) {
        final LocationCallbackHolder callbackHolder = this.holder;
        switch (n) {
            // Unknown codes return false so Binder treats them as unhandled.
            default: {
                return false;
            }
            case 1: {
                final LocationResult result = (LocationResult) ParcelHelper.readTyped(parcel, LocationResult.CREATOR);
                // The typed value is read first, then the parcel is checked for leftover data,
                // before any listener is notified.
                ParcelHelper.checkFullyConsumed(parcel);
                callbackHolder.getResultTask().notifyListener(new PaymentCallback(1, result));
                return true;
            }
            case 2: {
                final LocationAvailability availability = (LocationAvailability) ParcelHelper.readTyped(parcel, LocationAvailability.CREATOR);
                ParcelHelper.checkFullyConsumed(parcel);
                callbackHolder.getResultTask().notifyListener(new SimpleNotifier(1));
                return true;
            }
            case 3:
                this.notifyEmptyResult();
                return true;
        }
    }

    /**
     * Also called by PendingListenerCallback when the service signals completion over a legacy
     * registration.
     */
    public final void notifyEmptyResult() {
        this.holder.getResultTask().notifyListener(new ResponseHandler(1, this));
    }
}
