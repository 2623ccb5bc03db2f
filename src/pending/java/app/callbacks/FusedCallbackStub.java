/*
 * Type 0 stub base for fused location callbacks: transaction code 1 delivers a StatusResult to
 * onResult, and code 2 calls onComplete with no payload. Any other code returns false.
 * PendingListenerCallback and SuccessCallback supply the two handlers.
 */
package app.callbacks;

import android.os.Parcel;

public abstract class FusedCallbackStub extends RemoteStubBase implements FusedCallback {

    public FusedCallbackStub() {
        super(0, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean handleResultTransact(final Parcel parcel, final int n) {
        if (n != 1) {
            if (n != 2) {
                return false;
            }
            this.onComplete();
            return true;
        }
        // Reads exactly one StatusResult and checks that no data remains before dispatching.
        final StatusResult statusResult = (StatusResult) ParcelHelper.readTyped(parcel, StatusResult.CREATOR);
        ParcelHelper.checkFullyConsumed(parcel);
        this.onResult(statusResult);
        return true;
    }
}
