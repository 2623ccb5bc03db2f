/*
 * Builds the profile screen. It inflates the layout, resolves every required child view by id and
 * wraps them in one binding. It then fills the header from values stored in UserSession and sets
 * up six setting rows: KYC, password, SMS password, own bank, biometric lock and logout. onCreate
 * must finish building the binding first, because getBinding throws until the binding is assigned
 * and showProfileDetails reads every view through it. Taps on the edit card and the rows, changes
 * to the biometric switch, and results from the lazily created ApiViewModel all go to
 * ProfileActionHandler or CheckedChangeHandler instances that are bound to this activity.
 */
package com.ralvilio.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelLazy;

import app.callbacks2.CheckedChangeHandler;
import app.callbacks2.ProfileActionHandler;
import app.callbacks2.ProfileProvider;

import clicks.ClickBinder;

import com.ralvilio.R;

import databinding.ActivityProfileBinding;
import logging.LogSink;

import compat.IntentExtras;

import itembinding.SettingRowBinding;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.ui.MenuAction;
import app.ui.UserSession;

import app.menu.NavData;

import app.dmr.beneficiary.ObserverAdapter;

import app.misc.DefaultLogger;
import app.misc.ViewFinder;

import viewmodel.ApiViewModel;

/**
 * The type Profile activity.
 */
@SuppressWarnings("RedundantSuppression")
public final class ProfileActivity extends ParentActivity {
  public static final int DEFAULT_STATE;
  /** DEFAULT_STATE under the name the callbacks read. */
  public static final int DEFAULT_INDEX;

  static {
    DEFAULT_STATE = 0;
    DEFAULT_INDEX = DEFAULT_STATE;
  }

  /**
   * The ApiViewModel is created only on the first getValue() call. In ViewModelLazy's argument
   * order (class, store producer, factory producer, extras producer), ProfileProvider selector 1
   * supplies the store, selector 0 the factory and selector 2 the creation extras.
   */
  public final ViewModelLazy viewModel;
  
  /**
   * Assigned once onCreate has found every required view. Code should read it through getBinding
   * so that early access fails with a clear error instead of a null dereference.
   */
  public ActivityProfileBinding binding;
  
  public MenuAction profileType;

  public String firmName;

  public String memberName;

  public String memberCode;

  public String memberId;

  public String userEmail;

  public String userLocation;

  public String userPhone;

  public String userName;
  
  public ProfileActivity() {
    super();
    ProfileProvider factoryProducer = new ProfileProvider(this, 0);
    this.viewModel = new ViewModelLazy((Reflection.getOrCreateKotlinClass(ApiViewModel.class)),
        (new ProfileProvider(this, 1)), factoryProducer,
        (new ProfileProvider(this, 2)));
    // Every profile string starts as empty text rather than null, so these fields are never null
    // until code assigns them.
    this.firmName = "";
    this.memberName = "";
    this.memberCode = "";
    this.memberId = "";
    this.userEmail = "";
    this.userLocation = "";
    this.userPhone = "";
    this.userName = "";
  }

  /** The view-model factory, store and creation extras under the names ProfileProvider calls. */
  public final androidx.lifecycle.ViewModelProvider.Factory getItems() {
    return getDefaultViewModelProviderFactory();
  }

  public final androidx.lifecycle.ViewModelStore getFilteredItems() {
    return getViewModelStore();
  }

  public final androidx.lifecycle.viewmodel.CreationExtras getAllItems() {
    return getDefaultViewModelCreationExtras();
  }

