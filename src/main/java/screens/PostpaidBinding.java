/*
 * Holds the postpaid screen's views as public, non-final fields with no constructor, so every
 * field stays null until it is assigned. The root is a ScrollView, and the three SmartInputField
 * entries hold mobile, confirm-mobile and amount.
 */
package screens;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ralvilio.customViews.SmartInputField;

/** View binding of the postpaid screen (layout activity_postpaid); PostpaidActivity fills it. */
public final class PostpaidBinding {
    public ScrollView root;
    public Button btnCustInfo;
    public Button btnProceed;
    public CardView cvOprImg;
    public SmartInputField etAmount;
    public SmartInputField etConfMobNo;
    public SmartInputField etMobNo;
    public ImageView ivOprImg;
    public LinearLayout llCustDetails;
    public LinearLayout llOperator;
    public TextView tvCustDetails;
    public TextView tvOprName;
}
