/*
 * Builds the registration form. It installs a confirm-before-discard back callback, inflates and
 * binds thirteen input fields, four spinners and a register button, then requests the spinner data
 * from the server. Three ApiViewModel instances each carry one request: the lazily created one
 * fetches the pattern list, and two directly constructed ones fetch the group and scheme lists.
 * Each instance's result is paired with a RegistrationHandler that has its own selector (0, 1, 2).
 * City and pin code are prefilled from UserSession. Taps on the date field and the register button
 * go to RegistrationHandler selectors 3 and 4.
 */
package com.ralvilio.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelLazy;

import api.ServiceType;

import app.callbacks2.ConfirmExitBackCallback;
import callbacks.ObserverBridge;
import app.callbacks2.RegistrationAction;
import app.callbacks2.RegistrationHandler;
import app.callbacks2.RegistrationProvider;
import app.callbacks2.RegistrationSpinnerFiller;

import com.ralvilio.R;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import databinding.RegistrationBinding;

import compat.IntentExtras;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import adapter.ClickListener;

import app.loader.CacheProvider;

import app.ui.MenuAction;
import app.ui.UserRole;
import app.ui.UserSession;

import app.menu.NavData;

import app.misc.ViewFinder;

import app.util.JsonUtils;

import viewmodel.ApiViewModel;

/**
 * The type Registration activity.
 */
@SuppressWarnings("RedundantSuppression")
public final class RegistrationActivity extends ParentActivity {
  public static final int DEFAULT_STATE;
  /** DEFAULT_STATE under the name the callbacks read. */
  public static final int DEFAULT_INDEX;

  static {
    DEFAULT_STATE = 0;
    DEFAULT_INDEX = DEFAULT_STATE;
  }

  /**
   * Created on first getValue() with RegistrationProvider selector 1 as the store producer,
   * selector 0 as the factory and selector 2 as the extras producer.
   */
  public final ViewModelLazy viewModel;
  
  /**
   * Constructed directly rather than through a ViewModelProvider, so it belongs to this activity
   * instance alone and serves only the group-list request.
   */
  public final ApiViewModel groupListViewModel;
  
  /**
   * Also constructed directly. It is sent a request only when the session role is DISTRIBUTOR.
   */
  public final ApiViewModel schemeListViewModel;
  
  /**
   * Assigned only after every required view is found. Read it through getBinding, which throws
   * while it is unset.
   */
  public RegistrationBinding binding;
  
  /**
   * The request in flight: PATTERN before the pattern-list request, SUBMIT before registration.
   */
  public MenuAction apiCallType;
  
  public RegistrationActivity() {
    super();
    RegistrationProvider factoryProducer = new RegistrationProvider(this, 0);
    this.viewModel = new ViewModelLazy(
        (Reflection.getOrCreateKotlinClass(ApiViewModel.class)),
        (new RegistrationProvider(this, 1)), factoryProducer,
        (new RegistrationProvider(this, 2)));
    this.groupListViewModel = new ApiViewModel();
    this.schemeListViewModel = new ApiViewModel();
  }

