/*
 * Bundles many unrelated callbacks into one class whose behaviour depends on the runtime type of
 * target and, for onInputConfirmed only, on kind. Each constructor fixes a pairing: the tag
 * constructor stores a prefixed String used by info and warn, the Context constructor stores
 * preferences, the no-argument constructor stores a four-byte buffer used by e, and the public
 * two-argument constructor accepts any target. Most methods cast target without looking at kind,
 * so a method works only on an instance whose target has the type it casts to. The payment
 * callbacks read state from an activity target, build a tagged request string and pass it to
 * ApiViewModel.
 */
package app.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.ralvilio.R;
import com.ralvilio.activity.LoginActivity;
import com.ralvilio.activity.PostpaidActivity;
import com.ralvilio.activity.VoucherEntryActivity;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

import app.misc.CotpFormatter;

import app.dialog.Listener;
import app.dialog.OtpDialogFragment;
import app.dialog.Provider2;

import app.callbacks2.ResultCallback;

import app.ui.BiometricConfig;
import app.ui.MenuAction;

import app.menu.ServiceItem;

import viewmodel.ApiViewModel;

import app.model.BeneficiaryEntry;

import api.ServiceType;

import app.util.JsonUtils;

import app.strings.ClassRegistry;

import app.format.MessageFormatter;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.Locale;

import javax.crypto.NoSuchPaddingException;


/**
 * Shared callback holder; {@code kind} selects the behaviour of the methods that switch on it.
 */
public final class NppRefreshAction implements Provider2, Listener, ResultCallback {

    /**
     * Only onInputConfirmed branches on this value: 9 takes the login path and anything else the
     * postpaid path. The constructors in this class set 1, 2, 7 and 14.
     */
    public final int kind;

    /**
     * Holds a different type per use: a CollectionItemInfo, a ByteBuffer, SharedPreferences, a
     * String tag, or whatever object the two-argument constructor receives. Each method casts it
     * to the one type it expects, and any other type fails with ClassCastException.
     */
    public final Object target;

    public NppRefreshAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The heading flag is always false. The obtain arguments are, in order, row index, row span,
     * column index and column span, with selected last.
     */
    public static NppRefreshAction createCollectionItem(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new NppRefreshAction(1, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    /**
     * With no arguments the message is used verbatim, so a literal percent sign is kept. With
     * arguments it is formatted under Locale.US, e.g. "took %d ms" with 12 gives "took 12 ms". If
     * the pattern does not fit the arguments, the failure is logged and the raw pattern is kept
     * with the arguments appended, e.g. "took %d ms [abc]". The tag and message are then passed
     * with " : " to JsonUtils.concat.
     */
    public static String formatLogMessage(String tag, String message, Object... args) {
        if (args.length > 0) {
            try {
                message = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format ".concat(String.valueOf(message)), e);
                message = message + " [" + TextUtils.join(", ", args) + "]";
            }
        }
        return JsonUtils.concat(tag, " : ", message);
    }




    @Override
    public void onResult(MenuAction navType, String data) {
        MenuAction outstandingAction = MenuAction.MEM_OS;
        VoucherEntryActivity voucherEntryActivity = (VoucherEntryActivity) this.target;
        hf.i.e(navType, "navType");
        hf.i.e(data, "data");
        // Only MEM_OS changes the screen; any other nav type returns without effect.
        if (navType == outstandingAction) {
            // The existing details text is kept and one line is appended. For example, details
            // "Name: A" with data "250.00" becomes "Name: A", a newline, "Outstanding : ", the
            // app_rupees string and then "250.00".
            StringBuilder builder = new StringBuilder();
            builder.append((Object) ((TextView) voucherEntryActivity.getBinding().detailsText).getText());
            builder.append("\nOutstanding : ");
            String rupees = voucherEntryActivity.getString(R.string.app_rupees);
            builder.append((Object) rupees);
            builder.append((Object) data);
            String detailsText = builder.toString();
            ((TextView) voucherEntryActivity.getBinding().detailsText).setText(detailsText);
        }
    }




    /**
     * Requires a String target, i.e. an instance made with the tag constructor. Formatting and
     * logging happen only when the fixed tag is loggable at INFO (level 4).
     */
    public void info(String message, Object... args) {
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatLogMessage((String) this.target, message, args));
        }
    }

