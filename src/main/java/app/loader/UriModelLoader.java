/*
 * Glide model loader for Uris with a file, content or android.resource scheme. handles filters by
 * scheme, and buildLoadData keys the load by the Uri alone while delegating fetching to the
 * factory.
 */
package app.loader;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.signature.ObjectKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriModelLoader implements ModelLoader {
    public final Object fetcherFactory;
    /**
     * Matching is exact and case-sensitive. A relative Uri has a null scheme, which the set never
     * contains, so handles returns false for it.
     */
    public static final Set SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"file", "content", "android.resource"})));

    public UriModelLoader(UriFetcherFactory uriFetcherFactory) {
        fetcherFactory = uriFetcherFactory;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i2, int i3, Options options) {
        Uri uri = (Uri) obj;
        return new LoadData(new ObjectKey(uri), ((UriFetcherFactory) fetcherFactory).createFetcher(uri));
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        return SCHEMES.contains(uri.getScheme());
    }
}
