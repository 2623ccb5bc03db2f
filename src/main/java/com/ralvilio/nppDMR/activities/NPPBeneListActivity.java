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
    /** The request whose answer is awaited (delete, transfer). */
    public MenuAction menuAction;
    public MenuAction apiCallType;
    public String bankId = "";
    /** The transfer in progress: amount, mode (IMPS/NEFT), OTP reference and beneficiary. */
    public String amount = "";
    public String mode = "";
    public String otpRef = "";
    public BeneficiaryEntry selectedBene;
    /** The bank row of the beneficiary picked for deletion (MultiDispatcher 1). */
    public Object selectedBank;
    /** The delete-OTP request whose answer is awaited (NotificationParams). */
    public MenuAction beneAction;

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
        binding.btnAdd.setOnClickListener(view -> {
            Intent intent = new Intent(this, NPPAddActivity.class);
            intent.putExtra("NAV_DATA", navData);
            startActivity(intent);
        });
    }
}
