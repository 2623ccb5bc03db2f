/*
 * Builds the DMRCMN add-beneficiary screen's view set by inflating activity_dmrcmn_add and looking
 * up each view by id. The constructor is private, so inflate is the only way to get one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.ralvilio.R;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/** View binding of the DMRCMN add-beneficiary screen (activity_dmrcmn_add); nameView is etName. */
public final class DmrAddBinding {
    public final ScrollView root;
    public final CommonSpinnerView spBank;
    public final Button btnRefreshBank;
    public final SmartInputField etAccountNo;
    public final SmartInputField etIfsc;
    public final SmartInputField etName;
    public final SmartInputField nameView;
    public final SmartInputField etMobile;
    public final Button btnSearch;
    public final Button btnVerify;
    public final Button btnSubmit;

    private DmrAddBinding(View view) {
        // The cast needs the layout's top view to be a ScrollView; any other root type throws
        // ClassCastException here.
        this.root = (ScrollView) view;
        this.spBank = view.findViewById(R.id.spBank);
        this.btnRefreshBank = view.findViewById(R.id.btnRefreshBank);
        this.etAccountNo = view.findViewById(R.id.etAccountNo);
        this.etIfsc = view.findViewById(R.id.etIfsc);
        // etName and nameView end up as the same view.
        this.etName = this.nameView = view.findViewById(R.id.etName);
        this.etMobile = view.findViewById(R.id.etMobile);
        this.btnSearch = view.findViewById(R.id.btnSearch);
        this.btnVerify = view.findViewById(R.id.btnVerify);
        this.btnSubmit = view.findViewById(R.id.btnSubmit);
    }

    public static DmrAddBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root comes back unattached and
        // the caller must place it, for instance with setContentView.
        return new DmrAddBinding(inflater.inflate(R.layout.activity_dmrcmn_add, null, false));
    }
}
