package app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of a BaseRecyclerAdapter; each row kind extends it with its own views. */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
