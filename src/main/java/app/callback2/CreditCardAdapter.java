/*
 * Shows each element of a raw list as one padded TextView row. A BankItem shows only its bank
 * name. Any other element is cast to CreditCardReportItem and shown as a multi-line summary. A
 * single view type serves both kinds, so one list may mix them.
 */
package app.callback2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.BankItem;
import app.model.CreditCardReportItem;

import java.util.ArrayList;

/** Rows of the credit card bill report, or of a bank list (self bank screen). */
public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.RowHolder> {
    public final Context context;
    /**
     * Only the reference is stored and is read on every bind and count, so later changes to the
     * caller's list show once the adapter is notified.
     */
    public final ArrayList items;

    public CreditCardAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        RowHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // 12 dp converted to pixels: at density 2.0 that is 24 px on each side, and the cast drops
        // any fraction.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(text);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof BankItem) {
            holder.text.setText(((BankItem) item).bankName);
            return;
        }
        // Any element that is neither a BankItem nor a CreditCardReportItem throws
        // ClassCastException here.
        CreditCardReportItem row = (CreditCardReportItem) item;
        holder.text.setText("Txn ID : " + row.transactionId
                + "\nDate : " + row.transactionDate
                + "\nMobile : " + row.customerMobile
                + "\nCard No : " + row.cardNumber
                + "\nAmount : " + row.amount
                + "\nBank : " + row.bankName + " (" + row.ifsc + ")"
                + "\nBank Ref No : " + row.bankRefNo
                + "\nStatus : " + row.status + " " + row.statusMessage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
