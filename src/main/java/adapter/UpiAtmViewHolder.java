/*
 * Holds the views of one UPI ATM transaction row, found once by id when the row is created, and
 * maps a status code to a colour. The MultiViewAdapter that created the holder is kept in adapter.
 */
package adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ralvilio.R;

import app.base.ItemViewHolder;

/** Row of the UPI ATM transaction list (MultiViewAdapter kind 0). */
public final class UpiAtmViewHolder extends ItemViewHolder {
    public final MultiViewAdapter adapter;
    public final TextView tidView;
    public final TextView typeView;
    public final TextView amountView;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView statusView;
    public final TextView txnView;
    public final TextView dateView;
    public final TextView noteView;
    public final TextView refView;
    public final TextView bankView;
    public final TextView mobileView;
    public final TextView copyView;
    public final View statusBar;
    public final View actionButton;

    /**
     * Each view is looked up once here so binding does not search the layout again; a view whose
     * id the inflated layout lacks is null.
     */
    public UpiAtmViewHolder(MultiViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        tidView = view.findViewById(R.id.tvTid);
        typeView = view.findViewById(R.id.tvType);
        amountView = view.findViewById(R.id.tvAmount);
        label1 = view.findViewById(R.id.tvLabel1);
        label2 = view.findViewById(R.id.tvLabel2);
        label3 = view.findViewById(R.id.tvLabel3);
        label4 = view.findViewById(R.id.tvLabel4);
        label5 = view.findViewById(R.id.tvLabel5);
        label6 = view.findViewById(R.id.tvLabel6);
        label7 = view.findViewById(R.id.tvLabel7);
        statusView = view.findViewById(R.id.tvStatus);
        txnView = view.findViewById(R.id.tvTxnId);
        dateView = view.findViewById(R.id.tvDate);
        noteView = view.findViewById(R.id.tvNote);
        refView = view.findViewById(R.id.tvRef);
        bankView = view.findViewById(R.id.tvBank);
        mobileView = view.findViewById(R.id.tvMobile);
        copyView = view.findViewById(R.id.tvCopy);
        statusBar = view.findViewById(R.id.statusBar);
        actionButton = view.findViewById(R.id.btnAction);
    }

    /** Green for success (1), red for failed (2), orange for accepted or pending (0, 4), else grey. */
    public int statusColor(String status) {
        // Comparing against the constant also handles a null status, which falls through to grey,
        // as do unknown codes such as "3" or an empty string.
        if ("1".equals(status)) {
            return Color.parseColor("#28C76F");
        } else if ("2".equals(status)) {
            return Color.parseColor("#EA5455");
        } else if ("0".equals(status) || "4".equals(status)) {
            return Color.parseColor("#FF9F43");
        }
        return Color.GRAY;
    }
}
