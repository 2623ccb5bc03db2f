package app.resource;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** Glide's bitmap resource (a bitmap handed back to its pool on recycle) under the name this code uses. */
public class BitmapResource extends com.bumptech.glide.load.resource.bitmap.BitmapResource {
    public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        super(bitmap, bitmapPool);
    }
}
