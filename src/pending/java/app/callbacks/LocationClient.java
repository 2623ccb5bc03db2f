/*
 * Client entry point for the location API: the static descriptor is named LocationServices.API and
 * pairs a ClientBuilder with a new ApiKey. The constructor passes everything to ApiClient.
 */
package app.callbacks;

import android.content.Context;

import com.ralvilio.activity.ParentActivity;

import app.api.ApiClient;
import app.api.ApiKey;
import app.api.ApiSettings;
import app.api.ClientOptions;
import app.registry.ApiDescriptor;

public final class LocationClient extends ApiClient {
    public static final ApiDescriptor API;

    static {
        final ApiKey key = new ApiKey();
        API = new ApiDescriptor("LocationServices.API", new ClientBuilder(0), key);
    }

    public LocationClient(final Context context, final ParentActivity parentActivity, final ApiDescriptor descriptor, final ClientOptions options, final ApiSettings settings) {
        super(context, parentActivity, descriptor, options, settings);
    }
}
