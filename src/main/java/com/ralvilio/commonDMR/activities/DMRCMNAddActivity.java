package com.ralvilio.commonDMR.activities;

import compat.IntentExtras;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelLazy;

import adapter.ClickListener;

import api.ServiceType;

import app.dialog.Provider2;
import app.dmr.beneficiary.BeneficiaryCallback;
import app.dmr.beneficiary.ObserverAdapter;
import app.menu.NavData;
import app.misc.VerificationHelper;
import app.ui.BiometricConfig;
import app.ui.MenuAction;

import com.ralvilio.activity.ParentActivity;

import databinding.DmrAddBinding;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

import notification.ViewModelProducer;

import viewmodel.ApiViewModel;

/**
 * Adds a beneficiary for the logged-in DMRCMN customer: bank, account, IFSC, name and mobile,
 * with the account verification and the OTP steps the answers ask for. BeneficiaryCallback 0
 * handles every answer by apiCallType; its other kinds are the buttons. NAV_DATA carries the
 * customer (CM), service type (SPTP) and bank gateway (BNKPP) of the send screen.
 */
public final class DMRCMNAddActivity extends ParentActivity {
    public static final int companionId = 0;

    public DmrAddBinding binding;
    public NavData navData;
    /** The request whose answer is awaited; BeneficiaryCallback 0 dispatches on it. */
    public MenuAction apiCallType;
    public String sptp = "";
    public String bankGateway = "";
    /** The customer's mobile number, under both names the callbacks read. */
    public String mobNo = "";
    public String mobileNo = "";
    /** The banks of the bank spinner, by position (model.Bank). */
    public final ArrayList bankList = new ArrayList();
    /** Set by a refresh the user asked for, so its answer is confirmed. */
    public boolean isBankRefresh;

    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class),
            new ViewModelProducer(this, 1), new ViewModelProducer(this, 0), new ViewModelProducer(this, 2));

    public final ApiViewModel getViewModel() {
        return (ApiViewModel) viewModelDelegate.getValue();
    }

    public final ApiViewModel getApiViewModel() {
        return getViewModel();
    }

    public final DmrAddBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DmrAddBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        navData = Build.VERSION.SDK_INT >= 33 ? IntentExtras.getNavData(getIntent())
                : (NavData) getIntent().getSerializableExtra("NAV_DATA");
        HashMap<String, Object> extras = navData != null && navData.extras != null ? navData.extras : new HashMap<>();
        sptp = String.valueOf(extras.get("SPTP"));
        bankGateway = String.valueOf(extras.get("BNKPP"));
        mobNo = mobileNo = String.valueOf(extras.get("CM"));
        setToolbarTitle("Add Beneficiary");

        getViewModel().response.observe(this, new ObserverAdapter(new BeneficiaryCallback(this, 0), 0));
        binding.btnRefreshBank.setOnClickListener(new ClickListener(1, new BeneficiaryCallback(this, 1)));
        binding.btnSearch.setOnClickListener(new ClickListener(1, new BeneficiaryCallback(this, 2)));
        binding.btnSubmit.setOnClickListener(new ClickListener(1, new BeneficiaryCallback(this, 3)));
        binding.btnVerify.setOnClickListener(new ClickListener(1, new BeneficiaryCallback(this, 4)));

        apiCallType = MenuAction.BANK;
        ApiViewModel.callApi(getViewModel(), this, "<REQTYPE>DMRGBL</REQTYPE>", "DMRCMN_GetBankList", ServiceType.APP, false, 48);
    }

    /** The beneficiary is added: back to the list, which loads again. */
    public final void onBeneficiaryAdded() {
        setResult(RESULT_OK);
        finish();
    }

    /** Asks for the OTP that the account verification of this service type needs. */
    public final void requestVerifyOtp() {
        apiCallType = MenuAction.OTP;
        String request = "<REQTYPE>DMRVBO</REQTYPE><SPTP>" + sptp + "</SPTP><BNKPP>" + bankGateway + "</BNKPP><CM>" + mobNo
                + "</CM><BKID>" + binding.spBank.getSelectedValue() + "</BKID><ACNO>" + binding.etAccountNo.getText() + "</ACNO><IFSC>"
                + binding.etIfsc.getText() + "</IFSC>";
        ApiViewModel.callApi(getViewModel(), this, request, "DMRCMN_VerifyBeneficiaryOTP", ServiceType.APP, false, 48);
    }

    /** Verifies the account (penny drop); with the OTP reference and OTP when they were asked for. */
    public final void verifyAccount(String bankId, String beneName, String accountNo, String ifsc, String otpRef, String otp) {
        apiCallType = MenuAction.VERIFY;
        String request = "<REQTYPE>DMRVB</REQTYPE><SPTP>" + sptp + "</SPTP><BNKPP>" + bankGateway + "</BNKPP><BKID>" + bankId
                + "</BKID><CM>" + mobNo + "</CM><BN>" + TextUtils.htmlEncode(beneName) + "</BN><ACNO>" + TextUtils.htmlEncode(accountNo) + "</ACNO><IFSC>" + TextUtils.htmlEncode(ifsc)
                + "</IFSC><TMOD>APP</TMOD><PID></PID><OTPREF>" + otpRef + "</OTPREF><OTP>" + otp
                + "</OTP><KYCTYPE>0</KYCTYPE><BENEID></BENEID><LT>" + BiometricConfig.lastDeviceName + "</LT><LG>"
                + BiometricConfig.lastDevicePackage + "</LG><GAC>" + BiometricConfig.lastDeviceCode + "</GAC>";
        ApiViewModel.callApi(getViewModel(), this, request, "DMRCMN_VerifyBeneficiary", ServiceType.APP, false, 48);
    }

    /** Asks for the OTP of the add or the verification; callback sends it. */
    public final void showOtpDialog(Provider2 callback) {
        VerificationHelper.verifyOtp(this, true, callback);
    }
}
