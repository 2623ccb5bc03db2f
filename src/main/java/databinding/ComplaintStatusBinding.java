/*
 * Holds the four views of the complaint status screen: a filter button, the report list and an
 * error text under a LinearLayout root. The constructor stores each once, with no second names.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the complaint status screen (layout activity_complaint_status), filled by
 * ComplaintStatusActivity.onCreate.
 */
public final class ComplaintStatusBinding {
    public final LinearLayout root;
    public final Button btnFilter;
    public final RecyclerView rvReport;
    public final TextView tvError;

    public ComplaintStatusBinding(LinearLayout root, Button btnFilter, RecyclerView rvReport, TextView tvError) {
        this.root = root;
        this.btnFilter = btnFilter;
        this.rvReport = rvReport;
        this.tvError = tvError;
    }
}
