/*
 * Binds TransactionReport rows into row_transaction: id, date, a three-line details text, amount
 * and status. isRefund is fixed per adapter and shows or hides the refund button on every row. The
 * button hands the bound report to onRefund. The second constructor adapts a two-argument callback
 * by always passing null as its second argument.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

import model.TransactionReport;

/**
 * Rows of the DMRCMN and NPP transaction reports: transaction id and date, remitter and
 * beneficiary, account, amount, UTR and status. On the refund list each row has a refund button
 * that hands its transaction to onRefund.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.RowHolder> {
    public final AppCompatActivity activity;
    /**
     * Every element must be a TransactionReport, since each is cast on bind.
     */
    public final List items;
    public final boolean isRefund;
    /**
     * Attached on every bind even when isRefund is false, but then the button is hidden and cannot
     * be tapped.
     */
    public final Function1 onRefund;

    public MenuAdapter(AppCompatActivity activity, List items, boolean isRefund, Function1 onRefund) {
        this.activity = activity;
        this.items = items;
        this.isRefund = isRefund;
        this.onRefund = onRefund;
    }

    /** With a two-argument callback (ResultHandler 1 of the NPP report): the tapped transaction comes first. */
    public MenuAdapter(AppCompatActivity activity, List items, boolean isRefund, kotlin.jvm.functions.Function2 onRefund) {
        // Wraps the two-argument callback, so the rest of the class deals with one argument only.
        this(activity, items, isRefund, report -> onRefund.invoke(report, null));
    }

    public static final class RowHolder extends app.holders.NppReportViewHolder {
        public final TextView tvTrnId;
        public final TextView tvDate;
        public final TextView tvDetails;
        public final TextView tvAmount;
        public final TextView tvStatus;
        public final Button btnRefund;

        public RowHolder(View itemView) {
            super(itemView);
            tvTrnId = itemView.findViewById(R.id.tvTrnId);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDetails = itemView.findViewById(R.id.tvDetails);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            btnRefund = itemView.findViewById(R.id.btnRefund);
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        TransactionReport report = (TransactionReport) items.get(position);
        holder.tvTrnId.setText("Trn ID : " + report.tid);
        holder.tvDate.setText(report.td);
        // Three lines: cn with cm in brackets; rn, bn and ac joined by bullets; then the UTR.
        holder.tvDetails.setText(report.cn + " (" + report.cm + ")\n" + report.rn + " • " + report.bn + " • " + report.ac
                + "\nUTR : " + report.utr);
        // The rupee sign is written directly here, not read from a string resource.
        holder.tvAmount.setText("₹ " + report.amt);
        holder.tvStatus.setText(report.st);
        // Set on every bind, so a recycled row always matches this adapter's refund setting.
        holder.btnRefund.setVisibility(isRefund ? View.VISIBLE : View.GONE);
        // Captures this bind's report, so a recycled row refunds the transaction it currently
        // shows.
        holder.btnRefund.setOnClickListener(view -> onRefund.invoke(report));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