  /**
   * Follows Kotlin lateinit behaviour: it returns the binding, or throws
   * UninitializedPropertyAccessException naming "binding" when onCreate has not yet assigned it.
   */
  public final ActivityProfileBinding getBinding() {
    ActivityProfileBinding current = binding;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    return current;
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LayoutInflater layoutInflater = getLayoutInflater();
    // The root is inflated with no parent and is not attached. setContentView attaches it later,
    // once every child has been checked.
    View view = layoutInflater.inflate(R.layout.activity_profile, null, false);
    // id of the view reported when a required child is missing
    int missingId = R.id.cvEdit;
    // Each lookup first stores its id in missingId and nests the next lookup inside its null
    // check. If any view is absent, control falls through every closing brace to the throw at the
    // end of the method, which reports the last id stored. For example, if tvMemCode is missing,
    // missingId holds R.id.tvMemCode and the exception message ends with that view's resource
    // name.
    CardView cvEdit = (CardView) ViewFinder.find(view, R.id.cvEdit);
    if (cvEdit != null) {
      missingId = R.id.rowBiometricLock;
      View rowBiometricLockView = ViewFinder.find(view, R.id.rowBiometricLock);
      if (rowBiometricLockView != null) {
        // bind wraps the row so that its title, description, icon, status image, switch and row
        // layout can be reached as fields on SettingRowBinding.
        SettingRowBinding rowBiometricLock = SettingRowBinding.bind(rowBiometricLockView);
        missingId = R.id.rowChangePass;
        View rowChangePassView = ViewFinder.find(view, R.id.rowChangePass);
        if (rowChangePassView != null) {
          SettingRowBinding rowChangePass = SettingRowBinding.bind(rowChangePassView);
          missingId = R.id.rowChangeSMSPass;
          View rowChangeSMSPassView = ViewFinder.find(view, R.id.rowChangeSMSPass);
          if (rowChangeSMSPassView != null) {
            SettingRowBinding rowChangeSMSPass = SettingRowBinding.bind(rowChangeSMSPassView);
            missingId = R.id.rowKYC;
            View rowKYCView = ViewFinder.find(view, R.id.rowKYC);
            if (rowKYCView != null) {
              SettingRowBinding rowKYC = SettingRowBinding.bind(rowKYCView);
              missingId = R.id.rowLogout;
              View rowLogoutView = ViewFinder.find(view, R.id.rowLogout);
              if (rowLogoutView != null) {
                SettingRowBinding rowLogout = SettingRowBinding.bind(rowLogoutView);
                missingId = R.id.rowSelfBank;
                View rowSelfBankView = ViewFinder.find(view, R.id.rowSelfBank);
                if (rowSelfBankView != null) {
                  SettingRowBinding rowSelfBank = SettingRowBinding.bind(rowSelfBankView);
                  missingId = R.id.tvBalance;
                  TextView tvBalance = (TextView) ViewFinder.find(view, R.id.tvBalance);
                  if (tvBalance != null) {
                    missingId = R.id.tvFirmName;
                    TextView tvFirmName = (TextView) ViewFinder.find(view, R.id.tvFirmName);
                    if (tvFirmName != null) {
                      missingId = R.id.tvMemCode;
                      TextView tvMemCode = (TextView) ViewFinder.find(view, R.id.tvMemCode);
                      if (tvMemCode != null) {
                        missingId = R.id.tvMemberID;
                        TextView tvMemberID = (TextView) ViewFinder.find(view, R.id.tvMemberID);
                        if (tvMemberID != null) {
                          missingId = R.id.tvName;
                          TextView tvName = (TextView) ViewFinder.find(view, R.id.tvName);
                          if (tvName != null) {
                            missingId = R.id.tvUserEmail;
                            TextView tvUserEmail = (TextView) ViewFinder.find(view, R.id.tvUserEmail);
                            if (tvUserEmail != null) {
                              missingId = R.id.tvUserLocation;
                              TextView tvUserLocation = (TextView) ViewFinder.find(view, R.id.tvUserLocation);
                              if (tvUserLocation != null) {
                                missingId = R.id.tvUserPhone;
                                TextView tvUserPhone = (TextView) ViewFinder.find(view, R.id.tvUserPhone);
                                if (tvUserPhone != null) {
                                  // Reached only when all sixteen views were found. The inflated
                                  // root is cast to RelativeLayout, so a layout whose root is a
                                  // different type fails here with ClassCastException.
                                  binding = new ActivityProfileBinding((RelativeLayout) view, cvEdit, rowBiometricLock,
                                      rowChangePass, rowChangeSMSPass, rowKYC, rowLogout, rowSelfBank, tvBalance,
                                      tvFirmName, tvMemCode, tvMemberID, tvName, tvUserEmail, tvUserLocation,
                                      tvUserPhone);
                                  // The content view is set from the binding's root before the
                                  // intent is read, so the toolbar and text updates below act on
                                  // views that are already attached.
                                  setContentView((RelativeLayout) getBinding().rootView);
                                  Intent intent = getIntent();
                                  // On API 33 and above the extra is read through
                                  // IntentExtras.getNavData. On older versions the "NAV_DATA"
                                  // extra is kept only if it is a NavData instance; otherwise the
                                  // result is null.
                                  Serializable serializable = (Build.VERSION.SDK_INT >= 33) ? IntentExtras.getNavData(intent) : ((intent.getSerializableExtra("NAV_DATA") instanceof NavData) ? ((NavData)intent.getSerializableExtra("NAV_DATA")) : null);
                                  // Throws when NAV_DATA is absent or of the wrong type, so this
                                  // screen cannot open without it.
                                  Intrinsics.checkNotNull(serializable);
                                  NavData lNavData = (NavData)serializable;
                                  // String.valueOf turns a null title into the text "null" instead
                                  // of failing.
                                  String logo = String.valueOf(lNavData.title);
                                  setupToolbar(logo);
                                  // Must run after the binding exists, because it writes through
                                  // getBinding.
                                  showProfileDetails();
                                  
                                  ((TextView)getBinding().rowKYC.tvTitle).setText(getString(R.string.kyc_upload));
                                  ((TextView)getBinding().rowKYC.tvDesc).setText(getString(R.string.kyc_sub_desc));
                                  ((ImageView)getBinding().rowKYC.ivIcon).setImageDrawable(getDrawable(R.drawable.ic_kyc));
                                  ((ImageView)getBinding().rowKYC.ivStatus).setImageDrawable(getDrawable(R.drawable.ic_error));
                                  // The KYC status shows the error icon by default and switches to
                                  // the success icon only when the stored kycStatus value equals
                                  // "1". Any other value, including empty text, leaves the error
                                  // icon in place.
                                  if(((String) UserSession.kycStatus.getPreferenceValue(UserSession.instance, UserSession.properties[42])).equals("1")) {
                                    ((ImageView)getBinding().rowKYC.ivStatus).setImageDrawable(getDrawable(R.drawable.ic_success));
                                  }
                                  ((TextView)getBinding().rowChangePass.tvTitle).setText(getString(R.string.change_pass_upload));
                                  ((TextView)getBinding().rowChangePass.tvDesc).setText(getString(R.string.change_pass_sub_desc));
                                  ((ImageView)getBinding().rowChangePass.ivIcon).setImageDrawable(getDrawable(R.drawable.ic_change_pass));
                                  
                                  ((TextView)getBinding().rowChangeSMSPass.tvTitle).setText(getString(R.string.change_sms_pass_upload));
                                  ((TextView)getBinding().rowChangeSMSPass.tvDesc).setText(getString(R.string.change_sms_pass_sub_desc));
                                  ((ImageView)getBinding().rowChangeSMSPass.ivIcon).setImageDrawable(getDrawable(R.drawable.ic_change_sms_pin));
                                  
                                  ((TextView)getBinding().rowSelfBank.tvTitle).setText(getString(R.string.self_bank));
                                  ((TextView)getBinding().rowSelfBank.tvDesc).setText(getString(R.string.self_bank_desc));
                                  ((ImageView)getBinding().rowSelfBank.ivIcon).setImageDrawable(getDrawable(R.drawable.ic_bank));
                                  
                                  ((TextView)getBinding().rowBiometricLock.tvTitle).setText(getString(R.string.bio_lock_upload));
                                  ((TextView)getBinding().rowBiometricLock.tvDesc).setText(getString(R.string.bio_lock_sub_desc));
                                  ((ImageView)getBinding().rowBiometricLock.ivIcon).setImageDrawable(getDrawable(R.drawable.ic_fingerprint));
                                  ((ImageView)getBinding().rowBiometricLock.ivStatus).setVisibility(View.GONE);
                                  ((Switch)getBinding().rowBiometricLock.switchToggle).setVisibility(View.VISIBLE);
                                  // The biometric switch takes its initial checked state from
                                  // DefaultLogger.instance. If that instance was never set,
                                  // opening this screen throws IllegalStateException, so it must
                                  // be initialised before this activity starts.
                                  LogSink sink = DefaultLogger.instance;
                                  if (sink == null) {
                                    throw new IllegalStateException("Call init() first");
                                  }
                                  ((Switch)getBinding().rowBiometricLock.switchToggle).setChecked(sink.isEnabled());
                                  
                                  ((TextView)getBinding().rowLogout.tvTitle).setText(getString(R.string.logout));
                                  ((TextView)getBinding().rowLogout.tvDesc).setText(getString(R.string.logout_desc));
                                  ((ImageView)getBinding().rowLogout.ivIcon).setImageDrawable(getDrawable(R.drawable.ic_logout));
                                  //Biometric Lock
                                  ((LinearLayout)getBinding().rowBiometricLock.rowLayout).setVisibility(((Boolean) UserSession.loginBio.readValue(UserSession.instance, UserSession.properties[59]))?View.VISIBLE:View.GONE);
                                  ((ApiViewModel)viewModel.getValue()).result
                                          .d(this, new ObserverAdapter(new ProfileActionHandler(this, 6), 20));
                                  // Beyond this point the biometric row is visible only when the
                                  // stored loginBio value is true. Every tap target gets its own
                                  // ProfileActionHandler, and the handlers differ only in their
                                  // integer: 0 for the edit card, 1 change password, 2 SMS
                                  // password, 3 own bank, 4 logout and 5 KYC. Selector 6 is
                                  // already used for view-model results, so a new handler must
                                  // pick a number not in that set.
                                  ClickBinder.bind((CardView)getBinding().cvEdit,  new ProfileActionHandler(this, 0));
                                  ClickBinder.bind((LinearLayout)getBinding().rowChangePass.rowLayout,  new ProfileActionHandler(this, 1));
                                  ClickBinder.bind((LinearLayout)getBinding().rowChangeSMSPass.rowLayout,  new ProfileActionHandler(this, 2));
                                  ClickBinder.bind((LinearLayout)getBinding().rowSelfBank.rowLayout,  new ProfileActionHandler(this, 3));
                                  ClickBinder.bind((LinearLayout)getBinding().rowLogout.rowLayout,  new ProfileActionHandler(this, 4));
                                  ((Switch)getBinding().rowBiometricLock.switchToggle).setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
                                  ClickBinder.bind((LinearLayout)getBinding().rowKYC.rowLayout,  new ProfileActionHandler(this, 5));
                                  // Returning here skips the missing-view exception that follows
                                  // the nested checks.
                                  return;
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName returns the full package:type/name form of missingId, which is the id of the
    // last lookup attempted before one came back null.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * Copies the stored session values into the header views. It reads only UserSession and has no
   * effect before onCreate has assigned the binding, where getBinding throws.
   */
  public final void showProfileDetails() {
    ((TextView)getBinding().tvFirmName).setText(UserSession.instance.getFirmName2());
    ((TextView)getBinding().tvMemCode).setText(UserSession.instance.getMemberCode2());
    // The full name is first name, one space, then last name. For example, "Jon" and "Doe" give
    // "Jon Doe", while an empty last name leaves a trailing space ("Jon ").
    String name = (String) UserSession.fName.getPreferenceValue(UserSession.instance, UserSession.properties[3]) + " " + (String) UserSession.lName.getPreferenceValue(UserSession.instance, UserSession.properties[4]);
    ((TextView)getBinding().tvName).setText(name);
    ((TextView)getBinding().tvMemberID).setText(((String) UserSession.memId.getPreferenceValue(UserSession.instance, UserSession.properties[15])));
    ((TextView)getBinding().tvUserEmail).setText(((String)UserSession.firmEmail.getPreferenceValue(UserSession.instance, UserSession.properties[7])));
    ((TextView)getBinding().tvUserPhone).setText(UserSession.instance.getMobNo2());
    // The location is address, comma, space, then city. For example, "Main Road" and "Surat" give
    // "Main Road, Surat"; if both are empty the view shows ", ". The balance line that follows
    // appends balance.getValue() directly after the app_rupees string.
    String address = UserSession.instance.getFirmAddress2()+", "+UserSession.instance.getFirmCity2();
    ((TextView)getBinding().tvUserLocation).setText(address);
    ((TextView)getBinding().tvBalance).setText(getString(R.string.app_rupees)+ UserSession.balanceFlow.getValue());
  }
}
