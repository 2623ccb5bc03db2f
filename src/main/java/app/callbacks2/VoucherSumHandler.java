/*
 * Drives the voucher summary screen of VoucherSumActivity with one handler class switched by type.
 * Type 0 answers the filter button by opening the filter screen with a type 2 handler, which
 * stores the chosen parameter map and fetches data with it. Type 1 observes ApiResponse values: it
 * toggles the shared progress dialog, reports errors and, on success, lists vouchers through a
 * BeneListAdapter whose row callback is type 3. Type 3 asks for confirmation before the tapped
 * voucher is deleted. Checked exceptions escape unchanged through rethrow.
 */
package app.callbacks2;

import app.dialog.DialogUtils;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.R;
import com.ralvilio.activity.VoucherSumActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import adapter.BeneListAdapter;
import adapter.ClickListener;
import app.core.ActionRunner;
import app.dmr.beneficiary.DialogCallback;
import app.dmr.beneficiary.DismissDialogAction;
import app.menu.ApiResponse;
import app.menu.VoucherModel;
import app.misc.ProgressDialogHelper;
import app.ui.ScreenType;
import app.ui.TaskRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VoucherSumHandler implements Function1 {
    public final int type;
    public final VoucherSumActivity activity;

    public VoucherSumHandler(VoucherSumActivity voucherSumActivity, int i) {
        this.type = i;
        this.activity = voucherSumActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            VoucherSumActivity voucherSumActivity = this.activity;
            switch (this.type) {
                case 0: {
                    View view = (View) obj;
                    int flag = VoucherSumActivity.DEFAULT_FLAG;
                    // The type 2 instance passed here is what later receives the selected filter
                    // map.
                    voucherSumActivity.openFilter(ScreenType.VO_SUMMARY, "", new VoucherSumHandler(voucherSumActivity, 2));
                    break;
                }
                case 1: {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    int flag = VoucherSumActivity.DEFAULT_FLAG;
                    // Same progress handling as the top-up list: the dialog is shown while loading
                    // and dismissed only when it exists and is showing.
                    if (apiResponse.loading) {
                        ProgressDialogHelper.showProgress(voucherSumActivity);
                    } else if (ProgressDialogHelper.progressDialog != null && ProgressDialogHelper.progressDialog.isShowing()) {
                        Dialog progressDialog = ProgressDialogHelper.progressDialog;
                        progressDialog.dismiss();
                    }
                    String error = apiResponse.error;
                    if (error != null) {
                        Log.e("TAG", "Error: ".concat(error));
                        voucherSumActivity.showMessage(error, true);
                    }
                    JSONObject jSONObject = apiResponse.response;
                    if (jSONObject != null) {
                        // A missing MRRESP or STCODE throws JSONException. Only the string 0
                        // counts as success.
                        JSONObject mrResp = jSONObject.getJSONObject("MRRESP");
                        int i3 = 0;
                        if (mrResp.getString("STCODE").equals("0")) {
                            // Per VoucherSumSwitchMap, only the MenuAction with ordinal 34 maps to
                            // 1. Every other action reads 0 from the array and takes the default
                            // branch. Example: an apiCallType with ordinal 34 lists vouchers,
                            // while ordinal 5 shows the success dialog.
                            switch (VoucherSumSwitchMap.$SwitchMap$app$ui$MenuAction[voucherSumActivity.apiCallType.ordinal()]) {
                                case 1:
                                    // STMSG must be a JSONArray here or the cast throws
                                    // ClassCastException. Missing row keys become empty strings
                                    // through optString.
                                    JSONArray m = (JSONArray) mrResp.get("STMSG");
                                    int length = m.length();
                                    while (i3 < length) {
                                        JSONObject jSONObject2 = m.getJSONObject(i3);
                                        String string = jSONObject2.optString("VOUCHERNO");
                                        String string2 = jSONObject2.optString("MEMBERCODE");
                                        String string3 = jSONObject2.optString("FIRMNAME");
                                        String string4 = jSONObject2.optString("VOUCHERDATE");
                                        String string5 = jSONObject2.optString("REFNO");
                                        String string6 = jSONObject2.optString("AMOUNT");
                                        String string7 = jSONObject2.optString("REMARKS");
                                        // Rows are appended to the existing items list rather than
                                        // replacing it.
                                        voucherSumActivity.items.add(new VoucherModel(string, string2, string3, string4, string5, string6, string7));
                                        i3++;
                                    }
                                    // The check runs after appending, so the not-found message
                                    // appears only when items holds nothing at all.
                                    if (voucherSumActivity.items.isEmpty()) {
                                        voucherSumActivity.showMessage("Success Response!!\nData Not Found", true);
                                        break;
                                    }
                                    voucherSumActivity.showMessage("", false);
                                    // Using type 3 as the row callback makes a tap open the delete
                                    // confirmation for that VoucherModel.
                                    BeneListAdapter beneListAdapter = new BeneListAdapter(voucherSumActivity, voucherSumActivity.items, new VoucherSumHandler(voucherSumActivity, 3));
                                    RecyclerView recyclerView = voucherSumActivity.getBinding().recyclerView;
                                    recyclerView.setHasFixedSize(false);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                                    recyclerView.setAdapter(beneListAdapter);
                                    break;
                                default:
                                    String successMessage = mrResp.optString("STMSG", "App: Empty Message");
                                    // ActionRunner 21 is handed to the success dialog as its
                                    // action for this screen.
                                    DialogUtils.showCustomDialog(voucherSumActivity, 1, "Success!", successMessage, false, new ActionRunner(21, voucherSumActivity));
                                    break;
                            }
                        } else {
                            // getString throws JSONException here when a failure response lacks
                            // STMSG.
                            String failMessage = mrResp.getString("STMSG");
                            voucherSumActivity.showMessage(failMessage, true);
                        }
                    }
                    break;
                }
                case 2: {
                    HashMap map = (HashMap) obj;
                    int flag = VoucherSumActivity.DEFAULT_FLAG;
                    // The map is saved in filterData before fetching, so the activity keeps the
                    // filter that was applied alongside the request it made.
                    voucherSumActivity.filterData.params = map;
                    voucherSumActivity.fetchData(map);
                    break;
                }
                default: {
                    VoucherModel voucherModel = (VoucherModel) obj;
                    int flag = VoucherSumActivity.DEFAULT_FLAG;
                    // Only the voucher number goes into the message, for example Voucher No. :
                    // V100.
                    String message = "Are you sure, you want to delete this voucher?\n\nVoucher Details As Below :\n\nVoucher No. : " + voucherModel.voucherNo + "\n";
                    // The TaskRunner is built up front and handed only to the OK button's
                    // callback. Cancel gets just the dismiss action.
                    TaskRunner taskRunner = new TaskRunner(15, voucherSumActivity, voucherModel);
                    try {
                        Dialog dialog = new Dialog(voucherSumActivity);
                        dialog.setContentView(R.layout.dialog_validation);
                        // Back presses and outside touches cannot close this dialog, so the user
                        // must pick a button.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        ImageView imgIcon = (ImageView) dialog.findViewById(R.id.imgIcon);
                        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
                        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
                        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
                        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                        txtTitle.setText(voucherSumActivity.getString(R.string.confirm_details));
                        txtMessage.setText(message);
                        imgIcon.setImageResource(R.drawable.ic_error);
                        btnOk.setText(voucherSumActivity.getString(R.string.delete));
                        btnOk.setBackgroundResource(R.drawable.ic_btn_bg_red);
                        // 0 is View.VISIBLE, so the Cancel button is shown next to Delete.
                        btnCancel.setVisibility(0);
                        DialogCallback dialogCallback = new DialogCallback(8, taskRunner, dialog);
                        btnOk.setOnClickListener(new ClickListener(1, dialogCallback));
                        DismissDialogAction dismissDialogAction = new DismissDialogAction(dialog, 4);
                        btnCancel.setOnClickListener(new ClickListener(1, dismissDialogAction));
                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                            window.setLayout(-1, -2);
                        }
                        View content = dialog.findViewById(android.R.id.content);
                        // The scale animation starts on the content view before show, so it plays
                        // as the dialog appears.
                        content.startAnimation(AnimationUtils.loadAnimation(voucherSumActivity, R.anim.dialog_scale));
                        dialog.show();
                    } catch (Exception e) {
                        // Any failure while building the dialog, such as a null view from
                        // findViewById, becomes a short toast (0 is LENGTH_SHORT) instead of
                        // escaping.
                        Toast.makeText(voucherSumActivity, String.valueOf(e.getMessage()), 0).show();
                    }
                    break;
                }
            }
            return unit;
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw is never reached; it lets invoke end without a
            // return value.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so the throwable passes through unchanged.
        throw (T) thrown;
    }
}
