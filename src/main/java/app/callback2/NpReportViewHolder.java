/*
 * Holds the row views of the AEPS service report as public fields that start null. The constructor
 * looks none of them up, so the adapter must assign each one before binding uses it.
 */
package app.callback2;

import android.view.View;
import android.widget.TextView;

import app.base.ItemViewHolder;

/** Row of the AEPS service report (MultiViewAdapter kind 1); the adapter sets the views. */
public final class NpReportViewHolder extends ItemViewHolder {
    public TextView tranIdView;
    public TextView trnDateView;
    public TextView amountView;
    public TextView custNoView;
    public TextView statusView;
    public TextView statusMsgView;
    public TextView userNameView;
    public TextView serTypeView;
    public TextView proIdView;
    public TextView serIdView;
    public TextView oprIdView;
    public View showButton;

    public NpReportViewHolder(View itemView) {
        super(itemView);
    }
}
