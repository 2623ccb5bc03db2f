/*
 * Turns a UI event into one of several actions chosen by kind, using three values captured at
 * construction. Kinds 0 and 2 close an input dialog and send a beneficiary search request. Kinds
 * 1, 3 and 7, and any value outside 0 to 7, open a receipt dialog built from a list item's rows.
 * Kind 4 closes a dialog and hands an upload state to a callback, kind 5 validates a profile form
 * and sends an edit request, and kind 6 recomputes bill totals from a number passed in. Every
 * branch returns Unit.INSTANCE.
 */
package app.dmr.beneficiary;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import adapter.BeneListAdapter;
import app.adapter.MenuAdapter;
import app.adapters.MenuViewHolder;
import app.binding.BillDialogViews;
import clicks.ClickBinder;
import app.dialog.DialogUtils;
import app.holders.NppReportViewHolder;
import app.items.NppReportItem;
import app.lists.EntryViewHolder;
import app.adapter.LoadingIndicator;
import app.lists.TopupViewHolder;
import app.menu.TopRequest;
import app.menu.TransactionEntry;
import app.dialog.ReceiptDialog;
import app.models.ReportItem;
import viewmodel.ApiViewModel;
import receipt.ReceiptConfig;
import app.receipt.ReceiptUtils;
import api.ServiceType;
import app.dialog.AppBottomSheetDialog;
import app.document.UploadState;
import app.strings.ClassRegistry;
import app.util.JsonUtils;
import app.ui.MenuAction;
import app.ui.UserSession;

import com.ralvilio.R;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.activity.ProfileActivity;
import com.ralvilio.activity.UtilityBillActivity;
import com.ralvilio.commonDMR.activities.DMRCMNAddActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.nppDMR.activities.NPPAddActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinsupport.Intrinsics;

import org.json.JSONObject;

/** Click and value handlers; {@code kind} picks the action and how the captured values are used. */
public final class MultiActionLambda implements Function1 {

