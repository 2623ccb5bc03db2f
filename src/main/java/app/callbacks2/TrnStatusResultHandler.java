/*
 * Drives a TrnStatusActivity's transaction-status screen through one Function1, whose type code is
 * set at construction and picks the branch. Code 0 takes a tapped View and opens the filter
 * dialog, handing it a code-2 handler as its callback. Code 2 passes a HashMap to loadStatus. Code
 * 1 takes an ApiResponse and turns its STMSG array into TrnItem rows, shown in the activity's
 * RecyclerView. Code 1 appends these rows to the activity's items list, which is the state the
 * branches share.
 */
package app.callbacks2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.activity.TrnStatusActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.ScreenType;
import app.menu.ApiResponse;
import app.menu.TrnItem;
import app.misc.ProgressDialogHelper;
import app.adapter.LoadingIndicator;
import app.util.JsonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TrnStatusResultHandler implements Function1 {
    public final int type;
    public final TrnStatusActivity activity;

    public TrnStatusResultHandler(TrnStatusActivity trnStatusActivity, int i) {
        this.type = i;
        this.activity = trnStatusActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int i = this.type;
            TrnStatusActivity trnStatusActivity = this.activity;
            Unit unit = Unit.INSTANCE;
            switch (i) {
                case 0:
                    View view = (View) obj;
                    int i2 = TrnStatusActivity.DEFAULT_PAGE;
                    Intrinsics.checkNotNullParameter(view, "it");
                    // The fresh handler with code 2 routes the dialog's callback into the default
                    // branch below.
                    trnStatusActivity.showFilterDialog(ScreenType.TRN_STATUS, "", new TrnStatusResultHandler(trnStatusActivity, 2));
                    return unit;
                case 1:
                    ApiResponse apiResponse = (ApiResponse) obj;
                    int i3 = TrnStatusActivity.DEFAULT_PAGE;
                    // Progress handling works as in ProfileActionHandler. When loading is true the
                    // shared dialog is shown; otherwise it is dismissed only when present and
                    // showing.
                    boolean z = apiResponse.loading;
                    TrnStatusActivity trnStatusActivity2 = trnStatusActivity;
                    if (z) {
                        ProgressDialogHelper.showProgress(trnStatusActivity2);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.progressDialog;
                            Intrinsics.checkNotNull(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    String str = apiResponse.error;
                    // The error is shown through showMessage with true, as server errors are
                    // below. A body present in the same response is still processed.
                    if (str != null) {
                        Log.e("TAG", "Error: ".concat(str));
                        trnStatusActivity2.showMessage(str, true);
                    }
                    JSONObject jSONObject = apiResponse.response;
                    if (jSONObject != null) {
                        // A missing MRRESP, STCODE or STMSG makes the get calls throw
                        // JSONException, which the catch at the end passes on unchanged.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            // On success, any earlier message is cleared first. If STMSG is an
                            // empty array, this is the only visible effect and no adapter is
                            // built.
                            trnStatusActivity2.showMessage("", false);
                            // Rows are appended to the activity's existing list; this branch never
                            // clears it (loadStatus does, before each search).
                            ArrayList list = trnStatusActivity.items;
                            // Here STMSG is read as an array, while the error branch below reads
                            // it as a plain string.
                            JSONArray array = JsonUtils.getJsonArray(jSONObject2, "STMSG", "get(...)");
                            int length = array.length();
                            for (int i4 = 0; i4 < length; i4++) {
                                JSONObject jSONObject3 = array.getJSONObject(i4);
                                // An entry that is an empty object adds no row and shows "No
                                // Response Found!!". A later non-empty entry calls showMessage("",
                                // false) again.
                                if (jSONObject3.length() > 0) {
                                    // optString yields an empty string for a missing key instead
                                    // of throwing. Each helper call receives the previous field's
                                    // value along with the next key, and its result becomes the
                                    // next field.
                                    String serviceId = jSONObject3.optString("SERVICEID");
                                    String serviceName = JsonUtils.checkThenOptString(serviceId, "optString(...)", jSONObject3, "SERVICENAME", "optString(...)");
                                    String serviceType = jSONObject3.optString("SERVICETYPE");
                                    String trnNo = JsonUtils.checkThenOptString(serviceType, "optString(...)", jSONObject3, "TRNNO", "optString(...)");
                                    String trnDate = jSONObject3.optString("TRNDATE");
                                    String customerMobile = JsonUtils.checkThenOptString(trnDate, "optString(...)", jSONObject3, "CUSTOMERMOBILE", "optString(...)");
                                    String amount = jSONObject3.optString("AMOUNT");
                                    String statusText = JsonUtils.checkThenOptString(amount, "optString(...)", jSONObject3, "STATUSTEXT", "optString(...)");
                                    String status = jSONObject3.optString("STATUS");
                                    String oprId = JsonUtils.checkThenOptString(status, "optString(...)", jSONObject3, "OPRID", "optString(...)");
                                    String opri = jSONObject3.optString("OPRI");
                                    String rtdp = JsonUtils.checkThenOptString(opri, "optString(...)", jSONObject3, "RTDP", "optString(...)");
                                    String rtdr = jSONObject3.optString("RTDR");
                                    String cname = JsonUtils.checkThenOptString(rtdr, "optString(...)", jSONObject3, "CNAME", "optString(...)");
                                    String pid = jSONObject3.optString("PID");
                                    Intrinsics.checkNotNullExpressionValue(pid, "optString(...)");
                                    // TrnItem takes the fifteen fields in the order they are read
                                    // above.
                                    list.add(new TrnItem(serviceId, serviceName, serviceType, trnNo, trnDate, customerMobile, amount, statusText, status, oprId, opri, rtdp, rtdr, cname, pid, 229376));
                                    if (!list.isEmpty()) {
                                        trnStatusActivity2.showMessage("", false);
                                        // A new LoadingIndicator over the whole list and a new
                                        // LinearLayoutManager are attached after every appended
                                        // row. With three rows, the RecyclerView is set up three
                                        // times and ends up showing all three.
                                        trnStatusActivity.adapter = new LoadingIndicator(trnStatusActivity2, list, 0);
                                        RecyclerView recyclerView = trnStatusActivity.getBinding().recyclerView;
                                        recyclerView.setHasFixedSize(false);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                                        LoadingIndicator statusAdapter = trnStatusActivity.adapter;
                                        if (statusAdapter != null) {
                                            recyclerView.setAdapter(statusAdapter);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("trnStsAdapter");
                                            throw null;
                                        }
                                    } else {
                                        trnStatusActivity.showMessage("No Response Found!!", true);
                                    }
                                } else {
                                    trnStatusActivity.showMessage("No Response Found!!", true);
                                }
                            }
                        } else {
                            // A STCODE other than "0" shows STMSG as an error and adds no rows.
                            String string = jSONObject2.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            trnStatusActivity2.showMessage(string, true);
                        }
                    }
                    return unit;
                default:
                    // Code 2, like any code other than 0 and 1, casts the argument to HashMap; a
                    // View or an ApiResponse here fails with ClassCastException.
                    HashMap map = (HashMap) obj;
                    int i5 = TrnStatusActivity.DEFAULT_PAGE;
                    Intrinsics.checkNotNullParameter(map, "it");
                    trnStatusActivity.loadStatus(map);
                    return unit;
            }
        } catch (Throwable throwable) {
            // Every Throwable is thrown again as the same object; rethrow only gets past the
            // checked-exception rule.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast throws the original object without wrapping it. The declared
        // RuntimeException return only lets call sites write throw rethrow(...).
        throw (T) thrown;
    }
}
