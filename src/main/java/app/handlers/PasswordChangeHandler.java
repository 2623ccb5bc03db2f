package app.handlers;

import android.text.TextUtils;

import api.ServiceType;

import app.ui.MenuAction;

import com.ralvilio.activity.ParentActivity;
import com.ralvilio.activity.ProfileActivity;

import java.util.Map;

import viewmodel.ApiViewModel;

/**
 * Sends the change of the change-password sheet: ChangePassword or ChangeSMSPin with the current
 * and the new value. On the profile screen the answer goes to its own handler (profileType, then
 * "Setting Changed!" and logout); elsewhere to ParentActivityHandler kind 5 (currentRequestType).
 */
public final class PasswordChangeHandler implements PasswordHandler {
    public final ParentActivity activity;

    public PasswordChangeHandler(ParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit(Map values, MenuAction funcType) {
        String current = TextUtils.htmlEncode(String.valueOf(values.get("key_cur_pass")));
        String next = TextUtils.htmlEncode(String.valueOf(values.get("key_new_pass")));
        boolean sms = funcType == MenuAction.CHANGE_SMS;
        String request = sms ? "<REQTYPE>CSMS</REQTYPE><OLDPIN>" + current + "</OLDPIN><NEWPIN>" + next + "</NEWPIN>"
                : "<REQTYPE>CPWD</REQTYPE><OLDPWD>" + current + "</OLDPWD><NEWPWD>" + next + "</NEWPWD>";
        String method = sms ? "ChangeSMSPin" : "ChangePassword";
        if (activity instanceof ProfileActivity) {
            ProfileActivity profile = (ProfileActivity) activity;
            profile.profileType = funcType;
            ApiViewModel.sendRequest((ApiViewModel) profile.viewModel.getValue(), profile, request, method, ServiceType.SERVICE, false, 48);
        } else {
            activity.currentRequestType = funcType;
            ApiViewModel.sendRequest(activity.mainApiClient, activity, request, method, ServiceType.SERVICE, false, 48);
        }
    }
}
