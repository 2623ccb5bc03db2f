package l3;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

/** Lottie's LottieCompositionFactory sync parsers under the names the animation fetch uses. */
public final class n_2 {
    private n_2() {
    }

    /** Parses a zipped animation (a .lottie file); cacheKey may be null. */
    public static a0_2 g(Context context, ZipInputStream inputStream, String cacheKey) {
        return new a0_2(LottieCompositionFactory.fromZipStreamSync(context, inputStream, cacheKey));
    }

    /** Parses a JSON animation; cacheKey may be null. */
    public static a0_2 d(InputStream inputStream, String cacheKey) {
        return new a0_2(LottieCompositionFactory.fromJsonInputStreamSync(inputStream, cacheKey));
    }
}
