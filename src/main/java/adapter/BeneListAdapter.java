/*
 * Binds a mixed list of top-up requests, own bank accounts, vouchers and beneficiaries into one
 * RecyclerView, choosing each row's text by the item's class at bind time. kind is returned as the
 * view type, so it alone picks the layout for every row: 1 inflates the beneficiary row, anything
 * else the plain list row. Search filters edit items and then call c to redraw.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.SelfBankModel;
import app.menu.TopRequest;

import com.ralvilio.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A list of the app's own rows (a title and detail lines each, drawn by the item's type); a tap
 * hands the item to onItem. kind tells the screen the list belongs to.
 */
public final class BeneListAdapter extends RecyclerView.Adapter<BeneListAdapter.Row> {
    public final Activity host;
    /** The shown rows; search filters change it in place (the caller's list when that is an ArrayList). */
    public final java.util.ArrayList items;
    public final Function1 onItem;
    public final int kind;

    public BeneListAdapter(Activity host, List items, Function1 onItem, int kind) {
        this.host = host;
        // Any other List is copied into a new ArrayList, so later changes to the caller's list
        // don't reach the adapter, and filters change only the copy.
        this.items = items instanceof java.util.ArrayList ? (java.util.ArrayList) items : new java.util.ArrayList(items);
        this.onItem = onItem;
        this.kind = kind;
    }

    /** notifyDataSetChanged under the name the search filters call. */
    public final void c() {
        notifyDataSetChanged();
    }

    public BeneListAdapter(Activity host, List items, Function1 onItem) {
        // kind 0, so rows use the plain list layout.
        this(host, items, onItem, 0);
    }

    /**
     * The beneficiaries of a money-transfer sender (kind 1): a row's Verify (shown while it is not
     * verified) and Delete hand (verify, delete, false, row) to onBeneAction, a tap (false, false,
     * false, row): the transfer.
     */
    public kotlin.jvm.functions.Function4 onBeneAction;

    public BeneListAdapter(Activity host, List items, kotlin.jvm.functions.Function4 onBeneAction) {
        // The tap lambda uses the constructor argument rather than the field, so it works even
        // though the field is only assigned on the next line.
        this(host, items, item -> onBeneAction.invoke(false, false, false, item), 1);
        this.onBeneAction = onBeneAction;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so RecyclerView keeps a single pool of rows for
        // the whole list.
        return kind;
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView details;

        public Row(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            details = itemView.findViewById(R.id.tvDetails);
        }
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new Row(LayoutInflater.from(parent.getContext()).inflate(viewType == 1 ? R.layout.row_bene : R.layout.row_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        // The class checks run in order and the first match wins; an item of none of these classes
        // falls to the last branch.
        Object item = items.get(position);
        String rupees = host.getString(R.string.app_rupees);
        if (item instanceof TopRequest) {
            TopRequest request = (TopRequest) item;
            row.title.setText(request.firmName + " (" + request.memberCode + ")");
            // An empty bank name or wallet drops its line: with both empty the text has five
            // lines, ending at Date.
            row.details.setText("Order ID : " + request.orderId + "\nOrder Amount : " + rupees + request.orderAmount + "\nTopup Amount : " + rupees + request.topupAmount
                    + "\nPayment Mode : " + request.paymentMode + (request.bankName.isEmpty() ? "" : "\nBank : " + request.bankName)
                    + "\nDate : " + request.orderDate + (request.wtn.isEmpty() ? "" : "\nWallet : " + request.wtn));
        } else if (item instanceof SelfBankModel) {
            SelfBankModel bank = (SelfBankModel) item;
            row.title.setText(bank.bankName + (bank.defaultAcBoolean ? " (Default)" : ""));
            row.details.setText(bank.accountName + "\nA/c No. : " + bank.accountNo + "\nIFSC : " + bank.ifsc + "\nBranch : " + bank.branchName);
        } else if (item instanceof app.menu.VoucherModel) {
            app.menu.VoucherModel voucher = (app.menu.VoucherModel) item;
            row.title.setText(voucher.firmName + " (" + voucher.memberCode + ")");
            row.details.setText("Voucher No. : " + voucher.voucherNo + "\nDate : " + voucher.voucherDate + "\nAmount : " + rupees + voucher.amount
                    + "\nRef No. : " + voucher.refNo + (voucher.remarks.isEmpty() ? "" : "\nRemarks : " + voucher.remarks));
        } else if (item instanceof app.model.BeneficiaryEntry) {
            app.model.BeneficiaryEntry bene = (app.model.BeneficiaryEntry) item;
            row.title.setText(bene.name + (bene.verified ? " (Verified)" : ""));
            row.details.setText(bene.bankName + "\nA/c No. : " + bene.accountNo + "\nIFSC : " + bene.ifsc + "\nMobile : " + bene.mobile);
            // When the inflated layout has no btnVerify, neither button is wired, so onBeneAction,
            // which stays null outside the kind-1 constructor, is not called here.
            View verify = row.itemView.findViewById(R.id.btnVerify);
            if (verify != null) {
                // Visibility and listeners are set again on every bind because rows are recycled
                // between entries.
                verify.setVisibility(bene.verified ? View.GONE : View.VISIBLE);
                verify.setOnClickListener(v -> onBeneAction.invoke(true, false, false, bene));
                row.itemView.findViewById(R.id.btnDelete).setOnClickListener(v -> onBeneAction.invoke(false, true, false, bene));
            }
        } else {
            row.title.setText(String.valueOf(item));
            // Clearing details keeps a recycled row from showing the previous item's lines.
            row.details.setText("");
        }
        // Set for every item type, so each row tap reaches onItem; in kind 1 that calls
        // onBeneAction with three false flags.
        row.itemView.setOnClickListener(v -> onItem.invoke(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
