/*
 * Handles both API replies and button clicks for the add-beneficiary screen; the type chosen at
 * construction decides which. Type 0 receives an ApiResponse. It shows or hides the shared
 * progress dialog and reports any error. When the STCODE in MRRESP is "0", it dispatches on the
 * ordinal of the activity's apiCallType to fill the bank spinner, handle add and verify replies,
 * or list search results. The other types receive the clicked View and start work: refreshing
 * banks, opening the account search dialog, or confirming an add or a verify through
 * BeneficiaryAction. The activity's apiCallType, bankList and isBankRefresh link the request side
 * to the reply side, so apiCallType must be set before each call.
 */
package app.dmr.beneficiary;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BeneListAdapter;
import app.menu.ApiResponse;
import callback.AddOtpAction;
import callback.VerifyOtpAction;
import app.dialog.DialogUtils;
import helper.ClassRegistry;
import adapter.ClickListener;
import app.misc.ProgressDialogHelper;
import model.Bank;
import model.BeneficiaryModel;
import api.ServiceType;
import text.MessageFormatter;
import app.ui.MenuAction;
import app.ui.TaskRunner;
import app.util.JsonUtils;
import viewmodel.ApiViewModel;

import com.ralvilio.R;
import com.ralvilio.commonDMR.activities.DMRCMNAddActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance keeps a single role for its whole life. The activity reference is its only state,
 * and all results go through that activity's fields and views.
 */
public final class BeneficiaryCallback implements gf.l_2 {
    public final int type;
    public final DMRCMNAddActivity activity;

    public BeneficiaryCallback(DMRCMNAddActivity dMRCMNAddActivity, int i2) {
        this.type = i2;
        this.activity = dMRCMNAddActivity;
    }

