/*
 * Stand-in for Play services' fused location provider under Robolectric, which has no Play
 * services app. Registered in robolectric.properties (shadows=...), it answers
 * LocationServices.getFusedLocationProviderClient with a client whose getCurrentLocation and
 * getLastLocation give the device's last known location from LocationManager (set it in a test
 * with shadowOf(locationManager).simulateLocation(...)); the app's own location path
 * (ParentActivity.checkLocationAndRun) runs unchanged.
 */
package stubs;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(context);
    }

    private static Location lastKnown(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    private static FusedLocationProviderClient client(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCurrentLocation":
                        case "getLastLocation":
                            return Tasks.forResult(lastKnown(context));
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "FusedLocationProviderClient stand-in";
                        default:
                            throw new UnsupportedOperationException(method.getName() + " is not part of the stand-in");
                    }
                });
    }
}
