/*
 * Handles the Reject and Approve buttons of a top-up request sheet by showing a summary
 * confirmation dialog. The summary lists the order id, the top-up amount with the rupee sign, the
 * chosen action with an emoji, and the remarks typed into the PaymentCallback's input field.
 * Accepting it hands the same type, request, callback and sheet to a TopRequestSubmitHandler. Type
 * 0 therefore means reject down the chain, and any other type means approve.
 */
package app.callbacks2;

import android.view.View;

import com.ralvilio.R;
import com.ralvilio.activity.TopReqListActivity;
import com.ralvilio.customViews.SmartInputField;

import app.jaltazo.callback.PaymentCallback;
import app.dialog.AppBottomSheetDialog;
import app.dialog.DialogUtils;
import app.menu.TopRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopReqActionHandler implements Function1 {
    public final int type;
    public final TopRequest topupModel;
    public final TopReqListActivity activity;
    public final PaymentCallback paymentCallback;
    public final AppBottomSheetDialog dialog;

    public TopReqActionHandler(int i, TopReqListActivity topReqListActivity, TopRequest topRequest, PaymentCallback paymentCallback, AppBottomSheetDialog appBottomSheetDialog) {
        this.type = i;
        this.topupModel = topRequest;
        this.activity = topReqListActivity;
        this.paymentCallback = paymentCallback;
        this.dialog = appBottomSheetDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        View view = (View) obj;
        switch (this.type) {
            case 0: {
                int flag = TopReqListActivity.DEFAULT_FLAG;
                TopRequest topRequest = this.topupModel;
                String orderId = topRequest.orderId;
                TopReqListActivity topReqListActivity = this.activity;
                String rupees = topReqListActivity.getString(R.string.app_rupees);
                String topupAmount = topRequest.topupAmount;
                String emoji = topReqListActivity.getString(R.string.cancelled_emoji);
                PaymentCallback paymentCallback = this.paymentCallback;
                // Remarks are read when the button is tapped. Nothing here requires them, so an
                // empty field shows as an empty Remarks line.
                String text = ((SmartInputField) paymentCallback.inputField).getText();
                // Example: order A12 for 500 gives the lines Order ID : A12, Topup Amount : rupee
                // sign plus 500, Action : REJECT with the cancelled emoji, then Remarks with the
                // field text.
                DialogUtils.showValidationDialog(topReqListActivity,
                        "Order ID : " + orderId + "\nTopup Amount : " + rupees + topupAmount + "\nAction : REJECT "
                                + emoji + "\nRemarks : " + text,
                        true, new TopRequestSubmitHandler(0, topReqListActivity, topRequest, paymentCallback, this.dialog));
                return unit;
            }
            default: {
                int flag = TopReqListActivity.DEFAULT_FLAG;
                TopRequest topRequest = this.topupModel;
                String orderId = topRequest.orderId;
                TopReqListActivity topReqListActivity = this.activity;
                String rupees = topReqListActivity.getString(R.string.app_rupees);
                String topupAmount = topRequest.topupAmount;
                String emoji = topReqListActivity.getString(R.string.checked_emoji);
                PaymentCallback paymentCallback = this.paymentCallback;
                String text = ((SmartInputField) paymentCallback.inputField).getText();
                // Same message layout as the reject branch, but with APPROVE, the checked emoji
                // and submit type 1.
                DialogUtils.showValidationDialog(topReqListActivity,
                        "Order ID : " + orderId + "\nTopup Amount : " + rupees + topupAmount + "\nAction : APPROVE "
                                + emoji + "\nRemarks : " + text,
                        true, new TopRequestSubmitHandler(1, topReqListActivity, topRequest, paymentCallback, this.dialog));
                return unit;
            }
        }
    }
}
