/*
 * Holds the home screen's click and response reactions in one class, with kind picking the branch
 * each instance runs. Kinds 0 and 1 open a menu entry. Kinds 2 and 3 parse ApiResponse lists of
 * services and payment modes and hand each entry to a SuspendBlock bound to the activity. Kinds 4
 * and 6 toggle masked text, 5 shows the news text, and 7 to 9 open reports. Kind 10 sends a
 * prepared support message through WhatsApp, and any other kind opens the dialer. Checked
 * exceptions are rethrown unchanged.
 */
package app.callbacks2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.core.SuspendBlock;
import app.dialog.DialogUtils;
import app.dialog.ResultHandler;
import app.menu.ApiResponse;
import app.menu.MenuModel;
import app.menu.PaymentModeEntity;
import app.menu.ServiceItem;
import app.misc.ProgressDialogHelper;
import app.ui.ScreenType;
import app.ui.UserSession;
import com.ralvilio.R;
import com.ralvilio.activity.AllReportActivity;
import com.ralvilio.activity.HomeActivity;
import com.ralvilio.activity.ParentActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeClickHandler implements gf.l_2 {
    /**
     * Fixed at construction; an out-of-range value never fails but falls through to the dialer
     * branch.
     */
    public final /* synthetic */ int kind;
    public final HomeActivity activity;

    public /* synthetic */ HomeClickHandler(HomeActivity homeActivity, int i) {
        this.kind = i;
        this.activity = homeActivity;
    }

    @Override
    public final Object i(Object obj) {
        try {
            kotlin.Unit unit = se.m_2.a;
            int kind = this.kind;
            HomeActivity homeActivity = this.activity;
            switch (kind) {
                case 0:
                    MenuModel menuModel = (MenuModel) obj;
                    int i = HomeActivity.DEFAULT_MODE;
                    hf.i.e(menuModel, "it");
                    // Navigation uses the menu entry's own name and type; no result handler is
                    // attached, unlike kind 1.
                    ParentActivity.navigateTo(homeActivity, homeActivity, menuModel.menuName, menuModel.navigationType, null, null, 24);
                    return unit;
                case 1:
                    MenuModel menuModel2 = (MenuModel) obj;
                    int i2 = HomeActivity.DEFAULT_MODE;
                    hf.i.e(menuModel2, "it");
                    // Same as kind 0, except that a ResultHandler of kind 6 for the home activity
                    // is passed and the last argument is 8 instead of 24.
                    ParentActivity.navigateTo(homeActivity, homeActivity, menuModel2.menuName, menuModel2.navigationType, null, new ResultHandler(6, homeActivity), 8);
                    return unit;
                case 2:
                    ApiResponse apiResponse = (ApiResponse) obj;
                    int i3 = HomeActivity.DEFAULT_MODE;
                    boolean z = apiResponse.loading;
                    // Only this list branch drives the progress dialog; kind 3 leaves it alone.
                    if (z) {
                        ProgressDialogHelper.showProgress(homeActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.progressDialog;
                            hf.i.b(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    // The error field is never read here, and a non-zero STCODE returns silently,
                    // so a failed service load shows nothing except the progress dialog closing.
                    JSONObject jSONObject = apiResponse.data;
                    if (jSONObject != null) {
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            // Here STMSG is used as an array of entry objects, whereas the enquiry
                            // and transfer replies read STMSG as a plain message string.
                            JSONArray m = qa.d_2.m(jSONObject2, "STMSG", "get(...)");
                            int length = m.length();
                            for (int i4 = 0; i4 < length; i4++) {
                                JSONObject jSONObject3 = m.getJSONObject(i4);
                                hf.i.d(jSONObject3, "getJSONObject(...)");
                                // Empty objects are skipped, so an array like [{},
                                // {"SERVICEID":...}] yields only one ServiceItem.
                                if (jSONObject3.length() != 0) {
                                    ServiceItem serviceItem = new ServiceItem();
                                    // optString is used for each key, so a missing key gives an
                                    // empty string rather than an exception; only the MRRESP,
                                    // STCODE and STMSG lookups above can throw.
                                    serviceItem.serviceID = jSONObject3.optString("SERVICEID");
                                    serviceItem.serviceName = jSONObject3.optString("SERVICENAME");
                                    serviceItem.smsCode = jSONObject3.optString("SMSCODE");
                                    serviceItem.serviceType = jSONObject3.optString("SERVICETYPE");
                                    serviceItem.serviceMode = jSONObject3.optString("SERVICEMODE");
                                    serviceItem.oprID = jSONObject3.optString("OPERATORID");
                                    serviceItem.plansLink = jSONObject3.optString("LINK");
                                    serviceItem.ubTag = jSONObject3.optString("UB");
                                    // The operator image is always blank here; nothing in this
                                    // branch reads one from the reply.
                                    serviceItem.oprImage = "";
                                    // Each entry is handed off on its own as SuspendBlock kind 16
                                    // with the activity and the item, so N usable entries mean N
                                    // separate hand-offs rather than one batch.
                                    sf.v_2.q(androidx.lifecycle.r0_2.e(homeActivity), null, new SuspendBlock(homeActivity, serviceItem, null, 16), 3);
                                }
                            }
                            return unit;
                        }
                        return unit;
                    }
                    return unit;
                case 3:
                    // Payment modes get no loading or error handling: only successful data is
                    // parsed, with the same empty-entry skip as kind 2.
                    JSONObject jSONObject4 = ((ApiResponse) obj).data;
                    if (jSONObject4 != null) {
                        JSONObject jSONObject5 = jSONObject4.getJSONObject("MRRESP");
                        if (jSONObject5.getString("STCODE").equals("0")) {
                            JSONArray m2 = qa.d_2.m(jSONObject5, "STMSG", "get(...)");
                            int length2 = m2.length();
                            for (int i5 = 0; i5 < length2; i5++) {
                                JSONObject jSONObject6 = m2.getJSONObject(i5);
                                hf.i.d(jSONObject6, "getJSONObject(...)");
                                if (jSONObject6.length() != 0) {
                                    PaymentModeEntity paymentModeEntity = new PaymentModeEntity();
                                    // ID and NAME default to empty strings when absent, and each
                                    // entry goes to SuspendBlock kind 17.
                                    String optString = jSONObject6.optString("ID");
                                    hf.i.d(optString, "optString(...)");
                                    paymentModeEntity.id = optString;
                                    String optString2 = jSONObject6.optString("NAME");
                                    hf.i.d(optString2, "optString(...)");
                                    paymentModeEntity.name = optString2;
                                    sf.v_2.q(androidx.lifecycle.r0_2.e(homeActivity), null, new SuspendBlock(homeActivity, paymentModeEntity, null, 17), 3);
                                }
                            }
                            return unit;
                        }
                        return unit;
                    }
                    return unit;
                case 4:
                    View view = (View) obj;
                    int i6 = HomeActivity.DEFAULT_MODE;
                    hf.i.e(view, "it");
                    // toggleMaskedText reports the new state: true picks the eye-on icon and false
                    // the eye-off icon, so icon and text stay in step as long as every toggle goes
                    // through here.
                    if (ParentActivity.toggleMaskedText((TextView) homeActivity.getBinding().textMaskedFirst)) {
                        ((ImageView) homeActivity.getBinding().imageEyeFirst).setImageDrawable(homeActivity.getDrawable(R.drawable.ic_eye_on));
                        return unit;
                    }
                    ((ImageView) homeActivity.getBinding().imageEyeFirst).setImageDrawable(homeActivity.getDrawable(R.drawable.ic_eye_off));
                    return unit;
                case 5:
                    View view2 = (View) obj;
                    int i7 = HomeActivity.DEFAULT_MODE;
                    hf.i.e(view2, "it");
                    // 0 is View.VISIBLE, so tapping while the news line is hidden or gone does
                    // nothing.
                    if (((TextView) homeActivity.getBinding().textNews).getVisibility() == 0) {
                        DialogUtils.showMessage(5, homeActivity, "News!", ((TextView) homeActivity.getBinding().textNews).getText().toString());
                        return unit;
                    }
                    return unit;
                case 6:
                    View view3 = (View) obj;
                    int i8 = HomeActivity.DEFAULT_MODE;
                    hf.i.e(view3, "it");
                    // Mirrors kind 4 for the second masked line and its own eye icon.
                    if (ParentActivity.toggleMaskedText((TextView) homeActivity.getBinding().textMaskedSecond)) {
                        ((ImageView) homeActivity.getBinding().imageEyeSecond).setImageDrawable(homeActivity.getDrawable(R.drawable.ic_eye_on));
                        return unit;
                    }
                    ((ImageView) homeActivity.getBinding().imageEyeSecond).setImageDrawable(homeActivity.getDrawable(R.drawable.ic_eye_off));
                    return unit;
                case 7:
                    View view4 = (View) obj;
                    int i9 = HomeActivity.DEFAULT_MODE;
                    hf.i.e(view4, "it");
                    // Kinds 7 and 8 are identical, so two different views can open the earning
                    // report.
                    ParentActivity.navigateTo(homeActivity, homeActivity, "Earning Report", ScreenType.EARNING_REP, null, null, 24);
                    return unit;
                case 8:
                    View view5 = (View) obj;
                    int i10 = HomeActivity.DEFAULT_MODE;
                    hf.i.e(view5, "it");
                    ParentActivity.navigateTo(homeActivity, homeActivity, "Earning Report", ScreenType.EARNING_REP, null, null, 24);
                    return unit;
                case 9:
                    View view6 = (View) obj;
                    int i11 = HomeActivity.DEFAULT_MODE;
                    hf.i.e(view6, "it");
                    // Opens the report list directly with an explicit intent rather than through
                    // navigateTo.
                    homeActivity.startActivity(new Intent(homeActivity, AllReportActivity.class));
                    return unit;
                case 10:
                    View view7 = (View) obj;
                    int i12 = HomeActivity.DEFAULT_MODE;
                    hf.i.e(view7, "it");
                    UserSession userSession = UserSession.INSTANCE;
                    // The support number comes from the shared UserSession delegate at index 19 of
                    // its delegated properties.
                    String supportNumber = (String) UserSession.supportNumberDelegate.getValue(userSession, UserSession.delegatedProperties[19]);
                    // The prefilled text carries the member code and mobile number from the
                    // session.
                    String sb = "Hello Admin,\n\nI need support regarding my account/service.\n\nMember Code: " + userSession.getMemberCode() + "\nMobile Number: " + userSession.getMobileNumber() + "\n\nPlease assist me. Thank you.";
                    hf.i.e(sb, "message");
                    // Four nested calls take the number together with space, dash, opening and
                    // closing parenthesis, each paired with an empty string. The default branch
                    // runs the same chain before dialing.
                    String replace$default = qf.q_2.i(qf.q_2.i(qf.q_2.i(qf.q_2.i(supportNumber, " ", ""), "-", ""), "(", ""), ")", "");
                    // When the check against "+91" passes, the first three characters are cut.
                    // Then, if the check against "91" fails, "91" is put in front.
                    if (qf.q_2.k(replace$default, "+91", false)) {
                        replace$default = replace$default.substring(3);
                        hf.i.d(replace$default, "substring(...)");
                    }
                    if (!qf.q_2.k(replace$default, "91", false)) {
                        replace$default = "91".concat(replace$default);
                    }
                    try {
                        // Uri.encode escapes the message, so its newlines and spaces survive in
                        // the query of the WhatsApp click-to-chat address.
                        Uri parse = Uri.parse("https://wa.me/" + replace$default + "?text=" + Uri.encode(sb));
                        Intent intent = new Intent("android.intent.action.VIEW", parse);
                        // Wrapping the intent in a chooser lets the user pick among the apps that
                        // can open the address.
                        homeActivity.startActivity(Intent.createChooser(intent, "Open with"));
                        return unit;
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(homeActivity, "No application found to open WhatsApp.", 0).show();
                        return unit;
                    }
                default:
                    View view8 = (View) obj;
                    int i13 = HomeActivity.DEFAULT_MODE;
                    hf.i.e(view8, "it");
                    UserSession userSession2 = UserSession.INSTANCE;
                    String replace$default2 = qf.q_2.i(qf.q_2.i(qf.q_2.i(qf.q_2.i((String) UserSession.supportNumberDelegate.getValue(userSession2, UserSession.delegatedProperties[19]), " ", ""), "-", ""), "(", ""), ")", "");
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call. Unlike kind 10, no country prefix is added.
                    Intent intent2 = new Intent("android.intent.action.DIAL");
                    intent2.setData(Uri.parse("tel:".concat(replace$default2)));
                    homeActivity.startActivity(intent2);
                    return unit;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates as it is.
        throw (T) thrown;
    }
}