    /**
     * Same as info, but gated on WARN (level 5) and written with Log.w.
     */
    public void warn(String message, Object... args) {
        if (Log.isLoggable("PlayCore", 5)) {
            Log.w("PlayCore", formatLogMessage((String) this.target, message, args));
        }
    }


    @Override
    public void onOtpEntered(String otp) {
        // Every request field comes from the activity's current state. Amount, mode, otpRef,
        // bankId and the selected beneficiary must therefore be filled in before the OTP is
        // entered.
        NPPBeneListActivity beneListActivity = (NPPBeneListActivity) this.target;
        String amount = beneListActivity.amount;
        String mode = beneListActivity.transferMode;
        String otpRef = beneListActivity.otpRef;
        hf.i.e(amount, "amount");
        hf.i.e(mode, "mode");
        hf.i.e(otpRef, "otpRef");
        // The call type is recorded before the request is issued, so it is already in place
        // whenever the response is handled.
        beneListActivity.apiCallType = MenuAction.SUBMIT;
        String mobileNumber = beneListActivity.getBinding().mobileInput.getText().toString();
        BeneficiaryEntry beneficiaryEntry = beneListActivity.selectedBene;
        // recipientNumber is read straight from selectedBeneficiary, so a missing selection stops
        // the method with an exception before any request is built.
        hf.i.b(beneficiaryEntry);
        String recipientNumber = beneficiaryEntry.recipientNumber;
        String bankId = beneListActivity.bankId;
        hf.i.e(mobileNumber, "mobNo");
        hf.i.e(bankId, "bankID");
        // The last-used device name, package and code come from static BiometricConfig fields and
        // are sent as LT, LG and GAC.
        String lastDeviceName = BiometricConfig.lastDeviceName;
        String lastDevicePackage = BiometricConfig.lastDevicePackage;
        String lastDeviceCode = BiometricConfig.lastDeviceCode;
        // The request is one string of tags in a fixed order: type NTR, bank, mobile, recipient,
        // amount, mode, empty GI, TMOD APP, OTP, OTP reference, empty PID, KYCTYPE 2, then the
        // three device fields.
        StringBuilder builder = ClassRegistry.builderOf("<REQTYPE>NTR</REQTYPE><BNKPP>", bankId, "</BNKPP><CM>", mobileNumber, "</CM><RNO>");
        JsonUtils.append(builder, recipientNumber, "</RNO><AMT>", amount, "</AMT><MODE>");
        JsonUtils.append(builder, mode, "</MODE><GI></GI><TMOD>APP</TMOD><OTP>", otp, "</OTP><OTPREF>");
        JsonUtils.append(builder, otpRef, "</OTPREF><PID></PID><KYCTYPE>2</KYCTYPE><LT>", lastDeviceName, "</LT><LG>");
        String request = MessageFormatter.appendAndBuild(builder, lastDevicePackage, "</LG><GAC>", lastDeviceCode, "</GAC>");
        ApiViewModel.requestService(beneListActivity.getViewModel(), beneListActivity, request, "NPP_TransactionRequest", ServiceType.DMR, false, 48);
    }

    @Override
    public void onResendOtp(OtpDialogFragment dialog) {
        dialog.dismiss();
        NPPBeneListActivity beneListActivity = (NPPBeneListActivity) this.target;
        // Marks the pending call as RESEND. The OTP request is then built by CotpFormatter from
        // the typed mobile number and bankId and sent as NPP_GenerateOTP.
        beneListActivity.apiCallType = MenuAction.RESEND;
        String request = CotpFormatter.generateOtpRequest(beneListActivity.getBinding().mobileInput.getText().toString(), beneListActivity.bankId);
        ApiViewModel.requestService(beneListActivity.getViewModel(), beneListActivity, request, "NPP_GenerateOTP", ServiceType.DMR, false, 48);
    }

