/*
 * Serves as one of six callbacks for a RegistrationActivity, chosen by the constructor's mode.
 * Modes 0 to 2 take ApiResponse values. Mode 0 branches on the activity's apiCallType to show a
 * success dialog or fill the discount-pattern spinner; mode 1 fills the group spinner; mode 2
 * fills or hides the scheme spinner. Mode 3 opens a date picker and passes it a new instance in
 * mode 5, whose default branch writes the date into the DOB field. Mode 4 validates the whole form
 * in a fixed order and, on success, shows a summary dialog that carries a RegistrationAction in
 * mode 1.
 */
package app.callbacks2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.dialog.DialogUtils;
import app.menu.ApiResponse;
import app.misc.ProgressDialogHelper;
import app.text.StringHelper;
import app.ui.MenuAction;
import app.util.JsonUtils;
import com.ralvilio.activity.RegistrationActivity;
import com.ralvilio.customViews.CommonSpinnerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RegistrationHandler implements gf.l_2 {

    /**
     * Values 0 to 4 select explicit branches; every other value, including the 5 used for the date
     * callback, selects the date-setting default.
     */
    public final int mode;

    public final RegistrationActivity activity;

    public RegistrationHandler(RegistrationActivity registrationActivity, int mode) {
        this.activity = registrationActivity;
        this.mode = mode;
    }

    /**
     * The expected argument type depends on the mode: an ApiResponse for 0 to 2, a View for 3 and
     * 4, and a String otherwise. A mismatch fails the cast, and the exception is rethrown
     * unchanged.
     */
    @Override
    public final Object i(Object value) {
        try {
            RegistrationActivity registrationActivity = this.activity;
            int mode = this.mode;
            // The mode selects which callback this instance acts as
            switch (mode) {
                case 0: {
                    ApiResponse apiResponse = (ApiResponse) value;
                    int defaultMode = RegistrationActivity.DEFAULT_MODE;
                    boolean loading = apiResponse.loading;
                    RegistrationActivity callbackActivity = this.activity;
                    // Only this response mode shows and closes the shared progress dialog; modes 1
                    // and 2 leave it untouched.
                    if (loading) {
                        ProgressDialogHelper.showProgress(callbackActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog shownDialog = ProgressDialogHelper.progressDialog;
                            hf.i.b(shownDialog);
                            shownDialog.dismiss();
                        }
                    }
                    String error = apiResponse.error;
                    // An error is shown, but processing still goes on to the json check, so both
                    // dialogs can appear for one response.
                    if (error != null) {
                        Log.e("TAG", "Error: ".concat(error));
                        DialogUtils.showStatusDialog(2, callbackActivity, "Error!", error);
                    }
                    JSONObject json = apiResponse.json;
                    if (json != null) {
                        JSONObject response = json.getJSONObject("MRRESP");
                        // Only the exact string "0" counts as success; any other code shows STMSG
                        // in an error dialog.
                        if (response.getString("STCODE").equals("0")) {
                            MenuAction menuAction = callbackActivity.apiCallType;
                            // A null apiCallType stops the method here by throwing, so the ordinal
                            // check never runs without a type.
                            if (menuAction == null) {
                                hf.i.j("apiCallType");
                                throw null;
                            }
                            int ordinal = menuAction.ordinal();
                            // Only two ordinals are handled. A success reply for any other
                            // apiCallType shows an "Unknown Type For API" error instead.
                            if (ordinal != 8) {
                                if (ordinal != 27) {
                                    DialogUtils.showStatusDialog(2, callbackActivity, "Error!", "Unknown Type For API");
                                } else {
                                    // On this branch STMSG holds an array of pattern objects
                                    // rather than a message.
                                    JSONArray jsonArray = JsonUtils.getJsonArray(response, "STMSG", "get(...)");
                                    ArrayList names = new ArrayList();
                                    ArrayList ids = new ArrayList();
                                    int length = jsonArray.length();
                                    // Each non-empty object adds its PATTERNNAME and PATTERNID at
                                    // the same index, which keeps the two lists aligned. optString
                                    // gives an empty string for a missing key, so a partial object
                                    // still adds one entry to each list. Each empty object adds
                                    // nothing and shows its own dialog, so three empty objects
                                    // show three dialogs.
                                    for (int index = 0; index < length; index++) {
                                        JSONObject item = jsonArray.getJSONObject(index);
                                        hf.i.d(item, "getJSONObject(...)");
                                        if (item.length() != 0) {
                                            names.add(item.optString("PATTERNNAME"));
                                            ids.add(item.optString("PATTERNID"));
                                        } else {
                                            DialogUtils.showStatusDialog(2, callbackActivity, "Success!", "App : Pattern Unknown Response");
                                        }
                                    }
                                    // The spinner is filled even when every item was empty, in
                                    // which case it receives two empty lists.
                                    CommonSpinnerView.populate(callbackActivity.getBinding().spinDiscPattern, names, ids, 4);
                                }
                            } else {
                                // For this ordinal STMSG is a plain message, read with optString
                                // so that a missing value gives an empty text. The dialog receives
                                // a RegistrationAction in mode 2.
                                String optString = response.optString("STMSG");
                                hf.i.d(optString, "optString(...)");
                                DialogUtils.showCustomDialog(callbackActivity, 1, "Success!", optString, false, new RegistrationAction(callbackActivity, 2));
                            }
                        } else {
                            // getString throws JSONException when STMSG is missing, and the catch
                            // rethrows it.
                            String string = response.getString("STMSG");
                            hf.i.d(string, "getString(...)");
                            DialogUtils.showStatusDialog(2, callbackActivity, "Error!", string);
                        }
                    }
                    break;
                }
                case 1: {
                    // Group-list reply: parsed like the pattern list but with GROUPNAME and
                    // GROUPID. It does not use the progress dialog or check apiCallType.
                    ApiResponse apiResponse = (ApiResponse) value;
                    int defaultMode = RegistrationActivity.DEFAULT_MODE;
                    String error = apiResponse.error;
                    if (error != null) {
                        Log.e("TAG", "Error: ".concat(error));
                        DialogUtils.showStatusDialog(2, registrationActivity, "Error!", error);
                    }
                    JSONObject json = apiResponse.json;
                    if (json != null) {
                        JSONObject response = json.getJSONObject("MRRESP");
                        if (response.getString("STCODE").equals("0")) {
                            JSONArray jsonArray = JsonUtils.getJsonArray(response, "STMSG", "get(...)");
                            ArrayList names = new ArrayList();
                            ArrayList ids = new ArrayList();
                            int length = jsonArray.length();
                            for (int index = 0; index < length; index++) {
                                JSONObject item = jsonArray.getJSONObject(index);
                                hf.i.d(item, "getJSONObject(...)");
                                if (item.length() != 0) {
                                    names.add(item.optString("GROUPNAME"));
                                    ids.add(item.optString("GROUPID"));
                                } else {
                                    // An empty group object shows a dialog per item and adds
                                    // nothing, as in the pattern branch.
                                    DialogUtils.showStatusDialog(2, registrationActivity, "Success!", "App : Group Unknown Response");
                                }
                            }
                            CommonSpinnerView.populate(registrationActivity.getBinding().spinGroup, names, ids, 4);
                        } else {
                            String string = response.getString("STMSG");
                            hf.i.d(string, "getString(...)");
                            DialogUtils.showStatusDialog(2, registrationActivity, "Error!", string);
                        }
                    }
                    break;
                }
                case 2: {
                    // Scheme reply: the error string is not checked, and a non-zero STCODE changes
                    // nothing on screen.
                    ApiResponse apiResponse = (ApiResponse) value;
                    int defaultMode = RegistrationActivity.DEFAULT_MODE;
                    JSONObject json = apiResponse.json;
                    if (json != null) {
                        JSONObject response = json.getJSONObject("MRRESP");
                        if (response.getString("STCODE").equals("0")) {
                            JSONArray jsonArray = JsonUtils.getJsonArray(response, "STMSG", "get(...)");
                            ArrayList names = new ArrayList();
                            ArrayList ids = new ArrayList();
                            int length = jsonArray.length();
                            for (int index = 0; index < length; index++) {
                                JSONObject item = jsonArray.getJSONObject(index);
                                hf.i.d(item, "getJSONObject(...)");
                                // Empty scheme objects are skipped silently rather than reported.
                                if (item.length() != 0) {
                                    names.add(item.optString("SCMNAME"));
                                    ids.add(item.optString("SCMID"));
                                }
                            }
                            // The scheme spinner is set VISIBLE (0) only when the lists have
                            // entries; otherwise it becomes GONE (8). This also decides whether
                            // mode 4 validates it and lists it in the summary.
                            if (!names.isEmpty() && !ids.isEmpty()) {
                                registrationActivity.getBinding().spinMarketManager.setVisibility(0);
                                CommonSpinnerView.populate(registrationActivity.getBinding().spinMarketManager, names, ids, 4);
                            } else {
                                registrationActivity.getBinding().spinMarketManager.setVisibility(8);
                            }
                        }
                    }
                    break;
                }
                case 3: {
                    View view = (View) value;
                    int defaultMode = RegistrationActivity.DEFAULT_MODE;
                    hf.i.e(view, "it");
                    // The picked date returns through a fresh instance in mode 5, which falls to
                    // the default branch.
                    registrationActivity.showDatePicker(true, new RegistrationHandler(registrationActivity, 5));
                    break;
                }
                case 4: {
                    View view = (View) value;
                    int defaultMode = RegistrationActivity.DEFAULT_MODE;
                    hf.i.e(view, "it");
                    // The checks run left to right and stop at the first failure, so fields after
                    // an invalid one are not validated on this click. inputMiddleName is not
                    // checked. A hidden scheme spinner passes the last condition without
                    // getValidatedValue being called.
                    if (registrationActivity.getBinding().inputFirmName.validate(true) && registrationActivity.getBinding().inputFirstName.validate(true) && registrationActivity.getBinding().inputLastName.validate(true) && registrationActivity.getBinding().inputMobile.validate(true) && registrationActivity.getBinding().inputEmail.validate(true) && registrationActivity.getBinding().inputDob.validate(true) && registrationActivity.getBinding().inputAddress.validate(true) && registrationActivity.getBinding().inputCity.validate(true) && registrationActivity.getBinding().spinHState.getValidatedValue() != null && registrationActivity.getBinding().inputPincode.validate(true) && registrationActivity.getBinding().inputAadhaar.validate(true) && registrationActivity.getBinding().inputPan.validate(true) && registrationActivity.getBinding().spinDiscPattern.getValidatedValue() != null && registrationActivity.getBinding().spinGroup.getValidatedValue() != null && (registrationActivity.getBinding().spinMarketManager.getVisibility() != 0 || registrationActivity.getBinding().spinMarketManager.getValidatedValue() != null)) {
                        // Values are read only after every check has passed, so the summary is
                        // built from a form that passed validation.
                        String firmName = registrationActivity.getBinding().inputFirmName.getText();
                        String firstName = registrationActivity.getBinding().inputFirstName.getText();
                        String middleName = registrationActivity.getBinding().inputMiddleName.getText();
                        String lastName = registrationActivity.getBinding().inputLastName.getText();
                        String mobile = registrationActivity.getBinding().inputMobile.getText();
                        String email = registrationActivity.getBinding().inputEmail.getText();
                        String dob = registrationActivity.getBinding().inputDob.getText();
                        String address = registrationActivity.getBinding().inputAddress.getText();
                        String city = registrationActivity.getBinding().inputCity.getText();
                        String state = registrationActivity.getBinding().spinHState.getSelectedItem();
                        String pincode = registrationActivity.getBinding().inputPincode.getText();
                        String aadhaar = registrationActivity.getBinding().inputAadhaar.getText();
                        String pan = registrationActivity.getBinding().inputPan.getText();
                        String discPattern = registrationActivity.getBinding().spinDiscPattern.getSelectedItem();
                        String groupName = registrationActivity.getBinding().spinGroup.getSelectedItem();
                        // The pieces are passed in display order, each value followed by the label
                        // of the next line, and the group name closes the text.
                        StringBuilder append = StringHelper.newBuilder("Firm Name : ", firmName, "\nName : ", firstName, " ");
                        JsonUtils.append(append, middleName, " ", lastName, "\nMobile No. : ");
                        JsonUtils.append(append, mobile, "\nEmail : ", email, "\nDOB : ");
                        JsonUtils.append(append, dob, "\nAddress : ", address, ",  ");
                        JsonUtils.append(append, city, ", ", state, " - ");
                        JsonUtils.append(append, pincode, "\nAadhaar No. : ", aadhaar, "\nPAN No. : ");
                        JsonUtils.append(append, pan, "\nDisc. Pattern : ", discPattern, "\nGroup Name : ");
                        String summary = append.append(groupName).toString();
                        // The Scheme line is added under the same visibility test that the
                        // validation used above.
                        if (registrationActivity.getBinding().spinMarketManager.getVisibility() == 0) {
                            summary = summary + "\nScheme : " + registrationActivity.getBinding().spinMarketManager.getSelectedItem();
                        }
                        // A RegistrationAction in mode 1 is given to the confirmation dialog along
                        // with the summary.
                        DialogUtils.showValidationDialog(registrationActivity, summary, true, new RegistrationAction(registrationActivity, 1));
                    }
                    break;
                }
                default: {
                    // Reached for mode 5 from the date picker and for any other mode outside 0 to
                    // 4; the value must be the picked date string.
                    String date = (String) value;
                    int defaultMode = RegistrationActivity.DEFAULT_MODE;
                    hf.i.e(date, "date");
                    registrationActivity.getBinding().inputDob.setText(date);
                    break;
                }
            }
            return se.m_2.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
