/*
 * Creates the Glide DataFetcher that UriModelLoader pairs with each Uri it accepts.
 */
package app.loader;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface UriFetcherFactory {
    DataFetcher createFetcher(Uri uri);
}
