/*
 * Gives JSON, ZIP and GZIP as b_2 constants, each wrapping Lottie's matching FileExtension through
 * CacheFileType.
 */
package app.jaltazo.callback;

import com.airbnb.lottie.network.FileExtension;

/** CacheFileType under the name ResponseHandler's animation fetch uses. */
public final class b_2 extends CacheFileType {
    public static final b_2 JSON = new b_2(FileExtension.JSON);
    public static final b_2 ZIP = new b_2(FileExtension.ZIP);
    public static final b_2 GZIP = new b_2(FileExtension.GZIP);

    /**
     * Private, so these three are the only b_2 instances; they are separate objects from
     * CacheFileType's constants of the same names.
     */
    private b_2(FileExtension fileExtension) {
        super(fileExtension);
    }
}