    @Override
    public final Object i(Object obj) {
        // Everything runs inside this try. Checked JSON exceptions, such as a missing MRRESP or
        // STMSG key, leave i unchanged through sneakyThrow instead of being wrapped.
        try {
            DMRCMNAddActivity dMRCMNAddActivity = this.activity;
            kotlin.Unit unit = se.m_2.a;
            switch (this.type) {
                case 0: {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    int marker = DMRCMNAddActivity.initMarker;
                    boolean isLoading = apiResponse.isLoading;
                    // The progress dialog follows isLoading, but handling does not stop here.
                    // Error and data are still read on every call, whether loading or not.
                    if (isLoading) {
                        ProgressDialogHelper.showProgress(dMRCMNAddActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.progressDialog;
                            hf.i.b(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    String error = apiResponse.error;
                    // Error and data are tested separately, so a response carrying both shows the
                    // error dialog and then still processes the data.
                    if (error != null) {
                        Log.e("TAG", "Error: " + error);
                        DialogUtils.showStatusDialog(2, dMRCMNAddActivity, "Error!", error);
                    }
                    JSONObject data = apiResponse.data;
                    if (data != null) {
                        // getJSONObject throws when MRRESP is absent, so such a reply ends in the
                        // outer catch instead of showing a dialog.
                        JSONObject jSONObject = data.getJSONObject("MRRESP");
                        // Only an STCODE of "0" counts as success. Any other code falls to the
                        // error branch, which shows STMSG.
                        if (jSONObject.getString("STCODE").equals("0")) {
                            MenuAction menuAction = dMRCMNAddActivity.apiCallType;
                            // If no request ever set apiCallType, this branch ends in a throw
                            // rather than a dispatch, so every request path must set it before
                            // calling the API.
                            if (menuAction == null) {
                                hf.i.j("apiCallType");
                                throw null;
                            }
                            // Dispatch on the ordinal of the pending call type
                            switch (menuAction.ordinal()) {
                                // The case numbers are MenuAction ordinals, so reordering or
                                // inserting MenuAction constants changes which branch handles
                                // which reply. Case 6 rebuilds the bank list from the STMSG array.
                                case 6: {
                                    JSONArray bankArray = JsonUtils.getJsonArray(jSONObject, "STMSG", "get(...)");
                                    ArrayList bankNames = new ArrayList();
                                    ArrayList bankIds = new ArrayList();
                                    int length = bankArray.length();
                                    // bankList is cleared and then refilled in the same order as
                                    // bankNames, so a spinner position indexes the matching Bank.
                                    // The verify click handler depends on this to read accVerify.
                                    dMRCMNAddActivity.bankList.clear();
                                    for (int index = 0; index < length; index++) {
                                        JSONObject bankJson = bankArray.getJSONObject(index);
                                        hf.i.d(bankJson, "getJSONObject(...)");
                                        // An empty object shows the dialog and stops the loop.
                                        // Banks parsed before it stay in bankList and the spinner,
                                        // and later ones are dropped. The lists stay aligned
                                        // because nothing is added for the empty entry.
                                        if (bankJson.length() == 0) {
                                            DialogUtils.showStatusDialog(2, dMRCMNAddActivity, "Success!", "App : Unknown Response");
                                            break;
                                        }
                                        // Missing keys fall back to empty strings, so a Bank can
                                        // be built with an empty id or name rather than failing.
                                        String bankId = bankJson.optString("BANKID", "");
                                        String bankName = bankJson.optString("BANKNAME", "");
                                        String masterIfsc = bankJson.optString("MASTERIFSC", "");
                                        // Only an ACCVERIFY of 1 enables verification; 0, 2 or a
                                        // missing key give false.
                                        boolean accVerify = bankJson.optInt("ACCVERIFY", 0) == 1;
                                        bankNames.add(bankName);
                                        bankIds.add(bankId);
                                        hf.i.b(bankId);
                                        hf.i.b(bankName);
                                        hf.i.b(masterIfsc);
                                        Bank bank = new Bank(bankId, bankName, masterIfsc, accVerify);
                                        dMRCMNAddActivity.bankList.add(bank);
                                    }
                                    // The success dialog shows only after the refresh button set
                                    // isBankRefresh and at least one bank was parsed. The flag is
                                    // then cleared, so ordinary loads stay silent. After an empty
                                    // refresh the flag stays set, and the next non-empty load
                                    // shows the dialog.
                                    if (dMRCMNAddActivity.isBankRefresh && (!bankIds.isEmpty() || !bankNames.isEmpty())) {
                                        dMRCMNAddActivity.isBankRefresh = false;
                                        DialogUtils.showStatusDialog(1, dMRCMNAddActivity, "Success!", "Bank Details Updated Successfully");
                                    }
                                    // The spinner is refilled on every successful bank reply, even
                                    // when both lists are empty.
                                    CommonSpinnerView.setItems(dMRCMNAddActivity.getBinding().spBank, bankNames, bankIds, 4);
                                    return unit;
                                }
                                case 8: {
                                    // Case 8 finishes the add at once unless the reply asks for an
                                    // OTP. A missing OTPREQ, or any value other than 1, calls
                                    // onBeneficiaryAdded. A value of 1 opens the OTP dialog with
                                    // an AddOtpAction carrying RNO.
                                    if (!jSONObject.has("OTPREQ")) {
                                        dMRCMNAddActivity.onBeneficiaryAdded();
                                        break;
                                    }
                                    int otpRequired = jSONObject.optInt("OTPREQ", 0);
                                    // optString gives an empty string when RNO is absent, so the
                                    // OTP action can receive an empty reference.
                                    String referenceNo = jSONObject.optString("RNO");
                                    if (otpRequired != 1) {
                                        dMRCMNAddActivity.onBeneficiaryAdded();
                                        break;
                                    }
                                    dMRCMNAddActivity.showOtpDialog(new AddOtpAction(5, dMRCMNAddActivity, referenceNo));
                                    break;
                                }
                                case 11: {
                                    // Case 11 mirrors case 8. OTPREQ 1 opens the OTP dialog with
                                    // OTPREF. Otherwise the form is re-read and verifyAccount runs
                                    // with the same arguments that BeneficiaryAction type 1 uses.
                                    String otpRef = jSONObject.optString("OTPREF");
                                    if (jSONObject.optInt("OTPREQ", 0) != 1) {
                                        String selectedValue = dMRCMNAddActivity.getBinding().spBank.getSelectedValue();
                                        String text = dMRCMNAddActivity.getBinding().etName.getText();
                                        hf.i.d(text, "getText(...)");
                                        String text1 = dMRCMNAddActivity.getBinding().etAccountNo.getText();
                                        hf.i.d(text1, "getText(...)");
                                        String text2 = dMRCMNAddActivity.getBinding().etIfsc.getText();
                                        hf.i.d(text2, "getText(...)");
                                        dMRCMNAddActivity.verifyAccount(selectedValue, text, text1, text2, "", "");
                                        break;
                                    } else {
                                        dMRCMNAddActivity.showOtpDialog(new VerifyOtpAction(5, dMRCMNAddActivity, otpRef));
                                        break;
                                    }
                                }
                                case 12: {
                                    // Falls back to a fixed resend message when STMSG is absent.
                                    String message = jSONObject.optString("STMSG", "Resend OTP Successfully Send");
                                    hf.i.d(message, "optString(...)");
                                    DialogUtils.showStatusDialog(1, dMRCMNAddActivity, "Success!", message);
                                    break;
                                }
                                case 32:
                                    // Case 32 joins STMSG and RNM into one message, each with its
                                    // own default. With both missing, the text reads "Beneficiary
                                    // Verified Successful" followed by a line "Verified Name :
                                    // N/A". The whole reply object is passed to the TaskRunner
                                    // given to the dialog.
                                    DialogUtils.showCustomDialog(dMRCMNAddActivity, 1, "Success!", JsonUtils.concat(jSONObject.optString("STMSG", "Beneficiary Verified Successful"), "\nVerified Name : ", jSONObject.optString("RNM", "N/A")), false, new TaskRunner(1, dMRCMNAddActivity, jSONObject));
                                    break;
                                case 33: {
                                    // Case 33 turns the STMSG array into BeneficiaryModel rows.
                                    // Only name, bank name, IFSC, account number and ASTATUS are
                                    // filled in, and the first, second, fourth and fifth
                                    // constructor arguments are always empty strings.
                                    JSONArray beneArray = JsonUtils.getJsonArray(jSONObject, "STMSG", "get(...)");
                                    ArrayList beneList = new ArrayList();
                                    int length = beneArray.length();
                                    for (int index = 0; index < length; index++) {
                                        JSONObject beneJson = beneArray.getJSONObject(index);
                                        hf.i.d(beneJson, "getJSONObject(...)");
                                        // As with banks, an empty object stops the loop, but rows
                                        // parsed before it are still shown in the dialog.
                                        if (beneJson.length() == 0) {
                                            DialogUtils.showStatusDialog(2, dMRCMNAddActivity, "Success!", "App : Unknown Response");
                                            break;
                                        }
                                        String beneName = beneJson.optString("BN", "");
                                        String bankName = beneJson.optString("BKN", "");
                                        String ifsc = beneJson.optString("IFS", "");
                                        String accountNo = beneJson.optString("ACN", "");
                                        beneJson.optString("LTD", "");
                                        // ASTATUS 1 marks a row active; any other or missing value
                                        // marks it inactive.
                                        boolean active = beneJson.optInt("ASTATUS", 0) == 1;
                                        hf.i.b(beneName);
                                        hf.i.b(bankName);
                                        hf.i.b(ifsc);
                                        hf.i.b(accountNo);
                                        beneList.add(new BeneficiaryModel("", "", beneName, "", "", bankName, ifsc, accountNo, active));
                                    }
                                    // Errors while building the list dialog are caught here and
                                    // shown as a short toast, so they never reach the outer
                                    // rethrow. String.valueOf shows a null message as "null".
                                    try {
                                        Dialog dialog = new Dialog(dMRCMNAddActivity);
                                        dialog.setContentView(R.layout.dialog_dmrcmn_search_list);
                                        Window window = dialog.getWindow();
                                        if (window != null) {
                                            // Gives the dialog a transparent background, full
                                            // width and wrapped height, since -1 and -2 are
                                            // MATCH_PARENT and WRAP_CONTENT.
                                            window.setBackgroundDrawable(new ColorDrawable(0));
                                            window.setLayout(-1, -2);
                                        }
                                        View contentView = dialog.findViewById(android.R.id.content);
                                        hf.i.b(contentView);
                                        contentView.startAnimation(AnimationUtils.loadAnimation(dMRCMNAddActivity, R.anim.dialog_scale));
                                        View listView = dialog.findViewById(R.id.rvList);
                                        hf.i.b(listView);
                                        RecyclerView recyclerView = (RecyclerView) listView;
                                        View searchView = dialog.findViewById(R.id.etSearch);
                                        hf.i.b(searchView);
                                        SmartInputField smartInputField = (SmartInputField) searchView;
                                        View closeView = dialog.findViewById(R.id.btnClose);
                                        hf.i.b(closeView);
                                        View closeButton = (Button) closeView;
                                        // The item callback gets the activity and this dialog. The
                                        // close button dismisses the same dialog through
                                        // DismissDialogAction type 0.
                                        ListItemCallback listItemCallback = new ListItemCallback(0, dMRCMNAddActivity, dialog);
                                        BeneListAdapter beneListAdapter = new BeneListAdapter(dMRCMNAddActivity, beneList, listItemCallback, 0);
                                        recyclerView.setHasFixedSize(false);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(dMRCMNAddActivity));
                                        recyclerView.setAdapter(beneListAdapter);
                                        DismissDialogAction dismissDialogAction = new DismissDialogAction(dialog, 0);
                                        closeButton.setOnClickListener(new ClickListener(1, dismissDialogAction));
                                        // The filter callback receives the same beneList instance
                                        // that the adapter was built with.
                                        smartInputField.setOnTextChanged(new SearchFilterCallback(0, beneList, beneListAdapter));
                                        dialog.show();
                                    } catch (Exception e) {
                                        Toast.makeText(dMRCMNAddActivity, String.valueOf(e.getMessage()), 0).show();
                                    }
                                    break;
                                }
                                case 34:
                                    // Case 34 reports success. BeneficiaryAction type 0, handed to
                                    // the dialog, runs onBeneficiaryAdded.
                                    DialogUtils.showCustomDialog(dMRCMNAddActivity, 1, "Success!", "Beneficiary Added Successfully", false, new BeneficiaryAction(dMRCMNAddActivity, 0));
                                    break;
                                default:
                                    // Any ordinal not listed above shows a generic error,
                                    // including a valid MenuAction that has no branch.
                                    DialogUtils.showStatusDialog(2, dMRCMNAddActivity, "Error!", "Unknow Call Type");
                                    break;
                            }
                        } else {
                            // A failing STCODE shows STMSG. getString throws if STMSG is missing,
                            // and that exception leaves through the outer catch.
                            String message = jSONObject.getString("STMSG");
                            hf.i.d(message, "getString(...)");
                            DialogUtils.showStatusDialog(2, dMRCMNAddActivity, "Error!", message);
                        }
                    }
                    return unit;
                }
                case 1: {
                    View view = (View) obj;
                    int marker = DMRCMNAddActivity.initMarker;
                    hf.i.e(view, "it");
                    // Setting isBankRefresh lets the bank reply show its success dialog.
                    // apiCallType must be BANK before the call so the reply is dispatched on it.
                    // The request body is only the DMRGBL request type.
                    dMRCMNAddActivity.isBankRefresh = true;
                    dMRCMNAddActivity.apiCallType = MenuAction.BANK;
                    ApiViewModel.callApi(dMRCMNAddActivity.getViewModel(), dMRCMNAddActivity, "<REQTYPE>DMRGBL</REQTYPE>", "DMRCMN_GetBankList", ServiceType.APP, false, 48);
                    return unit;
                }
                case 2: {
                    View view = (View) obj;
                    int marker = DMRCMNAddActivity.initMarker;
                    hf.i.e(view, "it");
                    try {
                        Dialog dialog3 = new Dialog(dMRCMNAddActivity);
                        dialog3.setContentView(R.layout.dialog_dmrcmn_search);
                        // Back and outside touches cannot close the search dialog. Cancel
                        // dismisses it through DismissDialogAction type 1, and Search hands the
                        // dialog, activity and account field to MultiActionLambda.
                        dialog3.setCancelable(false);
                        dialog3.setCanceledOnTouchOutside(false);
                        View searchView = dialog3.findViewById(R.id.btnSearch);
                        hf.i.b(searchView);
                        View button = (Button) searchView;
                        View cancelView = dialog3.findViewById(R.id.btnCancel);
                        hf.i.b(cancelView);
                        View cancelButton = (Button) cancelView;
                        View accountView = dialog3.findViewById(R.id.etAcNo);
                        hf.i.b(accountView);
                        SmartInputField smartInputField = (SmartInputField) accountView;
                        DismissDialogAction dismissDialogAction = new DismissDialogAction(dialog3, 1);
                        cancelButton.setOnClickListener(new ClickListener(1, dismissDialogAction));
                        MultiActionLambda multiActionLambda = new MultiActionLambda(dialog3, dMRCMNAddActivity, smartInputField, 0);
                        button.setOnClickListener(new ClickListener(1, multiActionLambda));
                        Window window = dialog3.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            window.setLayout(-1, -2);
                        }
                        View contentView = dialog3.findViewById(android.R.id.content);
                        hf.i.b(contentView);
                        contentView.startAnimation(AnimationUtils.loadAnimation(dMRCMNAddActivity, R.anim.dialog_scale));
                        dialog3.show();
                    } catch (Exception e2) {
                        Toast.makeText(dMRCMNAddActivity, String.valueOf(e2.getMessage()), 0).show();
                    }
                    return unit;
                }
                case 3: {
                    View view = (View) obj;
                    int marker = DMRCMNAddActivity.initMarker;
                    hf.i.e(view, "it");
                    // The checks short-circuit in the order bank, account number, IFSC, name,
                    // mobile, so once one fails the later fields are not validated. On success,
                    // the confirmation text lists bank, account, IFSC and name. BeneficiaryAction
                    // type 2 is handed to that dialog to send the add request.
                    if (dMRCMNAddActivity.getBinding().spBank.getValidatedValue() != null && dMRCMNAddActivity.getBinding().etAccountNo.validate(true) && dMRCMNAddActivity.getBinding().etIfsc.validate(true) && dMRCMNAddActivity.getBinding().etName.validate(true) && dMRCMNAddActivity.getBinding().etMobile.validate(true)) {
                        String selectedItem = dMRCMNAddActivity.getBinding().spBank.getSelectedItem();
                        String text3 = dMRCMNAddActivity.getBinding().etAccountNo.getText();
                        String ifsc = dMRCMNAddActivity.getBinding().etIfsc.getText();
                        String text = dMRCMNAddActivity.getBinding().etName.getText();
                        DialogUtils.showValidationDialog(dMRCMNAddActivity, MessageFormatter.format(ClassRegistry.newBuilder("Beneficiary details as below:\n\nBank Name : ", selectedItem, "\nAccount No. : ", text3, "\nIFSC : "), ifsc, "\nName : ", text, "\n\nAre you sure, you want to add new beneficiary?"), true, new BeneficiaryAction(dMRCMNAddActivity, 2));
                    }
                    return unit;
                }
                default: {
                    View view = (View) obj;
                    int marker = DMRCMNAddActivity.initMarker;
                    hf.i.e(view, "it");
                    // The bank check comes first. If a bank is selected and its Bank, found by
                    // spinner position in bankList, has accVerify false, only the disabled dialog
                    // is shown. This lookup depends on bankList matching the spinner order built
                    // in case 6.
                    if (dMRCMNAddActivity.getBinding().spBank.getValidatedValue() != null && !((Bank) dMRCMNAddActivity.bankList.get(dMRCMNAddActivity.getBinding().spBank.getSelectedPosition())).accVerify) {
                        DialogUtils.showStatusDialog(3, dMRCMNAddActivity, "Bank Disable!", "Verification is disabled for this bank, please contact admin");
                    } else if (dMRCMNAddActivity.getBinding().spBank.getValidatedValue() != null && dMRCMNAddActivity.getBinding().etAccountNo.validate(true) && dMRCMNAddActivity.getBinding().etIfsc.validate(true) && dMRCMNAddActivity.getBinding().etMobile.validate(true)) {
                        String selectedItem = dMRCMNAddActivity.getBinding().spBank.getSelectedItem();
                        String text4 = dMRCMNAddActivity.getBinding().etAccountNo.getText();
                        String ifsc = dMRCMNAddActivity.getBinding().etIfsc.getText();
                        DialogUtils.showValidationDialog(dMRCMNAddActivity, JsonUtils.appendAndBuild(ClassRegistry.newBuilder("Beneficiary details as below:\n\nBank Name : ", selectedItem, "\nAccount No. : ", text4, "\nIFSC : "), ifsc, "\n\nAre you sure, you want to verify beneficiary account?"), true, new BeneficiaryAction(dMRCMNAddActivity, 1));
                    }
                    return unit;
                }
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so nothing is converted and the
        // original throwable is thrown. The RuntimeException return type lets callers write throw
        // in front of the call.
        throw (T) thrown;
    }
}
