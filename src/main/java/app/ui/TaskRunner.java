/*
 * Runs one deferred action from a(), where mode picks one of sixteen branches that cast first and
 * second to the types that branch needs. Each branch returns Unit, except mode 5, which returns a
 * regex match. Most branches act on a screen activity: deleting a beneficiary or voucher through
 * ApiViewModel, or resetting a recharge form and storing balance data from a JSON reply. Others
 * choose an operator from a lookup result or hand a follow-up task to ActivityActions.run. Objects
 * of the wrong types for the mode fail with ClassCastException at the first cast.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.ralvilio.activity.DTHActivity;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.activity.PostpaidActivity;
import com.ralvilio.activity.Prepaid;
import com.ralvilio.activity.TopTransMemDebActivity;
import com.ralvilio.activity.TopupReqActivity;
import com.ralvilio.activity.VoucherSumActivity;
import com.ralvilio.commonDMR.activities.DMRCMNAddActivity;
import com.ralvilio.commonDMR.activities.DMRCMNBeneListActivity;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.nppDMR.activities.NPPBeneListActivity;
import com.ralvilio.nppDMR.activities.NPPReportActivity;

import app.misc.ActivityActions;


import viewmodel.ApiViewModel;

import g3.ActivityCallback;
import g3.ActivityTask;
import g3.MemberTransferPinAction;

import app.model.BeneficiaryEntry;

import kotlin.jvm.functions.Function1;
import gf.a;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.regex.Matcher;

import app.dialog.ActionDialog;

import app.menu.ServiceItem;
import app.menu.VoucherModel;

import org.json.JSONObject;

import app.util.JsonUtils;

import app.model.BeneficiaryEntry;
import model.TransactionReport;

import kotlin.text.Regex;

import kotlin.Unit;

import registry.ClassRegistry;

import api.ServiceType;

public final class TaskRunner implements a {
    /**
     * Any value outside 0 to 14 runs the voucher-deletion default branch.
     */
    public final int mode;
    public final Object first;
    public final Object second;

    public TaskRunner(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override // gf.a
    public final Object a() {
        switch (mode) {
            case 0: {
                ((Function1) first).invoke((View) second);
                return Unit.INSTANCE;
            }
            case 1: {
                DMRCMNAddActivity dMRCMNAddActivity = (DMRCMNAddActivity) first;
                JSONObject jSONObject = (JSONObject) second;
                int companionId = DMRCMNAddActivity.companionId;
                // Fills the name field from the RNM key of the JSON reply, or with an empty string
                // when that key is missing.
                dMRCMNAddActivity.getBinding().nameView.setText(jSONObject.optString("RNM", ""));
                return Unit.INSTANCE;
            }
            case 2: {
                DMRCMNBeneListActivity dMRCMNBeneListActivity = (DMRCMNBeneListActivity) first;
                BeneficiaryEntry beneficiary = (BeneficiaryEntry) second;
                int companionId = DMRCMNBeneListActivity.companionId;
                String str = beneficiary.recipientId;
                // Set before the request is sent, marking the activity's pending call as a
                // deletion.
                dMRCMNBeneListActivity.apiCallType = MenuAction.DELETE;
                String obj = dMRCMNBeneListActivity.getBinding().mobileInput.getText().toString();
                String str2 = dMRCMNBeneListActivity.sptp;
                String str3 = dMRCMNBeneListActivity.bankId;
                // These checks throw NullPointerException if the mobile text, sptp or bank id is
                // null, before any request is built.
                Intrinsics.checkNotNullParameter(obj, "mobNo");
                Intrinsics.checkNotNullParameter(str2, "sptp");
                Intrinsics.checkNotNullParameter(str3, "bankID");
                String str4 = BiometricConfig.latitude;
                String str5 = BiometricConfig.longitude;
                String str6 = BiometricConfig.accuracy;
                // The request body is built from alternating literal tags and values: sptp, bank
                // id, mobile, recipient id, then latitude, longitude and accuracy from
                // BiometricConfig.
                StringBuilder s = ClassRegistry.builderOf("<REQTYPE>DMRDB</REQTYPE><SPTP>", str2, "</SPTP><BNKPP>", str3, "</BNKPP><CM>");
                JsonUtils.appendAll(s, obj, "</CM><RNO>", str, "</RNO><LT>");
                JsonUtils.appendAll(s, str4, "</LT><LG>", str5, "</LG><GAC>");
                // Sent under the name DMRCMN_DeleteBeneficiary with ServiceType.APP, whereas the
                // NPP deletion below uses ServiceType.DMR.
                ApiViewModel.sendRequest(dMRCMNBeneListActivity.getApiViewModel(), dMRCMNBeneListActivity, JsonUtils.appendAndBuild(s, str6, "</GAC>"), "DMRCMN_DeleteBeneficiary", ServiceType.APP, false, 48);
                return Unit.INSTANCE;
            }
            case 3: {
                NPPBeneListActivity nPPBeneListActivity = (NPPBeneListActivity) first;
                BeneficiaryEntry beneficiaryEntry = (BeneficiaryEntry) second;
                int companionId = NPPBeneListActivity.companionId;
                String str7 = beneficiaryEntry.recipientId;
                // Mirrors mode 2 without an sptp value: the NDB request carries bank id, mobile,
                // recipient id and location tags and goes out as NPP_DeleteBeneficiary.
                nPPBeneListActivity.apiCallType = MenuAction.DELETE;
                String obj2 = nPPBeneListActivity.getBinding().mobileInput.getText().toString();
                String str9 = nPPBeneListActivity.bankId;
                Intrinsics.checkNotNullParameter(obj2, "mobNo");
                Intrinsics.checkNotNullParameter(str9, "bankID");
                String str10 = BiometricConfig.latitude;
                String str11 = BiometricConfig.longitude;
                String str12 = BiometricConfig.accuracy;
                StringBuilder s2 = ClassRegistry.builderOf("<REQTYPE>NDB</REQTYPE><BNKPP>", str9, "</BNKPP><CM>", obj2, "</CM><RNO>");
                JsonUtils.appendAll(s2, str7, "</RNO><LT>", str10, "</LT><LG>");
                ApiViewModel.sendRequest(nPPBeneListActivity.getApiViewModel(), nPPBeneListActivity, ClassRegistry.appendAndBuild(s2, str11, "</LG><GAC>", str12, "</GAC>"), "NPP_DeleteBeneficiary", ServiceType.DMR, false, 48);
                return Unit.INSTANCE;
            }
            case 4: {
                NPPReportActivity nPPReportActivity = (NPPReportActivity) first;
                TransactionReport reportEntry = (TransactionReport) second;
                int companionId = NPPReportActivity.companionId;
                // Mode 4 leaves the work on the report entry to an ActivityCallback that the
                // activity runs.
                nPPReportActivity.runAction(new ActivityCallback(18, nPPReportActivity, reportEntry));
                return Unit.INSTANCE;
            }
            case 5: {
                Regex regex = (Regex) first;
                String str13 = (String) second;
                Matcher matcher = regex.toPattern().matcher(str13);
                Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                // Yields the first match from index 0, or null when the string has none, so the
                // caller must handle null.
                return regex.find(str13, 0);
            }
            case 6: {
                DTHActivity dTHActivity = (DTHActivity) first;
                JSONObject jSONObject2 = (JSONObject) second;
                // Resets the DTH form: clears the chosen operator, the subscriber, amount and
                // mobile fields, hides the operator card, restores the label, then stores balance
                // data from the reply.
                dTHActivity.selectedOperator = null;
                ((SmartInputField) dTHActivity.getBinding().subscriberInput).clear();
                ((SmartInputField) dTHActivity.getBinding().amountInput).clear();
                dTHActivity.getBinding().mobileInput.clear();
                ((CardView) dTHActivity.getBinding().operatorCard).setVisibility(8);
                dTHActivity.getBinding().operatorLabel.setText("Select Operator");
                ParentActivity.storeBalanceInfo(jSONObject2);
                return Unit.INSTANCE;
            }
            case 7: {
                ArrayList list = (ArrayList) first;
                DTHActivity dTHActivity2 = (DTHActivity) second;
                int companionId = DTHActivity.companionId;
                // Only the first item is used; an empty list takes the not-found path.
                if (!list.isEmpty()) {
                    dTHActivity2.onOperatorFound((ServiceItem) list.get(0));
                } else {
                    dTHActivity2.onOperatorNotFound();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // Navigates to the logout screen, with first and second both cast to
                // ParentActivity.
                ParentActivity.navigateTo$default((ParentActivity) first, (ParentActivity) second, "Logout", ScreenType.LOGOUT, null, null, 24);
                return Unit.INSTANCE;
            }
            case 9: {
                ParentActivity parentActivity = (ParentActivity) first;
                String searchText = (String) second;
                ImageView imageView = parentActivity.ivSearch;
                // ivSearch is late-initialised, so reading it before setup throws
                // UninitializedPropertyAccessException instead of a NullPointerException.
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivSearch");
                    throw null;
                }
                // Opens search through the search icon first, then puts searchText into the search
                // field.
                parentActivity.toggleSearch(imageView, true);
                parentActivity.getSearchEditText().setText(searchText);
                return Unit.INSTANCE;
            }
            case 10: {
                PostpaidActivity postpaidActivity = (PostpaidActivity) first;
                JSONObject jSONObject3 = (JSONObject) second;
                // Same reset as mode 6, applied to the postpaid form: operator, mobile, amount and
                // confirmation fields, operator card and label, then the balance data.
                postpaidActivity.operatorInfo = null;
                postpaidActivity.getBinding().etMobNo.clear();
                postpaidActivity.getBinding().etAmount.clear();
                postpaidActivity.getBinding().etConfMobNo.clear();
                postpaidActivity.getBinding().cvOprImg.setVisibility(View.GONE);
                postpaidActivity.getBinding().tvOprName.setText("Select Operator");
                ParentActivity.storeBalanceInfo(jSONObject3);
                return Unit.INSTANCE;
            }
            case 11: {
                Prepaid prepaid = (Prepaid) first;
                JSONObject jSONObject4 = (JSONObject) second;
                int companionId = Prepaid.companionId;
                // Clears the mobile field itself, then calls resetForm(true) before storing
                // balance data.
                prepaid.getBinding().mobileInput.clear();
                prepaid.resetForm(true);
                ParentActivity.storeBalanceInfo(jSONObject4);
                return Unit.INSTANCE;
            }
            case 12: {
                Prepaid prepaid2 = (Prepaid) first;
                Ref.ObjectRef valueRef = (Ref.ObjectRef) second;
                int companionId = Prepaid.companionId;
                int dialogId = ActionDialog.companionId;
                // Modes 12 to 14 only wrap their activity and value in a task object and pass it
                // to ActivityActions.run, where the real work happens.
                ActivityActions.run(prepaid2, new ActivityTask(25, prepaid2, valueRef));
                return Unit.INSTANCE;
            }
            case 13: {
                TopTransMemDebActivity topTransMemDebActivity = (TopTransMemDebActivity) first;
                String str14 = (String) second;
                int companionId = TopTransMemDebActivity.companionId;
                int dialogId = ActionDialog.companionId;
                ActivityActions.run(topTransMemDebActivity, new MemberTransferPinAction(26, topTransMemDebActivity, str14));
                return Unit.INSTANCE;
            }
            case 14: {
                TopupReqActivity topupReqActivity = (TopupReqActivity) first;
                String str15 = (String) second;
                int companionId = TopupReqActivity.companionId;
                int dialogId = ActionDialog.companionId;
                ActivityActions.run(topupReqActivity, new ActivityCallback(26, topupReqActivity, str15));
                return Unit.INSTANCE;
            }
            default: {
                VoucherSumActivity voucherSumActivity = (VoucherSumActivity) first;
                VoucherModel voucherModel = (VoucherModel) second;
                int companionId = VoucherSumActivity.companionId;
                String str16 = voucherModel.voucherNo;
                voucherSumActivity.apiCallType = MenuAction.SUBMIT;
                // The delete request carries only the voucher number in a VNO tag and is sent as
                // DeleteVoucherEntry with ServiceType.SERVICE through the lazily obtained
                // ApiViewModel.
                String p = ClassRegistry.concat("<REQTYPE>DVE</REQTYPE><VNO>", str16, "</VNO>");
                ApiViewModel.sendRequest((ApiViewModel) voucherSumActivity.apiViewModel.getValue(), voucherSumActivity, p, "DeleteVoucherEntry", ServiceType.SERVICE, false, 48);
                return Unit.INSTANCE;
            }
        }
    }
}
