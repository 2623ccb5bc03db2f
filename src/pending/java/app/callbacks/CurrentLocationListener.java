/*
 * One-shot listener for a current-location request. A location result completes taskSource with
 * the result's last location. The listener then removes its own GetCurrentLocation registration
 * from the client.
 */
package app.callbacks;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;

import java.util.List;

import app.client.CallbackKey;
import app.internal.Checks;
import app.location.LocationListenerBase;
import app.tasks.ResultSource;

public final class CurrentLocationListener extends LocationListenerBase {

    public final ResultSource taskSource;
    public final LocationClientImpl callback;

    public CurrentLocationListener(final LocationClientImpl callback, final ResultSource taskSource) {
        this.taskSource = taskSource;
        this.callback = callback;
    }

    @Override
    public final void onLocationResult(final LocationResult locationResult){
        final List<Location> locations = locationResult.r;
        // Takes the last entry of the list, or null when the result holds no locations; for
        // example, three locations give index 2.
        Location mLocation = null;
        if (locations.size() != 0) {
            mLocation = locations.get(locations.size() - 1);
        }
        this.taskSource.trySetResult(mLocation);
        try {
            // the binder call may rethrow a RemoteException unchecked
            if (false) {
                throw (RemoteException) null;
            }
            final LocationClientImpl locationClientImpl = this.callback;
            Checks.checkNotEmpty("GetCurrentLocation", "Listener type must not be empty");
            // unregisterRemotely is false, so removeLocationUpdates only drops the local map entry
            // and completes the fresh ResultSource with TRUE; no binder call is made, and that
            // result is not read here.
            locationClientImpl.removeLocationUpdates(new CallbackKey(this, "GetCurrentLocation"), false, new ResultSource());
        } catch (RemoteException ignored) {}
    }

}
