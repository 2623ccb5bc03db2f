/*
 * Binds six kinds of report rows into one row_report layout. mode is fixed per adapter and decides
 * how each item is cast and turned into title, details, amount and status text. Every item in the
 * list must be the type its mode expects, or the cast fails at bind time. After the switch, the
 * four texts are set the same way for every mode, empty details are hidden, and the status colour
 * comes from ClickBinder.getStatusColor.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.R;

import java.util.List;

import app.menu.ComplaintModel;
import app.menu.LedgerRow;
import app.menu.TopRequest;
import app.menu.TopupReceiveRecord;
import app.menu.TrnRecord;
import clicks.ClickBinder;

/**
 * List of report rows, one layout for every report; mode tells the row type: 0 transactions
 * (TrnRecord), 1 complaints (ComplaintModel), 2 ledger entries (LedgerRow), 3 notification texts
 * (String), 4 top-up requests (TopRequest), 5 received top-ups (TopupReceiveRecord). A tap on a
 * transaction row shows its receipt (MultiActionLambda kind 7).
 */
public final class LoadingIndicator extends RecyclerView.Adapter<LoadingIndicator.RowHolder> {

    public final AppCompatActivity activity;
    /**
     * Read only by position. Its element type must match mode.
     */
    public final List items;
    public final int mode;

    public LoadingIndicator(AppCompatActivity activity, List items, int mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.row_report, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object item = items.get(position);
        // Prefixed to every amount below as plain text, with no space between them.
        String rupees = activity.getString(R.string.app_rupees);
        String title;
        String details;
        String amount;
        String status;
        // Any mode outside 0 to 4 falls to the default branch and is treated as a
        // TopupReceiveRecord.
        switch (mode) {
            case 0: {
                // Only this mode sets a click listener. mode is fixed per adapter, so rows in
                // other modes never carry one.
                TrnRecord trn = (TrnRecord) item;
                title = trn.serviceName + "  " + trn.trnNo;
                details = trn.trnDate + "\nMobile / A/C : " + trn.customerMobile + "\nOperator Id : " + trn.oprId;
                amount = rupees + trn.amount;
                status = trn.statusText;
                // a tap on a transaction opens its receipt
                holder.itemView.setOnClickListener(view -> new app.dmr.beneficiary.MultiActionLambda(holder, this, trn, 7).invoke(view));
                break;
            }
            case 1: {
                ComplaintModel complaint = (ComplaintModel) item;
                title = "Complaint No. " + complaint.complaintNo + "  " + complaint.subject;
                details = complaint.date + "\n" + complaint.message + "\nReply : " + complaint.reply;
                amount = "";
                status = complaint.status;
                break;
            }
            case 2: {
                LedgerRow row = (LedgerRow) item;
                title = row.particulars;
                details = row.date + "\nCredit : " + rupees + row.credit + "   Debit : " + rupees + row.debit;
                amount = rupees + row.balance;
                status = "";
                break;
            }
            case 3:
                // Notification rows are plain strings shown as the title alone. The empty details
                // then hide the detail line.
                title = String.valueOf(item);
                details = "";
                amount = "";
                status = "";
                break;
            case 4: {
                TopRequest request = (TopRequest) item;
                title = request.firmName + "  " + request.orderId;
                details = request.orderDate + "\nMode : " + request.paymentMode + "\nRef. No. : " + request.refNo;
                amount = rupees + request.orderAmount;
                // The status column shows the request's wtn value.
                status = request.wtn;
                break;
            }
            default: {
                TopupReceiveRecord record = (TopupReceiveRecord) item;
                title = record.topupBy + "  " + record.paymentMode;
                details = record.orderDate + "\nOrder Amount : " + rupees + record.orderAmount + "\nTop-up : " + record.topupDate + "\n" + record.remarks;
                amount = rupees + record.topupAmount;
                status = record.status;
                break;
            }
        }
        holder.tvTitle.setText(title);
        holder.tvDetails.setText(details);
        // GONE, so an empty detail line takes no space. It is reset on every bind, so a recycled
        // row shows details again when it has them.
        holder.tvDetails.setVisibility(details.length() == 0 ? View.GONE : View.VISIBLE);
        holder.tvAmount.setText(amount);
        holder.tvStatus.setText(status);
        // Colour is chosen from the status text. Ledger and notification rows pass an empty
        // status.
        holder.tvStatus.setTextColor(ClickBinder.getStatusColor(activity, status));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class RowHolder extends app.lists.EntryViewHolder {
        public final TextView tvTitle;
        public final TextView tvDetails;
        public final TextView tvAmount;
        public final TextView tvStatus;

        public RowHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDetails = view.findViewById(R.id.tvDetails);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvStatus = view.findViewById(R.id.tvStatus);
        }
    }
}
