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
    /** The delete-OTP step CallbackHandler marks (its answer is read under apiCallType). */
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
    public String beneficiaryId = "";
    public String beneficiaryCode = "";
    /** The row whose delete is being confirmed with an OTP (CallbackHandler's delete-OTP requests). */
    public BeneficiaryEntry selectedBeneficiary;

    // ---- the list, its row actions and the transfer (BeneListActionHandler, BeneActionTask) ----
    /** The request whose answer is awaited, as BeneListActionHandler dispatches on it. */
    public MenuAction apiCallType;
    /** The service type (SPTP) and the bank gateway under the names the row actions read. */
    public String dmrType = "";
    public String bankGateway = "";
    public androidx.appcompat.app.AppCompatDialog actionDialog;
    /** Opens DMRCMNAddActivity; the list reloads when it comes back. */
    public d.g_2 activityLauncher;
    public app.dmr.model.BeneficiaryDetails selectedBene;
    /** The transfer in progress: amount, mode ("1" IMPS, "2" NEFT), the OTP typed and the OTP reference. */
    public String transferAmount = "";
    public String amount = "";
    public String transferMode = "";
    public String transferPin = "";
    public String otpRef = "";
    public com.google.android.material.bottomsheet.BottomSheetDialog transferDialog;
    public boolean impsEnabled;
    public boolean neftEnabled;
    /** The sender of the last login answer (STMSG), and its beneficiaries as listed. */
    public org.json.JSONObject beneVerificationData;
    public final java.util.ArrayList<Object> beneficiaries = new java.util.ArrayList<>();
    public adapter.BeneListAdapter listAdapter;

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
        dmrType = sptp;
        bankGateway = bankId;
        activityLauncher = new d.g_2(registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                result -> loadBeneficiaries()));
        binding.btnAdd.setOnClickListener(new adapter.ClickListener(1, new app.dmr.beneficiary.BeneListActionHandler(this, 1)));
        app.dmr.beneficiary.BeneListActionHandler answers = new app.dmr.beneficiary.BeneListActionHandler(this, 3);
        getViewModel().responseData.observe(this, answers::i);
        listAdapter = new adapter.BeneListAdapter(this, new java.util.ArrayList<>(), new app.dmr.beneficiary.BeneRowAction(0, this));
        binding.rvList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        binding.rvList.setAdapter(listAdapter);
        binding.searchInput.setOnTextChanged(new app.dmr.beneficiary.FieldChangeListener(0, beneficiaries, listAdapter));
        try {
            showVerificationDetails(new org.json.JSONObject(String.valueOf(extras.get("CUSTOMER"))).getJSONObject("STMSG"));
        } catch (org.json.JSONException e) {
            loadBeneficiaries();
        }
    }

    /** The sender's name, mobile and the IMPS/NEFT services of a login answer, and its beneficiaries in the list. */
    public final void showVerificationDetails(org.json.JSONObject sender) {
        beneVerificationData = sender;
        senderName = sender.optString("CN");
        binding.senderNameText.setText(senderName);
        binding.mobileText.setText(sender.optString("CM", senderMobile));
        impsEnabled = sender.optInt("IMPS", 0) == 1;
        neftEnabled = sender.optInt("NEFT", 0) == 1;
        beneficiaries.clear();
        beneficiaries.addAll(app.dmr.model.BeneficiaryDetails.listOf(sender, true));
        listAdapter.items.clear();
        listAdapter.items.addAll(beneficiaries);
        binding.searchInput.setText("");
        listAdapter.c();
        binding.tvError.setVisibility(beneficiaries.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.tvError.setText("No beneficiary added yet");
    }

    /** Asks the sender's login again (FETCH), whose answer lists the beneficiaries. */
    public final void loadBeneficiaries() {
        apiCallType = MenuAction.FETCH;
        ApiViewModel.callApi(getViewModel(), this, CotpFormatter.loginRequest(senderMobile, sptp, bankId), "DMRCMN_CustomerLogin",
                ServiceType.APP, true, 48);
    }

    /** The sender's OTP for a step (VerifyDialog). */
    public final void showOtpDialog(app.dialog.Provider2 callback) {
        app.misc.VerificationHelper.verifyOtp(this, true, callback);
    }

    /** Runs action once the device location is known (its LT, LG, GAC go with the transfer). */
    public final void runAfterCheck(kotlin.jvm.functions.Function0 action) {
        checkLocationAndRun(action);
    }

    /** The transfer sheet's amount and mode are kept: the sender's OTP for it is asked (CHECK, then its OTPREF). */
    public final void requestTransferOtp(MenuAction type) {
        apiCallType = type;
        ApiViewModel.callApi(getViewModel(), this, transferOtpRequest(), "DMRCMN_GenerateOTP", ServiceType.APP, false, 48);
    }

    /** The DMRCMN_GenerateOTP request of the transfer in progress (sent again by the OTP sheet's resend). */
    public final String transferOtpRequest() {
        return "<REQTYPE>DMRGO</REQTYPE><SPTP>" + sptp + "</SPTP><BNKPP>" + bankId + "</BNKPP><CM>" + senderMobile + "</CM><BENEID>"
                + selectedBene.beneId + "</BENEID><AMT>" + transferAmount + "</AMT><TMOD>" + transferMode + "</TMOD>";
    }

    /** The confirmed transfer to the selected beneficiary with the sender's OTP (SUBMIT). */
    public final void startTransfer(String amount, String mode, String pid, String otp, String kycType) {
        apiCallType = MenuAction.SUBMIT;
        String request = "<REQTYPE>DMRTO</REQTYPE><SPTP>" + sptp + "</SPTP><BNKPP>" + bankId + "</BNKPP><CM>" + senderMobile + "</CM><BENEID>"
                + selectedBene.beneId + "</BENEID><BENECODE>" + beneficiaryCode + "</BENECODE><AMT>" + amount + "</AMT><TMOD>" + mode + "</TMOD><OTPREF>" + otpRef + "</OTPREF><OTP>" + otp
                + "</OTP><PID>" + pid + "</PID><KYCTYPE>" + kycType + "</KYCTYPE><LT>" + app.ui.BiometricConfig.lastDeviceName + "</LT><LG>"
                + app.ui.BiometricConfig.lastDevicePackage + "</LG><GAC>" + app.ui.BiometricConfig.lastDeviceCode + "</GAC>";
        ApiViewModel.callApi(getViewModel(), this, request, "DMRCMN_TransactionOTP", ServiceType.APP, false, 48);
    }

    /**
     * Loads the sender's beneficiaries again: the customer login (DMRCMN_CustomerLogin) answers with
     * the sender and the beneficiary list, under the service type and bank gateway of this screen.
     */
    public final void loadBeneficiaryList(String mobileNo, String name) {
        senderMobile = mobileNo;
        senderName = name;
        loadBeneficiaries();
    }

    /**
     * Confirms the transfer to the beneficiary with the customer's OTP (DMRCMN_TransactionOTP,
     * PaymentCallback's OTP listener): the transfer of the sheet's amount and mode; type is the OTP type.
     */
    public final void callOtpApi(String mobileNo, String beneId, String otp, String beneCode, String type) {
        transferPin = otp;
        startTransfer(transferAmount, transferMode, "", otp, "0");
    }
}
