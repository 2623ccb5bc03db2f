/*
 * Type 0 callback stub that answers one transaction, code 1, carrying a Status followed by a
 * Location; both go with taskSource to TaskResults.complete.
 */
package app.callbacks;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.misc.TaskResults;
import app.tasks.ResultSource;

public final class LocationStatusCallback extends RemoteStubBase {

    public final ResultSource taskSource;

    public LocationStatusCallback(final ResultSource taskSource) {
        super(0, "com.google.android.gms.location.internal.ILocationStatusCallback");
        this.taskSource = taskSource;
    }

    @Override
    public final boolean handleResultTransact(final Parcel parcel, final int n) {
        if (n == 1) {
            // The Status must be read before the Location because they arrive in that order, and
            // the leftover-data check runs only after both.
            final Status status = (Status) ParcelHelper.readTyped(parcel, Status.CREATOR);
            final Location location = (Location) ParcelHelper.readTyped(parcel, Location.CREATOR);
            ParcelHelper.checkFullyConsumed(parcel);
            TaskResults.complete(status, location, this.taskSource);
            return true;
        }
        return false;
    }
}
