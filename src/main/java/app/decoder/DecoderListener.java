package app.decoder;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

/** Glide's header listener (sizes and configures an ImageDecoder for the target) under the name this code uses. */
public final class DecoderListener implements ImageDecoder.OnHeaderDecodedListener {
    private final DefaultOnHeaderDecodedListener delegate;

    public DecoderListener(int width, int height, Options options) {
        delegate = new DefaultOnHeaderDecodedListener(width, height, options);
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        delegate.onHeaderDecoded(decoder, info, source);
    }
}