  /**
   * Returns the binding, or throws UninitializedPropertyAccessException naming "binding" when it
   * has not yet been assigned.
   */
  public final RegistrationBinding getBinding() {
    RegistrationBinding current = binding;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    return current;
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The discard prompt joins the question with the no_data_emoji string. It is handed to
    // ConfirmExitBackCallback together with RegistrationAction selector 0 before any view is
    // inflated.
    String msg = JsonUtils.combine("Are you sure, you want to discard the details? ", getString(R.string.no_data_emoji));
    ConfirmExitBackCallback cb = new ConfirmExitBackCallback(this, msg, new RegistrationAction(this, 0));
    getOnBackPressedDispatcher().addCallback(this, cb);
    LayoutInflater layoutInflater = getLayoutInflater();
    View view = layoutInflater.inflate(R.layout.activity_registration, null, false);
    // id of the view reported when a required child is missing
    int missingId = R.id.btnRegister;
    // The same fall-through scheme as in the profile screen. missingId is updated before each
    // lookup, so if, say, spState is the only missing view, the final exception names
    // R.id.spState.
    Button btnRegister = (Button) ViewFinder.find(view, R.id.btnRegister);
    if (btnRegister != null) {
      missingId = R.id.etAadhaar;
      SmartInputField etAadhaar = (SmartInputField) ViewFinder.find(view, R.id.etAadhaar);
      if (etAadhaar != null) {
        missingId = R.id.etAddress;
        SmartInputField etAddress = (SmartInputField) ViewFinder.find(view, R.id.etAddress);
        if (etAddress != null) {
          missingId = R.id.etCity;
          SmartInputField etCity = (SmartInputField) ViewFinder.find(view, R.id.etCity);
          if (etCity != null) {
            missingId = R.id.etDate;
            SmartInputField etDate = (SmartInputField) ViewFinder.find(view, R.id.etDate);
            if (etDate != null) {
              missingId = R.id.etEmail;
              SmartInputField etEmail = (SmartInputField) ViewFinder.find(view, R.id.etEmail);
              if (etEmail != null) {
                missingId = R.id.etFirmName;
                SmartInputField etFirmName = (SmartInputField) ViewFinder.find(view, R.id.etFirmName);
                if (etFirmName != null) {
                  missingId = R.id.etFirstName;
                  SmartInputField etFirstName = (SmartInputField) ViewFinder.find(view, R.id.etFirstName);
                  if (etFirstName != null) {
                    missingId = R.id.etLastName;
                    SmartInputField etLastName = (SmartInputField) ViewFinder.find(view, R.id.etLastName);
                    if (etLastName != null) {
                      missingId = R.id.etMiddleName;
                      SmartInputField etMiddleName = (SmartInputField) ViewFinder.find(view, R.id.etMiddleName);
                      if (etMiddleName != null) {
                        missingId = R.id.etMobileNo;
                        SmartInputField etMobileNo = (SmartInputField) ViewFinder.find(view, R.id.etMobileNo);
                        if (etMobileNo != null) {
                          missingId = R.id.etPan;
                          SmartInputField etPan = (SmartInputField) ViewFinder.find(view, R.id.etPan);
                          if (etPan != null) {
                            missingId = R.id.etPinCode;
                            SmartInputField etPinCode = (SmartInputField) ViewFinder.find(view, R.id.etPinCode);
                            if (etPinCode != null) {
                              missingId = R.id.spGroup;
                              CommonSpinnerView spGroup = (CommonSpinnerView) ViewFinder.find(view, R.id.spGroup);
                              if (spGroup != null) {
                                missingId = R.id.spPattern;
                                CommonSpinnerView spPattern = (CommonSpinnerView) ViewFinder.find(view, R.id.spPattern);
                                if (spPattern != null) {
                                  missingId = R.id.spScheme;
                                  CommonSpinnerView spScheme = (CommonSpinnerView) ViewFinder.find(view, R.id.spScheme);
                                  if (spScheme != null) {
                                    missingId = R.id.spState;
                                    CommonSpinnerView spState = (CommonSpinnerView) ViewFinder.find(view, R.id.spState);
                                    if (spState != null) {
                                      // Reached only when all eighteen views exist. The inflated
                                      // root is cast to LinearLayout, so the layout's root must be
                                      // a LinearLayout.
                                      binding = new RegistrationBinding((LinearLayout) view, btnRegister, etAadhaar,
                                          etAddress, etCity, etDate, etEmail, etFirmName, etFirstName, etLastName,
                                          etMiddleName, etMobileNo, etPan, etPinCode, spGroup, spPattern, spScheme,
                                          spState);
                                      setContentView(getBinding().root);
                                      Intent intent = getIntent();
                                      // On API 33 and above the extra is read through
                                      // IntentExtras.getNavData. Below that, the "NAV_DATA" extra
                                      // is kept only if it is a NavData; otherwise checkNotNull
                                      // throws and the screen does not open.
                                      Serializable navExtra = (Build.VERSION.SDK_INT >= 33) ? IntentExtras.getNavData(intent) : ((intent.getSerializableExtra("NAV_DATA") instanceof NavData) ? ((NavData)intent.getSerializableExtra("NAV_DATA")) : null);
                                      Intrinsics.checkNotNull(navExtra);
                                      NavData lNavData = (NavData)navExtra;
                                      String logo = String.valueOf(lNavData.title);
                                      setupToolbar(logo);
                                      ((ApiViewModel)this.viewModel.getValue()).result
                                              .observe(this, new ObserverBridge(new RegistrationHandler(this, 0), 2));
                                      // Every result is paired with its handler before the first
                                      // request is issued further down, using this activity as the
                                      // lifecycle owner.
                                      this.groupListViewModel.result
                                              .observe(this, new ObserverBridge(new RegistrationHandler(this, 1), 2));
                                      this.schemeListViewModel.result
                                              .observe(this, new ObserverBridge(new RegistrationHandler(this, 2), 2));
                                      launchCoroutine(new RegistrationSpinnerFiller(this, 0));
                                      (getBinding().etCity).setText(UserSession.instance.getFirmCity2());
                                      (getBinding().etPinCode).setText(UserSession.instance.getPinCode2());
                                      // The pattern-list request goes through the lazy view model,
                                      // so this getValue call creates it if the result
                                      // registration above has not already done so.
                                      apiCallType = MenuAction.PATTERN;
                                      ApiViewModel.request((ApiViewModel)this.viewModel.getValue(), this, "<REQTYPE>GPL</REQTYPE><SDDP>0</SDDP>", "GetPatternList", ServiceType.SERVICE, false, 48);
                                      ApiViewModel.request(this.groupListViewModel, this, "<REQTYPE>GGL</REQTYPE>", "GetGroupList", ServiceType.SERVICE, false, 48);
                                      // The membership scheme list is fetched only for
                                      // distributors. For any other role, no scheme-list request
                                      // is sent from this method.
                                      if(UserSession.instance.getUserRole2()== UserRole.DISTRIBUTOR){
                                        ApiViewModel.request(this.schemeListViewModel, this, "<REQTYPE>GMSL</REQTYPE><SCMFOR>3</SCMFOR>", "GetMembershipSchemeList", ServiceType.SERVICE, false, 48);
                                      }
                                      
                                      // The listener is set on the inner EditText of etDate rather
                                      // than on the SmartInputField wrapper, so taps on the text
                                      // area itself reach RegistrationHandler selector 3.
                                      View editText = (getBinding().etDate.getEditText());
                                      editText.setOnClickListener(new ClickListener(1, new RegistrationHandler(this, 3)));
                                      (getBinding().btnRegister).setOnClickListener(new ClickListener(1, new RegistrationHandler(this, 4)));
                                      menuState = new CacheProvider(14, this);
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
      }
    }
    // Reports the last id stored in missingId, in Android's full package:type/name resource form.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
