/*
 * Each row is a single TextView built in code, with no layout file. The categories flag, fixed by
 * which constructor is used, picks between category rows and report rows. Report rows are then
 * formatted by the runtime type of the item: PaytmReportItem, then WalletTransaction, with
 * AadharTransaction as the fallback. mode serves both cases: for reports it only chooses the AEPS
 * or mATM label, and for categories it is the page name that is compared and passed on when a row
 * is clicked.
 */
package reports;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.NPOtherUtilityService;
import com.nornenix.NPUtilityService;
import com.ralvilio.R;

import app.model.AadharTransaction;
import app.model.NpReportItem;
import app.model.PaytmReportItem;
import app.model.WalletTransaction;

import java.util.ArrayList;

/**
 * Rows of the AEPS side: the AEPS or mATM transaction report (mode "aeps" or "matm"), the UPI
 * report (mode "upi"), the wallet or settlement report, or the
 * service categories of a utility page, where a click opens that category's services (the other
 * utility page's in NPOtherUtilityService).
 */
public class BeneListAdapter extends RecyclerView.Adapter<BeneListAdapter.RowHolder> {
    /**
     * Untyped list whose elements must match the constructor used: NpReportItem for categories,
     * the report types otherwise; any other element fails at a cast in onBindViewHolder.
     */
    public final ArrayList items;
    public final Activity activity;
    public final String mode;
    /**
     * The two constructors differ only in argument order (items first, or activity first), and
     * that order alone decides this flag.
     */
    public final boolean categories;

    /** Transaction report rows. */
    public BeneListAdapter(ArrayList items, Activity activity, String mode) {
        this.items = items;
        this.activity = activity;
        this.mode = mode;
        this.categories = false;
    }

    /** Service categories of the utility page pageName. */
    public BeneListAdapter(Activity activity, ArrayList items, String pageName) {
        this.items = items;
        this.activity = activity;
        this.mode = pageName;
        this.categories = true;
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
        // 12 dp converted to pixels, so rows look the same on any screen; for example, density 2.0
        // gives 24 px, and the int cast truncates fractions such as 1.5 × 12 = 18.0.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams with MATCH_PARENT width makes each row span the list, so a
        // click anywhere on the row reaches the listener.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(text);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Category rows return early, so category items never reach the report type checks below.
        if (categories) {
            NpReportItem category = (NpReportItem) items.get(position);
            holder.text.setText(category.serviceTypeName);
            // The listener is set again on every bind, so a recycled row opens the category it now
            // shows; the lambda captures this position's category.
            holder.text.setOnClickListener(v -> {
                // the other utility page's categories list their services in NPOtherUtilityService
                Intent intent = new Intent(activity, activity.getString(R.string.otherutility).equals(mode) ? NPOtherUtilityService.class : NPUtilityService.class);
                intent.putExtra("sertype", category.serviceTypeId);
                intent.putExtra("pagenm", mode);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            });
            return;
        }
        // The order of these checks matters: anything that is neither PaytmReportItem nor
        // WalletTransaction is assumed to be an AadharTransaction.
        if (items.get(position) instanceof PaytmReportItem) {
            PaytmReportItem upi = (PaytmReportItem) items.get(position);
            holder.text.setText("Txn ID : " + upi.transactionId
                    + "\nDate : " + upi.transactionDate
                    + "\nCustomer : " + upi.customerName + " (" + upi.customerMobile + ")"
                    + "\nEmail : " + upi.customerEmail
                    + "\nDescription : " + upi.description
                    + "\nStatus : " + upi.status);
            return;
        }
        if (items.get(position) instanceof WalletTransaction) {
            WalletTransaction wallet = (WalletTransaction) items.get(position);
            // Each optional part appears only when its field is non-null. For example, with
            // settlementId and accountNo null and charge set, the row reads "Txn ID : …", then
            // "Mobile : …", then "Amount : 100 (charge 2, IMPS)".
            holder.text.setText((wallet.settlementId != null ? "Settlement ID : " + wallet.settlementId : "Txn ID : " + wallet.transactionId)
                    + "\nDate : " + wallet.transactionDate
                    + (wallet.accountNo != null ? "\nAccount : " + wallet.accountNo + " " + wallet.bankName + " (" + wallet.ifsc + ")" : "\nMobile : " + wallet.customerMobile)
                    + "\nAmount : " + wallet.amount + (wallet.charge != null ? " (charge " + wallet.charge + ", " + wallet.mode + ")" : "")
                    + (wallet.bankRefNo != null ? "\nBank Ref No : " + wallet.bankRefNo : "")
                    + "\nStatus : " + wallet.status + " " + wallet.statusMessage);
            return;
        }
        AadharTransaction row = (AadharTransaction) items.get(position);
        // "mATM" is shown only when mode equals "matm" exactly; any other mode, including null
        // (equals on the literal tolerates it), shows "AEPS".
        holder.text.setText(("matm".equals(mode) ? "mATM" : "AEPS") + " " + row.getTransactionType()
                + "\nTxn ID : " + row.getTransactionId()
                + "\nDate : " + row.getTransactionDate()
                + "\nAadhaar No : " + row.getAadhaarNo()
                + "\nBank : " + row.bankName
                + "\nAmount : " + row.amount
                + "\nBank Ref No : " + row.getBankRefNo()
                + "\nBalance : " + row.getAvailableBalance()
                + "\nStatus : " + row.status);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
