package com.ralvilio.nppDMR.activities;

import compat.IntentExtras;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import app.menu.NavData;
import app.model.BeneficiaryEntry;
import app.ui.TaskRunner;
import app.ui.MenuAction;

import com.ralvilio.R;
import com.ralvilio.activity.ParentActivity;

import databinding.BeneListBinding;

import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

import notification.ViewModelProducer;

import viewmodel.ApiViewModel;

/**
 * The beneficiaries of the customer logged in on the NPP send screen, whose NAV_DATA (CM,
 * BNKPP) it gets; the add button opens NPPAddActivity with the same data. The delete, transfer and
 * OTP requests of the list rows are sent by their callbacks with this screen's state.
 */
public final class NPPBeneListActivity extends ParentActivity {
    public static final int companionId = 0;

    public BeneListBinding binding;
    public NavData navData;
    /** The request whose answer is awaited (BeneListCallback dispatches on it). */
    public MenuAction apiCallType;
    public String bankId = "";
    /** The transfer in progress: amount, OTP reference and beneficiary. */
    public String amount = "";
    public String otpRef = "";
    public BeneficiaryEntry selectedBene;
    /** The bank row of the beneficiary picked for deletion (MultiDispatcher 1). */
    public Object selectedBank;
    /** The delete-OTP request whose answer is awaited (NotificationParams). */
    public MenuAction beneAction;

    // ---- the list, its row actions and the transfer (BeneListCallback, NppBeneListCallback, TransferClickHandler) ----
    public static final int marker = 0;
    public String bankGateway = "";
    /** The transfer mode picked on the sheet ("1" IMPS, "2" NEFT). */
    public String transferMode = "";
    public boolean impsEnabled;
    public boolean neftEnabled;
    /** The transfer sheet (also the dialog the close button dismisses). */
    public sheets.BottomDialog beneDialog;
    public sheets.BottomDialog bottomDialog;
    /** OTP state of a transfer, cleared when it is done. */
    public String pendingOtpRef = "";
    public String pendingOtp = "";
    public String pendingRefNo = "";
    /** Opens NPPAddActivity; the list reloads when it comes back. */
    public androidx.activity.result.ActivityResultLauncher<Intent> activityLauncher;
    /** The sender of the last login answer (STMSG), and its beneficiaries as listed. */
    public org.json.JSONObject beneListJson;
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

    /** The view model under the name the delete-OTP requests use. */
    public final ApiViewModel getWebService() {
        return getViewModel();
    }

    /**
     * Deletes the beneficiary bene (NPP_DeleteBeneficiary, TaskRunner 3); bank is the row it
     * was picked from.
     */
    public final void deleteBank(BeneficiaryEntry bene, Object bank) {
        new TaskRunner(3, this, bene).a();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BeneListBinding.inflate(getLayoutInflater(), R.layout.activity_npp_bene_list);
        setContentView(binding.root);
        navData = Build.VERSION.SDK_INT >= 33 ? IntentExtras.getNavData(getIntent())
                : (NavData) getIntent().getSerializableExtra("NAV_DATA");
        HashMap<String, Object> extras = navData != null && navData.extras != null ? navData.extras : new HashMap<>();
        bankId = String.valueOf(extras.get("BNKPP"));
        binding.mobileInput.setText(String.valueOf(extras.get("CM")));
        binding.mobileInput.setFieldEnabled(false);
        setToolbarTitle(navData != null ? navData.title : "");
        bankGateway = bankId;
        activityLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                result -> reloadBeneficiaries());
        binding.btnAdd.setOnClickListener(new adapter.ClickListener(1, new app.notification.BeneListCallback(this, 1)));
        app.notification.BeneListCallback answers = new app.notification.BeneListCallback(this, 4);
        getViewModel().responseData.observe(this, answers::invoke);
        listAdapter = new adapter.BeneListAdapter(this, new java.util.ArrayList<>(), new app.dmr.beneficiary.BeneRowAction(3, this));
        binding.rvList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        binding.rvList.setAdapter(listAdapter);
        binding.searchInput.setOnTextChanged(new app.dmr.beneficiary.FieldChangeListener(5, beneficiaries, listAdapter));
        try {
            showBeneList(new org.json.JSONObject(String.valueOf(extras.get("CUSTOMER"))).getJSONObject("STMSG"));
        } catch (org.json.JSONException e) {
            reloadBeneficiaries();
        }
    }

    /** The sender's name, mobile and the IMPS/NEFT services of a login answer, and its beneficiaries in the list. */
    public final void showBeneList(org.json.JSONObject sender) {
        beneListJson = sender;
        binding.senderNameText.setText(sender.optString("CN"));
        binding.mobileText.setText(sender.optString("CM", binding.mobileInput.getText()));
        impsEnabled = sender.optInt("IMPS", 0) == 1;
        neftEnabled = sender.optInt("NEFT", 0) == 1;
        beneficiaries.clear();
        beneficiaries.addAll(app.dmr.model.BeneficiaryDetails.listOf(sender, false));
        listAdapter.items.clear();
        listAdapter.items.addAll(beneficiaries);
        binding.searchInput.setText("");
        listAdapter.c();
        binding.tvError.setVisibility(beneficiaries.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.tvError.setText("No beneficiary added yet");
    }

    /** Asks the sender's login again (FETCH), whose answer lists the beneficiaries. */
    public final void reloadBeneficiaries() {
        apiCallType = MenuAction.FETCH;
        ApiViewModel.callApi(getViewModel(), this, app.misc.CotpFormatter.buildLoginRequest(binding.mobileInput.getText(), bankId),
                "NPP_CustomerLogin", api.ServiceType.DMR, true, 48);
    }

    /** The sender's OTP for a step (VerifyDialog). */
    public final void showOtpDialog(app.dialog.Provider2 callback) {
        app.misc.VerificationHelper.verifyOtp(this, true, callback);
    }

    /** Runs action once the device location is known (its LT, LG, GAC go with the transfer). */
    public final void runAction(kotlin.jvm.functions.Function0 action) {
        checkLocationAndRun(action);
    }
}
