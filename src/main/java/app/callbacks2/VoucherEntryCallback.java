/*
 * Performs two actions on the voucher entry screen, chosen by index. Index 0 clears every input
 * and the result panel and sets walletType back to "1". Any other index reads the form,
 * XML-escapes each value, wraps the values in fixed tags, and sends the result as a
 * MemberVoucherEntry request through the activity's ApiViewModel.
 */
package app.callbacks2;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvilio.activity.VoucherEntryActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import viewmodel.ApiViewModel;

import app.util.JsonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import api.ServiceType;

public final class VoucherEntryCallback
implements Function0 {
    public final int index;
    public final VoucherEntryActivity activity;

    public VoucherEntryCallback(VoucherEntryActivity voucherEntryActivity, int n) {
        this.index = n;
        this.activity = voucherEntryActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                VoucherEntryActivity activity = this.activity;
                // walletType is reset together with the inputs because the submit branch reads it
                // from the activity, not from a view.
                activity.walletType = "1";
                ((CommonSpinnerView) activity.getBinding().memberSpinner).clear();
                ((SmartInputField) activity.getBinding().amount).clear();
                ((SmartInputField) activity.getBinding().remarks).clear();
                ((SmartInputField) activity.getBinding().refNo).clear();
                ((SmartInputField) activity.getBinding().voucherDate).clear();
                ((TextView) activity.getBinding().resultText).setText("");
                ((LinearLayout) activity.getBinding().resultLayout).setVisibility(8);
                return Unit.INSTANCE;
            }
            default: {
                VoucherEntryActivity activity = this.activity;
                // Each value is escaped before it goes between tags, so a value containing "<" or
                // "&" cannot open or close an element.
                String memberCode = escapeXml(((CommonSpinnerView) activity.getBinding().memberSpinner).getSelectedValue());
                String amount = escapeXml(((SmartInputField) activity.getBinding().amount).getText());
                String refNo = escapeXml(((SmartInputField) activity.getBinding().refNo).getText());
                String voucherDate = escapeXml(((SmartInputField) activity.getBinding().voucherDate).getText());
                String walletType = escapeXml(activity.walletType);
                String remarks = escapeXml(((SmartInputField) activity.getBinding().remarks).getText());
                // The tags follow a fixed order: MEMBERCODE, AMOUNT, WT, VDATE, REFNO, REMARKS.
                // Remarks of "a<b" become "<REMARKS>a&lt;b</REMARKS>".
                StringBuilder builder = new StringBuilder("<REQTYPE>MVE</REQTYPE><MEMBERCODE>");
                builder.append(memberCode);
                builder.append("</MEMBERCODE><AMOUNT>");
                JsonUtils.appendAll(builder, amount, "</AMOUNT><WT>", walletType, "</WT><VDATE>");
                JsonUtils.appendAll(builder, voucherDate, "</VDATE><REFNO>", refNo, "</REFNO><REMARKS>");
                String request = JsonUtils.appendAndBuild(builder, remarks, "</REMARKS>");
                // The request goes out under ServiceType.SERVICE with the method name
                // MemberVoucherEntry.
                ApiViewModel.request((ApiViewModel) activity.viewModel$delegate.getValue(), activity, request, "MemberVoucherEntry", ServiceType.SERVICE, false, 48);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Escapes the five XML special characters and returns null for null. & must be replaced first;
     * otherwise the & inside entities made by later steps would be escaped again, turning "<" into
     * "&amp;lt;".
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // For example, Tom & 'Jo' becomes Tom &amp; &apos;Jo&apos;.
        return value.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
