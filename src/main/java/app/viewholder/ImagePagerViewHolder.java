package app.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.base.ItemViewHolder;

/** One page of the banner slider; the adapter sets the image view. */
public final class ImagePagerViewHolder extends ItemViewHolder {
    public ImageView imageView;

    public ImagePagerViewHolder(View itemView) {
        super(itemView);
    }
}
