package com.ralvilio.commonDMR.activities;

import compat.IntentExtras;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import api.ServiceType;

import app.menu.NavData;
import app.model.BeneficiaryEntry;
import app.ui.MenuAction;

import app.misc.CotpFormatter;
import com.ralvilio.R;
import com.ralvilio.activity.ParentActivity;

import databinding.BeneListBinding;

import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

import notification.ViewModelProducer;

import viewmodel.ApiViewModel;

/**
 * The beneficiaries of the customer logged in on the DMRCMN send screen, whose NAV_DATA (CM,
 * SPTP, BNKPP) it gets; the add button opens DMRCMNAddActivity with the same data. The delete, transfer and
 * OTP requests of the list rows are sent by their callbacks with this screen's state.
 */
public final class DMRCMNBeneListActivity extends ParentActivity {
    public static final int companionId = 0;

    public BeneListBinding binding;
    public NavData navData;
    /** The request whose answer is awaited (delete, transfer). */
    public MenuAction menuAction;
    /** The OTP request whose answer is awaited (first send or resend). */
    public MenuAction otpAction;
    public String sptp = "";
    public String bankId = "";
    /** The customer (remitter) and the transfer in progress, as the OTP callbacks read them. */
    public String remitterMobile = "";
    public String senderMobile = "";
    /** The sender's name as the customer login answered it, and the list mode ("2": the sender's own list). */
    public String senderName = "";
    public String listMode = "2";
    public String senderKey = "";
    public String beneficiaryId = "";
    public String beneficiaryCode = "";
    /** The row whose delete is being confirmed with an OTP (CallbackHandler's delete-OTP requests). */
    public BeneficiaryEntry selectedBeneficiary;

    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class),
            new ViewModelProducer(this, 1), new ViewModelProducer(this, 0), new ViewModelProducer(this, 2));

    public final ApiViewModel getViewModel() {
        return (ApiViewModel) viewModelDelegate.getValue();
    }

    public final ApiViewModel getApiViewModel() {
        return getViewModel();
    }

    public final BeneListBinding getBinding() {
        return binding;
    }

    public final BeneListBinding getViewBinding() {
        return binding;
    }

    /** The sender type (SPTP) under the name CallbackHandler reads it. */
    public final String getSenderType() {
        return sptp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BeneListBinding.inflate(getLayoutInflater(), R.layout.activity_dmrcmn_bene_list);
        setContentView(binding.root);
        navData = Build.VERSION.SDK_INT >= 33 ? IntentExtras.getNavData(getIntent())
                : (NavData) getIntent().getSerializableExtra("NAV_DATA");
        HashMap<String, Object> extras = navData != null && navData.extras != null ? navData.extras : new HashMap<>();
        sptp = String.valueOf(extras.get("SPTP"));
        bankId = String.valueOf(extras.get("BNKPP"));
        remitterMobile = senderMobile = String.valueOf(extras.get("CM"));
        binding.mobileInput.setText(String.valueOf(extras.get("CM")));
        binding.mobileInput.setFieldEnabled(false);
        setToolbarTitle(navData != null ? navData.title : "");
        binding.btnAdd.setOnClickListener(view -> {
            Intent intent = new Intent(this, DMRCMNAddActivity.class);
            intent.putExtra("NAV_DATA", navData);
            startActivity(intent);
        });
    }

    /**
     * Loads the sender's beneficiaries again: the customer login (DMRCMN_CustomerLogin) answers with
     * the sender and the beneficiary list, under the service type and bank gateway of this screen.
     */
    public final void loadBeneficiaryList(String mobileNo, String name) {
        senderMobile = mobileNo;
        senderName = name;
        menuAction = MenuAction.FETCH;
        ApiViewModel.callApi(getViewModel(), this, CotpFormatter.loginRequest(mobileNo, sptp, bankId), "DMRCMN_CustomerLogin",
                ServiceType.APP, true, 48);
    }

    /**
     * Confirms the transfer to the beneficiary with the customer's OTP (DMRCMN_TransactionOTP);
     * tmod is the transfer mode code.
     */
    public final void callOtpApi(String mobileNo, String beneId, String otp, String beneCode, String tmod) {
        menuAction = MenuAction.SUBMIT;
        String request = "<REQTYPE>DMRTO</REQTYPE><SPTP>" + sptp + "</SPTP><BNKPP>" + bankId + "</BNKPP><CM>" + mobileNo
                + "</CM><BENEID>" + beneId + "</BENEID><BENECODE>" + beneCode + "</BENECODE><OTP>" + otp + "</OTP><TMOD>" + tmod
                + "</TMOD><SKEY>" + senderKey + "</SKEY>";
        ApiViewModel.callApi(getViewModel(), this, request, "DMRCMN_TransactionOTP", ServiceType.APP, false, 48);
    }
}
