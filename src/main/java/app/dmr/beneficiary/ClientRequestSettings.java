package app.dmr.beneficiary;

import android.app.Dialog;
import android.util.Log;

import app.callback.CallbackDispatcher;
import app.dialog.DialogUtils;
import app.menu.ApiResponse;
import app.misc.ProgressDialogHelper;
import app.misc.VerificationHelper;
import app.ui.MenuAction;

import com.ralvilio.commonDMR.activities.DMRCMNSendActivity;
import com.ralvilio.customViews.CommonSpinnerView;

import java.util.ArrayList;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Actions of the DMRCMN send screen (DMRCMNSendActivity imports it as ActionCallback); kind picks
 * the action: 0 closes the confirm sheet, 1 the device sheet, 2 opens the report, 3 the refund
 * list, 4 starts the customer login, 5 handles every API answer by the screen's operation.
 */
public final class ClientRequestSettings implements gf.l_2 {
    public final DMRCMNSendActivity activity;
    public final int kind;

    public ClientRequestSettings(DMRCMNSendActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object i(Object obj) {
        switch (kind) {
            case 0:
                activity.closeConfirmDialog();
                break;
            case 1:
                activity.closeGatewayDialog();
                break;
            case 2:
                activity.openReport(false);
                break;
            case 3:
                activity.openReport(true);
                break;
            case 4:
                if (activity.getBinding().etMobNo.getText().length() != 10) {
                    activity.getBinding().etMobNo.showError("Please enter 10 digit mobile number", true);
                } else {
                    activity.getBinding().etMobNo.hideError();
                    activity.fetchCustomer();
                }
                break;
            default:
                try {
                    onResponse((ApiResponse) obj);
                } catch (Exception e) {
                    Log.e("TAG", "Error: " + e.getMessage());
                    DialogUtils.showStatusDialog(2, activity, "Error!", "App : Unknown Response");
                }
                break;
        }
        return Unit.INSTANCE;
    }

    private void onResponse(ApiResponse response) throws Exception {
        if (response.loading) {
            ProgressDialogHelper.showProgress(activity);
        } else {
            Dialog dialog = ProgressDialogHelper.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (response.error != null) {
            DialogUtils.showStatusDialog(2, activity, "Error!", response.error);
        }
        JSONObject json = response.json;
        if (json == null) {
            return;
        }
        JSONObject answer = json.getJSONObject("MRRESP");
        if (!"0".equals(answer.getString("STCODE"))) {
            DialogUtils.showStatusDialog(2, activity, "Error!", answer.optString("STMSG"));
            return;
        }
        MenuAction operation = activity.operation;
        if (operation == MenuAction.BANK) {
            // The bank gateway list: names shown, BNKPP sent with every later request.
            JSONArray gateways = answer.getJSONArray("STMSG");
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> ids = new ArrayList<>();
            for (int index = 0; index < gateways.length(); index++) {
                JSONObject gateway = gateways.getJSONObject(index);
                names.add(gateway.optString("BNKNAME"));
                ids.add(gateway.optString("BNKPP"));
            }
            CommonSpinnerView.setItems(activity.getBinding().spBankGate, names, ids, 4);
        } else if (operation == MenuAction.FETCH) {
            // A known customer goes on to the beneficiary list; otherwise the answer asks for the
            // customer OTP, the registration or the eKYC first.
            activity.setCustomerState(answer.optString("RNO"), answer.optString("ENCOTP"), answer.optString("COTP"));
            if (answer.optInt("OTPREQ", 0) == 1) {
                VerificationHelper.verifyOtp(activity, true, new CallbackDispatcher(0, activity));
            } else if (answer.optInt("REGREQ", 0) == 1) {
                activity.showConfirmDialog();
            } else if (answer.optInt("KYCREQ", 0) == 1) {
                activity.aadhaarNo = answer.optString("ADRNO");
                activity.showGatewayDialog();
            } else {
                activity.openBeneList(answer);
            }
        } else if (operation == MenuAction.RESEND) {
            DialogUtils.showStatusDialog(1, activity, "Success!", answer.optString("STMSG", "OTP Sent Successfully"));
        } else {
            // The registration (SUBMIT), the eKYC (CHECK) and the customer OTP (OTHER) are done:
            // the login is run again and goes on from there.
            activity.closeConfirmDialog();
            activity.closeGatewayDialog();
            activity.fetchCustomer();
        }
    }
}
