/*
 * Handles several login-screen events through one Function1, choosing the branch by the mode fixed
 * at construction. Modes 0 to 2 take a clicked View and either start login, open the enquiry
 * screen, or start the forgot-password check. Any other mode takes an ApiResponse from a login
 * request: it shows or hides the shared progress dialog, reports any error, then reads the MRRESP
 * object. On a zero STCODE it either saves credentials, shows the forgot-password message, or
 * clears stored preferences and copies the response into UserSession, StorageHolder and
 * PrefsHolder before finishing login or opening the OTP dialog. StorageHolder.storage and
 * PrefsHolder.prefs must already be set when a response arrives.
 */
package app.callbacks2;

import app.misc.PrefsHolder;
import app.misc.StorageHolder;
import app.prefs.PrefsEditor;
import app.prefs.PrefsStore;
import app.storage.SecureStorage;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.ralvilio.MyApp;
import com.ralvilio.R;
import com.ralvilio.activity.LoginActivity;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.customViews.SmartInputField;

import app.core.SimpleCallback;
import app.dialog.DialogUtils;
import app.dialog.OtpDialogFragment;
import app.dialog.VerifyDialog;
import app.dmr.beneficiary.DialogCallback;
import app.loader.CacheProvider;
import app.loader.MultiDispatcher;
import app.menu.ApiResponse;
import app.misc.ProgressDialogHelper;
import app.misc.VerificationHelper;
import app.notification.NppRefreshAction;
import app.misc.DefaultLogger;
import app.sms.SmsRetrieverCallback;
import logging.LogSink;
import app.task.MultiCallback;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import app.ui.MenuAction;
import app.ui.ScreenType;
import app.ui.UserRole;
import app.ui.UserSession;

import helpers.SmsRetrieverHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

import java.security.MessageDigest;

import org.json.JSONObject;

import sms.SmsReceiver;

/**
 * Holds no state beyond its two final fields, so each event kind needs its own instance with its
 * own mode; every call returns Kotlin's Unit.
 */
public class LoginActionHandler implements ServiceCallback {
    /**
     * Selects the branch in invoke: 0, 1 and 2 expect a View, and every other value, including
     * negatives, expects an ApiResponse.
     */
    public final int mode;

    /**
     * Every branch works through this activity's binding, loginType field and methods, so the
     * handler must not outlive it.
     */
    public final LoginActivity activity;

