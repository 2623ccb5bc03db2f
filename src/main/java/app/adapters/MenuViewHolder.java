package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row holder whose item view the receipt handlers (MultiActionLambda) read as {@code a}.
 * The transaction report rows (app.adapter.MenuAdapter) are one.
 */
public class MenuViewHolder extends RecyclerView.ViewHolder {
    /** The row's item view. */
    public final View a;

    public MenuViewHolder(View itemView) {
        super(itemView);
        this.a = itemView;
    }
}
