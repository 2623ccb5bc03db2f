/*
 * Holds the prepaid recharge screen's views: the operator block, the mobile entry, the circle, the
 * topup or scheme choice, the amount and three buttons. The constructor stores each of its fifteen
 * arguments once, then points mobileInput at the mobile field so both names reach the same view.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/** View binding of the prepaid recharge screen (layout activity_prepaid). */
public final class PrepaidBinding {
    public final ScrollView root;
    public final LinearLayout llOperator;
    public final CardView cvOprImg;
    public final ImageView ivOprImg;
    public final TextView tvOprName;
    /** the circle the operator check reported */
    public final TextView circleLabel;
    public final SmartInputField mobile;
    public final SmartInputField confirmMobile;
    public final CommonSpinnerView circle;
    /** topup / special recharge choice, shown for operators with a scheme */
    public final RadioGroup radioGroup;
    /**
     * rechargeRadio holds the rbScheme argument, one button within radioGroup.
     */
    public final RadioButton rechargeRadio;
    public final SmartInputField amount;
    public final Button btnPlans;
    public final Button btnROffer;
    public final Button btnProceed;

    // Names other callers read the same views under.
    public final SmartInputField mobileInput;

    /**
     * Three SmartInputField parameters (mobile, confirm mobile, amount) and three Buttons come in
     * a fixed order. Swapping two of a type compiles and binds the wrong view.
     */
    public PrepaidBinding(ScrollView root, LinearLayout llOperator, CardView cvOprImg, ImageView ivOprImg, TextView tvOprName, TextView tvCircle, SmartInputField etMobNo, SmartInputField etConfMobNo, CommonSpinnerView spCircle, RadioGroup rgTopScheme, RadioButton rbScheme, SmartInputField etAmount, Button btnPlans, Button btnROffer, Button btnProceed) {
        this.root = root;
        this.llOperator = llOperator;
        this.cvOprImg = cvOprImg;
        this.ivOprImg = ivOprImg;
        this.tvOprName = tvOprName;
        this.circleLabel = tvCircle;
        this.mobile = etMobNo;
        this.confirmMobile = etConfMobNo;
        this.circle = spCircle;
        this.radioGroup = rgTopScheme;
        this.rechargeRadio = rbScheme;
        this.amount = etAmount;
        this.btnPlans = btnPlans;
        this.btnROffer = btnROffer;
        this.btnProceed = btnProceed;
        // Copies the field set above, so it must follow that assignment.
        this.mobileInput = this.mobile;
    }
}
