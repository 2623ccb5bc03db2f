package app.lists;

import android.view.View;

import app.adapters.MenuViewHolder;

/** A top up request row whose item view its receipt handler (MultiActionLambda) reads as {@code a}. */
public class TopupViewHolder extends MenuViewHolder {
    public TopupViewHolder(View itemView) {
        super(itemView);
    }
}