    /**
     * Mode is not range-checked; any value above 2 silently selects the response branch, and a
     * mismatched argument type then fails with ClassCastException.
     */
    public LoginActionHandler(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * The whole body sits in a try so checked exceptions from JSONObject getters and
     * MessageDigest.getInstance can leave a Function1, which declares none; they are rethrown
     * unchanged rather than wrapped.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            Object result;
            int action = this.mode;
            Unit unit = Unit.INSTANCE;
            LoginActivity loginActivity = this.activity;
            // Each case returns on its own, so there is no fall-through between branches.
            switch (action) {
                case 0: {
                    // The clicked View is only cast, never read; passing anything other than a
                    // View in mode 0 throws ClassCastException.
                    View view = (View) obj;
                    int requestCode = LoginActivity.REQUEST_CODE_NONE;
                    // Field validation and sending the request are left entirely to the activity;
                    // its response later returns through an instance with a response mode.
                    loginActivity.attemptLogin();
                    result = unit;
                    return result;
                }
                case 1: {
                    View view = (View) obj;
                    int requestCode = LoginActivity.REQUEST_CODE_NONE;
                    LoginActivity target = this.activity;
                    // The title comes from a string resource, so the enquiry screen heading
                    // follows the app's translations.
                    String title = target.getString(R.string.enquiry);
                    ParentActivity.navigateTo(target, target, title, ScreenType.ENQUIRY, null, null, 24);
                    result = unit;
                    return result;
                }
                case 2: {
                    View view = (View) obj;
                    int requestCode = LoginActivity.REQUEST_CODE_NONE;
                    // loginType is changed before validation, so even when the mobile field fails
                    // and nothing is sent, later response handling that branches on loginType's
                    // ordinal sees the forgot-password type.
                    loginActivity.loginType = MenuAction.FORGET_PASS;
                    // Verification starts only when the mobile field passes validate(true);
                    // otherwise the click does nothing more.
                    if (((SmartInputField) loginActivity.getBinding().mobileField).validate(true)) {
                        int dialogId = VerifyDialog.DIALOG_ID;
                        // The NppRefreshAction bound to this activity is the follow-up that
                        // verification is given to run.
                        VerificationHelper.verify(loginActivity, true, new NppRefreshAction(9, loginActivity));
                    }
                    result = unit;
                    return result;
                }
                default: {
                    // Every mode other than 0 to 2 lands here, so the argument must be an
                    // ApiResponse.
                    ApiResponse state = (ApiResponse) obj;
                    int requestCode = LoginActivity.REQUEST_CODE_NONE;
                    // While loading, the shared progress dialog is shown; any later state hides it
                    // only if the static dialog exists and is showing, so repeated non-loading
                    // states neither dismiss twice nor touch null.
                    if (state.isLoading) {
                        ProgressDialogHelper.showProgress(loginActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog shownDialog = ProgressDialogHelper.dialog;
                            shownDialog.dismiss();
                        }
                    }
                    // Error and data are checked separately, so a response carrying both shows the
                    // error dialog and still processes the data.
                    String error = state.error;
                    if (error != null) {
                        Log.e("TAG", "Error: ".concat(error));
                        DialogUtils.showStatusDialog(2, loginActivity, "Error!", error);
                    }
                    JSONObject data = state.data;
                    if (data != null) {
                        // getJSONObject throws JSONException when MRRESP is absent or not an
                        // object, and that exception leaves invoke through the catch below.
                        JSONObject jsonObject = data.getJSONObject("MRRESP");
                        // getString turns a numeric 0 into "0", so a string or numeric zero both
                        // count as success; any other code, for example "1", goes to the error
                        // dialog at the end.
                        if (jsonObject.getString("STCODE").equals("0")) {
                            // Login types 8 and 16 are answered without building a session
                            int ordinal = loginActivity.loginType.ordinal();
                            if (ordinal == 8) {
                                // This handler never sets StorageHolder.storage itself; without
                                // prior initialisation every storage access in this method throws
                                // IllegalStateException.
                                SecureStorage storage = StorageHolder.storage;
                                if (storage == null) {
                                    throw new IllegalStateException("Call init() first");
                                }
                                String text = ((SmartInputField) loginActivity.getBinding().mobileField).getText();
                                // The mobile number typed in the field is saved with the literal
                                // "0" as the second value, and login finishes without reading any
                                // session field from the response.
                                storage.saveCredentials(text, "0");
                                // The OTP is accepted: the OTP sheet, which stayed open for
                                // another try, closes.
                                ((OtpDialogFragment) loginActivity.getSupportFragmentManager().findFragmentByTag("OTP_DIALOG")).dismiss();
                                loginActivity.onLoginComplete();
                            } else {
                                if (ordinal == 16) {
                                    String message = jsonObject.getString("STMSG");
                                    // Status type 1 is used for this message, while errors in this
                                    // method use type 2.
                                    DialogUtils.showStatusDialog(1, loginActivity, "Forgot Password!", message);
                                } else {
                                    SecureStorage storage = StorageHolder.storage;
                                    if (storage == null) {
                                        throw new IllegalStateException("Call init() first");
                                    }
                                    // The new session's values overwrite the previous user's; the
                                    // remembered login and the biometric lock stay for the next
                                    // launch. apply writes to disk in the background.
                                    PrefsEditor clearEditor = (PrefsEditor) ((PrefsStore) storage.prefs).edit();
                                    clearEditor.apply();
                                    // loginState is set to false here even on success; the pin and
                                    // session writes that follow do not change it.
                                    MyApp.loginState.setValue(Boolean.FALSE);
                                    UserSession userSession = UserSession.instance;
                                    // From here on, any missing key read with getString throws
                                    // JSONException and aborts the handler after the clear above,
                                    // leaving storage emptied and the session partly filled.
                                    String rights = jsonObject.getString("MRIGHTS");
                                    // Each setValue gets the property descriptor at the index
                                    // paired with that field, and the index must match
                                    // UserSession's own property order; copy the right index when
                                    // adding a field.
                                    UserSession.menuRights.setValue(rights, UserSession.properties[0]);
                                    // optString gives an empty string when AMNAMES is absent
                                    // instead of throwing like getString does.
                                    String menuNames = jsonObject.optString("AMNAMES");
                                    UserSession.menuNamesList.setValue(menuNames, UserSession.properties[1]);
                                    // Balance is written through update rather than setValue,
                                    // unlike the other fields.
                                    UserSession.balanceFlow.setValue(jsonObject.getString("BAL"));
                                    String comm = jsonObject.getString("COMM");
                                    userSession.setComm(comm);
                                    String os = jsonObject.getString("OS");
                                    userSession.setOs(os);
                                    String memberCode = jsonObject.getString("MEMBERCODE");
                                    UserSession.memberCode.setValue(memberCode, UserSession.properties[2]);
                                    String firstName = jsonObject.getString("FNAME");
                                    UserSession.fName.setValue(firstName, UserSession.properties[3]);
                                    String lastName = jsonObject.getString("LNAME");
                                    UserSession.lName.setValue(lastName, UserSession.properties[4]);
                                    String birthDate = jsonObject.getString("BDATE");
                                    UserSession.birthDate.setValue(birthDate, UserSession.properties[5]);
                                    String city = jsonObject.getString("CITY");
                                    UserSession.firmCity.setValue(city, UserSession.properties[6]);
                                    String email = jsonObject.getString("EMAIL");
                                    UserSession.firmEmail.setValue(email, UserSession.properties[7]);
                                    String pattern = jsonObject.getString("PATTERN");
                                    UserSession.pattern.setValue(pattern, UserSession.properties[8]);
                                    String firm = jsonObject.getString("FIRM");
                                    UserSession.firmName.setValue(firm, UserSession.properties[9]);
                                    String firmAgain = jsonObject.getString("FIRM");
                                    UserSession.firmName.setValue(firmAgain, UserSession.properties[9]);
                                    String address = jsonObject.getString("ADD");
                                    UserSession.firmAddress.setValue(address, UserSession.properties[10]);
                                    String mobileNo = jsonObject.getString("MOBNO");
                                    UserSession.mobNo.setValue(mobileNo, UserSession.properties[11]);
                                    String smsPassword = jsonObject.getString("SMSPWD");
                                    UserSession.smsPass.setValue(smsPassword, UserSession.properties[12]);
                                    String smsTo = jsonObject.getString("SMSTO");
                                    UserSession.smsTo.setValue(smsTo, UserSession.properties[13]);
                                    // The SMS password is the PIN; only a 4-digit value is accepted
                                    String pin = userSession.getSmsPass();
                                    // Breaking out of this labelled block skips the success path
                                    // and reaches the IllegalArgumentException at its end: "123"
                                    // fails the length test and skips the loop, while "12a4"
                                    // breaks at index 2.
                                    pinCheck:
                                    {
                                        if (pin.length() == 4) {
                                            int length = pin.length();
                                            for (int i = 0; i < length; i++) {
                                                // Character.isDigit accepts any Unicode decimal
                                                // digit, not only ASCII 0 to 9, so such a PIN passes
                                                // this check as well.
                                                if (!Character.isDigit(pin.charAt(i))) {
                                                    break pinCheck;
                                                }
                                            }
                                            SharedPreferences sharedPreferences = PrefsHolder.prefs;
                                            SharedPreferences.Editor pinEditor = sharedPreferences.edit();
                                            // Only the SHA-256 digest of the PIN's UTF-8 bytes is
                                            // kept under pin_hash, stored as the string returned
                                            // by joinToString.
                                            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                                            byte[] bytes = pin.getBytes(Charsets.UTF_8);
                                            byte[] hash = messageDigest.digest(bytes);
                                            pinEditor.putString("pin_hash", kotlin.collections.ArraysKt.joinToString(hash, "", "", "", -1, "...", new SimpleCallback(13)));
                                            // apply updates the in-memory map at once, so the
                                            // pin_hash read a few lines below already sees the
                                            // value written here.
                                            pinEditor.apply();
                                            UserSession session = UserSession.instance;
                                            String memberId = jsonObject.getString("MEMBERID");
                                            UserSession.memId.setValue(memberId, UserSession.properties[15]);
                                            String loginLogId = jsonObject.getString("LOGINLOGID");
                                            UserSession.loginLogId.setValue(loginLogId, UserSession.properties[16]);
                                            // getBoolean throws if SMSPINREQ is missing; org.json
                                            // also accepts the strings "true" and "false" here.
                                            UserSession.isSmsPinReq.setValue(jsonObject.getBoolean("SMSPINREQ"), UserSession.properties[17]);
                                            // pin_enabled mirrors SMSPINREQ: true enables the PIN,
                                            // false disables it, and both paths overwrite any
                                            // earlier value.
                                            if (((Boolean) UserSession.isSmsPinReq.getValue(session, UserSession.properties[17])).booleanValue()) {
                                                SharedPreferences pinPrefs = PrefsHolder.prefs;
                                                // The hash was written just above on this path, so
                                                // this guard only matters if that write did not take
                                                // place.
                                                if (pinPrefs.getString("pin_hash", null) == null) {
                                                    throw new IllegalStateException("No PIN set. Call setPin() before enablePin().");
                                                }
                                                SharedPreferences enablePrefs = PrefsHolder.prefs;
                                                SharedPreferences.Editor enableEditor = enablePrefs.edit();
                                                enableEditor.putBoolean("pin_enabled", true);
                                                enableEditor.apply();
                                            } else {
                                                SharedPreferences disablePrefs = PrefsHolder.prefs;
                                                SharedPreferences.Editor disableEditor = disablePrefs.edit();
                                                disableEditor.putBoolean("pin_enabled", false);
                                                disableEditor.apply();
                                            }
                                            String cuNo = jsonObject.getString("CUNO");
                                            UserSession.cuNo.setValue(cuNo, UserSession.properties[19]);
                                            String cuEmail = jsonObject.getString("CUEMAIL");
                                            UserSession.cuEmail.setValue(cuEmail, UserSession.properties[20]);
                                            String cuSite = jsonObject.getString("CUSITE");
                                            UserSession.cuSite.setValue(cuSite, UserSession.properties[21]);
                                            String cuAdd1 = jsonObject.getString("CUADD1");
                                            UserSession.cuAdd1.setValue(cuAdd1, UserSession.properties[22]);
                                            String cuAdd2 = jsonObject.getString("CUADD2");
                                            UserSession.cuAdd2.setValue(cuAdd2, UserSession.properties[23]);
                                            String cuAdd3 = jsonObject.getString("CUADD3");
                                            UserSession.cuAdd3.setValue(cuAdd3, UserSession.properties[24]);
                                            String cuCity = jsonObject.getString("CUCITY");
                                            UserSession.cuCity.setValue(cuCity, UserSession.properties[25]);
                                            String cuState = jsonObject.getString("CUSTATE");
                                            UserSession.cuState.setValue(cuState, UserSession.properties[26]);
                                            String parentId = jsonObject.getString("PARENTID");
                                            UserSession.parentId.setValue(parentId, UserSession.properties[27]);
                                            String parentFirm = jsonObject.getString("PARENTFIRM");
                                            UserSession.parentFirm.setValue(parentFirm, UserSession.properties[28]);
                                            String memberType = jsonObject.getString("MEMBERTYPE");
                                            UserSession.memberType.setValue(memberType, UserSession.properties[29]);
                                            String rtLevel = jsonObject.getString("RTLEVEL");
                                            UserSession.rtLevel.setValue(rtLevel, UserSession.properties[30]);
                                            // Both values are read back from the session and
                                            // parsed; a non-numeric RTLEVEL or MEMBERTYPE throws
                                            // NumberFormatException and aborts login.
                                            int levelValue = Integer.parseInt((String) UserSession.rtLevel.getValue(session, UserSession.properties[30]));
                                            int typeValue = Integer.parseInt((String) UserSession.memberType.getValue(session, UserSession.properties[29]));
                                            // Role is chosen relative to the level. With level 5:
                                            // type 3 gives SUPER_DISTRIBUTOR, type 4 gives
                                            // DISTRIBUTOR, type 5 or higher gives RETAILER, and
                                            // anything below 3 gives UNKNOWN.
                                            UserRole userRole = typeValue == levelValue - 2 ? UserRole.SUPER_DISTRIBUTOR : typeValue == levelValue - 1 ? UserRole.DISTRIBUTOR : typeValue >= levelValue ? UserRole.RETAILER : UserRole.UNKNOWN;
                                            // Persist the role under the key of the session's role property
                                            SecureStorage roleStorage = StorageHolder.storage;
                                            if (roleStorage == null) {
                                                throw new IllegalStateException("Call init() first");
                                            }
                                            PrefsEditor roleEditor = (PrefsEditor) ((PrefsStore) roleStorage.prefs).edit();
                                            // The role is stored by enum constant name, so
                                            // renaming a UserRole constant makes previously stored
                                            // values unreadable by name.
                                            roleEditor.putString("userRole", userRole.name());
                                            roleEditor.apply();
                                            String cwt = jsonObject.getString("CWT");
                                            UserSession.chatTitle$delegate.setValue(cwt, UserSession.properties[31]);
                                            String cti = jsonObject.getString("CTI");
                                            UserSession.chatInterval.setValue(cti, UserSession.properties[32]);
                                            String version = jsonObject.getString("VER");
                                            UserSession.version.setValue(version, UserSession.properties[33]);
                                            String mVersion = jsonObject.getString("MVER");
                                            UserSession.setMVersion.setValue(mVersion, UserSession.properties[34]);
                                            String path = jsonObject.getString("PATH");
                                            UserSession.playStoreUrl.setValue(path, UserSession.properties[35]);
                                            String pgs = jsonObject.getString("PGS");
                                            UserSession.pgAvailable.setValue(pgs, UserSession.properties[36]);
                                            // isThemeReq is not taken from the response; this and
                                            // several flags below are fixed constants on every
                                            // login.
                                            UserSession.isThemeReq.setValue(Boolean.FALSE, UserSession.properties[18]);
                                            String aadhaarNo = jsonObject.getString("AN");
                                            UserSession.aadhaarNo.setValue(aadhaarNo, UserSession.properties[38]);
                                            String panCardNo = jsonObject.getString("PCN");
                                            UserSession.panCarNo.setValue(panCardNo, UserSession.properties[39]);
                                            // optInt falls back to 0 when STID is absent or not
                                            // numeric.
                                            UserSession.stateId.setValue(jsonObject.optInt("STID", 0), UserSession.properties[40]);
                                            String pincode = jsonObject.getString("PC");
                                            UserSession.pincode.setValue(pincode, UserSession.properties[41]);
                                            // isMPlan is true only when WT equals 2; WT 1 gives
                                            // false, and a missing WT throws.
                                            UserSession.isMPlan.setValue(Boolean.valueOf(jsonObject.getInt("WT") == 2), UserSession.properties[55]);
                                            UserSession.isEztMPlan.setValue(Boolean.TRUE, UserSession.properties[56]);
                                            UserSession.isDmrWallet.setValue(Boolean.FALSE, UserSession.properties[57]);
                                            UserSession.isMobikwik.setValue(Boolean.FALSE, UserSession.properties[58]);
                                            UserSession.isOperatorCheck.setValue(Boolean.FALSE, UserSession.properties[61]);
                                            UserSession.isTransactionBio.setValue(Boolean.FALSE, UserSession.properties[60]);
                                            UserSession.isLoginBio.setValue(Boolean.TRUE, UserSession.properties[59]);
                                            // isTransactionBio was set to false just above, so
                                            // this branch clears the stored key_bio_trn flag on
                                            // this path.
                                            if (!((Boolean) UserSession.isTransactionBio.getValue(session, UserSession.properties[60])).booleanValue()) {
                                                SecureStorage bioStorage = StorageHolder.storage;
                                                if (bioStorage == null) {
                                                    throw new IllegalStateException("Call init() first");
                                                }
                                                bioStorage.putBoolean("key_bio_trn", false);
                                            }
                                            // isLoginBio was set to true just above, so
                                            // key_bio_lock is left as it was on this path.
                                            if (!((Boolean) UserSession.isLoginBio.getValue(session, UserSession.properties[59])).booleanValue()) {
                                                SecureStorage bioStorage = StorageHolder.storage;
                                                if (bioStorage == null) {
                                                    throw new IllegalStateException("Call init() first");
                                                }
                                                bioStorage.putBoolean("key_bio_lock", false);
                                            }
                                            // optInt with no default gives 0 when CHN is absent.
                                            UserSession.channelId.setValue(jsonObject.optInt("CHN"), UserSession.properties[49]);
                                            String kycStatus = jsonObject.getString("KYCS");
                                            UserSession.kycStatus.setValue(kycStatus, UserSession.properties[42]);
                                            String kycMessage = jsonObject.getString("KYCM");
                                            UserSession.kycMessage.setValue(kycMessage, UserSession.properties[43]);
                                            String ccn = jsonObject.getString("CCN");
                                            UserSession.cuccn.setValue(ccn, UserSession.properties[44]);
                                            // The two status flags are inverted: ATS 1 gives
                                            // false, and any other value, for example 0, gives
                                            // true; the same rule applies to CTCS below.
                                            UserSession.isAtsStatus.setValue(Boolean.valueOf(jsonObject.getInt("ATS") != 1), UserSession.properties[45]);
                                            UserSession.isCtcStatus.setValue(Boolean.valueOf(jsonObject.getInt("CTCS") != 1), UserSession.properties[46]);
                                            UserSession.respLocation.setValue(jsonObject.optInt("GLE", 0), UserSession.properties[47]);
                                            UserSession.otpStatus.setValue(jsonObject.optInt("OTP", 0), UserSession.properties[48]);
                                            // A missing DEVID gives an empty device id rather than
                                            // an exception.
                                            String deviceId = jsonObject.optString("DEVID", "");
                                            session.setDeviceId(deviceId);
                                            // MRR, ISKYCM and CPWD default to 0, so a missing key
                                            // means false; only exactly 1 sets each flag.
                                            UserSession.isConfirmFields.setValue(Boolean.valueOf(jsonObject.optInt("MRR", 0) == 1), UserSession.properties[51]);
                                            UserSession.isKycMandatory.setValue(Boolean.valueOf(jsonObject.optInt("ISKYCM", 0) == 1), UserSession.properties[52]);
                                            UserSession.isPassExpired.setValue(Boolean.valueOf(jsonObject.optInt("CPWD", 0) == 1), UserSession.properties[53]);
                                            String passExpireMessage = jsonObject.optString("CPWDM");
                                            UserSession.passExpireMsg.setValue(passExpireMessage, UserSession.properties[54]);
                                            // The mobile number, SMS password and login log id are
                                            // read back from the session and saved into
                                            // SecureStorage, and StorageHolder.storage is
                                            // rechecked before each write.
                                            SecureStorage mobStorage = StorageHolder.storage;
                                            if (mobStorage == null) {
                                                throw new IllegalStateException("Call init() first");
                                            }
                                            mobStorage.putString("key_username", session.getMobNo());
                                            SecureStorage passStorage = StorageHolder.storage;
                                            if (passStorage == null) {
                                                throw new IllegalStateException("Call init() first");
                                            }
                                            passStorage.putString("key_sms_pass", session.getSmsPass());
                                            SecureStorage sessionStorage = StorageHolder.storage;
                                            if (sessionStorage == null) {
                                                throw new IllegalStateException("Call init() first");
                                            }
                                            sessionStorage.putString("key_session_id", (String) UserSession.loginLogId.getValue(session, UserSession.properties[16]));
                                            // Only an OTP value of exactly 1 opens the OTP flow;
                                            // any other value, including 0 when the key is
                                            // missing, finishes login at once.
                                            if (((Number) UserSession.otpStatus.getValue(session, UserSession.properties[48])).intValue() == 1) {
                                                // Show the OTP dialog and start the SMS Retriever to read the code
                                                OtpDialogFragment otpDialogFragment = new OtpDialogFragment();
                                                // Cancellation is disabled both in the fragment's
                                                // own field and through
                                                // DialogFragment.setCancelable, so the dialog cannot
                                                // be dismissed by back or an outside tap.
                                                otpDialogFragment.cancelable = false;
                                                otpDialogFragment.listener = new MultiDispatcher(11, loginActivity);
                                                otpDialogFragment.setCancelable(false);
                                                // The fragment is added under the tag OTP_DIALOG in
                                                // the activity's support fragment manager.
                                                otpDialogFragment.show(loginActivity.getSupportFragmentManager(), "OTP_DIALOG");
                                                // This callback pairs the activity with this dialog
                                                // instance and is handed to the retriever callback
                                                // built below.
                                                DialogCallback dialogCallback = new DialogCallback(21, loginActivity, otpDialogFragment);
                                                SmsRetrieverHelper smsRetrieverHelper = loginActivity.smsRetrieverHelper;
                                                LoginActivity helperActivity = (LoginActivity) smsRetrieverHelper.activity;
                                                LoginCallback loginCallback = new LoginCallback(loginActivity, 3);
                                                SimpleCallback failureCallback = new SimpleCallback(15);
                                                SmsReceiver receiver = (SmsReceiver) smsRetrieverHelper.receiver;
                                                // Any receiver left from an earlier attempt is
                                                // unregistered and cleared first, so repeated OTP
                                                // logins do not leave two receivers active;
                                                // exceptions from unregistering are ignored.
                                                if (receiver != null) {
                                                    try {
                                                        helperActivity.unregisterReceiver(receiver);
                                                    } catch (Exception ignored) {
                                                    }
                                                    smsRetrieverHelper.receiver = null;
                                                }
                                                // A client for the SmsRetriever.API is built against
                                                // the helper's activity, and a single call is made
                                                // through it; the returned task reports its outcome
                                                // later.
                                                SmsRetrieverClient client = SmsRetriever.getClient(helperActivity);
                                                Task task = client.startSmsRetriever();
                                                // The helper, dialog callback, login callback and
                                                // failure callback are bundled into one retriever
                                                // callback, which the success listener invokes.
                                                SmsRetrieverCallback retrieverCallback = new SmsRetrieverCallback(smsRetrieverHelper, dialogCallback, loginCallback, failureCallback, 1);
                                                MultiCallback successListener = new MultiCallback(5, retrieverCallback);
                                                // Success and failure handlers are attached to the
                                                // same task separately, and failures go to the
                                                // SimpleCallback created above.
                                                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
                                                task.addOnFailureListener(new MultiCallback(6, failureCallback));
                                            } else {
                                                // Without OTP, login completes right after all
                                                // session and storage writes.
                                                loginActivity.onLoginComplete();
                                            }
                                            // Returning here skips the IllegalArgumentException
                                            // below, which is reached only through break pinCheck.
                                            result = unit;
                                            return result;
                                        }
                                    }
                                    // This exception leaves invoke after preferences were cleared
                                    // and part of the session written, so a bad PIN leaves login
                                    // unfinished.
                                    throw new IllegalArgumentException("PIN must be exactly 4 digits");
                                }
                            }
                        } else {
                            // A nonzero STCODE shows STMSG as an error; if STMSG is also missing,
                            // getString throws instead.
                            String message = jsonObject.getString("STMSG");
                            DialogUtils.showStatusDialog(2, loginActivity, "Error!", message);
                        }
                    }
                    // Reached by loading states, error-only responses, nonzero codes and the two
                    // early login types, all returning Unit.
                    result = unit;
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw never runs; it only lets the catch block
            // end without returning a value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (JSON, digest) unchanged through invoke()
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure makes this cast unchecked, and T is inferred as RuntimeException at
        // the call site, so any Throwable, including JSONException or NoSuchAlgorithmException,
        // leaves without being wrapped.
        throw (T) thrown;
    }
}
