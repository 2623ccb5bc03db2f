package com.ralvilio.nppDMR.activities;

import compat.IntentExtras;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import adapter.ClickListener;

import api.ServiceType;

import app.dialog.Provider2;
import app.dmr.beneficiary.ObserverAdapter;
import app.menu.NavData;
import app.misc.VerificationHelper;
import app.notification.NppAddCallback;
import app.ui.BiometricConfig;
import app.ui.MenuAction;

import com.ralvilio.activity.ParentActivity;

import databinding.NppAddBinding;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

import notification.ViewModelProducer;

import viewmodel.ApiViewModel;

/**
 * Adds a beneficiary for the logged-in NPP customer. NppAddCallback 0 handles every answer by
 * apiCallType; its other kinds are the buttons. NAV_DATA carries the customer (CM) and bank
 * gateway (BNKPP) of the send screen.
 */
public final class NPPAddActivity extends ParentActivity {
    public static final int companionId = 0;

    public NppAddBinding binding;
    public NavData navData;
    /** The request whose answer is awaited; NppAddCallback 0 dispatches on it. */
    public MenuAction apiCallType;
    public String bankGateway = "";
    public String mobileNo = "";
    /** The banks of the bank spinner, by position (BankEntry). */
    public final ArrayList bankList = new ArrayList();
    /** Set by a refresh the user asked for, so its answer is confirmed. */
    public boolean bankListRequested;

    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class),
            new ViewModelProducer(this, 1), new ViewModelProducer(this, 0), new ViewModelProducer(this, 2));

    public final ApiViewModel getViewModel() {
        return (ApiViewModel) viewModelDelegate.getValue();
    }

    public final ApiViewModel getApiViewModel() {
        return getViewModel();
    }

    public final NppAddBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NppAddBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        navData = Build.VERSION.SDK_INT >= 33 ? IntentExtras.getNavData(getIntent())
                : (NavData) getIntent().getSerializableExtra("NAV_DATA");
        HashMap<String, Object> extras = navData != null && navData.extras != null ? navData.extras : new HashMap<>();
        bankGateway = String.valueOf(extras.get("BNKPP"));
        mobileNo = String.valueOf(extras.get("CM"));
        setToolbarTitle("Add Beneficiary");

        getViewModel().response.observe(this, new ObserverAdapter(new NppAddCallback(this, 0), 4));
        binding.btnRefreshBank.setOnClickListener(new ClickListener(1, new NppAddCallback(this, 1)));
        binding.btnSearch.setOnClickListener(new ClickListener(1, new NppAddCallback(this, 2)));
        binding.btnSubmit.setOnClickListener(new ClickListener(1, new NppAddCallback(this, 3)));
        binding.btnVerify.setOnClickListener(new ClickListener(1, new NppAddCallback(this, 4)));

        apiCallType = MenuAction.BANK;
        ApiViewModel.callApi(getViewModel(), this, "<REQTYPE>NGBL</REQTYPE>", "NPP_GetBankList", ServiceType.DMR, false, 48);
    }

    /** The beneficiary is added: back to the list, which loads again. */
    public final void onBeneficiaryAdded() {
        setResult(RESULT_OK);
        finish();
    }

    /** Verifies the account of the form (penny drop). */
    public final void verifyBeneficiary() {
        apiCallType = MenuAction.VERIFY;
        String request = "<REQTYPE>NVB</REQTYPE><BNKPP>" + bankGateway + "</BNKPP><BKID>" + binding.spBank.getSelectedValue()
                + "</BKID><CM>" + mobileNo + "</CM><RMNO>" + binding.etBeneMobile.getText() + "</RMNO><ACNO>"
                + binding.etAccountNo.getText() + "</ACNO><IFSC>" + binding.etIfsc.getText() + "</IFSC><LT>"
                + BiometricConfig.lastDeviceName + "</LT><LG>" + BiometricConfig.lastDevicePackage + "</LG><GAC>"
                + BiometricConfig.lastDeviceCode + "</GAC>";
        ApiViewModel.callApi(getViewModel(), this, request, "NPP_VerifyBeneficiary", ServiceType.DMR, false, 48);
    }

    /** The view model the OTP step sends its request through. */
    public final ApiViewModel getApiClient() {
        return getViewModel();
    }

    /** The OTP sheet asked for a new OTP and has closed: the verify request goes again, and its answer opens a new sheet. */
    public final void onSheetDismissed() {
        verifyBeneficiary();
    }

    /** Asks for an OTP; callback sends it with its reference. */
    public final void runAction(Provider2 callback) {
        VerificationHelper.verifyOtp(this, true, callback);
    }
}
