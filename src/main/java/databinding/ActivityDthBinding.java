/*
 * Holds the views of the DTH recharge screen in final fields that the constructor fills once from
 * thirteen views. After storing each argument, it points six more fields at views already stored,
 * so one view can answer to two or three names. The customer id field is reachable as
 * customerIdField, subscriberInput and customerIdInput, and the amount field as amountInput. Every
 * name for a view is the same object, so text, listeners or visibility set through one name show
 * through all of them.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ralvilio.customViews.SmartInputField;

/**
 * View binding of the DTH screen (layout activity_dthactivity). The constructor takes the views in
 * the order of their ids; infoLayout is llCustDetails (the fetched customer details block) and
 * infoText its text tvCustDetails.
 */
public final class ActivityDthBinding {
    public final ScrollView root;
    public final Button btnCustInfo;
    public final Button btnProceed;
    /**
     * btnVerify is a TextView, not a Button.
     */
    public final TextView btnVerify;
    public final CardView cvOprImg;
    public final SmartInputField amountField;
    public final SmartInputField confirmCustomerIdField;
    public final SmartInputField customerIdField;
    public final ImageView ivOprImg;
    public final LinearLayout infoLayout;
    public final LinearLayout llOperator;
    public final TextView infoText;
    public final TextView tvOprName;

    // Names other callers read the same views under.
    public final SmartInputField subscriberInput;
    public final SmartInputField customerIdInput;
    public final SmartInputField amountInput;
    public final SmartInputField mobileInput;
    public final CardView operatorCard;
    public final TextView operatorLabel;

    /**
     * Several parameters share a type: three SmartInputField, three TextView, two Button and two
     * LinearLayout. Swapping two of one type still compiles and binds the wrong view.
     */
    public ActivityDthBinding(ScrollView root, Button btnCustInfo, Button btnProceed, TextView btnVerify, CardView cvOprImg, SmartInputField etAmount, SmartInputField etCustConfIDNo, SmartInputField etCustIDNo, ImageView ivOprImg, LinearLayout llCustDetails, LinearLayout llOperator, TextView tvCustDetails, TextView tvOprName) {
        this.root = root;
        this.btnCustInfo = btnCustInfo;
        this.btnProceed = btnProceed;
        this.btnVerify = btnVerify;
        this.cvOprImg = cvOprImg;
        this.amountField = etAmount;
        this.confirmCustomerIdField = etCustConfIDNo;
        this.customerIdField = etCustIDNo;
        this.ivOprImg = ivOprImg;
        this.infoLayout = llCustDetails;
        this.llOperator = llOperator;
        this.infoText = tvCustDetails;
        this.tvOprName = tvOprName;
        // The aliases copy fields set above, so they must stay after those assignments.
        this.subscriberInput = this.customerIdField;
        this.customerIdInput = this.customerIdField;
        this.amountInput = this.amountField;
        // mobileInput refers to the confirm customer id field, not to a separate mobile field.
        this.mobileInput = this.confirmCustomerIdField;
        this.operatorCard = this.cvOprImg;
        this.operatorLabel = this.tvOprName;
    }
}
