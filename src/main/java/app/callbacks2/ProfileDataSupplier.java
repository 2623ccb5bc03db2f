/*
 * Runs one of three follow-up actions on a ProfileActivity when a() is called, chosen by the type
 * code given at construction. Code 0 opens the logout screen. Code 1 copies the activity's staged
 * string fields into UserSession preferences, refreshes the profile details and then blanks the
 * staged fields. Any other code unchecks the settings-row switch. ProfileActionHandler creates
 * codes 0 and 1 as the confirm actions of its success dialogs.
 */
package app.callbacks2;

import android.widget.Switch;

import com.ralvilio.activity.ParentActivity;
import com.ralvilio.activity.ProfileActivity;

import app.ui.ScreenType;
import app.ui.UserSession;
import itembinding.SettingRowBinding;

import kotlin.Unit;
import gf.a;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ProfileDataSupplier implements a {
    public final int type;
    public final ProfileActivity activity;

    public ProfileDataSupplier(ProfileActivity profileActivity, int i) {
        this.type = i;
        this.activity = profileActivity;
    }

    @Override
    public final Object a() {
        int i = this.type;
        ProfileActivity profileActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                int i2 = ProfileActivity.DEFAULT_INDEX;
                ProfileActivity profileActivity2 = profileActivity;
                ParentActivity.openScreen(profileActivity2, profileActivity2, "Logout", ScreenType.LOGOUT, null, null, 24);
                return unit;
            case 1:
                int i3 = ProfileActivity.DEFAULT_INDEX;
                UserSession userSession = UserSession.instance;
                String memberName$webandroid_release = profileActivity.firmName;
                userSession.getClass();
                // Each value is null-checked just before it is stored, so a null field throws with
                // the earlier stores already written.
                Intrinsics.checkNotNullParameter(memberName$webandroid_release, "<set-?>");
                KProperty[] properties = UserSession.delegatedProperties;
                // The pairing goes by the code: firmName feeds fName, memberName feeds lName,
                // memberCode feeds aadhaarNo and memberId feeds panCarNo. These indices are the
                // ones ProfileActionHandler reads to prefill the edit sheet.
                UserSession.fName.setPreferenceValue(memberName$webandroid_release, properties[3]);
                String memberCode$webandroid_release = profileActivity.memberName;
                Intrinsics.checkNotNullParameter(memberCode$webandroid_release, "<set-?>");
                UserSession.lName.setPreferenceValue(memberCode$webandroid_release, properties[4]);
                String memberId$webandroid_release = profileActivity.memberCode;
                Intrinsics.checkNotNullParameter(memberId$webandroid_release, "<set-?>");
                UserSession.aadhaarNo.setPreferenceValue(memberId$webandroid_release, properties[38]);
                String userId$webandroid_release = profileActivity.memberId;
                Intrinsics.checkNotNullParameter(userId$webandroid_release, "<set-?>");
                UserSession.panCarNo.setPreferenceValue(userId$webandroid_release, properties[39]);
                String userEmail$webandroid_release = profileActivity.userEmail;
                Intrinsics.checkNotNullParameter(userEmail$webandroid_release, "<set-?>");
                // userEmail is stored into firmAddress at index 10, and userLocation into firmCity
                // at index 6.
                UserSession.firmAddress.setPreferenceValue(userEmail$webandroid_release, properties[10]);
                String userLocation$webandroid_release = profileActivity.userLocation;
                Intrinsics.checkNotNullParameter(userLocation$webandroid_release, "<set-?>");
                UserSession.firmCity.setPreferenceValue(userLocation$webandroid_release, properties[6]);
                // userPhone must hold a decimal integer; for example, "27" becomes stateId 27. An
                // empty string or text such as "12a" throws NumberFormatException, which skips the
                // remaining store, the refresh and the reset.
                int parseInt = Integer.parseInt(profileActivity.userPhone);
                UserSession.stateId.setIntValue(parseInt, properties[40]);
                String userName$webandroid_release = profileActivity.userName;
                Intrinsics.checkNotNullParameter(userName$webandroid_release, "<set-?>");
                UserSession.loginName.setPreferenceValue(userName$webandroid_release, properties[41]);
                // The refresh runs only after every store has completed. The reset that follows
                // blanks seven staged fields, while firmName keeps its value.
                profileActivity.showProfileDetails();
                profileActivity.memberName = "";
                profileActivity.memberCode = "";
                profileActivity.memberId = "";
                profileActivity.userEmail = "";
                profileActivity.userLocation = "";
                profileActivity.userPhone = "";
                profileActivity.userName = "";
                return unit;
            // Reaches the switch through the activity's view binding. setChecked(false) also
            // notifies any change listener on that switch.
            default:
                ((Switch) ((SettingRowBinding) profileActivity.getBinding().settingRow).switchView).setChecked(false);
                return unit;
        }
    }
}
