/*
 * Two confirm actions for a top-up request shown in a bottom sheet. Each one closes the sheet,
 * reads the text from the PaymentCallback's input field and calls the activity's submitTopup with
 * the request's id, member code and mode. Kind 0 passes "9" as the fourth argument and every other
 * kind passes "1"; what these codes mean is up to submitTopup.
 */
package app.callbacks2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.jaltazo.callback.PaymentCallback;
import app.menu.TopRequest;
import com.ralvilio.activity.TopReqListActivity;
import com.ralvilio.customViews.SmartInputField;

public final class TopRequestSubmitHandler implements gf.a {
    public final int kind;
    public final BottomSheetDialog dialog;
    public final TopReqListActivity activity;
    public final TopRequest request;
    public final PaymentCallback binding;

    /**
     * The dialog comes in as the last argument but is stored first, so callers must keep the order
     * kind, activity, request, binding, dialog.
     */
    public /* synthetic */ TopRequestSubmitHandler(int i, TopReqListActivity topReqListActivity, TopRequest topRequest, PaymentCallback paymentCallback, BottomSheetDialog bottomDialog) {
        this.kind = i;
        this.dialog = bottomDialog;
        this.activity = topReqListActivity;
        this.request = topRequest;
        this.binding = paymentCallback;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        kotlin.Unit unit = se.m_2.a;
        PaymentCallback binding = this.binding;
        TopRequest request = this.request;
        androidx.appcompat.app.AppCompatDialog bottomDialog = this.dialog;
        switch (kind) {
            case 0:
                int i = TopReqListActivity.DEFAULT_FLAG;
                // Both branches close the sheet before submitting, so it is already gone if
                // submitTopup throws.
                bottomDialog.dismiss();
                String str = request.requestId;
                String memberCode = request.memberCode;
                String text = ((SmartInputField) binding.input).getText();
                hf.i.d(text, "getText(...)");
                String str2 = request.requestMode;
                activity.submitTopup(str, memberCode, text, "9", str2);
                return unit;
            default:
                int i2 = TopReqListActivity.DEFAULT_FLAG;
                bottomDialog.dismiss();
                String str3 = request.requestId;
                String memberCode2 = request.memberCode;
                String text2 = ((SmartInputField) binding.input).getText();
                hf.i.d(text2, "getText(...)");
                String str4 = request.requestMode;
                activity.submitTopup(str3, memberCode2, text2, "1", str4);
                return unit;
        }
    }
}
