/*
 * Receives location updates and copies the newest fix's latitude, longitude and accuracy, as
 * strings, into static fields of BiometricConfig, where other code can read them.
 */
package app.callbacks2;

import android.location.Location;

import app.ui.BiometricConfig;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LocationUpdateCallback extends LocationCallback {
    @Override // com.google.android.gms.location.LocationCallback
    public final void onLocationResult(LocationResult locationResult) {
        Intrinsics.checkNotNullParameter(locationResult, "locationResult");
        List<Location> list = locationResult.getLocations();
        // getLocations orders fixes oldest to newest, so the last one is the latest. An empty
        // batch leaves the stored values unchanged.
        Location location = list.isEmpty() ? null : (Location) list.get(list.size() - 1);
        if (location != null) {
            BiometricConfig.lastDeviceName = String.valueOf(location.getLatitude());
            BiometricConfig.lastDevicePackage = String.valueOf(location.getLongitude());
            BiometricConfig.lastDeviceCode = String.valueOf(location.getAccuracy());
        }
    }
}
