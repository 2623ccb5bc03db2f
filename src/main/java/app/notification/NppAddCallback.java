/*
 * Handles the add-beneficiary screen. Kind 0 processes API responses. Kinds 1 to 3 and the default
 * are click handlers: they start a bank-list reload, open an account search dialog, confirm an
 * add, or confirm a verification. Kind 1 and NppSubmitCallback write the request type into the
 * activity's apiCallType before calling the API, and kind 0 reads that field by ordinal to decide
 * how to read MRRESP. The response branch rebuilds the activity's bankList, and the verification
 * handler indexes it by spinner position. Confirmation dialogs hand off to NppSubmitCallback,
 * whose kind chooses the follow-up action.
 */
package app.notification;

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

import com.ralvilio.R;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.nppDMR.activities.NPPAddActivity;

import app.misc.ProgressDialogHelper;

import app.ui.MenuAction;

import app.dmr.beneficiary.DialogCallback;
import app.dmr.beneficiary.DismissDialogAction;
import app.dmr.beneficiary.FieldChangeListener;
import app.dmr.beneficiary.MultiActionLambda;

import adapter.BeneListAdapter;

import adapter.ClickListener;

import viewmodel.ApiViewModel;

import bindings.NppAddOtpAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.dialog.DialogUtils;

import app.menu.ApiResponse;

import app.util.JsonUtils;

import model.BankEntry;
import app.model.BeneficiaryEntry;

import strings.ClassRegistry;

import api.ServiceType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 0 casts its argument to ApiResponse and every other kind casts it to View, so wiring a kind
 * to the wrong event fails at that cast with a ClassCastException.
 */
public final class NppAddCallback implements Function1 {
    public final int kind;
    public final NPPAddActivity activity;

