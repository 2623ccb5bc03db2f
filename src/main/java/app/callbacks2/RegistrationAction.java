/*
 * Runs the actions of RegistrationActivity through a(), with the branch fixed by mode. Mode 0
 * closes the screen. Mode 1 reads every form field and spinner, requires the spinner values to be
 * non-null, and marks the activity's apiCallType as SUBMIT. It then builds an XML request with
 * each value escaped and sends it through the activity's ApiViewModel under the name
 * MemberRegistration. Any other mode clears every field, resets every spinner and closes the
 * screen. Field order in the request follows the string literals and must match what the receiving
 * service expects.
 */
package app.callbacks2;

import viewmodel.ApiViewModel;
import api.ServiceType;
import app.text.ClassRegistry;
import app.ui.MenuAction;
import app.ui.UserSession;
import app.util.JsonUtils;

import com.ralvilio.activity.RegistrationActivity;

import kotlin.Unit;
import gf.a;
import kotlin.jvm.internal.Intrinsics;

public final class RegistrationAction implements a {
    /**
     * Picks the branch of a(); it is final, so one instance performs one action.
     */
    public final int mode;
    public final RegistrationActivity obj;

    public RegistrationAction(RegistrationActivity registrationActivity, int i) {
        this.mode = i;
        this.obj = registrationActivity;
    }

