package app.holders;

import android.view.View;

import app.adapters.MenuViewHolder;

/** A NPP report row whose item view its receipt handler (MultiActionLambda) reads as {@code a}. */
public class NppReportViewHolder extends MenuViewHolder {
    public NppReportViewHolder(View itemView) {
        super(itemView);
    }
}
