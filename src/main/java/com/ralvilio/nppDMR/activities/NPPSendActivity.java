/*
 * Drives a money-send screen: it inflates the layout, reads NavData from the launching Intent,
 * and, with the bank spinner enabled, at once requests the bank gateway list. Every server call
 * goes through ApiViewModel.sendRequest with a hand-built request string, and requestType is set
 * first so it always names the last request sent. The view model's responseData is given
 * ActionHandler index 2 in onCreate, while button clicks route to other ActionHandler indexes.
 * startCustomerLogin clears lastMessage, lastStatus and lastReference, and lastReference later
 * decides whether the bank selector lets the reference number be edited. The two bottom sheets,
 * bankDialog and otpDialog, are rebuilt from scratch on each show call.
 */
package com.ralvilio.nppDMR.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.c0_2;

import adapter.ClickListener;

import bindings.BankSpinnerAdapter;
import bindings.BillDialogViews;

import com.ralvilio.R;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import launcher.ResultLauncher;

import app.misc.ViewFinder;
import app.misc.CotpFormatter;

import app.ui.MenuAction;
import app.ui.BiometricConfig;
import app.ui.UserSession;

import contract.ResultContract;

import app.dmr.beneficiary.DialogCallback;
import app.dmr.beneficiary.ObserverAdapter;
import app.dmr.beneficiary.SpinnerOrSelectionHandler;
import beneficiary.SpinnerSelectionListener;

import viewmodel.ApiViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import databinding.ActivityNppSendBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.menu.NavData;

import notification.ResultCallback;
import notification.SpinnerItemSelectedListener;
import notification.ActionHandler;
import notification.ViewModelProducer;

import tasks.DialogTask;

import app.dialog.AppBottomSheetDialog;

import compat.IntentExtras;

import api.ServiceType;

