/*
 * Runs one action for the NPP send screen, chosen by kind and dispatched in i(), which returns
 * Unit so it can serve as a Kotlin callback. register sets the activity's requestType to SUBMIT
 * before sending, and onResponse reads requestType back to decide what a reply means, so it must
 * match the request in flight. onResponse closes the progress dialog and checks STCODE inside
 * MRRESP. It then fills the gateway spinner, routes the customer lookup, confirms an OTP resend,
 * or reruns the login once an OTP, registration or eKYC step succeeds. lastStatus, lastReference
 * and aadhaarNumber are left on the activity for later steps.
 */
package notification;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import app.dialog.DialogUtils;
import app.dialog.OtpDialogFragment;
import app.loader.CacheProvider;
import app.menu.ApiResponse;
import app.menu.NavData;
import app.misc.ProgressDialogHelper;
import app.npp.NppStateCallback;
import app.ui.MenuAction;
import app.ui.ScreenType;

import com.ralvilio.R;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.nppDMR.activities.NPPBeneListActivity;
import com.ralvilio.nppDMR.activities.NPPReportActivity;
import com.ralvilio.nppDMR.activities.NPPSendActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Actions of the NPP send screen; kind picks the action: 0 closes the eKYC device sheet, 1 sends
 * the customer registration of the registration sheet, 2 handles every API answer by the screen's
 * requestType, 3 opens the report, 4 the refund list, 5 starts the customer login.
 */
public final class ActionHandler implements NppStateCallback {
    public final NPPSendActivity activity;
    public final int kind;

