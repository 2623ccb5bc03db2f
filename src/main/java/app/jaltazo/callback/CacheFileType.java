package app.jaltazo.callback;

import com.airbnb.lottie.network.FileExtension;

/**
 * Lottie's cache file kinds (its FileExtension) under the name the network-cache members of
 * PaymentCallback use; extension is the file suffix, e.g. ".json".
 */
public class CacheFileType {
    public static final CacheFileType JSON = new CacheFileType(FileExtension.JSON);
    public static final CacheFileType ZIP = new CacheFileType(FileExtension.ZIP);
    public static final CacheFileType GZIP = new CacheFileType(FileExtension.GZIP);

    public final FileExtension fileExtension;
    public final String extension;

    protected CacheFileType(FileExtension fileExtension) {
        this.fileExtension = fileExtension;
        this.extension = fileExtension.extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
