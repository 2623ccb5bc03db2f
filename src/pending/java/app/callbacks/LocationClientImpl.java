/*
 * Client for the location manager service: asInterface wraps the service binder in a
 * LocationServiceProxy, and requestLocationUpdates and removeLocationUpdates send registration and
 * removal transactions through it. callbackMap maps each CallbackKey to the LocationCallbackStub
 * the service calls back on, so a later removal finds the same binder object. All access to that
 * map in this class, including the binder calls made while updating it, happens under its lock.
 * Both operations check the service's features for location_updates_with_callback at version 1 or
 * later. That check chooses between a ClientRequestParcel with a StatusCallback and a
 * ClientRequestSettings sent with transaction 59.
 */
package app.callbacks;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;

import java.util.Objects;

import app.client.CallbackKey;
import app.client.ConnectionListener;
import app.collection.KeyedMap;
import app.internal.ServiceClient;
import app.listener.ApiFeature;
import app.listener.ListenerRegistration;
import app.location.LocationFeatures;
import app.settings.SettingRowBinding;
import app.tasks.ResultSource;

public final class LocationClientImpl extends ServiceClient {

    public final KeyedMap pendingRequests = new KeyedMap(0);
    /**
     * Key: the CallbackKey from a listener registration. Value: the LocationCallbackStub
     * registered with the service for that key.
     */
    public final KeyedMap callbackMap = new KeyedMap(0);
    public final KeyedMap removalRequests = new KeyedMap(0);

    public LocationClientImpl(final Context context, final Looper looper, final SettingRowBinding settingRowBinding, final ConnectionListener connectionListener, final ConnectionListener failureListener) {
        super(context, looper, 23, settingRowBinding, connectionListener, failureListener);
    }

    @Override
    public final int getMinApkVersion(){
        return 11717000;
    }