    /**
     * Selects the branch of invoke: 0 to 7 have their own cases, and any other value, negatives
     * included, falls to the topup receipt branch.
     */
    public final int    kind;
    /**
     * The three captured values change type with kind; kind 0, for example, expects a Dialog, a
     * DMRCMNAddActivity and a SmartInputField, and a value of the wrong type fails with
     * ClassCastException when invoke casts it.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Nothing is checked here, so a wrong pairing of kind and values only shows up when invoke
     * runs.
     */
    public MultiActionLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * response is a clicked View for every kind except 6, where it is a Double to add to the bill
     * amount.
     */
    @Override public Object invoke(Object response) {
        switch (kind) {
            // Beneficiary search for the common DMR flow; kind 2 repeats it for NPP with a
            // different activity type and CTN value.
            case 0:
                Dialog dialog = (Dialog) first;
                DMRCMNAddActivity activity = (DMRCMNAddActivity) second;
                SmartInputField inputField = (SmartInputField) third;
                View actionBtn = (View) response;
                int i2 = DMRCMNAddActivity.defaultFlag;
                Intrinsics.e(actionBtn, "it");
                // The dialog is closed before the request is built and sent.
                dialog.dismiss();
                String beneID = qf.h.G(inputField.getText().toString()).toString();
                Intrinsics.e(beneID, "acNo");
                // apiCallType is set to FETCH before sendRequest, so the activity already holds it
                // while the request is out.
                activity.apiCallType = MenuAction.FETCH;
                String mobileNo = activity.mobileNo;
                Intrinsics.e(mobileNo, "mobNo");
                // The mobile number goes inside CM and the entered account number inside AN, e.g.
                // mobile M and account A end the text with <CM>M</CM><AN>A</AN>.
                String reqSend2 = JsonUtils.appendToString(
                        new StringBuilder("<REQTYPE>DSB</REQTYPE><CTN>DMRCMN_Beneficiary</CTN><CM>").append(mobileNo).append("</CM><AN>"),
                        beneID, "</AN>");
                ApiViewModel.sendRequest(activity.getApiViewModel(), activity, reqSend2, "DMR_SearchBeneficiary", ServiceType.DMR, false, 48);
                return Unit.INSTANCE;
            // Report receipt: the app name is the title, the status is both the remarks and the
            // colour key, and the amount gets a rupee prefix, e.g. amount 150 shows as ₹ 150.
            case 1:
                MenuViewHolder viewHolder = (MenuViewHolder) first;
                MenuAdapter adapter = (MenuAdapter) second;
                ReportItem obj = (ReportItem) third;
                Intrinsics.e((View) response, "it");
                List list = ReceiptUtils.entries;
                View view = viewHolder.a;
                Intrinsics.d(view, "itemView");
                // Rows come from the row's view, not from obj; only status and amount are read
                // from obj.
                ArrayList rows2 = ReceiptUtils.collectRows(view);
                androidx.appcompat.app.AppCompatActivity context = adapter.activity;
                String string = context.getString(R.string.app_name);
                Intrinsics.d(string, "getString(...)");
                String remarksResponse = obj.status;
                String concat = JsonUtils.concat("Thank you • Powered by ", context.getString(R.string.app_name));
                String amountText = "₹ ".concat(obj.amount);
                // The third ReceiptConfig value is empty here, while kind 7 and the topup branch
                // pass a detail string; the dialog is shown on the activity's support fragment
                // manager under the tag receipt.
                ReceiptDialog.newInstance(new ReceiptConfig(string, "Transaction Receipt", "", remarksResponse, concat, rows2, amountText, ClickBinder.getStatusColor(context, obj.status))).show(context.getSupportFragmentManager(), "receipt");
                return Unit.INSTANCE;
            case 2:
                Dialog dialog2 = (Dialog) first;
                NPPAddActivity nppAddActivity = (NPPAddActivity) second;
                SmartInputField inputField2 = (SmartInputField) third;
                View actionBtn2 = (View) response;
                int i3 = NPPAddActivity.defaultFlag;
                Intrinsics.e(actionBtn2, "it");
                dialog2.dismiss();
                String beneID2 = qf.h.G(inputField2.getText().toString()).toString();
                Intrinsics.e(beneID2, "acNo");
                nppAddActivity.apiCallType = MenuAction.FETCH;
                String mobileNo2 = nppAddActivity.mobileNo;
                Intrinsics.e(mobileNo2, "mobNo");
                // Only the CTN value differs from the request built in kind 0.
                String reqSend = JsonUtils.appendToString(
                        new StringBuilder("<REQTYPE>DSB</REQTYPE><CTN>NPP_Beneficiary</CTN><CM>").append(mobileNo2).append("</CM><AN>"),
                        beneID2, "</AN>");
                ApiViewModel.sendRequest(nppAddActivity.getApiViewModel(), nppAddActivity, reqSend, "DMR_SearchBeneficiary", ServiceType.DMR, false, 48);
                return Unit.INSTANCE;
            // NPP report receipt; it differs from kind 1 only in where the amount text comes from.
            case 3:
                NppReportViewHolder viewHolder2 = (NppReportViewHolder) first;
                MenuAdapter adapter2 = (MenuAdapter) second;
                NppReportItem obj2 = (NppReportItem) third;
                Intrinsics.e((View) response, "it");
                List list2 = ReceiptUtils.entries;
                View view2 = viewHolder2.a;
                Intrinsics.d(view2, "itemView");
                ArrayList rows = ReceiptUtils.collectRows(view2);
                androidx.appcompat.app.AppCompatActivity context2 = adapter2.activity;
                String string2 = context2.getString(R.string.app_name);
                Intrinsics.d(string2, "getString(...)");
                String remarksResponse2 = obj2.status;
                String concat2 = JsonUtils.concat("Thank you • Powered by ", context2.getString(R.string.app_name));
                // For value "" and amount 250 the text is ₹ 250; for value 300 it is ₹ 300
                // whatever the amount.
                String VAL = obj2.value;
                // An empty value falls back to the plain amount
                String amountText2 = "₹ " + (VAL.length() == 0 ? obj2.amount : VAL);
                ReceiptDialog.newInstance(new ReceiptConfig(string2, "Transaction Receipt", "", remarksResponse2, concat2, rows, amountText2, ClickBinder.getStatusColor(context2, obj2.status))).show(context2.getSupportFragmentManager(), "receipt");
                return Unit.INSTANCE;
            // The dialog is dismissed first, then the callback gets the captured UploadState
            // rather than the clicked view.
            case 4:
                Dialog dialog3 = (Dialog) first;
                Function1 callback = (Function1) second;
                UploadState callback2 = (UploadState) third;
                View view3 = (View) response;
                int i4 = ParentActivity.defaultFlag;
                Intrinsics.e(view3, "it");
                dialog3.dismiss();
                callback.invoke(callback2);
                return Unit.INSTANCE;
            case 5:
                databinding.EditProfileBinding binding4 = (databinding.EditProfileBinding) first;
                AppBottomSheetDialog bottomSheet = (AppBottomSheetDialog) second;
                ProfileActivity profileActivity = (ProfileActivity) third;
                View view4 = (View) response;
                int i5 = ProfileActivity.defaultFlag;
                Intrinsics.e(view4, "it");
                SmartInputField smartInputField = (SmartInputField) binding4.d;
                SmartInputField smartInputField2 = (SmartInputField) binding4.g;
                CommonSpinnerView customSpinnerView = (CommonSpinnerView) binding4.h;
                SmartInputField smartInputField3 = (SmartInputField) binding4.c;
                SmartInputField smartInputField4 = (SmartInputField) binding4.b;
                SmartInputField smartInputField5 = (SmartInputField) binding4.f;
                SmartInputField smartInputField6 = (SmartInputField) binding4.a_2;
                SmartInputField smartInputField7 = (SmartInputField) binding4.e;
                // && stops at the first failing check, so later inputs are not validated on that
                // click; while any check fails the sheet stays open and nothing is sent. The
                // spinner passes only when getValidatedValue returns non-null.
                if (smartInputField.validate(true) && smartInputField7.validate(true) && smartInputField6.validate(true) && smartInputField5.validate(true) && smartInputField4.validate(true) && smartInputField3.validate(true) && customSpinnerView.getValidatedValue() != null && smartInputField2.validate(true)) {
                    bottomSheet.dismiss();
                    String text = smartInputField.getText();
                    Intrinsics.d(text, "getText(...)");
                    // Each input is stored on the activity and also sent in a tag: smartInputField
                    // to firmName and FNAME, smartInputField7 to memberName and LNAME,
                    // smartInputField6 to memberCode and AADHARNO, smartInputField5 to memberId
                    // and PANNO, smartInputField4 to userEmail and ADD, smartInputField3 to
                    // userLocation and CITY, the spinner to userPhone and STID, smartInputField2
                    // to userName and PC.
                    profileActivity.firmName = text;
                    String text2 = smartInputField7.getText();
                    Intrinsics.d(text2, "getText(...)");
                    profileActivity.memberName = text2;
                    String text3 = smartInputField6.getText();
                    Intrinsics.d(text3, "getText(...)");
                    profileActivity.memberCode = text3;
                    String text4 = smartInputField5.getText();
                    Intrinsics.d(text4, "getText(...)");
                    profileActivity.memberId = text4;
                    String text5 = smartInputField4.getText();
                    Intrinsics.d(text5, "getText(...)");
                    profileActivity.userEmail = text5;
                    String text6 = smartInputField3.getText();
                    Intrinsics.d(text6, "getText(...)");
                    profileActivity.userLocation = text6;
                    profileActivity.userPhone = customSpinnerView.getSelectedValue();
                    String text7 = smartInputField2.getText();
                    Intrinsics.d(text7, "getText(...)");
                    profileActivity.userName = text7;
                    String fNew = smartInputField.getText();
                    Intrinsics.d(fNew, "getText(...)");
                    String lNew = smartInputField7.getText();
                    Intrinsics.d(lNew, "getText(...)");
                    String aadhar = smartInputField6.getText();
                    Intrinsics.d(aadhar, "getText(...)");
                    String pan = smartInputField5.getText();
                    Intrinsics.d(pan, "getText(...)");
                    String addString = smartInputField4.getText();
                    Intrinsics.d(addString, "getText(...)");
                    String cityString = smartInputField3.getText();
                    Intrinsics.d(cityString, "getText(...)");
                    String selectedState = customSpinnerView.getSelectedValue();
                    String pinCode = smartInputField2.getText();
                    Intrinsics.d(pinCode, "getText(...)");
                    Intrinsics.e(selectedState, "stateID");
                    // profileType is set to OTHER before sendRequest, so it already holds that
                    // value while the request is out.
                    profileActivity.profileType = MenuAction.OTHER;
                    // FIRM comes from the user session, not from the edited inputs; the tags
                    // follow the order FIRM, FNAME, LNAME, ADD, CITY, PANNO, AADHARNO, STID, PC.
                    StringBuilder sb3 = ClassRegistry.newBuilder("<REQTYPE>EMP</REQTYPE><FIRM>", UserSession.instance.getFirmName2(), "</FIRM><FNAME>",
                            fNew, "</FNAME><LNAME>");
                    JsonUtils.appendAll(sb3, lNew, "</LNAME><ADD>", addString, "</ADD><CITY>");
                    JsonUtils.appendAll(sb3, cityString, "</CITY><PANNO>", pan, "</PANNO><AADHARNO>");
                    JsonUtils.appendAll(sb3, aadhar, "</AADHARNO><STID>", selectedState, "</STID><PC>");
                    String reqSend3 = JsonUtils.appendToString(sb3, pinCode, "</PC>");
                    ApiViewModel.sendRequest((ApiViewModel) profileActivity.viewModel.getValue(), profileActivity, reqSend3, "EditMyProfile", ServiceType.SERVICE, false, 48);
                }
                return Unit.INSTANCE;
            // Bill amount change: the Double in response is added to the bill's BAMT amount and
            // both amount views are refreshed.
            case 6:
                JSONObject jSONObject = (JSONObject) first;
                BillDialogViews dialogViews = (BillDialogViews) second;
                UtilityBillActivity billActivity = (UtilityBillActivity) third;
                double doubleValue = (Double) response;
                int i6 = UtilityBillActivity.defaultFlag;
                try {
                    // A missing BAMT counts as 0.00; text that is not a number makes parseDouble
                    // throw, and the catch below reports it.
                    String optString = jSONObject.optString("BAMT", "0.00");
                    Intrinsics.d(optString, "optString(...)");
                    // Example: BAMT 100.50 and response 10.0 give 110.5, which is written to the
                    // final amount field.
                    double parseDouble = Double.parseDouble(optString) + doubleValue;
                    SmartInputField finalAmount = (SmartInputField) dialogViews.finalAmountView;
                    SmartInputField convFee = (SmartInputField) dialogViews.convenienceFeeView;
                    TextView tvTotal = (TextView) dialogViews.totalView;
                    finalAmount.setText(String.valueOf(parseDouble));
                    String text8 = convFee.getText();
                    Intrinsics.d(text8, "getText(...)");
                    // An empty convenience fee leaves the total equal to the new amount; otherwise
                    // the fee is parsed and added, e.g. fee 5 with 110.5 gives 115.5.
                    if (text8.length() == 0) {
                        tvTotal.setText(String.valueOf(parseDouble));
                    } else {
                        String text9 = convFee.getText();
                        Intrinsics.d(text9, "getText(...)");
                        tvTotal.setText(String.valueOf(Double.parseDouble(text9) + parseDouble));
                    }
                    // The payable amount is read back from the total view's text, so both branches
                    // above feed it the same way.
                    billActivity.updatePayableAmount(tvTotal.getText().toString(), true);
                } catch (Exception e2) {
                    // Any exception inside the try is shown in a dialog with its message; the cast
                    // of response sits before the try, so a non-Double response is not caught
                    // here.
                    DialogUtils.showDialog(2, billActivity, "Exception!", String.valueOf(e2.getMessage()));
                }
                return Unit.INSTANCE;
            // Transaction receipt; unlike kinds 1 and 3 it passes the entry's detail as the third
            // ReceiptConfig value and takes the activity from a LoadingIndicator.
            case 7:
                EntryViewHolder viewHolder3 = (EntryViewHolder) first;
                LoadingIndicator callback3 = (LoadingIndicator) second;
                TransactionEntry obj3 = (TransactionEntry) third;
                Intrinsics.e((View) response, "it");
                List list3 = ReceiptUtils.entries;
                View view5 = viewHolder3.a;
                Intrinsics.d(view5, "itemView");
                ArrayList rows3 = ReceiptUtils.collectRows(view5);
                androidx.appcompat.app.AppCompatActivity context3 = callback3.activity;
                String string3 = context3.getString(R.string.app_name);
                Intrinsics.d(string3, "getString(...)");
                String remarksResponse3 = obj3.status;
                String concat3 = JsonUtils.concat("Thank you • Powered by ", context3.getString(R.string.app_name));
                String amountText3 = JsonUtils.concat("₹ ", obj3.amount);
                ReceiptDialog.newInstance(new ReceiptConfig(string3, "Transaction Receipt", obj3.detail, remarksResponse3, concat3, rows3, amountText3, ClickBinder.getStatusColor(context3, obj3.status))).show(context3.getSupportFragmentManager(), "receipt");
                return Unit.INSTANCE;
            // Topup request receipt with a fixed title, the remarks Request and the status colour
            // for other, instead of a status read from the item.
            default:
                TopupViewHolder viewHolder4 = (TopupViewHolder) first;
                BeneListAdapter adapter3 = (BeneListAdapter) second;
                TopRequest topUpRequestBean = (TopRequest) third;
                Intrinsics.e((View) response, "it");
                List list4 = ReceiptUtils.entries;
                View view6 = viewHolder4.a;
                Intrinsics.d(view6, "itemView");
                ArrayList rows4 = ReceiptUtils.collectRows(view6);
                // host must be an AppCompatActivity for this cast to succeed.
                androidx.appcompat.app.AppCompatActivity context4 = (androidx.appcompat.app.AppCompatActivity) adapter3.host;
                String string4 = context4.getString(R.string.app_name);
                Intrinsics.d(string4, "getString(...)");
                String str4 = topUpRequestBean.detail;
                String concat4 = JsonUtils.concat("Thank you • Powered by ", context4.getString(R.string.app_name));
                String str5 = "₹ ".concat(topUpRequestBean.amount);
                ReceiptDialog.newInstance(new ReceiptConfig(string4, "Topup Request Receipt", str4, "Request", concat4, rows4, str5, ClickBinder.getStatusColor(context4, "other"))).show(context4.getSupportFragmentManager(), "receipt");
                return Unit.INSTANCE;
        }
    }
}
