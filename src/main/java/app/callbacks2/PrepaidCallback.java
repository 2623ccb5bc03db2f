/*
 * Handles the prepaid recharge screen's callbacks through i(obj), where the constructor's kind
 * decides both how obj is cast and what runs. Branches open the operator picker, fill the amount
 * from a chosen plan, send plan, offer and recharge requests, process API responses and record a
 * picked operator. Kinds 3 and 4 set activity.requestType before sending, and kind 6 reads that
 * same field to decide how to parse MRRESP, so the type must match the request still in flight.
 * Every branch returns se.m_2.a.
 */
package app.callbacks2;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.ralvilio.activity.Prepaid;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.DialogUtils;
import app.dialog.ResultHandler;
import viewmodel.ApiViewModel;
import app.menu.ApiResponse;
import app.menu.PlanModel;
import app.menu.ServiceItem;
import app.misc.OperatorListDialog;
import app.misc.ProgressDialogHelper;
import app.operator.OperatorLoadCallback;
import api.ServiceType;
import app.strings.StringUtils;
import app.util.JsonUtils;
import app.ui.TaskRunner;
import app.ui.UserSession;

// --- Callbacks ---
// kind selects which of the prepaid screen callbacks this instance performs
public final class PrepaidCallback implements gf.l_2 {
    public final int kind;
    public final Prepaid activity;

