/*
 * Holds the profile screen's views in final fields set once by the constructor. The six setting
 * rows are kept as SettingRowBinding objects rather than bare views, so callers reach each row's
 * own views through them. The biometric-lock row is stored a second time as settingRow, and both
 * names refer to the same binding.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import itembinding.SettingRowBinding;

/**
 * View binding of the profile screen (layout activity_profile), filled by ProfileActivity.onCreate.
 */
public final class ActivityProfileBinding {
    public final RelativeLayout rootView;
    public final CardView cvEdit;
    public final SettingRowBinding rowBiometricLock;
    public final SettingRowBinding rowChangePass;
    public final SettingRowBinding rowChangeSMSPass;
    public final SettingRowBinding rowKYC;
    public final SettingRowBinding rowLogout;
    public final SettingRowBinding rowSelfBank;
    public final TextView tvBalance;
    public final TextView tvFirmName;
    public final TextView tvMemCode;
    public final TextView tvMemberID;
    public final TextView tvName;
    public final TextView tvUserEmail;
    public final TextView tvUserLocation;
    public final TextView tvUserPhone;
    /** rowBiometricLock under the name ProfileDataSupplier uses. */
    public final SettingRowBinding settingRow;

    /**
     * Eight TextView parameters follow one another, as do six SettingRowBinding ones. Passing two
     * of the same type in swapped order compiles and binds the wrong view.
     */
    public ActivityProfileBinding(RelativeLayout rootView, CardView cvEdit, SettingRowBinding rowBiometricLock,
            SettingRowBinding rowChangePass, SettingRowBinding rowChangeSMSPass, SettingRowBinding rowKYC,
            SettingRowBinding rowLogout, SettingRowBinding rowSelfBank, TextView tvBalance, TextView tvFirmName,
            TextView tvMemCode, TextView tvMemberID, TextView tvName, TextView tvUserEmail, TextView tvUserLocation,
            TextView tvUserPhone) {
        this.rootView = rootView;
        this.cvEdit = cvEdit;
        this.rowBiometricLock = rowBiometricLock;
        this.rowChangePass = rowChangePass;
        this.rowChangeSMSPass = rowChangeSMSPass;
        this.rowKYC = rowKYC;
        this.rowLogout = rowLogout;
        this.rowSelfBank = rowSelfBank;
        this.tvBalance = tvBalance;
        this.tvFirmName = tvFirmName;
        this.tvMemCode = tvMemCode;
        this.tvMemberID = tvMemberID;
        this.tvName = tvName;
        this.tvUserEmail = tvUserEmail;
        this.tvUserLocation = tvUserLocation;
        this.tvUserPhone = tvUserPhone;
        // Taken from the parameter rather than the field, but either gives the same reference.
        this.settingRow = rowBiometricLock;
    }
}
