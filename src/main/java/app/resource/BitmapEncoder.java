package app.resource;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/** Glide's bitmap encoder (compresses a bitmap into a cache file) under the name this code uses. */
public class BitmapEncoder extends com.bumptech.glide.load.resource.bitmap.BitmapEncoder {
    public boolean encodeBitmap(Resource<Bitmap> resource, File file, Options options) {
        return encode(resource, file, options);
    }
}
