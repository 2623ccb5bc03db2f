package app.row;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.ItemViewHolder;

/** Menu row with an icon and a text (MultiViewAdapter kind 2); the adapter sets the views. */
public final class LinearRowViewHolder extends ItemViewHolder {
    public TextView itemText;
    public ImageView itemImage;
    public View rowView;

    public LinearRowViewHolder(View itemView) {
        super(itemView);
    }
}
