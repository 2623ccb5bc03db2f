package app.lists;

import android.view.View;

import app.adapters.MenuViewHolder;

/** A transaction list row whose item view its receipt handler (MultiActionLambda) reads as {@code a}. */
public class EntryViewHolder extends MenuViewHolder {
    public EntryViewHolder(View itemView) {
        super(itemView);
    }
}