    /** The confirmed input from VerifyDialog (Provider2), handled as onInputConfirmed. */
    @Override
    public void onSubmit(String input) {
        onInputConfirmed(input);
    }

    @Override
    public void onInputConfirmed(String input) {
        // Kind 9 sends the input as the SMS password of a forgot-password request. Every other
        // kind submits a postpaid bill payment built from the activity's fields.
        switch (this.kind) {
            case 9:
                LoginActivity loginActivity = (LoginActivity) this.target;
                ApiViewModel apiViewModel = (ApiViewModel) loginActivity.viewModel.getValue();
                String loginMobile = ((SmartInputField) loginActivity.getBinding().mobileInput).getText();
                hf.i.d(loginMobile, "getText(...)");
                // Carries the typed mobile number, the input as SMSPWD and an empty EMAIL, and is
                // sent as ForgotPassword.
                apiViewModel.request(loginActivity, JsonUtils.appendAndBuild(new StringBuilder("<REQTYPE>FORPAS</REQTYPE><MOBILENO>").append(loginMobile).append("</MOBILENO><SMSPWD>"), input, "</SMSPWD><EMAIL></EMAIL>"), "ForgotPassword", true);
                break;
            default:
                PostpaidActivity postpaidActivity = (PostpaidActivity) this.target;
                // operatorType is set to SUBMIT before the request is sent.
                postpaidActivity.operatorType = MenuAction.SUBMIT;
                String customerMobile = postpaidActivity.getBinding().etMobNo.getText();
                hf.i.d(customerMobile, "getText(...)");
                String billAmount = postpaidActivity.getBinding().etAmount.getText();
                hf.i.d(billAmount, "getText(...)");
                // operatorInfo must already hold the chosen operator, because its opCode goes into
                // the request.
                ServiceItem serviceItem = postpaidActivity.operatorInfo;
                hf.i.b(serviceItem);
                String opCode = serviceItem.opCode;
                hf.i.b(opCode);
                // Type PPB with the customer mobile, operator code, amount and STV fixed at 0,
                // sent as PostPaidBillPay through the SERVICE type.
                String request = ClassRegistry.appendAndBuild(new StringBuilder("<REQTYPE>PPB</REQTYPE><CMOBNO>").append(customerMobile).append("</CMOBNO><OPCODE>").append(opCode), "</OPCODE><AMT>", billAmount, "</AMT><STV>0</STV>");
                ApiViewModel.requestService((ApiViewModel) postpaidActivity.viewModel.getValue(), postpaidActivity, request, "PostPaidBillPay", ServiceType.SERVICE, false, 48);
                break;
        }
    }

    public NppRefreshAction(String tag) {
        this.kind = 14;
        // Prefixes the tag with the process UID and PID. For example, UID 10123, PID 4567 and tag
        // "Sync" give "UID: [10123]  PID: [4567] Sync", with two spaces before PID. info and warn
        // use this string as the message tag.
        this.target = ("UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ").concat(tag);
    }

    public NppRefreshAction(Context context) {
        this.kind = 7;
        // Mode 0 is Context.MODE_PRIVATE.
        this.target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        // The marker file lives in the no-backup directory, which Android leaves out of backups.
        // Non-empty preferences found while the marker is absent are treated as restored state and
        // cleared.
        File noBackupFilesDir = context.getNoBackupFilesDir();
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // Only the call that actually creates the file checks and clears, so the clear
                // runs at most once per marker file.
                if (file.createNewFile()) {
                    boolean isEmpty;
                    synchronized (this) {
                        isEmpty = ((SharedPreferences) this.target).getAll().isEmpty();
                    }
                    if (!isEmpty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            ((SharedPreferences) this.target).edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failure to create the marker is only logged, at DEBUG when loggable, and the
                // preferences are left untouched.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    public NppRefreshAction() {
        this.kind = 2;
        // Exactly one int wide; e rewinds and reuses it for every value.
        this.target = ByteBuffer.allocate(4);
    }
}