public final class NPPSendActivity extends ParentActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Null when the Intent carried no NAV_DATA extra, or, before API 33, when that extra was of
     * another type; it is set once in onCreate.
     */
    public NavData navData;
    /**
     * Stays null until onCreate or a request method assigns it; the values assigned here are BANK,
     * FETCH and RESEND.
     */
    public MenuAction requestType;
    public String token;

    public final ArrayList history;
    /**
     * Each holds only the latest sheet, because showBankSelector and showOtpDialog assign a new
     * instance on every call.
     */
    public AppBottomSheetDialog bankDialog;
    public AppBottomSheetDialog otpDialog;

    /**
     * Always true, since it is final and assigned only in the constructor, so onCreate always
     * shows the gateway spinner and loads the gateway list.
     */
    public final boolean bankSpinnerEnabled;

    /**
     * All three start as empty strings and are cleared again at the start of each customer login;
     * the length of lastReference decides whether the bank dialog's reference field is editable.
     */
    public String lastMessage;
    public String lastStatus;
    public String lastReference;

    /**
     * Both launchers use the same ResultContract(3) and differ only in the ResultCallback index, 0
     * here and 1 for gatewayLauncher.
     */
    public final ResultLauncher resultLauncher;

    public final ResultLauncher gatewayLauncher;

    /**
     * Resolved on the first getViewModel call and reused after that; the arguments follow
     * ViewModelLazy's order: store producer (index 1), factory producer (index 0), then extras
     * producer (index 2).
     */
    public final ViewModelLazy viewModelDelegate;

    public ActivityNppSendBinding binding;

    /** Aadhaar number of the pending customer eKYC and the validation mode (KYC type) picked for it. */
    public String aadhaarNumber = "";
    public String kycType = "";

    // ======================= INIT =======================

    public NPPSendActivity() {
        super();
        this.token = "18f4CEiXeXcfGXvgWA/blxD+w2pw7hfQPY45JMytkPw=";
        this.history = new ArrayList();
        this.lastMessage = "";
        this.lastStatus = "";
        this.lastReference = "";

        ResultContract resultContract = new ResultContract(3);
        this.resultLauncher = (ResultLauncher) m(new ResultCallback(this, 0), resultContract);

        ResultContract gatewayContract = new ResultContract(3);
        this.gatewayLauncher = (ResultLauncher) m(new ResultCallback(this, 1), gatewayContract);

        this.bankSpinnerEnabled = true;

        ViewModelProducer factoryProducer = new ViewModelProducer(this, 0);
        this.viewModelDelegate = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ApiViewModel.class),
                new ViewModelProducer(this, 1),
                factoryProducer,
                new ViewModelProducer(this, 2)
        );
    }

    // ======================= VIEW MODEL =======================

    public final ApiViewModel getViewModel() {
        return (ApiViewModel) viewModelDelegate.getValue();
    }

    // ======================= BINDING =======================

    public final ActivityNppSendBinding getBinding() {
        ActivityNppSendBinding current = this.binding;
        // Throws UninitializedPropertyAccessException if called before onCreate assigns binding;
        // after that it always returns the same instance.
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return current;
    }

    // ======================= LIFECYCLE =======================

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and attachToRoot false; the root becomes the content view only
        // after all five required views are found.
        View view = layoutInflater.inflate(R.layout.activity_npp_send, null, false);
        // Id of the view being looked up; named in the error when it is missing
        int missingId = R.id.btnRefund;
        // Each lookup first records its id in missingId, so if btnReport is absent the nested
        // checks fall through with missingId equal to R.id.btnReport, and the exception names that
        // view.
        Button refundButton = (Button) ViewFinder.find(view, R.id.btnRefund);
        if (refundButton != null) {
            missingId = R.id.btnReport;
            Button reportButton = (Button) ViewFinder.find(view, R.id.btnReport);
            if (reportButton != null) {
                missingId = R.id.btnSubmit;
                Button submitButton = (Button) ViewFinder.find(view, R.id.btnSubmit);
                if (submitButton != null) {
                    missingId = R.id.etMobNo;
                    SmartInputField mobileInput = (SmartInputField) ViewFinder.find(view, R.id.etMobNo);
                    if (mobileInput != null) {
                        missingId = R.id.spBankGate;
                        CommonSpinnerView bankGateSpinner = (CommonSpinnerView) ViewFinder.find(view, R.id.spBankGate);
                        if (bankGateSpinner != null) {
                            // The root is cast to ScrollView, so the layout's top element must be
                            // one; binding is assigned here, before any getBinding call below.
                            this.binding = new ActivityNppSendBinding((ScrollView) view, refundButton, reportButton,
                                    submitButton, mobileInput, bankGateSpinner);
                            setContentView(getBinding().root);

                            Intent intent = this.getIntent();
                            Serializable serializable;
                            // API 33 and later use IntentExtras.readNavData; older versions read
                            // the NAV_DATA extra directly and keep it only if it is a NavData,
                            // otherwise navData becomes null.
                            if (Build.VERSION.SDK_INT >= 33) {
                                serializable = IntentExtras.readNavData(intent);
                            } else {
                                Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                                serializable = (NavData) (!(serializableExtra instanceof NavData) ? null : serializableExtra);
                            }

                            NavData data = (NavData) serializable;
                            this.navData = data;

                            this.setScreenTitle("" + (data != null ? data.title : null));
                            c0_2 responseData = getViewModel().responseData;
                            ActionHandler responseHandler = new ActionHandler(this, 2);
                            responseData.d(this, new ObserverAdapter(responseHandler, 7));

                            if (bankSpinnerEnabled) {
                                // 0 is View.VISIBLE and 8 is View.GONE.
                                getBinding().bankGateSpinner.setVisibility(0);
                                // ✅ Update request type and load the bank gateway list
                                this.requestType = MenuAction.BANK;
                                // BNKPP is sent empty here, while resendOtp fills it with the
                                // selected gateway value; the trailing false and 48 are passed the
                                // same way by every sendRequest call in this class.
                                ApiViewModel.sendRequest(getViewModel(), this, "<REQTYPE>DMRBGL</REQTYPE><BNKPP></BNKPP>",
                                        "NPP_BankGatewayList", ServiceType.DMR, false, 48);

                            } else {
                                getBinding().bankGateSpinner.setVisibility(8);
                            }

                            // 🔘 Report Button Click
                            getBinding().reportButton.setOnClickListener(new ClickListener(1,
                                    new ActionHandler(this, 3)));

                            // 💸 Refund Button Click
                            getBinding().refundButton.setOnClickListener(new ClickListener(1,
                                    new ActionHandler(this, 4)));

                            // The gateway spinner uses SpinnerItemSelectedListener index 1; the
                            // device spinner in the bank dialog uses index 0 of the same class.
                            getBinding().bankGateSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(
                                    this, 1));

                            getBinding().submitButton.setOnClickListener(new ClickListener(1,
                                    new ActionHandler(this, 5)));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name for missingId is appended to
        // the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clears the three last fields, so the next bank dialog starts with an empty, editable
     * reference field, marks the request as FETCH, and sends the string CotpFormatter builds from
     * the typed mobile number and the selected gateway value.
     */
    public final void startCustomerLogin() {

        this.lastMessage = "";
        this.lastStatus = "";
        this.lastReference = "";

        this.requestType = MenuAction.FETCH;

        String  rawInput = getBinding().mobileInput.getText();
        String xInput = CotpFormatter.buildLoginRequest(
                rawInput,
                getBinding().bankGateSpinner.getSelectedValue()
        );

        ApiViewModel.sendRequest(
                getViewModel(),
                this,
                xInput,
                "NPP_CustomerLogin",
                ServiceType.DMR,
                false,
                48
        );
    }

    /**
     * Sends an NRCOTP request whose elements are plain concatenations of the selected gateway
     * value, the typed mobile number, and the device name, package and code last stored in
     * BiometricConfig.
     */
    public final void resendOtp() {
        this.requestType = MenuAction.RESEND;

        String bankId = getBinding().bankGateSpinner.getSelectedValue();
        String mobileNo = getBinding().mobileInput.getText();

        // These come from static fields, so they hold whatever was last recorded in
        // BiometricConfig and are not read from any control on this screen.
        String deviceName = BiometricConfig.lastDeviceName;
        String deviceId = BiometricConfig.lastDevicePackage;
        String agentCode = BiometricConfig.lastDeviceCode;

        // For gateway value 5 and mobile 9876543210 the string starts
        // <REQTYPE>NRCOTP</REQTYPE><BNKPP>5</BNKPP><CM>9876543210</CM> and continues with LT, LG
        // and GAC in that order.
        StringBuilder xmlBuilder = new StringBuilder();
        xmlBuilder.append("<REQTYPE>");
        xmlBuilder.append("NRCOTP");
        xmlBuilder.append("</REQTYPE>");

        xmlBuilder.append("<BNKPP>");
        xmlBuilder.append(bankId);
        xmlBuilder.append("</BNKPP>");

        xmlBuilder.append("<CM>");
        xmlBuilder.append(mobileNo);
        xmlBuilder.append("</CM>");

        xmlBuilder.append("<LT>");
        xmlBuilder.append(deviceName);
        xmlBuilder.append("</LT>");

        xmlBuilder.append("<LG>");
        xmlBuilder.append(deviceId);
        xmlBuilder.append("</LG>");

        xmlBuilder.append("<GAC>");
        xmlBuilder.append(agentCode);
        xmlBuilder.append("</GAC>");

        String xInput = xmlBuilder.toString();

        ApiViewModel.sendRequest(
                getViewModel(),
                this,
                xInput,
                "NPP_ResendCOTP",
                ServiceType.DMR,
                false,
                48
        );
    }

    /**
     * Builds and shows a new bottom sheet for picking a mode and a device from BiometricConfig's
     * lists, prefilled with the screen's mobile number and lastReference.
     */
    public final void showBankSelector() {

        BankSpinnerAdapter bankSpinnerViews = BankSpinnerAdapter.inflate(this.getLayoutInflater());
        CommonSpinnerView si = (CommonSpinnerView) bankSpinnerViews.modeSpinner;
        CommonSpinnerView sd = (CommonSpinnerView) bankSpinnerViews.deviceSpinner;

        SmartInputField edtReferenceNo = (SmartInputField) bankSpinnerViews.referenceInput;

        this.bankDialog = null;
        this.bankDialog = new AppBottomSheetDialog(this);
        // 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView, which is why
        // it comes before the content call below.
        this.bankDialog.requestWindowFeature(1);

        Dialog dialog = this.bankDialog;

        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // ColorDrawable(0) is fully transparent, so only the sheet layout's own background
                // shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        dialog = this.bankDialog;
        if (dialog != null) {
            dialog.setContentView((LinearLayout) bankSpinnerViews.root);
        }

        ((SmartInputField) bankSpinnerViews.mobileInput).setText(
                this.getBinding().mobileInput.getText());

        // The reference can only be typed in while none is known yet
        edtReferenceNo.setText(lastReference);
        edtReferenceNo.setEnabled(lastReference.length() == 0);

        List deviceNames = BiometricConfig.biometricDeviceNames;

        ArrayList labels = new ArrayList();
        // toCollection copies into new ArrayLists, so the spinner gets a snapshot; labels and
        // values pair by position, so biometricDeviceNames and biometricPackageNames must line up
        // index for index.
        CollectionsKt.toCollection(deviceNames, labels);
        List sourceValues = BiometricConfig.biometricPackageNames;
        ArrayList values = new ArrayList();
        CollectionsKt.toCollection(sourceValues, values);
        CommonSpinnerView.setSpinnerData(sd, labels, values, 4);

        // Same pairing for the mode spinner: entry i of biometricModes is shown, and entry i of
        // authTypeCodes is its value.
        labels = new ArrayList();
        CollectionsKt.toCollection(BiometricConfig.biometricModes, labels);
        sourceValues = BiometricConfig.authTypeCodes;
        values = new ArrayList();
        CollectionsKt.toCollection(sourceValues, values);
        CommonSpinnerView.setSpinnerData(si, labels, values, 4);

        // The mode listener also receives the dialog views, unlike the device listener; submit
        // goes to DialogCallback index 12 with those same views, and close goes to ActionHandler
        // index 0.
        si.setOnItemSelectedListener(new SpinnerSelectionListener(this, bankSpinnerViews, 1));
        sd.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 0));

        Button btnSubmit = (Button) bankSpinnerViews.submitButton;
        btnSubmit.setOnClickListener(new ClickListener(1, new DialogCallback(12, bankSpinnerViews, this)));

        ImageView btnClose = (ImageView) bankSpinnerViews.closeButton;
        btnClose.setOnClickListener(
                new ClickListener(
                        1,
                        new ActionHandler(this, 0)
                )
        );
        dialog = this.bankDialog;

        if (dialog != null) {
            dialog.show();
        }

    }

    /**
     * Builds and shows a new bottom sheet prefilled with the typed mobile number and the session's
     * firm address, city and pin, with the extra field hidden.
     */
    public final void showOtpDialog() {

        BillDialogViews billViews = BillDialogViews.inflate(this.getLayoutInflater());

        SmartInputField cityInput = (SmartInputField) billViews.cityInput;
        SmartInputField edAddress = (SmartInputField) billViews.addressInput;

        SmartInputField pinInput = (SmartInputField) billViews.pinInput;

        otpDialog = null;
        this.otpDialog = new AppBottomSheetDialog(this);
        otpDialog.requestWindowFeature(1);

        Dialog dialog = this.otpDialog;

        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        dialog = this.otpDialog;
        if (dialog != null) {
            dialog.setContentView((LinearLayout) billViews.root);
        }

        AppBottomSheetDialog currentDialog = this.otpDialog;
        if (currentDialog != null) {
            // Cancel and outside-touch are both turned off, so back presses and taps outside leave
            // the sheet open, and its own buttons are its only controls.
            currentDialog.setCancelable(false);

            currentDialog = this.otpDialog;
            if (currentDialog != null) {
                currentDialog.setCanceledOnTouchOutside(false);
            }

        }

        SmartInputField mobileField = (SmartInputField) billViews.mobileInput;
        mobileField.setText(this.getBinding().mobileInput.getText());

        SmartInputField extraField = (SmartInputField) billViews.extraInput;
        extraField.setVisibility(8);

        UserSession user = UserSession.INSTANCE;
        edAddress.setText(user.getFirmAddress2());
        cityInput.setText(user.getFirmCity2());

        // DialogTask index 18 is stored in the inherited menuState before the coroutine starts,
        // and it gets the same dialog views as the coroutine handler.
        this.menuState = new DialogTask(18, this, billViews);

        this.launchCoroutine(new SpinnerOrSelectionHandler(this, billViews, 1));

        // Pin is set only here, while city and address are written both before and after the
        // coroutine is launched, ending with the same session values.
        pinInput.setText(user.getPinCode2());
        cityInput.setText(user.getFirmCity2());
        edAddress.setText(user.getFirmAddress2());

        Button btnOkor = (Button) billViews.confirmButton;
        btnOkor.setOnClickListener(new ClickListener(1, new ActionHandler(this, 1)));

        Button btnClose = (Button) billViews.cancelButton;
        btnClose.setOnClickListener(new ClickListener(1, new DialogCallback(13, billViews, this)));

        dialog = this.otpDialog;

        if (dialog != null) {
            dialog.show();
        }

    }

    /**
     * Asks the chosen RD service for its device info (DialogCallback 12); ScanResultHandler 0 then
     * starts the capture and 1 sends the eKYC.
     */
    public final void startDeviceCapture(BankSpinnerAdapter views) {
        if (kycType.length() == 0) {
            views.modeSpinner.showError("Please select validation type");
            return;
        }
        String device = views.deviceSpinner.getValidatedValue();
        if (device == null) {
            return;
        }
        this.lastMessage = device;
        this.lastReference = views.referenceInput.getText();
        Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
        intent.setPackage(device);
        try {
            resultLauncher.a(intent);
        } catch (android.content.ActivityNotFoundException e) {
            app.dialog.DialogUtils.showStatusDialog(2, this, "Device Error!", "RD Service not found, please install it");
        }
    }
}
