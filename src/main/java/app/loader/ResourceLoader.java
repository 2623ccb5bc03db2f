/*
 * Strategy that ResourceFetcher calls to report the produced type, load a resource id with a theme
 * and resources, and release what it loaded.
 */
package app.loader;

import android.content.res.Resources;

import java.io.IOException;

public interface ResourceLoader {
    Class getDataClass();

    Object loadDrawable(int i2, Resources.Theme theme, Resources resources);

    void releaseDrawable(Object obj) throws IOException;
}
