package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.customViews.SmartInputField;

/**
 * View binding of the beneficiary list screens (activity_dmrcmn_bene_list, activity_npp_bene_list):
 * the customer mobile number, the transfer OTP, the add button, an error text and the list.
 */
public final class BeneListBinding {
    public final ScrollView root;
    public final SmartInputField mobileInput;
    /** mobileInput under the names the delete-OTP requests read it (CallbackHandler, NotificationParams). */
    public final SmartInputField mobileNumberInput;
    public final SmartInputField etMobileNo;
    public final SmartInputField otpInput;
    public final Button btnAdd;
    public final TextView tvError;
    public final RecyclerView rvList;
    /** The sender's name and mobile number of the login answer, and the search field of the list. */
    public final TextView senderNameText;
    public final TextView mobileText;
    public final SmartInputField searchInput;

    private BeneListBinding(View view) {
        this.root = (ScrollView) view;
        this.mobileInput = this.mobileNumberInput = this.etMobileNo = view.findViewById(com.ralvilio.R.id.etMobNo);
        this.otpInput = view.findViewById(com.ralvilio.R.id.etOTP);
        this.btnAdd = view.findViewById(com.ralvilio.R.id.btnAdd);
        this.tvError = view.findViewById(com.ralvilio.R.id.tvError);
        this.rvList = view.findViewById(com.ralvilio.R.id.rvList);
        this.senderNameText = view.findViewById(com.ralvilio.R.id.tvSenderName);
        this.mobileText = view.findViewById(com.ralvilio.R.id.tvMobile);
        this.searchInput = view.findViewById(com.ralvilio.R.id.etBeneSearch);
    }

    public static BeneListBinding inflate(LayoutInflater inflater, int layout) {
        return new BeneListBinding(inflater.inflate(layout, null, false));
    }
}