    public PrepaidCallback(Prepaid activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object i(final Object obj) {
        // i() cannot declare checked exceptions, so JSONException and the IOException from the
        // logo file write are caught here. They are rethrown unchanged through sneakyThrow.
        try {
            switch (this.kind) {
                // Kind 0: obj is the clicked View and is not read. The adapter's item callback is
                // kind 7, which falls to the default branch below. It records the picked operator
                // and closes the picker.
                case 0: {
                    Prepaid activity = this.activity;
                    View it = (View) obj;

                    int requestCode = Prepaid.REQUEST_CODE;

                    PrepaidCallback callback = new PrepaidCallback(activity, 7);

                    ResultHandler handler = new ResultHandler(9, activity);

                    OperatorLoadCallback adapter = new OperatorLoadCallback(
                            activity,
                            "pr",
                            activity.operatorList,
                            callback,
                            handler
                    );

                    // The adapter is kept on the activity because the IMAGE_DOWNLOAD response
                    // later refreshes one of its rows.
                    activity.operatorAdapter = adapter;
                    OperatorListDialog.showOperatorDialog(activity, activity.operatorList, adapter, true);

                    return se.m_2.a;
                }
                // Kind 1: obj is a PlanModel, and its text is copied straight into the amount
                // field.
                case 1: {
                    Prepaid activity2 = this.activity;
                    PlanModel planModel = (PlanModel) obj;

                    int requestCode2 = Prepaid.REQUEST_CODE;

                    activity2.getBinding().amount.setText(planModel.text);

                    return se.m_2.a;
                }
                case 2: {
                    Prepaid activity3 = this.activity;
                    JSONObject selectedRow = (JSONObject) obj;

                    // optString gives "" when "rs" is absent, so a row without it clears the
                    // amount field instead of failing.
                    String rs = selectedRow.optString("rs");
                    selectedRow.optString("validity");
                    selectedRow.optString("desc");

                    activity3.getBinding().amount.setText("" + rs);

                    return se.m_2.a;
                }
                case 3: {
                    Prepaid activity4 = this.activity;
                    View it2 = (View) obj;
                    // Plans are only requested when one of the three plan providers is enabled in
                    // UserSession and the circle field validates. Otherwise the click does nothing
                    // and shows no message.
                    if (UserSession.INSTANCE.isMPlan2() || UserSession.INSTANCE.isEztMPlan() || UserSession.INSTANCE.isMobikwik2()) {
                        if (activity4.getBinding().circle.getValidatedValue() != null) {
                            String selectedItem = activity4.getBinding().circle.getSelectedItem();
                            if (activity4.selectedOperator == null) {
                                DialogUtils.showStatusDialog(2, activity4, "Error!", "Please select operator first");
                            } else {
                                // Set before sending so that kind 6 parses the reply as a plan
                                // listing.
                                activity4.requestType = PrepaidRequestType.SIMPLE_PLAN;

                                ServiceItem serviceItem = activity4.selectedOperator;
                                String str = serviceItem.serviceId;
                                // An operator without a serviceId throws NullPointerException
                                // here, before any request is built.
                                Objects.requireNonNull(str);

                                String serviceId = str;

                                // Example: serviceId "12" and circle "5" give
                                // <REQTYPE>GSPLAN</REQTYPE><SERID>12</SERID><CIRCLE>5</CIRCLE>.
                                String commandData = "<REQTYPE>GSPLAN</REQTYPE>" +
                                        "<SERID>" + serviceId + "</SERID>" +
                                        "<CIRCLE>" + selectedItem + "</CIRCLE>";

                                ApiViewModel apiClient = activity4.getApiClient();

                                ApiViewModel.sendRequest(apiClient, activity4, commandData, "GetSimplePlan", ServiceType.OTHER, false, 48);
                            }
                        }
                    }

                    return se.m_2.a;
                }
                case 4: {
                    Prepaid activity5 = this.activity;
                    View it3 = (View) obj;

                    // Kind 4 uses the same provider gate as kind 3, but it validates the mobile
                    // number instead of the circle. It then asks for offers for that number with
                    // request type ROFFER.
                    if (UserSession.INSTANCE.isMPlan2() || UserSession.INSTANCE.isEztMPlan() || UserSession.INSTANCE.isMobikwik2()) {
                        if (activity5.getBinding().mobile.validate(true)) {
                            String mobileNo = activity5.getBinding().mobile.getText();
                            if (activity5.selectedOperator == null) {
                                DialogUtils.showStatusDialog(2, activity5, "Error!", "Please select operator first");
                            } else {
                                activity5.requestType = PrepaidRequestType.ROFFER;
                                ServiceItem serviceItem2 = activity5.selectedOperator;
                                String str2 = serviceItem2.serviceId;
                                Objects.requireNonNull(str2);

                                String serviceId2 = str2;

                                String commandData2 = "<REQTYPE>GPROD</REQTYPE>" +
                                        "<SERID>" + serviceId2 + "</SERID>" +
                                        "<MOBILE>" + mobileNo + "</MOBILE>";

                                ApiViewModel apiClient2 = activity5.getApiClient();

                                ApiViewModel.sendRequest(apiClient2, activity5, commandData2, "GetPrepaidROffer_Dynamic", ServiceType.OTHER, false, 48);
                            }
                        }
                    }

                    return se.m_2.a;
                }
                case 5: {
                    Prepaid activity6 = this.activity;
                    View it4 = (View) obj;
                    // The checks run in order: operator, then mobile, then confirmation mobile
                    // (only when isConfirmFields2 is on) and its match, then amount. The first
                    // failure stops the flow. The missing-operator dialog's PrepaidTask kind 1
                    // reopens the operator picker.
                    if (activity6.selectedOperator == null) {
                        DialogUtils.showCustomDialog(activity6, 2, "Details Missing!", "Please Select Operator Buddy!", false, new PrepaidTask(activity6, 1));
                    } else if (activity6.getBinding().mobile.validate(true)) {
                        if (UserSession.INSTANCE.isConfirmFields2()) {
                            if (!activity6.getBinding().confirmMobile.validate(true)) {
                                return se.m_2.a;
                            }
                            if (!Objects.equals(activity6.getBinding().confirmMobile.getText(), activity6.getBinding().mobile.getText())) {
                                activity6.getBinding().confirmMobile.showError("Confirmation Mobile No. Not Matched", true);
                                return se.m_2.a;
                            }
                        }
                        if (activity6.getBinding().amount.validate(true)) {
                            // The flag sits in a Ref.ObjectRef so that the TaskRunner run on
                            // confirmation gets it. It is "1" only when the radio group is visible
                            // (0 is View.VISIBLE) and the recharge radio is checked; otherwise it
                            // stays "0".
                            kotlin.jvm.internal.Ref.ObjectRef isRecharge = new kotlin.jvm.internal.Ref.ObjectRef();
                            isRecharge.element = "0";
                            if (((RadioGroup) activity6.getBinding().radioGroup).getVisibility() == 0 && activity6.getBinding().rechargeRadio.isChecked()) {
                                isRecharge.element = "1";
                            }
                            String str3 = activity6.getBinding().mobile.getText();
                            String amt = activity6.getBinding().amount.getText();
                            ServiceItem serviceItem3 = activity6.selectedOperator;
                            String name = serviceItem3.name;

                            // Example: mobile M, amount "100" and operator name N give "Recharge
                            // Summary!!\n\nMobile No. : M\nRecharge Amount : 100\nOperator :
                            // N\n\nAre you sure, you want to do recharge?".
                            String message = JsonUtils.buildMessage(StringUtils.concat("Recharge Summary!!\n\nMobile No. : ", str3, "\nRecharge Amount : ", amt, "\nOperator : "), name, "\n\nAre you sure, you want to do recharge?");
                            // TaskRunner kind 12 receives the activity and the flag, and runs from
                            // the confirmation dialog.
                            DialogUtils.showValidationDialog(activity6, message, true, new TaskRunner(12, activity6, isRecharge));
                        }
                    }

                    return se.m_2.a;
                }
                case 6: {
                    Prepaid activity7 = this.activity;
                    ApiResponse result = (ApiResponse) obj;
                    int requestCode3 = Prepaid.REQUEST_CODE;

                    // The progress, error and response steps below are separate ifs. A single
                    // ApiResponse can therefore toggle the progress dialog, report an error and
                    // also be parsed.
                    if (result.showProgress) {
                        ProgressDialogHelper.showProgress(activity7);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            ProgressDialogHelper.progressDialog.dismiss();
                        }
                    }

                    if (result.errorMessage != null) {
                        String errorMessage = result.errorMessage;
                        String message2 = "Error: " + errorMessage;

                        Log.e("TAG", message2);

                        // On error, OPERATOR_CHECK gets a dialog whose PrepaidTask kind 2 resets
                        // the operator. CIRCLE errors are only logged. Every other type shows a
                        // plain status dialog.
                        if (activity7.requestType == PrepaidRequestType.OPERATOR_CHECK) {
                            DialogUtils.showCustomDialog(activity7, 2, "Error!", errorMessage, false, new PrepaidTask(activity7, 2));
                        } else if (activity7.requestType != PrepaidRequestType.CIRCLE) {
                            DialogUtils.showStatusDialog(2, activity7, "Error!", errorMessage);
                        }

                    }

                    if (result.response != null) {
                        // A missing MRRESP or STCODE throws JSONException, which the outer catch
                        // rethrows.
                        JSONObject rootObj = result.response.getJSONObject("MRRESP");

                        // Only STCODE "0" is treated as success. Any other code shows STMSG in an
                        // error dialog whose PrepaidTask kind 0 resets the operator for operator
                        // checks. Failed IMAGE_DOWNLOAD replies are dropped silently.
                        if (rootObj.getString("STCODE").equals("0")) {
                            PrepaidRequestType currentType = activity7.requestType;
                            // The activity's circle lists are appended to in the CIRCLE branch and
                            // are not cleared here.
                            ArrayList circleCodeList = activity7.circleCodes;
                            ArrayList circleNameList = activity7.circleNames;

                            switch (currentType) {
                                case IMAGE_DOWNLOAD: {
                                    JSONObject optJSONObject = rootObj.optJSONObject("STMSG");
                                    if (optJSONObject != null) {
                                        String logoBase64String = optJSONObject.optString("LOGO");

                                        // Flag 0 is Base64.DEFAULT. Bytes that BitmapFactory
                                        // cannot decode yield null, and then no file is written
                                        // and no row is refreshed.
                                        byte[] decodedString = Base64.decode(logoBase64String, 0);
                                        Bitmap decodedBitmap = decodedString == null ? null : BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                                        if (decodedBitmap != null) {
                                            // The logo is stored as
                                            // filesDir/operator_images/opr_<selectedServiceId>.png.
                                            // The directory is created on first use.
                                            File directory = new File(activity7.getFilesDir(), "operator_images");
                                            if (!directory.exists()) {
                                                directory.mkdirs();
                                            }
                                            String fileName = StringUtils.join("opr_", activity7.selectedServiceId, ".png");
                                            File outputFile = new File(directory, fileName);
                                            // try-with-resources closes the stream even if
                                            // compress fails. Any IOException reaches the outer
                                            // catch.
                                            try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                                                decodedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                                fos.flush();
                                            }
                                            OperatorLoadCallback operatorAdapter = activity7.operatorAdapter;
                                            int selectedPosition = activity7.selectedPosition;
                                            // Redraws only the row at selectedPosition so the list
                                            // shows the saved logo. This needs operatorAdapter to
                                            // have been set by the picker first.
                                            operatorAdapter.notifyItemChanged(selectedPosition);
                                        }
                                    }

                                    break;
                                }
                                case OPERATOR_CHECK: {
                                    ArrayList operators = activity7.operatorList;
                                    try {
                                        JSONObject operatorInfo = rootObj.getJSONObject("STMSG");
                                        String operatorName = operatorInfo.optString("OPER", "");
                                        String circleName = operatorInfo.optString("CIRC");
                                        // Cleared first so that when no list entry matches, the
                                        // check after the loops sees null and resets the operator.
                                        activity7.selectedOperator = null;
                                        activity7.getBinding().circleLabel.setText(circleName);
                                        // A "vodafone" reply (any case) is matched to the first
                                        // operator for which qf.q_2.g(name, "vi", true) holds.
                                        // Other replies go through the general match below.
                                        if (operatorName.equalsIgnoreCase("vodafone")) {
                                            Object match = null;
                                            int size = operators.size();
                                            int index = 0;
                                            while (index < size) {
                                                Object candidate = operators.get(index);
                                                index++;
                                                if (qf.q_2.g(((ServiceItem) candidate).name, "vi", true)) {
                                                    match = candidate;
                                                    break;
                                                }
                                            }
                                            ServiceItem viItem = (ServiceItem) match;
                                            if (viItem != null) {
                                                activity7.selectedOperator = viItem;
                                                activity7.onOperatorSelected(viItem);
                                                activity7.selectCircle(circleName);
                                            }
                                        } else {
                                            Iterator iterator = operators.iterator();
                                            while (iterator.hasNext()) {
                                                ServiceItem item = (ServiceItem) iterator.next();
                                                String itemName = item.name;
                                                Objects.requireNonNull(itemName);
                                                // An item matches when qf.h.l holds with its name
                                                // and the reply in either order. Only the first
                                                // match is applied. A nameless item throws
                                                // NullPointerException, which the catch below turns
                                                // into an error dialog and a reset.
                                                if (!qf.h.l(itemName, operatorName, true)) {
                                                    String itemName2 = item.name;
                                                    Objects.requireNonNull(itemName2);
                                                    if (!qf.h.l(operatorName, itemName2, true)) {
                                                        continue;
                                                    }
                                                }
                                                activity7.selectedOperator = item;
                                                activity7.onOperatorSelected(item);
                                                activity7.selectCircle(circleName);
                                                break;
                                            }
                                        }
                                        if (activity7.selectedOperator == null) {
                                            activity7.resetOperator();
                                        }
                                    } catch (Exception e2) {
                                        DialogUtils.showStatusDialog(2, activity7, "Exception!", String.valueOf(e2.getMessage()));
                                        activity7.resetOperator();
                                    }

                                    break;
                                }
                                case SIMPLE_PLAN: {
                                    try {
                                        // Without a plan provider, STMSG is shown as plain text.
                                        // With one, it is Base64 text decoded as UTF-8. It is
                                        // parsed as JSON only when qf.q_2.k(decodedMsg, "{",
                                        // false) holds, and shown as plain text otherwise.
                                        if (!UserSession.INSTANCE.isMobikwik2() && !UserSession.INSTANCE.isMPlan2() && !UserSession.INSTANCE.isEztMPlan()) {
                                            String plainText = rootObj.getString("STMSG");

                                            activity7.showMessage(plainText);
                                        } else {
                                            byte[] decodedBytes = Base64.decode(rootObj.getString("STMSG"), 0);
                                            String decodedMsg = new String(decodedBytes, StandardCharsets.UTF_8);
                                            if (qf.q_2.k(decodedMsg, "{", false)) {
                                                JSONObject jsonObj = new JSONObject(decodedMsg);
                                                LinkedHashMap plans = new LinkedHashMap();
                                                // Provider order matters when several flags are on:
                                                // Mobikwik2 wins, then MPlan2, then EztMPlan. Only
                                                // EztMPlan parses the RDATA sub-object instead of
                                                // the whole reply.
                                                if (UserSession.INSTANCE.isMobikwik2()) {
                                                    plans = Prepaid.parseTopupPlans(jsonObj);
                                                } else if (UserSession.INSTANCE.isMPlan2()) {
                                                    plans = Prepaid.parseRofferPlans(jsonObj);
                                                } else if (UserSession.INSTANCE.isEztMPlan()) {

                                                    JSONObject rData = jsonObj.getJSONObject("RDATA");

                                                    plans = Prepaid.parseDataPlans(rData);
                                                }
                                                LinkedHashMap plansMap = plans;
                                                // The LinkedHashMap keeps the parser's insertion
                                                // order, so its keys become the plan labels in that
                                                // order. The map is passed along for lookups.
                                                activity7.showPlans(new ArrayList<>(plansMap.keySet()), plansMap);
                                            } else {

                                                activity7.showMessage(decodedMsg);
                                            }
                                        }
                                    } catch (JSONException e4) {
                                        DialogUtils.showStatusDialog(2, activity7, "Exception!", "" + e4.getMessage());
                                    }

                                    break;
                                }
                                case ROFFER: {
                                    JSONArray jsonArray2 = JsonUtils.getArray(rootObj, "STMSG", "get(...)");
                                    try {
                                        LinkedHashMap data = Prepaid.parseSimplePlans(jsonArray2);
                                        activity7.showPlans(new ArrayList<>(data.keySet()), data);
                                    } catch (Exception e3) {
                                        // only JSON errors are reported here; anything else propagates
                                        if (!(e3 instanceof JSONException)) {
                                            throw e3;
                                        }
                                        DialogUtils.showStatusDialog(2, activity7, "Exception!", "" + e3.getMessage());
                                    }
                                    break;
                                }
                                case CIRCLE: {
                                    JSONArray jsonArray3 = JsonUtils.getArray(rootObj, "STMSG", "get(...)");
                                    int length2 = jsonArray3.length();
                                    // Each entry appends a name and an id together, so index i in
                                    // circleNames matches index i in circleCodes. An empty entry
                                    // shows "Unknown Response" and stops the loop, but entries
                                    // added before it stay and setItems still runs.
                                    for (int i3 = 0; i3 < length2; i3++) {
                                        JSONObject objInner2 = jsonArray3.getJSONObject(i3);
                                        if (objInner2.length() == 0) {
                                            DialogUtils.showStatusDialog(2, activity7, "Success!", "App : Unknown Response");
                                            break;
                                        }

                                        String optString4 = objInner2.optString("CIRNM", "");
                                        String optString5 = objInner2.optString("CRID", "");
                                        circleNameList.add("" + optString4);
                                        circleCodeList.add("" + optString5);
                                    }

                                    activity7.getBinding().circle.setItems(circleNameList, circleCodeList, "Select Circle");
                                    break;
                                }
                                case RECHARGE: {
                                    Prepaid activity8 = activity7;
                                    String message3 = rootObj.optString("STMSG");
                                    // TaskRunner kind 11 receives the whole MRRESP object, not
                                    // just the message.
                                    DialogUtils.showCustomDialog(activity8, 1, "Mobile Recharge!", message3, false, new TaskRunner(11, activity8, rootObj));
                                    break;
                                }
                                default:
                                    // Every PrepaidRequestType constant has a case, so this fires
                                    // only for a constant without one. A null requestType already
                                    // throws NullPointerException at the switch.
                                    throw new kotlin.NoWhenBranchMatchedException();
                            }
                        } else if (activity7.requestType != PrepaidRequestType.IMAGE_DOWNLOAD) {
                            String messageText = rootObj.getString("STMSG");
                            DialogUtils.showCustomDialog(activity7, 2, "Error!", messageText, false, new PrepaidTask(activity7, 0));
                        }
                    }

                    return se.m_2.a;
                }
                // Kind 7 and any other unlisted kind land here. obj is the picked ServiceItem. It
                // is stored and applied, and the operator picker is closed if it is still showing.
                default: {
                    Prepaid activity9 = this.activity;
                    ServiceItem it5 = (ServiceItem) obj;
                    int requestCode4 = Prepaid.REQUEST_CODE;

                    activity9.selectedOperator = it5;
                    activity9.onOperatorSelected(it5);

                    Dialog dialog2 = OperatorListDialog.dialog;
                    if (dialog2 != null && dialog2.isShowing()) {
                        androidx.appcompat.app.AppCompatDialog bottomDialog = OperatorListDialog.dialog;
                        bottomDialog.dismiss();
                    }

                    return se.m_2.a;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns. Writing throw in front of it only lets this line compile
            // as the end of the method.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at run time. The original throwable leaves
        // unwrapped, whether it is checked or not.
        throw (T) thrown;
    }
}
