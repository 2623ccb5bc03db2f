/*
 * Implements the self bank screen's callbacks as one Function1, with the index picking the action.
 * Index 0 handles every ApiResponse: it toggles the shared progress dialog, shows errors, and on
 * status "0" branches on the activity's apiCallType to fill the bank spinner, confirm an add or
 * edit, or list saved banks in a bottom sheet. Indexes 1 to 6 are actions that ignore their
 * argument (reset the form, scan one of three document kinds, request the bank list, submit). The
 * default index loads a picked SelfBankModel into the form for editing. Picks in the list sheet
 * return through an index-7 instance, which closes that loop.
 */
package app.callbacks2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogUtils;
import app.dmr.beneficiary.DialogCallback;
import app.menu.ApiResponse;
import app.menu.SelfBankModel;
import app.misc.ProgressDialogHelper;
import app.ui.MenuAction;

import com.ralvilio.activity.SelfBankActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import adapter.ClickListener;

import adapter.BeneListAdapter;

import viewmodel.ApiViewModel;

import binding.DialogListBinding;

import app.util.JsonUtils;

import java.util.ArrayList;

import app.document.UploadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

import app.dialog.AppBottomSheetDialog;

import api.ServiceType;

public final class SelfBankCallback
implements Function1 {
    /**
     * 0 handles API responses, 1 to 6 run fixed form actions, and any other value (7 in practice)
     * loads a picked bank for editing.
     */
    public final int index;
    public final SelfBankActivity activity;

    public SelfBankCallback(SelfBankActivity selfBankActivity, int n) {
        this.index = n;
        this.activity = selfBankActivity;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            SelfBankActivity activity = this.activity;
            switch (this.index) {
                case 0: {
                    ApiResponse response = (ApiResponse) object;
                    // Progress follows the loading flag. The dismiss is guarded so that a final
                    // response arriving with no dialog on screen does nothing.
                    if (response.isLoading) {
                        ProgressDialogHelper.showProgress(activity);
                    } else {
                        Dialog progressDialog = ProgressDialogHelper.progressDialog;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            Dialog shownDialog = ProgressDialogHelper.progressDialog;
                            shownDialog.dismiss();
                        }
                    }
                    String errorMessage = response.errorMessage;
                    // The error dialog does not stop processing. Data in the same response is
                    // still parsed afterward.
                    if (errorMessage != null) {
                        Log.e("TAG", "Error: ".concat(errorMessage));
                        DialogUtils.showStatusDialog(2, activity, "Error!", errorMessage);
                    }
                    JSONObject data = response.data;
                    if (data != null) {
                        // A missing MRRESP or STCODE throws JSONException, which reaches the
                        // caller unchecked through sneakyThrow.
                        JSONObject result = data.getJSONObject("MRRESP");
                        if (result.getString("STCODE").equals("0")) {
                            // Dispatch on the pending request type by its enum ordinal.
                            int ordinal = activity.apiCallType.ordinal();
                            // Routing depends on the declaration order of the MenuAction
                            // constants. Reordering them would send a reply to the wrong branch
                            // without any error.
                            if (ordinal == 6) {
                                ArrayList bankIds = new ArrayList<>();
                                ArrayList bankNames = new ArrayList<>();
                                JSONArray array = JsonUtils.getArray(result, "STMSG", "get(...)");
                                int length = array.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    // An empty entry shows a notice and stops the loop, but the
                                    // spinner is still filled with the entries collected before
                                    // it. For [A, {}, B], only A is listed.
                                    if (item.length() == 0) {
                                        DialogUtils.showStatusDialog(2, activity, "Success!", "App : Unknown Response");
                                        break;
                                    }
                                    bankIds.add(item.optString("BANKID"));
                                    bankNames.add(item.optString("BANKNAME"));
                                }
                                // Names and ids are added in step, so position i in bankNames
                                // matches position i in bankIds.
                                CommonSpinnerView.setItems((CommonSpinnerView) activity.getBinding().bankSpinner, bankNames, bankIds, 4);
                                return Unit.INSTANCE;
                            }
                            switch (ordinal) {
                                case 13: {
                                    // optString returns an empty string when STMSG is missing, so
                                    // a success reply without a message still shows the dialog.
                                    // The failure path uses getString, which throws instead.
                                    String message = result.optString("STMSG");
                                    // The dialog's after-action is a SelfBankReloadAction built
                                    // with index 0 for an add and index 1 for an edit.
                                    DialogUtils.showCustomDialog(activity, 1, "Self Bank Added!", message, false, new SelfBankReloadAction(activity, 0));
                                    break;
                                }
                                case 14: {
                                    String message = result.optString("STMSG");
                                    DialogUtils.showCustomDialog(activity, 1, "Self Bank Edited!", message, false, new SelfBankReloadAction(activity, 1));
                                    break;
                                }
                                // Unlike the spinner loop, an empty entry here shows a notice and
                                // the loop goes on. For [A, {}, B], the list gets two models and
                                // one notice is shown.
                                case 15: {
                                    JSONArray array = JsonUtils.getArray(result, "STMSG", "get(...)");
                                    ArrayList selfBanks = new ArrayList<>();
                                    int length = array.length();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject item = array.getJSONObject(i);
                                        if (item.length() != 0) {
                                            String autoNo = item.optString("AUTONO");
                                            // Each checkedOptString call gets the value just read
                                            // as well as the next key, so the fields are read in
                                            // pairs: AUTONO with BNM, BRNM with ACNO, and ACNM
                                            // with IFSC.
                                            String bankName = JsonUtils.checkedOptString(autoNo, "optString(...)", item, "BNM", "optString(...)");
                                            String branchName = item.optString("BRNM");
                                            String accountNo = JsonUtils.checkedOptString(branchName, "optString(...)", item, "ACNO", "optString(...)");
                                            String accountName = item.optString("ACNM");
                                            String ifsc = JsonUtils.checkedOptString(accountName, "optString(...)", item, "IFSC", "optString(...)");
                                            String accountType = item.optString("ACTY");
                                            // Only ISD equal to 1 marks the default account. A
                                            // missing ISD reads as 0, and a value of 2 also gives
                                            // false.
                                            boolean isDefault = item.optInt("ISD", 0) == 1;
                                            SelfBankModel selfBankModel = new SelfBankModel();
                                            selfBankModel.autoNo = autoNo;
                                            selfBankModel.bankName = bankName;
                                            selfBankModel.branchName = branchName;
                                            selfBankModel.accountNo = accountNo;
                                            selfBankModel.accountName = accountName;
                                            selfBankModel.ifsc = ifsc;
                                            selfBankModel.accountType = accountType;
                                            selfBankModel.defaultAcBoolean = isDefault;
                                            selfBanks.add(selfBankModel);
                                        } else {
                                            DialogUtils.showStatusDialog(2, activity, "Success!", "App : Unknown Response");
                                        }
                                    }
                                    // The sheet opens only when at least one valid model was
                                    // parsed. If every entry was empty or the array was empty,
                                    // "Self Bank Not Found" is shown instead.
                                    if (!selfBanks.isEmpty()) {
                                        // Index 7 reaches the default branch, so a picked bank is
                                        // loaded into the edit form.
                                        SelfBankCallback pickCallback = new SelfBankCallback(activity, 7);
                                        DialogListBinding dialogListBinding = DialogListBinding.inflate(activity.getLayoutInflater());
                                        RecyclerView recyclerView = (RecyclerView) dialogListBinding.recyclerView;
                                        AppBottomSheetDialog sheetDialog = new AppBottomSheetDialog(activity);
                                        // The title feature (Window.FEATURE_NO_TITLE) is removed
                                        // before setContentView, because Android accepts window
                                        // feature requests only before content is added.
                                        sheetDialog.requestWindowFeature(1);
                                        Window window = sheetDialog.getWindow();
                                        if (window != null) {
                                            // A ColorDrawable of 0 is fully transparent, so only
                                            // the inflated layout is drawn.
                                            window.setBackgroundDrawable(new ColorDrawable(0));
                                        }
                                        sheetDialog.setContentView((LinearLayout) dialogListBinding.root);
                                        View closeButton = (ImageView) dialogListBinding.closeButton;
                                        ClassMarker dismissAction = new ClassMarker(sheetDialog, 3);
                                        closeButton.setOnClickListener(new ClickListener(1, dismissAction));
                                        // Item clicks go through a DialogCallback built with this
                                        // sheet and the index-7 callback.
                                        DialogCallback itemCallback = new DialogCallback(23, sheetDialog, pickCallback);
                                        BeneListAdapter selfBankListAdapter = new BeneListAdapter(activity, selfBanks, itemCallback, 8);
                                        recyclerView.setHasFixedSize(false);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                        recyclerView.setAdapter(selfBankListAdapter);
                                        sheetDialog.show();
                                        break;
                                    }
                                    DialogUtils.showStatusDialog(2, activity, "Not Found!", "Self Bank Not Found");
                                    break;
                                }
                                default:
                                    // Any other ordinal that still comes back with code "0" is
                                    // reported as an unknown type, not ignored.
                                    DialogUtils.showStatusDialog(2, activity, "Error!", "Unknown Type For API");
                                    break;
                            }
                        } else {
                            // A non-zero STCODE puts STMSG in an error dialog as the server sent
                            // it.
                            String message = result.getString("STMSG");
                            DialogUtils.showStatusDialog(2, activity, "Error!", message);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    activity.resetForm();
                    return Unit.INSTANCE;
                }
                case 2: {
                    // The three scan actions differ only in the UploadState they pass.
                    activity.docScanner.scan(UploadState.CHEQUE);
                    return Unit.INSTANCE;
                }
                case 3: {
                    activity.docScanner.scan(UploadState.PASSBOOK);
                    return Unit.INSTANCE;
                }
                case 4: {
                    activity.docScanner.scan(UploadState.BANK_STATEMENT);
                    return Unit.INSTANCE;
                }
                case 5: {
                    // apiCallType must be set before the request is sent, because the index-0
                    // handler reads it when the reply arrives to choose the list branch.
                    activity.apiCallType = MenuAction.SELF_BANK_LIST;
                    ApiViewModel.request((ApiViewModel) activity.viewModel$delegate.getValue(), activity, "<REQTYPE>GSBL</REQTYPE>", "GetMemberSelfBank",
                            ServiceType.OTHER, false, 48);
                    return Unit.INSTANCE;
                }
                case 6: {
                    activity.submitSelfBank("", false);
                    return Unit.INSTANCE;
                }
                default: {
                    // The argument must be a SelfBankModel. Any other type throws
                    // ClassCastException here.
                    SelfBankModel selfBankModel = (SelfBankModel) object;
                    CommonSpinnerView bankSpinner = (CommonSpinnerView) activity.getBinding().bankSpinner;
                    String bankName = selfBankModel.bankName;
                    bankSpinner.setSelectedValue(bankName);
                    ((SmartInputField) activity.getBinding().branchName).setText(selfBankModel.branchName);
                    ((SmartInputField) activity.getBinding().accountNo).setText(selfBankModel.accountNo);
                    ((SmartInputField) activity.getBinding().accountName).setText(selfBankModel.accountName);
                    ((SmartInputField) activity.getBinding().ifscCode).setText(selfBankModel.ifsc);
                    String accountType = selfBankModel.accountType;
                    // A blank account type leaves the spinner's current selection in place instead
                    // of clearing it.
                    if (accountType.length() > 0) {
                        ((CommonSpinnerView) activity.getBinding().accountTypeSpinner).setSelectedValue(accountType);
                    }
                    ((Switch) activity.getBinding().isDefaultSwitch).setChecked(selfBankModel.defaultAcBoolean);
                    ((LinearLayout) activity.getBinding().formLayout).setVisibility(0);
                    ((Button) activity.getBinding().addButton).setVisibility(8);
                    View editButton = (Button) activity.getBinding().editButton;
                    // setOnClickListener replaces any earlier listener, so the edit button always
                    // acts on the most recently picked model.
                    DialogCallback editCallback = new DialogCallback(24, activity, selfBankModel);
                    editButton.setOnClickListener(new ClickListener(1, editCallback));
                    View resetButton = (Button) activity.getBinding().resetButton;
                    // Reset is wired to the index-1 callback, which calls resetForm.
                    SelfBankCallback resetCallback = new SelfBankCallback(activity, 1);
                    resetButton.setOnClickListener(new ClickListener(1, resetCallback));
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
