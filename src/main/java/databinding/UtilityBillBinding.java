/*
 * Finds each view of the bill-payment layout once, starting from the root view passed in, and
 * keeps it in a final field so callers never repeat the lookup. The root must itself be a
 * ScrollView, or the cast throws ClassCastException before any field is set. The field container
 * and both buttons are found once and stored under two names each, so each pair holds the very
 * same view object.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvilio.R;
import com.ralvilio.customViews.SmartInputField;

/**
 * Views of the utility bill screen (activity_utility_bill). The fetch and pay buttons and the
 * field container are also read as btnSecondary, btnPrimary and layoutFields.
 */
public final class UtilityBillBinding {
    public final ScrollView root;
    public final LinearLayout llOperator;
    public final ImageView ivOprImg;
    public final TextView tvOprName;
    public final TextView tvMessage;
    public final LinearLayout llFieldDetails;
    public final SmartInputField etAmount;
    public final TextView tvStatus;
    public final Button btnFetchBill;
    public final Button btnPayBill;

    public final LinearLayout layoutFields;
    public final Button btnSecondary;
    public final Button btnPrimary;

    public UtilityBillBinding(View view) {
        this.root = (ScrollView) view;
        // findViewById gives null for an id absent from this layout, and nothing here checks for
        // it, so such a field stays null.
        this.llOperator = view.findViewById(R.id.llOperator);
        this.ivOprImg = view.findViewById(R.id.ivOprImg);
        this.tvOprName = view.findViewById(R.id.tvOprName);
        this.tvMessage = view.findViewById(R.id.tvMessage);
        // A chained assignment runs findViewById once, so llFieldDetails and layoutFields are
        // always the same LinearLayout and children added through one name show through the other.
        this.llFieldDetails = this.layoutFields = view.findViewById(R.id.llFieldDetails);
        this.etAmount = view.findViewById(R.id.etAmount);
        this.tvStatus = view.findViewById(R.id.tvStatus);
        // Same chaining: btnFetchBill is btnSecondary and btnPayBill is btnPrimary, so a click
        // listener set through either name replaces the one set through the other.
        this.btnFetchBill = this.btnSecondary = view.findViewById(R.id.btnFetchBill);
        this.btnPayBill = this.btnPrimary = view.findViewById(R.id.btnPayBill);
    }
}