    @Override
    public final IInterface asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        if (queryLocalInterface instanceof LocationServiceProxy) {
            return (LocationServiceProxy) queryLocalInterface;
        }
        return new LocationServiceProxy(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService", 0);
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return LocationFeatures.ALL;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    @Override
    public final void clearListeners(){
        System.currentTimeMillis();
        synchronized (this.pendingRequests) {
            this.pendingRequests.clear();
        }
        synchronized (this.callbackMap) {
            this.callbackMap.clear();
        }
        synchronized (this.removalRequests) {
            this.removalRequests.clear();
        }
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    /**
     * Registers the listener's callback with the service and reports the outcome through
     * taskSource. The registration must still carry a key: removeLocationUpdates sets it to null,
     * so passing a removed registration throws NullPointerException at requireNonNull.
     */
    public final void requestLocationUpdates(final LocationCallbackHolder locationCallbackHolder, final LocationRequest locationRequest, final ResultSource taskSource) {
        final ListenerRegistration registration = locationCallbackHolder.getResultTask();
        final CallbackKey key = (CallbackKey) registration.key;
        Objects.requireNonNull(key);
        // The feature must be named location_updates_with_callback with version at least 1. A
        // version 0 entry, or a null feature array, leaves feat false and selects the legacy
        // format.
        final ApiFeature[] feats = this.getAvailableFeatures();
        boolean feat = false;
        // the service supports callback based updates from version 1 of this feature
        if (feats != null) {
            ApiFeature found = null;
            for (int j = 0; j < feats.length; ++j) {
                if ("location_updates_with_callback".equals(feats[j].name)) {
                    found = feats[j];
                    break;
                }
            }
            if (found != null && found.getVersion() >= 1L) {
                feat = true;
            }
        }
        synchronized (this.callbackMap) {
            LocationCallbackStub previous = (LocationCallbackStub) this.callbackMap.get(key);
            final LocationCallbackStub current;
            // Without the feature, an existing stub for this key is reused and pointed at the new
            // registration, so the service keeps calling the same binder; previous is cleared so
            // nothing is reported as replaced. With the feature, a fresh stub always replaces the
            // map entry, and the old stub, if any, is sent in the request.
            if (previous != null && !feat) {
                previous.holder.setResultTask(registration);
                current = previous;
                previous = null;
            }
            else {
                current = new LocationCallbackStub(locationCallbackHolder);
                this.callbackMap.put(key, current);
            }
            // Transaction 88 writes the request parcel, then the LocationRequest, then the status
            // callback binder, an order the service side must read in. StatusCallback carries null
            // as the value passed to TaskResults.complete.
            if (feat) {
                final LocationServiceProxy locationServiceProxy = (LocationServiceProxy)this.getService();
                final String keyId = key.idString();
                final ClientRequestParcel clientRequestParcel = new ClientRequestParcel(2, previous, current, null, keyId);
                final StatusCallback statusCallback = new StatusCallback(null, taskSource);
                final Parcel obtainRequestParcel = locationServiceProxy.obtainRequestParcel();
                ParcelHelper.writeTyped(obtainRequestParcel, clientRequestParcel);
                ParcelHelper.writeTyped(obtainRequestParcel, locationRequest);
                obtainRequestParcel.writeStrongBinder(statusCallback);
                // The map entry is written before this call, so if transactVoid throws, the stub
                // stays mapped locally.
                locationServiceProxy.transactVoid(obtainRequestParcel, 88);
            }
            else {
                final LocationServiceProxy locationServiceProxy = (LocationServiceProxy)this.getService();
                // Legacy format: the LocationRequest is wrapped with four false flags and
                // Long.MAX_VALUE. PendingListenerCallback reports the status to taskSource and
                // forwards completion to the stub.
                final ClientDeviceLocationRequest deviceLocationRequest = new ClientDeviceLocationRequest(locationRequest, null, false, false, false, false, Long.MAX_VALUE);
                final PendingListenerCallback pendingListenerCallback = new PendingListenerCallback(taskSource, current);
                final String keyId = key.idString();
                final ClientRequestSettings requestSettings = new ClientRequestSettings(1, deviceLocationRequest, null, current, null, pendingListenerCallback, keyId);
                final Parcel obtainRequestParcel2 = locationServiceProxy.obtainRequestParcel();
                ParcelHelper.writeTyped(obtainRequestParcel2, requestSettings);
                locationServiceProxy.transactVoid(obtainRequestParcel2, 59);
            }
        }
    }

    /**
     * Unregisters the stub for callbackKey and resolves taskSource. It is FALSE at once when no
     * stub is mapped, and TRUE at once when unregisterRemotely is false, since the stub is then
     * only dropped locally. Otherwise the outcome comes back from the service through a callback
     * binder.
     */
    public final void removeLocationUpdates(final CallbackKey callbackKey, final boolean unregisterRemotely, final ResultSource taskSource) {
        synchronized (this.callbackMap) {
            final LocationCallbackStub holder = (LocationCallbackStub)this.callbackMap.remove(callbackKey);
            if (holder != null) {
                // Clearing the registration's key makes a later requestLocationUpdates with this
                // registration fail at requireNonNull instead of reusing a stale key.
                holder.holder.getResultTask().key = null;
                if (unregisterRemotely) {
                    final ApiFeature[] features = this.getAvailableFeatures();
                    if (features != null) {
                        ApiFeature found = null;
                        for (int j = 0; j < features.length; ++j) {
                            if ("location_updates_with_callback".equals(features[j].name)) {
                                found = features[j];
                                break;
                            }
                        }
                        // Transaction 89 identifies the stub by an id made from ILocationCallback@
                        // and its identity hash, and StatusCallback carries Boolean.TRUE; the
                        // early return skips the legacy path.
                        if (found != null && found.getVersion() >= 1L) {
                            final LocationServiceProxy locationServiceProxy = (LocationServiceProxy)this.getService();
                            final ClientRequestParcel request = new ClientRequestParcel(2, null, holder, null, "ILocationCallback@" + System.identityHashCode(holder));
                            final StatusCallback statusCallback = new StatusCallback(Boolean.TRUE, taskSource);
                            final Parcel obtainRequestParcel2 = locationServiceProxy.obtainRequestParcel();
                            ParcelHelper.writeTyped(obtainRequestParcel2, request);
                            obtainRequestParcel2.writeStrongBinder(statusCallback);
                            locationServiceProxy.transactVoid(obtainRequestParcel2, 89);
                            return;
                        }
                    }
                    // Legacy removal reuses transaction 59 with a ClientRequestSettings whose
                    // first value is 2 instead of the 1 used for registration. SuccessCallback
                    // completes taskSource with TRUE when its result arrives.
                    final LocationServiceProxy locationServiceProxy2 = (LocationServiceProxy)this.getService();
                    final SuccessCallback successCallback = new SuccessCallback(taskSource);
                    final ClientRequestSettings requestSettings = new ClientRequestSettings(2, null, null, holder, null, successCallback, null);
                    final Parcel obtainRequestParcel3 = locationServiceProxy2.obtainRequestParcel();
                    ParcelHelper.writeTyped(obtainRequestParcel3, requestSettings);
                    locationServiceProxy2.transactVoid(obtainRequestParcel3, 59);
                }
                else {
                    taskSource.setResult(Boolean.TRUE);
                }
            }else{
                taskSource.setResult(Boolean.FALSE);
            }
        }
    }
}
