package app.resource;

import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

/**
 * A decoded animated image as a Glide resource. kind tells the decoder that made it; recycling
 * stops the animation and drops its callbacks.
 */
public final class AnimatedDrawableResource implements Resource<Drawable> {
    public final int kind;
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(int kind, AnimatedImageDrawable drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return Drawable.class;
    }

    @Override
    public Drawable get() {
        return drawable;
    }

    /** Two ARGB frames of the intrinsic size. */
    @Override
    public int getSize() {
        return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4 * 2;
    }

    @Override
    public void recycle() {
        drawable.stop();
        drawable.clearAnimationCallbacks();
    }
}