    public ActionHandler(NPPSendActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object i(Object obj) {
        switch (kind) {
            case 0:
                if (activity.bankDialog != null) {
                    activity.bankDialog.dismiss();
                }
                break;
            case 1:
                register();
                break;
            case 2:
                try {
                    // Any exception from reading the answer, such as a JSONException for a missing
                    // MRRESP or STCODE, is logged and shown as an unknown response instead of
                    // reaching the caller.
                    onResponse((ApiResponse) obj);
                } catch (Exception e) {
                    Log.e("TAG", "Error: " + e.getMessage());
                    DialogUtils.showStatusDialog(2, activity, "Error!", "App : Unknown Response");
                }
                break;
            case 3:
                openReport(false);
                break;
            case 4:
                openReport(true);
                break;
            default:
                // Kind 5 and any unlisted kind land here. The login starts only when the mobile
                // field holds exactly 10 characters; otherwise the field shows the error.
                SmartInputField mobileInput = activity.getBinding().mobileInput;
                if (mobileInput.getText().length() != 10) {
                    mobileInput.showError("Please enter 10 digit mobile number", true);
                } else {
                    mobileInput.hideError();
                    activity.startCustomerLogin();
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /** Sends the registration with the values of the open registration sheet (NPP_CustomerRegistration). */
    private void register() {
        Dialog sheet = activity.otpDialog;
        // Without an open registration sheet there are no fields to read, so nothing is sent.
        if (sheet == null) {
            return;
        }
        SmartInputField address = sheet.findViewById(R.id.etAdd1);
        SmartInputField city = sheet.findViewById(R.id.etCity);
        SmartInputField pin = sheet.findViewById(R.id.etPin);
        CommonSpinnerView state = sheet.findViewById(R.id.spState);
        // Because || short-circuits, validation stops at the first failing field and later fields
        // are left unchecked until the next try.
        if (!address.validate(true) || !city.validate(true) || !pin.validate(true)) {
            return;
        }
        String stateId = state.getValidatedValue();
        // A null value means no valid state was picked, so the request is not sent.
        if (stateId == null) {
            return;
        }
        // Set before the call so that onResponse treats the reply as the registration's and, on
        // success, reruns the login.
        activity.requestType = MenuAction.SUBMIT;
        // RNO is the reference kept from the last customer lookup in onResponse, so registration
        // follows a lookup that asked for it.
        String request = "<REQTYPE>NCR</REQTYPE><BNKPP>" + activity.getBinding().bankGateSpinner.getSelectedValue()
                + "</BNKPP><CM>" + activity.getBinding().mobileInput.getText() + "</CM><RNO>" + activity.lastReference
                + "</RNO><ADD>" + address.getText() + "</ADD><CITY>" + city.getText() + "</CITY><PIN>" + pin.getText()
                + "</PIN><STATEID>" + stateId + "</STATEID>";
        viewmodel.ApiViewModel.callApi(activity.getViewModel(), activity, request, "NPP_CustomerRegistration",
                api.ServiceType.DMR, false, 48);
    }

    private void openReport(boolean refund) {
        HashMap<String, Object> extras = new HashMap<>();
        // The refund flag also picks the title: openReport(true) opens the report titled Refund
        // with KEY_IS_REFUND true.
        extras.put("KEY_IS_REFUND", refund);
        extras.put("CM", activity.getBinding().mobileInput.getText());
        // the report reads the sender and today's dates as its filters
        String today = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ENGLISH).format(new java.util.Date());
        extras.put("KEY_SENDER", activity.getBinding().mobileInput.getText());
        // Both bounds are the same dd/MM/yyyy string, so the report opens on today alone.
        extras.put("KEY_FROM_DT", today);
        extras.put("KEY_TO_DT", today);
        Intent intent = new Intent(activity, NPPReportActivity.class);
        intent.putExtra("NAV_DATA", new NavData(refund ? "Refund" : "Report", ScreenType.MTRANS_REP_2, extras));
        activity.startActivity(intent);
    }

    private void onResponse(ApiResponse response) throws Exception {
        // The same callback receives the loading state and the final answer. The progress dialog
        // shows while loading and is closed on any update that is not loading.
        if (response.loading) {
            ProgressDialogHelper.showProgress(activity);
        } else {
            Dialog dialog = ProgressDialogHelper.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // An error is shown but does not return, so a json carried in the same response is still
        // processed.
        if (response.error != null) {
            DialogUtils.showStatusDialog(2, activity, "Error!", response.error);
        }
        JSONObject json = response.json;
        if (json == null) {
            return;
        }
        // getJSONObject and getString throw when MRRESP or STCODE is absent, and i() turns that
        // into the unknown-response dialog.
        JSONObject answer = json.getJSONObject("MRRESP");
        activity.lastStatus = answer.getString("STCODE");
        // Any code other than "0" is a failure, and STMSG carries its message.
        if (!"0".equals(activity.lastStatus)) {
            DialogUtils.showStatusDialog(2, activity, "Error!", answer.optString("STMSG"));
            return;
        }
        MenuAction requestType = activity.requestType;
        if (requestType == MenuAction.BANK) {
            // For a gateway request, STMSG is an array rather than a message. names and ids are
            // filled in step, so position i of one matches position i of the other.
            JSONArray gateways = answer.getJSONArray("STMSG");
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> ids = new ArrayList<>();
            for (int index = 0; index < gateways.length(); index++) {
                JSONObject gateway = gateways.getJSONObject(index);
                names.add(gateway.optString("BNKNAME"));
                ids.add(gateway.optString("BNKPP"));
            }
            CommonSpinnerView.setItems(activity.getBinding().bankGateSpinner, names, ids, 4);
        } else if (requestType == MenuAction.FETCH) {
            // A known customer goes on to the beneficiary list; otherwise the answer asks for the
            // customer OTP, the registration or the eKYC first.
            activity.lastReference = answer.optString("RNO");
            // The flags are checked in order OTPREQ, REGREQ, KYCREQ, and only the first one equal
            // to 1 acts. A missing flag counts as 0, and with no flag set the customer goes to the
            // beneficiary list.
            if (answer.optInt("OTPREQ", 0) == 1) {
                OtpDialogFragment otpSheet = new OtpDialogFragment();
                otpSheet.listener = new CacheProvider(0, activity);
                otpSheet.show(activity.getSupportFragmentManager(), "OTP_DIALOG");
            } else if (answer.optInt("REGREQ", 0) == 1) {
                activity.showOtpDialog();
            } else if (answer.optInt("KYCREQ", 0) == 1) {
                // ADRNO is kept on the activity before the selector opens.
                activity.aadhaarNumber = answer.optString("ADRNO");
                activity.showBankSelector();
            } else {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("BNKPP", activity.getBinding().bankGateSpinner.getSelectedValue());
                extras.put("CM", activity.getBinding().mobileInput.getText());
                extras.put("CUSTOMER", answer.toString());
                Intent intent = new Intent(activity, NPPBeneListActivity.class);
                // A null navData gives an empty title instead of failing.
                intent.putExtra("NAV_DATA", new NavData(activity.navData != null ? activity.navData.title : "",
                        ScreenType.MTRANS_2, extras));
                activity.startActivity(intent);
            }
        } else if (requestType == MenuAction.RESEND) {
            // The default text is used when STMSG is missing.
            DialogUtils.showStatusDialog(1, activity, "Success!", answer.optString("STMSG", "OTP Sent Successfully"));
        } else {
            // The customer OTP (OTP), the registration (SUBMIT) or the eKYC (CHECK) is done: the
            // login runs again and goes on from there.
            if (activity.otpDialog != null) {
                // Both sheets are closed so that the rerun login starts with no sheet left open.
                activity.otpDialog.dismiss();
            }
            if (activity.bankDialog != null) {
                activity.bankDialog.dismiss();
            }
            activity.startCustomerLogin();
        }
    }
}
