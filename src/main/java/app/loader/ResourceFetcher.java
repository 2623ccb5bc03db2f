/*
 * Glide data fetcher that loads one resource id through a ResourceLoader with the given theme and
 * resources. It keeps the loaded object and hands it back to the loader for release in cleanup.
 * Glide calls loadData first and cleanup once the result is no longer needed. loadData finishes
 * before returning, and cancel has an empty body.
 */
package app.loader;

import android.content.res.Resources;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

public final class ResourceFetcher implements DataFetcher {
    /**
     * Set only after a successful load. It stays null when the resource was missing, so cleanup
     * then has nothing to release.
     */
    public Object data;
    public final Resources.Theme theme;
    public final int resId;
    public final ResourceLoader loader;
    public final Resources resources;

    public ResourceFetcher(Resources.Theme theme2, Resources resources2, ResourceLoader resourceLoader, int i2) {
        theme = theme2;
        resources = resources2;
        loader = resourceLoader;
        resId = i2;
    }

    @Override
    public final Class getDataClass() {
        return this.loader.getDataClass();
    }

    @Override
    public final void cleanup() {
        Object obj = this.data;
        if (obj != null) {
            // An IOException from release is ignored, so cleanup never throws it.
            try {
                loader.releaseDrawable(obj);
            } catch (IOException unused) {
            }
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getDataSource() {
        // Always reports LOCAL, because resources are read on the device rather than fetched
        // remotely.
        return DataSource.LOCAL;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        try {
            ResourceLoader resourceLoader = loader;
            Resources.Theme theme2 = theme;
            Resources resources2 = resources;
            int i2 = resId;
            Object loadDrawable = resourceLoader.loadDrawable(i2, theme2, resources2);
            data = loadDrawable;
            callback.onDataReady(loadDrawable);
        } catch (Resources.NotFoundException e2) {
            callback.onLoadFailed(e2);
        }
    }
}