    public NppAddCallback(NPPAddActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Every branch returns Unit.INSTANCE unless an exception is thrown.
     */
    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0: {
                NPPAddActivity activity = this.activity;
                Unit unit = Unit.INSTANCE;
                try {
                    ApiResponse apiResponse = (ApiResponse) it;
                    // There is no early return after the progress handling, so a response with
                    // loading set still has its error and data checked below.
                    if (apiResponse.loading) {
                        ProgressDialogHelper.showProgress(activity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        // The shared dialog is dismissed only when it exists and is showing, so a
                        // finished response with no progress on screen changes nothing here.
                        if (dialog != null && dialog.isShowing()) {
                            Dialog shownDialog = ProgressDialogHelper.progressDialog;
                            Intrinsics.checkNotNull(shownDialog);
                            shownDialog.dismiss();
                        }
                    }
                    // Error and data are checked independently, so a response carrying both shows
                    // the error dialog and still processes the data.
                    String error = apiResponse.error;
                    if (error != null) {
                        Log.e("TAG", "Error: ".concat(error));
                        DialogUtils.showStatusDialog(2, activity, "Error!", error);
                    }
                    JSONObject data = apiResponse.data;
                    if (data != null) {
                        // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                        // missing, and that exception leaves through the catch at the end of this
                        // case. Any STCODE other than "0", for example "1", takes the else branch
                        // that shows STMSG as the error text.
                        JSONObject response = data.getJSONObject("MRRESP");
                        if (response.getString("STCODE").equals("0")) {
                            MenuAction callType = activity.apiCallType;
                            // apiCallType must have been assigned before a response arrives; if it
                            // never was, this check throws instead of choosing a branch.
                            if (callType == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                throw null;
                            }
                            // This branches on the position of the constant in the MenuAction
                            // enum, so reordering or inserting constants there changes which
                            // branch a response takes.
                            int ordinal = callType.ordinal();
                            if (ordinal == 6) {
                                JSONArray banks = JsonUtils.getJsonArray(response, "STMSG", "get(...)");
                                ArrayList bankNames = new ArrayList();
                                ArrayList bankIds = new ArrayList();
                                // bankList is cleared so it holds only this response's banks. Each
                                // bank is added to bankNames, bankIds and bankList in the same
                                // order, so position i means the same bank in all three. The
                                // verification handler depends on this when it indexes bankList by
                                // spinner position.
                                activity.bankList.clear();
                                int length = banks.length();
                                for (int index = 0; index < length; index++) {
                                    JSONObject bank = banks.getJSONObject(index);
                                    Intrinsics.checkNotNullExpressionValue(bank, "getJSONObject(...)");
                                    // An empty object stops the loop, but banks read before it
                                    // stay in the lists and still reach the spinner. For example,
                                    // with three entries where the third is {}, the dialog appears
                                    // and two banks are shown.
                                    if (bank.length() == 0) {
                                        DialogUtils.showStatusDialog(2, activity, "Success!", "App : Unknown Response");
                                        break;
                                    }
                                    String bankId = bank.optString("BANKID", "");
                                    String bankName = bank.optString("BANKNAME", "");
                                    String masterIfsc = bank.optString("MASTERIFSC", "");
                                    // Only an ACCVERIFY of exactly 1 enables verification. A
                                    // missing key or any other number gives false, and the verify
                                    // handler then refuses this bank.
                                    boolean accountVerify = bank.optInt("ACCVERIFY", 0) == 1;
                                    bankNames.add(bankName);
                                    bankIds.add(bankId);
                                    Intrinsics.checkNotNull(bankId);
                                    Intrinsics.checkNotNull(bankName);
                                    Intrinsics.checkNotNull(masterIfsc);
                                    BankEntry bankEntry = new BankEntry(bankId, bankName, masterIfsc, accountVerify);
                                    activity.bankList.add(bankEntry);
                                }
                                // The success dialog appears only when kind 1 asked for the reload
                                // and at least one bank was parsed. Clearing the flag keeps later
                                // bank-list responses silent. If the first entry is empty, nothing
                                // is parsed and the flag stays set for the next response.
                                if (activity.bankListRequested && (!bankIds.isEmpty() || !bankNames.isEmpty())) {
                                    activity.bankListRequested = false;
                                    DialogUtils.showStatusDialog(1, activity, "Success!", "Bank Details Updated Successfully");
                                }
                                // The spinner is refilled even when the list came back empty or
                                // was cut short by an empty entry.
                                CommonSpinnerView.setItems(activity.getBinding().spBank, bankNames, bankIds, 4);
                                return unit;
                            }
                            // The nested checks send ordinal 8 to the final else-if, ordinals 11
                            // and 12 to the two else branches, and all other ordinals to the
                            // switch.
                            if (ordinal != 8) {
                                if (ordinal != 11) {
                                    if (ordinal != 12) {
                                        switch (ordinal) {
                                            case 32:
                                                // This shows STMSG and the verified name RNM,
                                                // falling back to the given defaults when either is
                                                // missing. The (activity, response) argument order
                                                // makes NppOtpNameCallback kind 1, which copies RNM
                                                // into the beneficiary name field.
                                                DialogUtils.showCustomDialog(activity, 1, "Success!", JsonUtils.join(response.optString("STMSG", "Beneficiary Verified Successful"), "\nVerified Name : ", response.optString("RNM", "N/A")), false, new NppOtpNameCallback(activity, response));
                                                break;
                                            case 33:
                                                JSONArray beneficiaries = JsonUtils.getJsonArray(response, "STMSG", "get(...)");
                                                // This list backs the search dialog. Only name, bank
                                                // name, IFSC, account number and status come from
                                                // the response; the other constructor arguments are
                                                // empty strings.
                                                ArrayList beneList = new ArrayList();
                                                int beneCount = beneficiaries.length();
                                                for (int index = 0; index < beneCount; index++) {
                                                    JSONObject bene = beneficiaries.getJSONObject(index);
                                                    Intrinsics.checkNotNullExpressionValue(bene, "getJSONObject(...)");
                                                    // As with banks, an empty object ends the loop after
                                                    // the dialog, and the beneficiaries already read are
                                                    // still listed.
                                                    if (bene.length() == 0) {
                                                        DialogUtils.showStatusDialog(2, activity, "Success!", "App : Unknown Response");
                                                        break;
                                                    }
                                                    String beneName = bene.optString("BN", "");
                                                    String bankName = bene.optString("BKN", "");
                                                    String ifsc = bene.optString("IFS", "");
                                                    String accountNo = bene.optString("ACN", "");
                                                    bene.optString("LTD", "");
                                                    // active is true only when ASTATUS is exactly 1; a
                                                    // missing key gives false.
                                                    boolean active = bene.optInt("ASTATUS", 0) == 1;
                                                    Intrinsics.checkNotNull(beneName);
                                                    Intrinsics.checkNotNull(bankName);
                                                    Intrinsics.checkNotNull(ifsc);
                                                    Intrinsics.checkNotNull(accountNo);
                                                    BeneficiaryEntry beneficiaryEntry = new BeneficiaryEntry("", "", beneName, "", "", bankName, ifsc, accountNo, active);
                                                    beneList.add(beneficiaryEntry);
                                                }
                                                // Failures while building the dialog become a Toast
                                                // and end this branch. The parsing loop above sits
                                                // outside this try, so its JSONException still goes
                                                // to the outer catch.
                                                try {
                                                    final Dialog searchDialog = new Dialog(activity);
                                                    searchDialog.setContentView(R.layout.dialog_dmrcmn_search_list);
                                                    Window window = searchDialog.getWindow();
                                                    if (window != null) {
                                                        // The background is color 0, which is fully
                                                        // transparent. The layout is full width with wrapped
                                                        // height, the values of MATCH_PARENT and
                                                        // WRAP_CONTENT.
                                                        window.setBackgroundDrawable(new ColorDrawable(0));
                                                        window.setLayout(-1, -2);
                                                    }
                                                    View contentView = searchDialog.findViewById(android.R.id.content);
                                                    Intrinsics.checkNotNull(contentView);
                                                    contentView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_scale));
                                                    View listView = searchDialog.findViewById(R.id.rvList);
                                                    Intrinsics.checkNotNull(listView);
                                                    RecyclerView recyclerView = (RecyclerView) listView;
                                                    View searchView = searchDialog.findViewById(R.id.etSearch);
                                                    Intrinsics.checkNotNull(searchView);
                                                    SmartInputField smartInputField = (SmartInputField) searchView;
                                                    View closeView = searchDialog.findViewById(R.id.btnClose);
                                                    Intrinsics.checkNotNull(closeView);
                                                    Button button = (Button) closeView;
                                                    DialogCallback dialogCallback = new DialogCallback(11, activity, searchDialog);
                                                    // The same beneList instance is given to the adapter
                                                    // and to the search field's text listener.
                                                    final BeneListAdapter beneListAdapter = new BeneListAdapter(activity, beneList, dialogCallback, 5);
                                                    recyclerView.setHasFixedSize(false);
                                                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                                    recyclerView.setAdapter(beneListAdapter);
                                                    DismissDialogAction dismissDialogAction = new DismissDialogAction(searchDialog, 5);
                                                    button.setOnClickListener(new ClickListener(1, dismissDialogAction));
                                                    smartInputField.addTextChangeListener(new FieldChangeListener(5, beneList, beneListAdapter));
                                                    searchDialog.show();
                                                    break;
                                                } catch (Exception e) {
                                                    // String.valueOf turns a null message into the text
                                                    // "null", and duration 0 is Toast.LENGTH_SHORT.
                                                    Toast.makeText(activity, String.valueOf(e.getMessage()), 0).show();
                                                    break;
                                                }
                                            case 34:
                                                DialogUtils.showCustomDialog(activity, 1, "Success!", "Beneficiary Added Successfully", false, new NppSubmitCallback(activity, 2));
                                                break;
                                            default:
                                                // Any ordinal that is not listed above ends here,
                                                // including 6, 8, 11 and 12 only if the outer checks
                                                // change.
                                                DialogUtils.showStatusDialog(2, activity, "Error!", "Unknow Call Type");
                                                break;
                                        }
                                    } else {
                                        String resendMessage = response.optString("STMSG", "Resend OTP Successfully Send");
                                        Intrinsics.checkNotNullExpressionValue(resendMessage, "optString(...)");
                                        DialogUtils.showStatusDialog(1, activity, "Success!", resendMessage);
                                    }
                                } else {
                                    // optString without a fallback gives "" when STMSG is absent.
                                    // The (response, activity) argument order makes
                                    // NppOtpNameCallback kind 0, which starts the OTP reference
                                    // action with OTPREF.
                                    String message = response.optString("STMSG");
                                    Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                                    DialogUtils.showCustomDialog(activity, 1, "Success!", message, false, new NppOtpNameCallback(response, activity));
                                }
                            } else if (response.has("OTPREQ")) {
                                // An OTPREQ of 1 starts the OTP step, using RNO as the reference
                                // ("" when RNO is absent). Any other value, for example 0,
                                // finishes as added through NppSubmitCallback kind 0.
                                int otpRequired = response.optInt("OTPREQ", 0);
                                String referenceNo = response.optString("RNO");
                                if (otpRequired == 1) {
                                    activity.runAction(new NppAddOtpAction(18, activity, referenceNo));
                                } else {
                                    DialogUtils.showCustomDialog(activity, 1, "Success!", "Beneficiary Added Successfully", false, new NppSubmitCallback(activity, 0));
                                }
                            } else {
                                // When OTPREQ is absent, the add finishes through
                                // NppSubmitCallback kind 1. Its kinds 0, 1 and 2 all call
                                // onBeneficiaryAdded.
                                DialogUtils.showCustomDialog(activity, 1, "Success!", "Beneficiary Added Successfully", false, new NppSubmitCallback(activity, 1));
                            }
                        } else {
                            // getString throws when STMSG is missing, unlike the optString calls
                            // above, so an error response without a message goes to the outer
                            // catch.
                            String string = response.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            DialogUtils.showStatusDialog(2, activity, "Error!", string);
                        }
                    }
                    return unit;
                } catch (JSONException e) {
                    // The JSONException is rethrown unchecked, so invoke needs no throws clause
                    // and callers still receive the original exception type.
                    throw sneakyThrow(e);
                }
            }
            case 1: {
                View view = (View) it;
                Intrinsics.checkNotNullParameter(view, "it");
                NPPAddActivity activity = this.activity;
                // Kind 0 reads both bankListRequested and apiCallType, so both are set before the
                // request goes out. The flag makes the next non-empty bank list show its success
                // dialog.
                activity.bankListRequested = true;
                activity.apiCallType = MenuAction.BANK;
                // The request body is a fixed REQTYPE of NGBL with no other parameters.
                ApiViewModel.callApi(activity.getViewModel(), activity, "<REQTYPE>NGBL</REQTYPE>", "NPP_GetBankList", ServiceType.DMR, false, 48);
                return Unit.INSTANCE;
            }
            case 2: {
                View view = (View) it;
                Intrinsics.checkNotNullParameter(view, "it");
                final NPPAddActivity activity = this.activity;
                try {
                    Dialog searchDialog = new Dialog(activity);
                    searchDialog.setContentView(R.layout.dialog_npp_search);
                    // Back presses and touches outside the dialog do not close it.
                    searchDialog.setCancelable(false);
                    searchDialog.setCanceledOnTouchOutside(false);
                    View searchView = searchDialog.findViewById(R.id.btnSearch);
                    Intrinsics.checkNotNull(searchView);
                    Button searchButton = (Button) searchView;
                    View cancelView = searchDialog.findViewById(R.id.btnCancel);
                    Intrinsics.checkNotNull(cancelView);
                    Button cancelButton = (Button) cancelView;
                    View accountView = searchDialog.findViewById(R.id.etAcNo);
                    Intrinsics.checkNotNull(accountView);
                    final SmartInputField accountField = (SmartInputField) accountView;
                    final DismissDialogAction dismissDialogAction = new DismissDialogAction(searchDialog, 6);
                    cancelButton.setOnClickListener(new ClickListener(1, dismissDialogAction));
                    final MultiActionLambda multiActionLambda = new MultiActionLambda(searchDialog, activity, accountField, 2);
                    searchButton.setOnClickListener(new ClickListener(1, multiActionLambda));
                    Window window = searchDialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        window.setLayout(-1, -2);
                    }
                    View contentView = searchDialog.findViewById(android.R.id.content);
                    Intrinsics.checkNotNull(contentView);
                    contentView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_scale));
                    // Errors while finding or casting the views are caught below and shown as a
                    // Toast, so the dialog is not shown in that case.
                    searchDialog.show();
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    Toast.makeText(activity, String.valueOf(e.getMessage()), 0).show();
                    return Unit.INSTANCE;
                }
            }
            case 3: {
                View view = (View) it;
                Intrinsics.checkNotNullParameter(view, "it");
                NPPAddActivity activity = this.activity;
                // The && chain stops at the first failing check, so later fields are not validated
                // in that pass. The order is bank, account, IFSC, name, then mobile.
                if (activity.getBinding().spBank.getValidatedValue() != null && activity.getBinding().etAccountNo.validate(true) && activity.getBinding().etIfsc.validate(true) && activity.getBinding().etBeneName.validate(true) && activity.getBinding().etBeneMobile.validate(true)) {
                    String selectedItem = activity.getBinding().spBank.getSelectedItem();
                    String accountNo = activity.getBinding().etAccountNo.getText();
                    String ifsc = activity.getBinding().etIfsc.getText();
                    String beneName = activity.getBinding().etBeneName.getText();
                    // The summary lists bank, account, IFSC and name. Confirming runs
                    // NppSubmitCallback kind 4, whose default branch rebuilds the add request from
                    // the same fields.
                    String message = ClassRegistry.builderOf("Beneficiary details as below:\n\nBank Name : ", selectedItem, "\nAccount No. : ", accountNo, "\nIFSC : ").append(ifsc).append("\nName : ").append(beneName).append("\n\nAre you sure, you want to add new beneficiary?").toString();
                    DialogUtils.showValidationDialog(activity, message, true, new NppSubmitCallback(activity, 4));
                }
                return Unit.INSTANCE;
            }
            // The default kind verifies an account. Unlike kind 3, it does not require the
            // beneficiary name field.
            default: {
                View view = (View) it;
                Intrinsics.checkNotNullParameter(view, "it");
                NPPAddActivity activity = this.activity;
                // With no bank chosen (none loaded yet) the spinner shows its error and nothing
                // more runs.
                if (activity.getBinding().spBank.getValidatedValue() == null) {
                    return Unit.INSTANCE;
                }
                // This lookup happens after the spinner is validated, so the selected position
                // must already be a valid index into bankList.
                BankEntry selectedBank = (BankEntry) activity.bankList.get(activity.getBinding().spBank.getSelectedPosition());
                // Banks whose ACCVERIFY was not 1 stop here with a notice, and none of the fields
                // are validated.
                if (!selectedBank.accountVerify) {
                    DialogUtils.showStatusDialog(3, activity, "Bank Disable!", "Verification is disabled for this bank, please contact admin");
                } else if (activity.getBinding().spBank.getValidatedValue() != null && activity.getBinding().etAccountNo.validate(true) && activity.getBinding().etIfsc.validate(true) && activity.getBinding().etBeneMobile.validate(true)) {
                    String selectedItem = activity.getBinding().spBank.getSelectedItem();
                    String accountNo = activity.getBinding().etAccountNo.getText();
                    String ifsc = activity.getBinding().etIfsc.getText();
                    String message = JsonUtils.appendAndBuild(ClassRegistry.builderOf("Beneficiary details as below:\n\nBank Name : ", selectedItem, "\nAccount No. : ", accountNo, "\nIFSC : "), ifsc, "\n\nAre you sure, you want to verify beneficiary account?");
                    // Confirming runs NppSubmitCallback kind 3, which calls verifyBeneficiary.
                    DialogUtils.showValidationDialog(activity, message, true, new NppSubmitCallback(activity, 3));
                }
                return Unit.INSTANCE;
            }
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type T is erased at runtime, so the cast performs no check and the checked exception is
        // thrown as it is. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}
