/*
 * Holds two no-argument actions for the membership enquiry screen, chosen by kind. Kind 0 empties
 * every text field and resets the member-type spinner. Any other kind reads the same fields and
 * sends them as one tagged request through the activity's ApiViewModel. EnquiryButtonHandler uses
 * kind 1 as the action of its submit confirmation and kind 0 as the action of its success message,
 * so a successful send ends with a cleared form.
 */
package app.callbacks2;

import viewmodel.ApiViewModel;
import com.ralvilio.activity.EnquiryActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

public final class EnquiryActionHandler implements gf.a {
    public final /* synthetic */ int kind;
    public final  EnquiryActivity activity;

    public /* synthetic */ EnquiryActionHandler(EnquiryActivity enquiryActivity, int i) {
        this.kind = i;
        this.activity = enquiryActivity;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        kotlin.Unit unit = se.m_2.a;
        EnquiryActivity enquiryActivity = this.activity;
        // Kind 0 is the reset; every other value, not only 1, takes the send branch.
        switch (kind) {
            case 0:
                int i = EnquiryActivity.DEFAULT_MODE;
                ((CommonSpinnerView) enquiryActivity.getBinding().spinnerMemberType).reset();
                ((SmartInputField) enquiryActivity.getBinding().inputFirm).clear();
                ((SmartInputField) enquiryActivity.getBinding().inputFirstName).clear();
                ((SmartInputField) enquiryActivity.getBinding().inputLastName).clear();
                ((SmartInputField) enquiryActivity.getBinding().inputMobile).clear();
                ((SmartInputField) enquiryActivity.getBinding().inputEmail).clear();
                ((SmartInputField) enquiryActivity.getBinding().inputCity).clear();
                ((SmartInputField) enquiryActivity.getBinding().inputRefMobile).clear();
                return unit;
            default:
                int i2 = EnquiryActivity.DEFAULT_MODE;
                // Field values are read when this action runs, after the user confirms, not when
                // the submit button was tapped and validated.
                ApiViewModel value = (ApiViewModel) enquiryActivity.viewModel.getValue();
                String selectedValue = ((CommonSpinnerView) enquiryActivity.getBinding().spinnerMemberType).getSelectedValue();
                String text = ((SmartInputField) enquiryActivity.getBinding().inputFirm).getText();
                hf.i.d(text, "getText(...)");
                String text2 = ((SmartInputField) enquiryActivity.getBinding().inputFirstName).getText();
                hf.i.d(text2, "getText(...)");
                String text3 = ((SmartInputField) enquiryActivity.getBinding().inputLastName).getText();
                hf.i.d(text3, "getText(...)");
                String text4 = ((SmartInputField) enquiryActivity.getBinding().inputCity).getText();
                hf.i.d(text4, "getText(...)");
                String text5 = ((SmartInputField) enquiryActivity.getBinding().inputMobile).getText();
                hf.i.d(text5, "getText(...)");
                String text6 = ((SmartInputField) enquiryActivity.getBinding().inputEmail).getText();
                hf.i.d(text6, "getText(...)");
                String text7 = ((SmartInputField) enquiryActivity.getBinding().inputRefMobile).getText();
                hf.i.d(text7, "getText(...)");
                hf.i.e(selectedValue, "mType");
                // The tags come in a fixed order: MTYPE, FIRM, FNAME, an always-empty MNAME,
                // LNAME, CITY, MOBILE, EMAIL, REFMOBILE. The member type comes from
                // getSelectedValue, while the button handler checked the spinner through
                // getValidatedValue.
                StringBuilder s = u1.a.s("<REQTYPE>MENQ</REQTYPE><MTYPE>", selectedValue, "</MTYPE><FIRM>", text, "</FIRM><FNAME>");
                qa.d_2.o(s, text2, "</FNAME><MNAME></MNAME><LNAME>", text3, "</LNAME><CITY>");
                qa.d_2.o(s, text4, "</CITY><MOBILE>", text5, "</MOBILE><EMAIL>");
                // The built string goes out under the name MembershipEnquiry with the activity and
                // true. This action returns right after the call, so any reply is handled
                // elsewhere.
                value.sendRequest(enquiryActivity, registry.ClassRegistry.appendAndBuild(s, text6, "</EMAIL><REFMOBILE>", text7, "</REFMOBILE>"), "MembershipEnquiry", true);
                return unit;
        }
    }
}
