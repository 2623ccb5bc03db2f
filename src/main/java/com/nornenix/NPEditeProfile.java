package com.nornenix;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvilio.R;

import java.util.LinkedHashMap;

/**
 * Agent profile of the AEPS side: the profile fields as the server sent them, shown in the form;
 * with KYC done (kycStatus "1") the form is read-only. verifyDialog and verifyRef belong to the
 * eKYC verification. The profile is asked on opening (PaymentCallback kind 11 fills the form);
 * Update Profile sends the form (ResponseHandler kind 11 shows the answer, whose OK closes the screen).
 */
public final class NPEditeProfile extends MainActivity {
    public final String TAG = "NPEditeProfile";
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public String firmName = "";
    public String agentCode = "";
    public String agentName = "";
    public String mobileNo = "";
    public String address = "";
    public String stateId = "0";
    public String city = "";
    public String pinCode = "";
    public String panNo = "";
    public String aadhaarNo = "";
    public String kycStatus = "";
    public String kycStatusMessage = "";
    public String emailId = "";
    public String panName = "";
    public String panDob = "";
    public Spinner stateSpinner;
    public Dialog verifyDialog;
    public String verifyRef = "";

    public final View findCachedView(int id) {
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /** After the profile was saved: the screen reloads with the stored values. */
    public static void onProfileUpdated(NPEditeProfile profile) {
        profile.dismissProgressDialog();
        profile.recreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_editprofile);
        stateSpinner = (Spinner) findCachedView(R.id.sp_npstate);
        stateSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.npstates)));
        findCachedView(R.id.btn_npeditpro).setOnClickListener(v -> updateProfile());
        callWebService("<REQTYPE>NPWAGAP</REQTYPE>", "NPWA_GetAgentProfile", this, new app.jaltazo.callback.PaymentCallback(11, this));
    }

    private String text(int id) {
        return TextUtils.htmlEncode(String.valueOf(((TextView) findCachedView(id)).getText()).trim());
    }

    /** Sends the form as the agent's new profile; the state goes as its position in the list. */
    public final void updateProfile() {
        if (text(R.id.npeditpro_fname).isEmpty() || text(R.id.npeditpro_agentname).isEmpty() || text(R.id.npeditpro_address1).isEmpty()
                || text(R.id.edt_nppincode).isEmpty() || stateSpinner.getSelectedItemPosition() == 0) {
            MainActivity.showAlert(R.drawable.nperror, this, getString(R.string.allfild));
            return;
        }
        showProgressDialog(this);
        callWebService("<REQTYPE>NPWAUAP</REQTYPE><FRNM>" + text(R.id.npeditpro_fname) + "</FRNM><AGTNM>" + text(R.id.npeditpro_agentname)
                + "</AGTNM><ADD>" + text(R.id.npeditpro_address1) + "</ADD><STTID>" + stateSpinner.getSelectedItemPosition()
                + "</STTID><CITY>" + city + "</CITY><PINCD>" + text(R.id.edt_nppincode) + "</PINCD><EMLID>" + text(R.id.npedt_emailiD)
                + "</EMLID><PANNO>" + text(R.id.edt_nppancard) + "</PANNO><PANNM>" + text(R.id.npedt_pancardname) + "</PANNM>",
                "NPWA_UpdateAgentProfile", this, new app.jaltazo.callback.ResponseHandler(11, this));
    }
}
