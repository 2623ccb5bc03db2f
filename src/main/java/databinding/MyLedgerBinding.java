package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the report-list screens (ledger, transaction status, top-up list, DMR report):
 * a filter button, the result list and an error text under a LinearLayout root.
 */
public final class MyLedgerBinding {
    public final LinearLayout root;
    public final Button btnFilter;
    public final RecyclerView rvReport;
    public final TextView tvError;

    // Names other callers read the same views under.
    public final RecyclerView recyclerView;
    public final RecyclerView recycler;

    public MyLedgerBinding(LinearLayout root, Button btnFilter, RecyclerView rvReport, TextView tvError) {
        this.root = root;
        this.btnFilter = btnFilter;
        this.rvReport = rvReport;
        this.tvError = tvError;
        this.recyclerView = this.rvReport;
        this.recycler = this.rvReport;
    }
}
