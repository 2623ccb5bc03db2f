package adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.errors.ErrorInfo;
import app.measurement.FailureListener;
import app.misc.ProgressDialogHelper;
import app.network.JsonResponseListener;

import org.json.JSONObject;

/**
 * Answers of the UPI sheet's requests, by the kind the request was sent with: 1 onboarding, 2 the
 * mobile-change OTP, 3 the mobile-change OTP confirmation, 4 the QR code, 6 the KYC capture. Kind 5
 * runs (as a Runnable) when the shown QR code expires. shared.activeSheet is the sheet showing a
 * QR code.
 */
public final class ApiResponseCallback implements JsonResponseListener, FailureListener, Runnable {
    public static final ApiResponseCallback shared = new ApiResponseCallback(0, null);

    public final int kind;
    public final UpiFragment fragment;
    public UpiFragment activeSheet;

    public ApiResponseCallback(int kind, UpiFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    private static void hideProgress() {
        Dialog dialog = ProgressDialogHelper.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void toast(String message) {
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        hideProgress();
        toast("" + error.getMessage());
    }

    @Override
    public void onResponse(JSONObject response) {
        hideProgress();
        if (fragment.getView() == null) {
            return;
        }
        JSONObject answer = response.optJSONObject("MRRESP");
        if (answer == null) {
            toast("App : Unknown Response");
            return;
        }
        String message = answer.optString("STMSG");
        if (!"0".equals(answer.optString("STCODE"))) {
            toast(message);
            return;
        }
        switch (kind) {
            case 1:
                // Onboarded: the KYC status comes next; its answer hands the sheet the capture's
                // keys (PIDWADH, REFKEY) and shows the KYC capture.
                toast(message);
                ((com.ralvilio.activity.ParentActivity) fragment.requireActivity()).requestUpiKycStatus();
                break;
            case 2:
                // The OTP for the new mobile number is sent; its reference goes with the confirm.
                // The OTP field shows and both numbers stay as sent (the reset undoes this).
                fragment.pendingRef = answer.optString("OTPREF");
                fragment.getOtpField().setVisibility(View.VISIBLE);
                fragment.getOldMobileField().setEnabled(false);
                fragment.getNewMobileField().setEnabled(false);
                toast(message);
                break;
            case 3:
                // The mobile number is changed: back to the onboarding form.
                toast(message);
                fragment.changeSheetType(1);
                break;
            case 4:
                fragment.setQrContent(answer.optString("QRSTRING"));
                fragment.setExpirySeconds(answer.optString("EXPSEC", "0"));
                fragment.setExpiryDateTime(answer.optString("EXPDT"));
                fragment.setDisplayAmount(answer.optString("AMOUNT"));
                fragment.changeSheetType(4);
                break;
            default:
                // KYC done: the amount and mobile input comes next.
                toast(message);
                fragment.changeSheetType(3);
                break;
        }
    }

    /** Kind 5: the QR code has expired; it is hidden until a new one is generated. */
    @Override
    public void run() {
        if (fragment.getQrCodeImageView() != null) {
            fragment.getQrCodeImageView().setVisibility(View.GONE);
        }
        if (fragment.getTimerTextView() != null) {
            fragment.getTimerTextView().setText("Expired");
        }
        if (shared.activeSheet == fragment) {
            shared.activeSheet = null;
        }
    }
}