    @Override // gf.a
    public final Object a() {
        Unit unit = Unit.INSTANCE;
        RegistrationActivity registrationActivity = this.obj;
        switch (this.mode) {
            case 0:
                int i = RegistrationActivity.DEFAULT_INDEX;
                registrationActivity.finish();
                return unit;
            case 1:
                int i2 = RegistrationActivity.DEFAULT_INDEX;
                RegistrationActivity this$0 = registrationActivity;
                // Each getText result is checked for null right after it is read, so a null field
                // throws before the request is built.
                String text = this$0.getBinding().etFirm.getText();
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                String text2 = this$0.getBinding().etFirstName.getText();
                Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
                String text3 = this$0.getBinding().etMiddleName.getText();
                Intrinsics.checkNotNullExpressionValue(text3, "getText(...)");
                String text4 = this$0.getBinding().etLastName.getText();
                Intrinsics.checkNotNullExpressionValue(text4, "getText(...)");
                String text5 = this$0.getBinding().etMobile.getText();
                Intrinsics.checkNotNullExpressionValue(text5, "getText(...)");
                String text6 = this$0.getBinding().etEmail.getText();
                Intrinsics.checkNotNullExpressionValue(text6, "getText(...)");
                String selectedValue = this$0.getBinding().spGroup.getSelectedValue();
                String selectedValue2 = this$0.getBinding().spPattern.getSelectedValue();
                // The scheme is sent only while spScheme is visible (0 is View.VISIBLE); a hidden
                // spinner contributes an empty SCMID element.
                String selectedValue3 = this$0.getBinding().spScheme.getVisibility() == 0 ? this$0.getBinding().spScheme.getSelectedValue() : "";
                String text7 = this$0.getBinding().etPan.getText();
                Intrinsics.checkNotNullExpressionValue(text7, "getText(...)");
                String text8 = this$0.getBinding().etAadhar.getText();
                Intrinsics.checkNotNullExpressionValue(text8, "getText(...)");
                String selectedValue4 = this$0.getBinding().spinHState.getSelectedValue();
                String text9 = this$0.getBinding().etPincode.getText();
                Intrinsics.checkNotNullExpressionValue(text9, "getText(...)");
                String text10 = this$0.getBinding().etAddress.getText();
                Intrinsics.checkNotNullExpressionValue(text10, "getText(...)");
                String text11 = this$0.getBinding().etCity.getText();
                Intrinsics.checkNotNullExpressionValue(text11, "getText(...)");
                String text12 = this$0.getBinding().etDob.getText();
                Intrinsics.checkNotNullExpressionValue(text12, "getText(...)");
                // These checks throw if a spinner returned null. They run before apiCallType is
                // changed, so a failure leaves the request state untouched.
                Intrinsics.checkNotNullParameter(selectedValue, "groupID");
                Intrinsics.checkNotNullParameter(selectedValue2, "patternID");
                Intrinsics.checkNotNullParameter(selectedValue3, "schemeID");
                Intrinsics.checkNotNullParameter(selectedValue4, "stateID");
                // This assignment comes after the null checks and before the request is sent, so
                // it is only made when a request will actually go out.
                this$0.apiCallType = MenuAction.SUBMIT;
                UserSession userSession = UserSession.instance;
                userSession.getClass();
                // The REGBY value is the logged-in member id read from the shared UserSession
                // instance, and it is escaped like the form values.
                String regBy = (String) UserSession.memId.getValue(userSession, UserSession.properties[15]);
                // Every user-entered value passes through xmlEscape, so markup characters cannot
                // open or close tags. For example, the firm "A&B <Co>" is sent as "A&amp;B
                // &lt;Co&gt;". Element names and order are fixed by these literals.
                StringBuilder builder = ClassRegistry.startRequest("<REQTYPE>MREG</REQTYPE><REGBY>", xmlEscape(regBy), "</REGBY><FIRM>", xmlEscape(text), "</FIRM><FNAME>");
                JsonUtils.appendParts(builder, xmlEscape(text2), "</FNAME><MNAME>", xmlEscape(text3), "</MNAME><LNAME>");
                JsonUtils.appendParts(builder, xmlEscape(text4), "</LNAME><MOBILE>", xmlEscape(text5), "</MOBILE><EMAIL>");
                JsonUtils.appendParts(builder, xmlEscape(text6), "</EMAIL><GROUPID>", xmlEscape(selectedValue), "</GROUPID><PATTERNID>");
                JsonUtils.appendParts(builder, xmlEscape(selectedValue2), "</PATTERNID><SCMID>", xmlEscape(selectedValue3), "</SCMID><PANNO>");
                JsonUtils.appendParts(builder, xmlEscape(text7), "</PANNO><AADHARNO>", xmlEscape(text8), "</AADHARNO><STID>");
                JsonUtils.appendParts(builder, xmlEscape(selectedValue4), "</STID><PC>", xmlEscape(text9), "</PC><ADDRESS>");
                JsonUtils.appendParts(builder, xmlEscape(text10), "</ADDRESS><CTNM>", xmlEscape(text11), "</CTNM><DOB>");
                // REFMOBILE and MTYPE are always sent as empty elements.
                String finishRequest = JsonUtils.finishRequest(builder, xmlEscape(text12), "</DOB><REFMOBILE></REFMOBILE><MTYPE></MTYPE>");
                // The request goes through the activity's viewModel under the label
                // MemberRegistration, as a ServiceType.SERVICE call.
                ApiViewModel.request$default((ApiViewModel) this$0.viewModel.getValue(), this$0, finishRequest, "MemberRegistration", ServiceType.SERVICE, false, 48);
                return unit;
            default:
                // Reached for mode 2 and any other unmatched mode.
                int i3 = RegistrationActivity.DEFAULT_INDEX;
                RegistrationActivity this$02 = registrationActivity;
                this$02.getBinding().etFirm.clear();
                this$02.getBinding().etFirstName.clear();
                this$02.getBinding().etMiddleName.clear();
                this$02.getBinding().etLastName.clear();
                this$02.getBinding().etMobile.clear();
                this$02.getBinding().etEmail.clear();
                // Spinners are reset rather than cleared; spScheme is reset even when it is
                // hidden.
                this$02.getBinding().spGroup.reset();
                this$02.getBinding().spPattern.reset();
                this$02.getBinding().spScheme.reset();
                this$02.getBinding().etPan.clear();
                this$02.getBinding().etAadhar.clear();
                this$02.getBinding().spinHState.reset();
                this$02.getBinding().etPincode.clear();
                this$02.getBinding().etAddress.clear();
                this$02.getBinding().etCity.clear();
                this$02.getBinding().etDob.clear();
                // The screen is closed only after all inputs have been cleared.
                this$02.finish();
                return unit;
        }
    }

    /**
     * A null value returns null. "&" is replaced first so the entities added by later replacements
     * are not escaped again: "<" becomes "&lt;", not "&amp;lt;".
     */
    private static String xmlEscape(String value) {
        // The value is checked for null before any replace calls.
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
