/*
 * Handles the top-up request screen's events through one callback class whose behaviour is chosen
 * by the kind given at construction. Kinds 0 to 2 respond to View clicks: opening the date picker,
 * opening or scanning the single attachment, and showing OptionSheet. Kinds 0 and 1 pass new
 * instances of this class, kinds 4 and 5, to the activity, so the picked date and the viewer's
 * result come back through i. Kind 3 observes ApiResponse values and, on success, either loads
 * bank lists into bankSpinner or shows a success alert, depending on the activity's bankAction.
 */
package app.callbacks2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.core.ActionRunner;
import app.dialog.DialogUtils;
import app.dialog.OptionSheet;
import app.document.Attachment;
import app.document.UploadState;
import app.menu.ApiResponse;
import app.misc.ProgressDialogHelper;
import app.scanner.DocScanner;
import app.task.MultiCallback;
import app.ui.MenuAction;
import app.util.JsonUtils;

import com.ralvilio.activity.TopupReqActivity;
import com.ralvilio.customViews.CommonSpinnerView;

import gf.l_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopupReqCallback implements l_2 {

    public final int kind;
    public final TopupReqActivity activity;

    public TopupReqCallback(TopupReqActivity topupReqActivity, int kind) {
        this.kind = kind;
        this.activity = topupReqActivity;
    }

    @Override // gf.l_2
    public final Object i(Object obj) {
        try {
            int kind = this.kind;
            final TopupReqActivity topupReqActivity = this.activity;
            kotlin.Unit unit = se.m_2.a;
            switch (kind) {
                case 0: {
                    View it = (View) obj;
                    int defaultCode = TopupReqActivity.DEFAULT_CODE;
                    hf.i.e(it, "it");
                    topupReqActivity.showDatePicker(false, new TopupReqCallback(topupReqActivity, 4));
                    return unit;
                }
                case 1: {
                    View it = (View) obj;
                    int defaultCode = TopupReqActivity.DEFAULT_CODE;
                    hf.i.e(it, "it");
                    Attachment attachment = topupReqActivity.attachment;
                    UploadState uploadState = UploadState.OTHER;
                    // A stored attachment opens in the viewer with kind 5, which falls to default;
                    // without one, a scan of UploadState.OTHER starts directly.
                    if (attachment != null) {
                        topupReqActivity.showImageViewer(uploadState, attachment, new TopupReqCallback(topupReqActivity, 5));
                    } else {
                        DocScanner docScanner = topupReqActivity.docScanner;
                        // An unset docScanner never reaches scan: hf.i.j is called and, if it
                        // returns, throw null raises NullPointerException. The default branch and
                        // the bankAction reads below follow the same pattern.
                        if (docScanner == null) {
                            hf.i.j("docScanner");
                            throw null;
                        }
                        docScanner.scan(uploadState);
                    }
                    return unit;
                }
                case 2: {
                    View it = (View) obj;
                    int defaultCode = TopupReqActivity.DEFAULT_CODE;
                    hf.i.e(it, "it");
                    OptionSheet.show(topupReqActivity.getSupportFragmentManager(), new MultiCallback(4, topupReqActivity));
                    return unit;
                }
                case 3: {
                    ApiResponse response = (ApiResponse) obj;
                    int defaultCode = TopupReqActivity.DEFAULT_CODE;
                    // Progress and error handling match KycCallback kind 0: the dialog is shown
                    // while loading and dismissed only if it is open, and error and data are
                    // tested separately, so both alerts can appear.
                    boolean loading = response.loading;
                    TopupReqActivity requestActivity = this.activity;
                    if (loading) {
                        ProgressDialogHelper.showProgress(requestActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog progressDialog = ProgressDialogHelper.progressDialog;
                            hf.i.b(progressDialog);
                            progressDialog.dismiss();
                        }
                    }
                    String error = response.error;
                    if (error != null) {
                        Log.e("TAG", "Error: " + error);
                        DialogUtils.showAlert(2, requestActivity, "Error!", error);
                    }
                    JSONObject data = response.data;
                    if (data != null) {
                        // A missing MRRESP, STCODE or STMSG makes getJSONObject or getString throw
                        // JSONException, which ends i through the catch below; only STCODE "0"
                        // counts as success.
                        JSONObject result = data.getJSONObject("MRRESP");
                        if (result.getString("STCODE").equals("0")) {
                            // bankAction must be set before a successful response arrives, since
                            // every success path reads it first.
                            MenuAction apiCallType = requestActivity.bankAction;
                            if (apiCallType == null) {
                                hf.i.j("apiCallType");
                                throw null;
                            }
                            ArrayList otherBankNames = requestActivity.otherBankNames;
                            ArrayList otherBankIds = requestActivity.otherBankIds;
                            ArrayList bankNames = requestActivity.bankNames;
                            ArrayList bankIds = requestActivity.bankIds;
                            // Switching on ordinal ties these branches to the declaration order of
                            // MenuAction, so reordering its constants changes which branch a
                            // response takes.
                            switch (apiCallType.ordinal()) {
                                case 6:
                                case 7:
                                    // Ordinals 6 and 7 read STMSG as an array of bank objects,
                                    // while ordinal 8 and failures read it as text.
                                    JSONArray banks = JsonUtils.getCheckedArray(result, "STMSG", "get(...)");
                                    int length = banks.length();
                                    int index = 0;
                                    while (true) {
                                        if (index >= length) {
                                            break;
                                        } else {
                                            JSONObject bank = banks.getJSONObject(index);
                                            hf.i.d(bank, "getJSONObject(...)");
                                            // An entry with no keys stops the loop with an alert,
                                            // and entries read before it are kept and still shown.
                                            // For STMSG
                                            // [{"BANKID":"7","BANKNAME":"X","ACNO":"12"},{}], one
                                            // bank is added, the alert appears, and then the
                                            // spinner is filled with that bank.
                                            if (bank.length() != 0) {
                                                MenuAction currentType = requestActivity.bankAction;
                                                if (currentType == null) {
                                                    hf.i.j("apiCallType");
                                                    throw null;
                                                }
                                                // optString gives an empty string for a missing key,
                                                // so each entry adds exactly one item to each of its
                                                // three lists and their indexes stay aligned. BANK
                                                // fills bankIds, bankNames and bankAccountNumbers;
                                                // any other action fills the otherBank and
                                                // otherAccount lists.
                                                if (currentType == MenuAction.BANK) {
                                                    bankIds.add(bank.optString("BANKID"));
                                                    bankNames.add(bank.optString("BANKNAME"));
                                                    requestActivity.bankAccountNumbers.add(bank.optString("ACNO"));
                                                } else {
                                                    otherBankIds.add(bank.optString("BANKID"));
                                                    otherBankNames.add(bank.optString("BANKNAME"));
                                                    requestActivity.otherAccountNumbers.add(bank.optString("ACNO"));
                                                }
                                                index++;
                                            } else {
                                                DialogUtils.showAlert(2, requestActivity, "Success!", "App : Unknown Response");
                                                break;
                                            }
                                        }
                                    }
                                    MenuAction selectedType = requestActivity.bankAction;
                                    if (selectedType == null) {
                                        hf.i.j("apiCallType");
                                        throw null;
                                    }
                                    if (selectedType == MenuAction.BANK) {
                                        // bankSpinner gets the names and ids of the list that
                                        // matches bankAction; the account-number lists are filled
                                        // but not passed to setItems.
                                        CommonSpinnerView.setItems(requestActivity.getBinding().bankSpinner, bankNames, bankIds, 4);
                                    } else {
                                        CommonSpinnerView.setItems(requestActivity.getBinding().bankSpinner, otherBankNames, otherBankIds, 4);
                                    }
                                    return unit;
                                case 8:
                                    String message = result.getString("STMSG");
                                    hf.i.d(message, "getString(...)");
                                    // Ordinal 8 shows STMSG under Success! and passes
                                    // ActionRunner(19, activity) along with the alert.
                                    DialogUtils.showAlertWithAction(requestActivity, 1, "Success!", message, false, new ActionRunner(19, requestActivity));
                                    return unit;
                                default:
                                    // Any other ordinal gets a fixed alert, and the rest of MRRESP
                                    // is not read.
                                    DialogUtils.showAlert(2, requestActivity, "Error!", "Unknown Type For API");
                                    return unit;
                            }
                        } else {
                            String message = result.getString("STMSG");
                            hf.i.d(message, "getString(...)");
                            DialogUtils.showAlert(2, requestActivity, "Error!", message);
                        }
                    }
                    return unit;
                }
                case 4: {
                    // The String from the picker opened by kind 0 goes into dateField exactly as
                    // received; no parsing or format check happens here.
                    String date = (String) obj;
                    int defaultCode = TopupReqActivity.DEFAULT_CODE;
                    hf.i.e(date, "it");
                    topupReqActivity.getBinding().dateField.setText(date);
                    return unit;
                }
                // Kind 5, which kind 1 gives to the viewer, and any kind that no case matches both
                // scan the UploadState passed in, which need not be OTHER.
                default: {
                    UploadState state = (UploadState) obj;
                    int defaultCode = TopupReqActivity.DEFAULT_CODE;
                    hf.i.e(state, "it");
                    DocScanner docScanner = topupReqActivity.docScanner;
                    if (docScanner == null) {
                        hf.i.j("docScanner");
                        throw null;
                    }
                    docScanner.scan(state);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // The cast in rethrow is erased, so every throwable, checked or not, leaves i
            // unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows the checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
