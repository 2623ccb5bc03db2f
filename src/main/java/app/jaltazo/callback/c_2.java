package app.jaltazo.callback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * PaymentCallback under the name some callers use: kind 10 is the settlement confirm action, and
 * the network-cache members keep the short names (o, t, u) ResponseHandler's animation fetch uses.
 */
public final class c_2 extends PaymentCallback {
    public c_2(int kind, Object target) {
        super(kind, target);
    }

    public static String o(String url, CacheFileType extension, boolean tempFile) {
        return cacheFileName(url, extension, tempFile);
    }

    public File t() {
        return getNetworkCacheDir();
    }

    public File u(String url, InputStream is, CacheFileType extension) throws IOException {
        return writeToCache(url, is, extension);
    }
}
