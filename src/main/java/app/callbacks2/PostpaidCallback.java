/*
 * Handles events on the postpaid bill screen, with the int type given at construction choosing one
 * role per instance. Types 0 to 2 are click handlers: load the operator list, request bill info
 * for the entered mobile number, and validate the form before a pay confirmation dialog. Type 3
 * consumes ApiResponse updates. It toggles the shared progress dialog and routes errors and
 * results by the activity's operatorType, which the bill-info click sets to FETCH before calling
 * the API. Any other type receives the picked ServiceItem, stores it as operatorInfo, and closes
 * the operator list dialog.
 */
package app.callbacks2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.dialog.DialogUtils;
import app.image.OperatorImageLoader;
import app.menu.ApiResponse;
import app.menu.ServiceItem;
import app.misc.OperatorListDialog;
import app.misc.ProgressDialogHelper;
import api.ServiceType;
import app.text.ClassRegistry;
import app.ui.MenuAction;
import app.ui.TaskRunner;
import app.ui.UserSession;
import app.util.JsonUtils;
import viewmodel.ApiViewModel;
import com.ralvilio.R;
import com.ralvilio.activity.PostpaidActivity;
import com.ralvilio.customViews.SmartInputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PostpaidCallback implements Function1 {
    /**
     * Fixed at construction and selects the invoke branch. It also decides what the argument is
     * cast to: View, ApiResponse or ServiceItem.
     */
    public final int type;
    public final PostpaidActivity activity;

    public PostpaidCallback(PostpaidActivity postpaidActivity, int i) {
        this.type = i;
        this.activity = postpaidActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // JSONObject.getJSONObject and getString throw the checked JSONException. Wrapping every
        // branch lets such failures leave invoke through sneakyThrow without being declared.
        try {
            switch (this.type) {
                case 0:
                    View view = (View) obj;
                    Intrinsics.checkNotNullParameter(view, "it");
                    this.activity.loadOperators();
                    return Unit.INSTANCE;
                case 1:
                    View view2 = (View) obj;
                    Intrinsics.checkNotNullParameter(view2, "it");
                    PostpaidActivity postpaidActivity = this.activity;
                    // Nothing is sent unless the mobile field passes validate(true). After that, a
                    // missing operator only shows a dialog and stops.
                    if (((SmartInputField) postpaidActivity.getBinding().etMobNo).validate(true)) {
                        if (postpaidActivity.operatorInfo == null) {
                            DialogUtils.showCustomDialog(postpaidActivity, 2, "Validation!", "Please select operator first", false, new PostpaidActionSource(postpaidActivity, 2));
                        } else {
                            // operatorType must be set before callApi, because the type 3 branch
                            // routes the eventual response by this value.
                            postpaidActivity.operatorType = MenuAction.FETCH;
                            String text = ((SmartInputField) postpaidActivity.getBinding().etMobNo).getText();
                            Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                            ServiceItem serviceItem = postpaidActivity.operatorInfo;
                            Intrinsics.checkNotNull(serviceItem);
                            String str = serviceItem.serviceId;
                            Intrinsics.checkNotNull(str);
                            // The values are inserted verbatim, with no escaping. For example,
                            // mobile 9876543210 and serviceId 12 give
                            // "<REQTYPE>GPBI</REQTYPE><MOBILE>9876543210</MOBILE><SERID>12</SERID>".
                            StringBuilder sb = new StringBuilder("<REQTYPE>GPBI</REQTYPE><MOBILE>");
                            sb.append(text);
                            sb.append("</MOBILE><SERID>");
                            sb.append(str);
                            sb.append("</SERID>");
                            ApiViewModel.callApi((ApiViewModel) postpaidActivity.viewModel.getValue(), postpaidActivity, sb.toString(), "GetPostpaidBillInfo", ServiceType.OTHER, false, 48);
                        }
                    }
                    return Unit.INSTANCE;
                case 2:
                    View view3 = (View) obj;
                    Intrinsics.checkNotNullParameter(view3, "it");
                    PostpaidActivity postpaidActivity2 = this.activity;
                    if (((SmartInputField) postpaidActivity2.getBinding().etMobNo).validate(true)) {
                        // The confirmation field is checked only when the session's
                        // isConfirmFields2 is true. It must pass its own validation and then equal
                        // the mobile text exactly; a mismatch shows an error on that field and
                        // returns.
                        if (UserSession.instance.isConfirmFields2()) {
                            if (!((SmartInputField) postpaidActivity2.getBinding().etConfMobNo).validate(true)) {
                                return Unit.INSTANCE;
                            }
                            if (!Intrinsics.areEqual(((SmartInputField) postpaidActivity2.getBinding().etConfMobNo).getText(), ((SmartInputField) postpaidActivity2.getBinding().etMobNo).getText())) {
                                ((SmartInputField) postpaidActivity2.getBinding().etConfMobNo).showError("Confirmation Mobile No. Not Matched", true);
                                return Unit.INSTANCE;
                            }
                        }
                        // The operator check comes after the mobile checks, so an invalid number
                        // is reported before a missing operator.
                        if (postpaidActivity2.operatorInfo == null) {
                            DialogUtils.showCustomDialog(postpaidActivity2, 2, "Validation!", "Please select operator first", false, new PostpaidActionSource(postpaidActivity2, 1));
                        } else {
                            String text2 = ((SmartInputField) postpaidActivity2.getBinding().etMobNo).getText();
                            String text3 = ((SmartInputField) postpaidActivity2.getBinding().etAmount).getText();
                            ServiceItem serviceItem2 = postpaidActivity2.operatorInfo;
                            Intrinsics.checkNotNull(serviceItem2);
                            String str2 = serviceItem2.name;
                            // The summary is built before the amount is validated, and
                            // operatorType is not changed here. An amount that fails validation
                            // therefore shows no dialog, and the built message is simply dropped.
                            StringBuilder sb2 = new StringBuilder("Postpaid Bill Summary!!\n\nMobile No. : ");
                            sb2.append(text2);
                            sb2.append("\nRecharge Amount : ");
                            sb2.append(text3);
                            sb2.append("\nOperator : ");
                            sb2.append(str2);
                            sb2.append("\n\nAre you sure, you want to pay Postpaid Bill?");
                            String message = sb2.toString();
                            Intrinsics.checkNotNullParameter(message, "message");
                            if (((SmartInputField) postpaidActivity2.getBinding().etAmount).validate(true)) {
                                DialogUtils.showValidationDialog(postpaidActivity2, message, true, new PostpaidActionSource(postpaidActivity2, 0));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                case 3:
                    ApiResponse apiResponse = (ApiResponse) obj;
                    PostpaidActivity postpaidActivity3 = this.activity;
                    // Every non-loading update dismisses the progress dialog if it is showing. A
                    // final update with an error or data therefore closes the spinner before
                    // anything else is shown.
                    if (apiResponse.loading) {
                        ProgressDialogHelper.showProgress(postpaidActivity3);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.progressDialog;
                            Intrinsics.checkNotNull(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    String str3 = apiResponse.error;
                    MenuAction menuAction = MenuAction.OTHER;
                    // The error and data parts are handled independently, so one update can
                    // trigger both. The error is always logged, but a dialog appears only when
                    // operatorType is not OTHER. CHECK gets a custom dialog with
                    // PostpaidActionSource action 3, and other types get a type 2 status dialog.
                    if (str3 != null) {
                        Log.e("TAG", "Error: ".concat(str3));
                        MenuAction menuAction2 = postpaidActivity3.operatorType;
                        if (menuAction2 != menuAction) {
                            if (menuAction2 == MenuAction.CHECK) {
                                DialogUtils.showCustomDialog(postpaidActivity3, 2, "Error!", str3, false, new PostpaidActionSource(postpaidActivity3, 3));
                            } else {
                                DialogUtils.showStatusDialog(2, postpaidActivity3, "Error!", str3);
                            }
                        }
                    }
                    JSONObject jSONObject = apiResponse.data;
                    if (jSONObject != null) {
                        // A missing MRRESP object throws JSONException. Success is the string
                        // STCODE equal to "0", so a numeric 0 in the JSON still matches after
                        // getString converts it.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            // Routing uses the enum ordinal, so reordering the MenuAction
                            // constants changes which branch runs. Ordinal 8 shows STMSG and
                            // passes the whole MRRESP object to a TaskRunner with code 10. Ordinal
                            // 33 shows bill details, and any other ordinal reports an unknown
                            // call.
                            int ordinal = postpaidActivity3.operatorType.ordinal();
                            if (ordinal == 8) {
                                String optString = jSONObject2.optString("STMSG");
                                Intrinsics.checkNotNull(optString);
                                DialogUtils.showCustomDialog(postpaidActivity3, 1, "Postpaid Bill!", optString, false, new TaskRunner(10, postpaidActivity3, jSONObject2));
                            } else if (ordinal != 33) {
                                DialogUtils.showStatusDialog(2, postpaidActivity3, "API CALL!", "Unknown Call");
                            } else {
                                // In this branch STMSG is a nested object rather than a string.
                                // Its AMT fills the amount field, or "" when AMT is absent.
                                JSONObject jSONObject3 = jSONObject2.getJSONObject("STMSG");
                                ((SmartInputField) postpaidActivity3.getBinding().etAmount).setText(jSONObject3.optString("AMT", ""));
                                String string = postpaidActivity3.getString(R.string.checked_emoji);
                                String optString2 = jSONObject3.optString("BILLNO");
                                String optString3 = jSONObject3.optString("CNM");
                                String optString4 = jSONObject3.optString("BILLDATE");
                                String optString5 = jSONObject3.optString("DUEDATE");
                                String optString6 = jSONObject3.optString("AMT");
                                // The details start with "Info Details", the checked_emoji string,
                                // ":" and two newlines, then BILLNO. The customer name, bill date,
                                // due date and amount follow, passed in order with "\n" separators
                                // to JsonUtils.appendAll and ClassRegistry.appendAndBuild.
                                StringBuilder sb3 = new StringBuilder("Info Details");
                                sb3.append(string);
                                sb3.append(":\n\n");
                                sb3.append(optString2);
                                sb3.append("\n");
                                JsonUtils.appendAll(sb3, optString3, "\n", optString4, "\n");
                                String billDetails = ClassRegistry.appendAndBuild(sb3, optString5, "\n", optString6);
                                ((LinearLayout) postpaidActivity3.getBinding().llCustDetails).setVisibility(View.VISIBLE);
                                ((TextView) postpaidActivity3.getBinding().tvCustDetails).setText(billDetails);
                                String text4 = ((SmartInputField) postpaidActivity3.getBinding().etMobNo).getText();
                                // This reads etAmount after it was set from AMT a few lines above,
                                // so the status dialog shows the server's amount, not what the
                                // user typed.
                                String text5 = ((SmartInputField) postpaidActivity3.getBinding().etAmount).getText();
                                ServiceItem serviceItem3 = postpaidActivity3.operatorInfo;
                                Intrinsics.checkNotNull(serviceItem3);
                                String str4 = serviceItem3.name;
                                StringBuilder sb4 = new StringBuilder("Mobile No. : ");
                                sb4.append(text4);
                                sb4.append("\nBill Amount : ");
                                sb4.append(text5);
                                sb4.append("\nOperator : ");
                                sb4.append(str4);
                                sb4.append("\n");
                                sb4.append(billDetails);
                                DialogUtils.showStatusDialog(4, postpaidActivity3, "Bill Info!", sb4.toString());
                            }
                        } else if (postpaidActivity3.operatorType != menuAction) {
                            String string2 = jSONObject2.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            DialogUtils.showStatusDialog(2, postpaidActivity3, "Error", string2);
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    ServiceItem serviceItem4 = (ServiceItem) obj;
                    Intrinsics.checkNotNullParameter(serviceItem4, "it");
                    PostpaidActivity postpaidActivity4 = this.activity;
                    ((LinearLayout) postpaidActivity4.getBinding().llCustDetails).setVisibility(View.GONE);
                    postpaidActivity4.operatorInfo = serviceItem4;
                    ((LinearLayout) postpaidActivity4.getBinding().llOperator).setVisibility(View.VISIBLE);
                    ((CardView) postpaidActivity4.getBinding().cvOprImg).setVisibility(View.VISIBLE);
                    ((TextView) postpaidActivity4.getBinding().tvOprName).setText(serviceItem4.name);
                    String str5 = serviceItem4.imageUrl;
                    // A null imageUrl or serviceId throws here, after operatorInfo and the
                    // operator name have already been updated.
                    Intrinsics.checkNotNull(str5);
                    String str6 = serviceItem4.serviceId;
                    Intrinsics.checkNotNull(str6);
                    OperatorImageLoader.load(postpaidActivity4, "po", str5, str6, (ImageView) postpaidActivity4.getBinding().ivOprImg, new app.image.LogoResultCallback(16));
                    Dialog dialog3 = OperatorListDialog.dialog;
                    // OperatorListDialog.dialog is a static shared field. It is dismissed only if
                    // it exists and is showing, so a selection made some other way does nothing
                    // here.
                    if (dialog3 != null && dialog3.isShowing()) {
                        androidx.appcompat.app.AppCompatDialog operatorDialog = OperatorListDialog.dialog;
                        Intrinsics.checkNotNull(operatorDialog);
                        operatorDialog.dismiss();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is rethrown as is. The
        // RuntimeException return type only lets callers write throw, because this method never
        // returns normally.
        throw (T) thrown;
    }
}
