package app.image;

import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * Glide's resource encoder under the names this code gives its two steps: getSize is the encode
 * strategy as the compiled code numbers it (ordinal + 1), encodeBitmap writes the resource.
 */
public interface ResourceEncoder extends com.bumptech.glide.load.ResourceEncoder<BitmapDrawable> {
    int getSize(Options options);

    boolean encodeBitmap(Object data, File file, Options options);

    @Override
    default EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.values()[getSize(options) - 1];
    }

    @Override
    default boolean encode(Resource<BitmapDrawable> data, File file, Options options) {
        return encodeBitmap(data, file, options);
    }
}
