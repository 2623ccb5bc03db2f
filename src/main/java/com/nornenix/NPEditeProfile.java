package com.nornenix;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.ralvilio.R;

import java.util.LinkedHashMap;

/**
 * Agent profile of the AEPS side: the profile fields as the server sent them, shown in the form;
 * with KYC done (kycStatus "1") the form is read-only. verifyDialog and verifyRef belong to the
 * eKYC verification.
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
    }
}
