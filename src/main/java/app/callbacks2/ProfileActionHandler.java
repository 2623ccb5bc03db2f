/*
 * Handles the profile screen's taps and API results through one Function1, whose type code is
 * fixed at construction and selects the branch that invoke runs. Codes 0 to 5 take the tapped View
 * and do one of four things: build the edit-profile bottom sheet, open a settings dialog, open
 * another screen, or show a dialog urging the user to stay. Any other code takes an ApiResponse
 * and reads the activity's profileType to choose a success dialog. That dialog's confirm action is
 * a ProfileDataSupplier, which either opens the logout screen or writes the staged edits into
 * UserSession. Every failure, JSONException included, leaves invoke through rethrow without being
 * wrapped.
 */
package app.callbacks2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import databinding.EditProfileBinding;
import com.ralvilio.R;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.activity.ProfileActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import app.misc.ProgressDialogHelper;
import app.dialog.DialogUtils;
import app.menu.ApiResponse;
import app.ui.MenuAction;
import app.ui.ScreenType;
import app.ui.UserSession;
import app.dialog.AppBottomSheetDialog;
import app.tagged.OtpReferenceAction;
import app.dmr.beneficiary.SpinnerOrSelectionHandler;
import app.dmr.beneficiary.MultiActionLambda;
import adapter.ClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.json.JSONObject;

public final class ProfileActionHandler implements Function1 {
    public final int type;
    public final ProfileActivity activity;

    public ProfileActionHandler(ProfileActivity profileActivity, int i) {
        this.type = i;
        this.activity = profileActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int i = this.type;
            ProfileActivity profileActivity = this.activity;
            Unit unit = Unit.INSTANCE;
            switch (i) {
                case 0:
                    // Branch 0 inflates dialog_edit_profile with no parent and then resolves every
                    // child the binding needs. Each lookup first stores its id in i3, so when a
                    // lookup returns null the exception below names that view. For example, if the
                    // city field is absent, the exception names R.id.etCity.
                    View view = (View) obj;
                    int i2 = ProfileActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(view, "it");
                    View inflate = profileActivity.getLayoutInflater().inflate(R.layout.dialog_edit_profile, null, false);
                    int i3 = R.id.btnCancel;
                    Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btnCancel);
                    if (button != null) {
                        i3 = R.id.btnSave;
                        Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.btnSave);
                        if (button2 != null) {
                            i3 = R.id.etAadhaar;
                            SmartInputField smartInputField = (SmartInputField) ViewBindings.findChildViewById(inflate, R.id.etAadhaar);
                            if (smartInputField != null) {
                                i3 = R.id.etAddress;
                                SmartInputField smartInputField2 = (SmartInputField) ViewBindings.findChildViewById(inflate, R.id.etAddress);
                                if (smartInputField2 != null) {
                                    i3 = R.id.etCity;
                                    SmartInputField smartInputField3 = (SmartInputField) ViewBindings.findChildViewById(inflate, R.id.etCity);
                                    if (smartInputField3 != null) {
                                        i3 = R.id.etFirstName;
                                        SmartInputField smartInputField4 = (SmartInputField) ViewBindings.findChildViewById(inflate, R.id.etFirstName);
                                        if (smartInputField4 != null) {
                                            i3 = R.id.etLastName;
                                            SmartInputField smartInputField5 = (SmartInputField) ViewBindings.findChildViewById(inflate, R.id.etLastName);
                                            if (smartInputField5 != null) {
                                                i3 = R.id.etPan;
                                                SmartInputField smartInputField6 = (SmartInputField) ViewBindings.findChildViewById(inflate, R.id.etPan);
                                                if (smartInputField6 != null) {
                                                    i3 = R.id.etPinCode;
                                                    SmartInputField smartInputField7 = (SmartInputField) ViewBindings.findChildViewById(inflate, R.id.etPinCode);
                                                    if (smartInputField7 != null) {
                                                        i3 = R.id.llEdit;
                                                        // llEdit is only checked for presence; it is not
                                                        // passed into the binding.
                                                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llEdit)) != null) {
                                                            i3 = R.id.spState;
                                                            CommonSpinnerView commonSpinnerView = (CommonSpinnerView) ViewBindings.findChildViewById(inflate, R.id.spState);
                                                            if (commonSpinnerView != null) {
                                                                // The inflated root itself is cast to LinearLayout,
                                                                // so the layout's top element must be one.
                                                                LinearLayout linearLayout = (LinearLayout) inflate;
                                                                EditProfileBinding binding = new EditProfileBinding(linearLayout, button, button2, smartInputField, smartInputField2, smartInputField3, smartInputField4, smartInputField5, smartInputField6, smartInputField7, commonSpinnerView);
                                                                AppBottomSheetDialog appBottomSheetDialog = new AppBottomSheetDialog(profileActivity);
                                                                // Feature 1 is Window.FEATURE_NO_TITLE, and window
                                                                // features must be requested before content is
                                                                // added, so this call has to stay above
                                                                // setContentView.
                                                                appBottomSheetDialog.requestWindowFeature(1);
                                                                Window window = appBottomSheetDialog.getWindow();
                                                                if (window != null) {
                                                                    // Color 0 is fully transparent, so only the inflated
                                                                    // layout's own background shows.
                                                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                                                }
                                                                appBottomSheetDialog.setContentView(linearLayout);
                                                                UserSession userSession = UserSession.instance;
                                                                userSession.getClass();
                                                                // The delegated getters take property metadata.
                                                                // Indices 3, 4, 38 and 39 are the same slots into
                                                                // which ProfileDataSupplier writes first name, last
                                                                // name, Aadhaar and PAN.
                                                                KProperty[] properties = UserSession.delegatedProperties;
                                                                smartInputField4.setText((String) UserSession.fName.getPreferenceValue(userSession, properties[3]));
                                                                smartInputField5.setText((String) UserSession.lName.getPreferenceValue(userSession, properties[4]));
                                                                // The Aadhaar field is visible (0) only while no
                                                                // number is stored. Once one is stored, the field is
                                                                // hidden (8, GONE) but still carries the stored
                                                                // value.
                                                                if (((String) UserSession.aadhaarNo.getPreferenceValue(userSession, properties[38])).length() == 0) {
                                                                    smartInputField.setVisibility(0);
                                                                } else {
                                                                    smartInputField.setVisibility(8);
                                                                    smartInputField.setText((String) UserSession.aadhaarNo.getPreferenceValue(userSession, properties[38]));
                                                                }
                                                                // PAN follows the same rule: it is shown empty when
                                                                // nothing is stored, and otherwise hidden and
                                                                // prefilled.
                                                                if (((String) UserSession.panCarNo.getPreferenceValue(userSession, properties[39])).length() == 0) {
                                                                    smartInputField6.setVisibility(0);
                                                                } else {
                                                                    smartInputField6.setVisibility(8);
                                                                    smartInputField6.setText((String) UserSession.panCarNo.getPreferenceValue(userSession, properties[39]));
                                                                }
                                                                smartInputField2.setText(userSession.getFirmAddress2());
                                                                smartInputField3.setText(userSession.getFirmCity2());
                                                                // This is stored on the activity before the
                                                                // coroutine below is launched. Both this
                                                                // OtpReferenceAction and the
                                                                // SpinnerOrSelectionHandler receive this sheet's
                                                                // binding.
                                                                profileActivity.menuState = new OtpReferenceAction(26, profileActivity, binding);
                                                                profileActivity.launchCoroutine(new SpinnerOrSelectionHandler(profileActivity, binding, 3));
                                                                smartInputField7.setText(userSession.getPinCode2());
                                                                ClassMarker classMarker = new ClassMarker(appBottomSheetDialog, 2);
                                                                // Cancel and Save are both wrapped in a
                                                                // ClickListener with first argument 1. Cancel gets a
                                                                // ClassMarker that holds only the dialog. Save gets
                                                                // a MultiActionLambda that holds the binding, the
                                                                // dialog and the activity.
                                                                button.setOnClickListener(new ClickListener(1, classMarker));
                                                                MultiActionLambda multiActionLambda = new MultiActionLambda(binding, appBottomSheetDialog, profileActivity, 5);
                                                                button2.setOnClickListener(new ClickListener(1, multiActionLambda));
                                                                // The sheet is shown only after every field,
                                                                // listener and the coroutine launch are set up.
                                                                appBottomSheetDialog.show();
                                                                return unit;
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
                    // This is reached only when a lookup above returned null. getResourceName
                    // turns i3 into the readable resource name used in the message.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
                case 1:
                    View view2 = (View) obj;
                    int i4 = ProfileActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(view2, "it");
                    // Branches 1 and 2 differ only in the MenuAction passed to showSettingDialog.
                    profileActivity.showSettingDialog(MenuAction.CHANGE_PASS);
                    return unit;
                case 2:
                    View view3 = (View) obj;
                    int i5 = ProfileActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(view3, "it");
                    profileActivity.showSettingDialog(MenuAction.CHANGE_SMS);
                    return unit;
                case 3:
                    View view4 = (View) obj;
                    int i6 = ProfileActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(view4, "it");
                    ProfileActivity profileActivity2 = profileActivity;
                    String string = profileActivity.getString(R.string.self_bank);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Branches 3 and 5 each open another screen, titled with a localized string:
                    // SELF_BANK here and KYC in branch 5.
                    ParentActivity.openScreen(profileActivity2, profileActivity2, string, ScreenType.SELF_BANK, null, null, 24);
                    return unit;
                case 4:
                    View view5 = (View) obj;
                    int i7 = ProfileActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(view5, "it");
                    ProfileActivity profileActivity3 = profileActivity;
                    // The message is a literal rather than a string resource. The
                    // ParentActionRunner with code 3 is passed to showValidationDialog as its
                    // callback.
                    DialogUtils.showValidationDialog(profileActivity3, "😔 Wait! Before you go...\n\nWe're sad to see you leave.\nWould you like to stay and continue using the app?", false, new ParentActionRunner(profileActivity3, 3));
                    return unit;
                case 5:
                    View view6 = (View) obj;
                    int i8 = ProfileActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(view6, "it");
                    ProfileActivity profileActivity4 = profileActivity;
                    String string2 = profileActivity.getString(R.string.kyc_upload);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    ParentActivity.openScreen(profileActivity4, profileActivity4, string2, ScreenType.KYC, null, null, 24);
                    return unit;
                default:
                    // Any code above 5 or below 0 treats the argument as an ApiResponse, so
                    // passing a View here fails with ClassCastException.
                    ApiResponse apiResponse = (ApiResponse) obj;
                    int i9 = ProfileActivity.DEFAULT_INDEX;
                    boolean z = apiResponse.loading;
                    ProfileActivity profileActivity5 = profileActivity;
                    // The spinner follows loading alone. When loading is true, the shared progress
                    // dialog is shown. Otherwise it is dismissed only if it exists and is showing,
                    // so a false result with no dialog open does nothing.
                    if (z) {
                        ProgressDialogHelper.showProgress(profileActivity5);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.progressDialog;
                            Intrinsics.checkNotNull(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    // The error and the body are checked independently of each other and of
                    // loading. One ApiResponse carrying both would show the error dialog and still
                    // process the body.
                    String str = apiResponse.error;
                    if (str != null) {
                        Log.e("TAG", "Error: ".concat(str));
                        DialogUtils.showStatusDialog(2, profileActivity5, "Error!", str);
                    }
                    JSONObject jSONObject = apiResponse.response;
                    if (jSONObject != null) {
                        // getJSONObject and getString throw JSONException when MRRESP, STCODE or
                        // STMSG is missing, and the catch at the end passes that exception on
                        // unchanged.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        // Only the string "0" counts as success; a numeric 0 also reads as "0",
                        // because getString coerces it.
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            MenuAction menuAction = profileActivity5.profileType;
                            if (menuAction != null) {
                                // Ordinals 2 and 5 show "Setting Changed!", and confirming it runs
                                // ProfileDataSupplier code 0, which opens the logout screen.
                                // Ordinal 34 shows "Profile Change!", and confirming runs code 1,
                                // which writes the staged edits into UserSession. Any other
                                // ordinal reports "Unknown Type For API". Reordering the
                                // MenuAction constants changes which of these matches.
                                int ordinal = menuAction.ordinal();
                                if (ordinal == 2 || ordinal == 5) {
                                    String string3 = jSONObject2.getString("STMSG");
                                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                                    DialogUtils.showCustomDialog(profileActivity5, 1, "Setting Changed!", string3, false, new ProfileDataSupplier(profileActivity5, 0));
                                } else if (ordinal != 34) {
                                    DialogUtils.showStatusDialog(2, profileActivity5, "Error!", "Unknown Type For API");
                                } else {
                                    String string4 = jSONObject2.getString("STMSG");
                                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                                    DialogUtils.showCustomDialog(profileActivity5, 1, "Profile Change!", string4, false, new ProfileDataSupplier(profileActivity5, 1));
                                }
                            } else {
                                // A null profileType throws UninitializedPropertyAccessException
                                // under the name apiCallType.
                                Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                throw null;
                            }
                        } else {
                            // Any other STCODE shows the server's STMSG text as the error.
                            String string5 = jSONObject2.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                            DialogUtils.showStatusDialog(2, profileActivity5, "Error!", string5);
                        }
                    }
                    return unit;
            }
        } catch (Throwable throwable) {
            // This catches every Throwable, Errors and JSON parsing failures included, and throws
            // the same object again.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original object is thrown as it is. The
        // RuntimeException return type only lets call sites write throw rethrow(...) so that the
        // branch ends for the compiler.
        throw (T) thrown;
    }
}
