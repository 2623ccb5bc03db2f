/*
 * Handles the top-up receive report screen, with the int type chosen at construction selecting one
 * role. Type 0 consumes ApiResponse updates: it toggles the shared progress dialog and shows
 * errors. On a success code it turns each STMSG record into a TopupReceiveRecord in the activity's
 * resultList, then shows the list through a new adapter kept on the activity. Type 1 is a click
 * that opens the filter dialog with a new type 2 instance as its callback. Type 2 hands the chosen
 * filter map straight to the activity's fetchTopups.
 */
package app.callbacks2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LoadingIndicator;
import app.menu.ApiResponse;
import app.menu.TopupReceiveRecord;
import app.misc.ProgressDialogHelper;
import app.ui.ScreenType;
import app.util.JsonUtils;
import com.ralvilio.activity.TopupReceiveActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopupReceiveCallback implements Function1 {
    public final int type;
    public final TopupReceiveActivity activity;

    public TopupReceiveCallback(TopupReceiveActivity topupReceiveActivity, int i) {
        this.type = i;
        this.activity = topupReceiveActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.type) {
                case 0:
                    ApiResponse apiResponse = (ApiResponse) obj;
                    if (apiResponse.loading) {
                        ProgressDialogHelper.showProgress(this.activity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        // Any non-loading update dismisses the shared progress dialog if it is
                        // showing, before errors or data are handled.
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.progressDialog;
                            Intrinsics.checkNotNull(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    String str = apiResponse.error;
                    // The error message is shown, but data arriving in the same update is still
                    // processed afterwards.
                    if (str != null) {
                        Log.e("TAG", "Error: ".concat(str));
                        this.activity.showMessage(str, true);
                    }
                    JSONObject jSONObject = apiResponse.data;
                    if (jSONObject != null) {
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        // On success the message area is cleared before parsing. If the records
                        // turn out empty, it is set again to "No Response Found!!".
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            this.activity.showMessage("", false);
                            // Records are appended to the activity's existing resultList, and
                            // nothing here clears it. The emptiness check below therefore counts
                            // earlier entries too.
                            ArrayList arrayList = this.activity.resultList;
                            // A missing MRRESP, STCODE or STMSG, or a non-object array element,
                            // throws JSONException. That exception escapes invoke through
                            // sneakyThrow.
                            JSONArray records = JsonUtils.getArray(jSONObject2, "STMSG", "get(...)");
                            int length = records.length();
                            for (int i2 = 0; i2 < length; i2++) {
                                JSONObject jSONObject3 = records.getJSONObject(i2);
                                // Each of the ten fields falls back to "N/A" when its key is
                                // absent, so every record field holds a non-null string.
                                String optString = jSONObject3.optString("ORDERDATE", "N/A");
                                Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                                String optString2 = jSONObject3.optString("ORDERAMT", "N/A");
                                Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
                                String optString3 = jSONObject3.optString("PAYMENTMODE", "N/A");
                                Intrinsics.checkNotNullExpressionValue(optString3, "optString(...)");
                                String optString4 = jSONObject3.optString("TOPUPDATE", "N/A");
                                Intrinsics.checkNotNullExpressionValue(optString4, "optString(...)");
                                String optString5 = jSONObject3.optString("TOPUPAMT", "N/A");
                                Intrinsics.checkNotNullExpressionValue(optString5, "optString(...)");
                                String optString6 = jSONObject3.optString("TOPUPBY", "N/A");
                                Intrinsics.checkNotNullExpressionValue(optString6, "optString(...)");
                                String optString7 = jSONObject3.optString("WTN", "N/A");
                                Intrinsics.checkNotNullExpressionValue(optString7, "optString(...)");
                                String optString8 = jSONObject3.optString("STATUS", "N/A");
                                Intrinsics.checkNotNullExpressionValue(optString8, "optString(...)");
                                String optString9 = jSONObject3.optString("REMARKS", "N/A");
                                Intrinsics.checkNotNullExpressionValue(optString9, "optString(...)");
                                String optString10 = jSONObject3.optString("PAYER", "N/A");
                                Intrinsics.checkNotNullExpressionValue(optString10, "optString(...)");
                                // The record is filled field by field. Each value comes from the
                                // key of the same meaning, except that WTN is stored in wtn.
                                TopupReceiveRecord record = new TopupReceiveRecord();
                                record.orderDate = optString;
                                record.orderAmount = optString2;
                                record.paymentMode = optString3;
                                record.topupDate = optString4;
                                record.topupAmount = optString5;
                                record.topupBy = optString6;
                                record.wtn = optString7;
                                record.status = optString8;
                                record.remarks = optString9;
                                record.payer = optString10;
                                arrayList.add(record);
                            }
                            if (!arrayList.isEmpty()) {
                                this.activity.showMessage("", false);
                                TopupReceiveActivity topupReceiveActivity = this.activity;
                                // The adapter is stored on the activity's loadingIndicator field,
                                // so the activity keeps a reference to it after this call.
                                // LoadingIndicator receives 5 as given.
                                topupReceiveActivity.loadingIndicator = new LoadingIndicator(topupReceiveActivity, arrayList, 5);
                                RecyclerView recyclerView = this.activity.getBinding().rvReport;
                                recyclerView.setHasFixedSize(false);
                                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                                LoadingIndicator loadingIndicator = this.activity.loadingIndicator;
                                if (loadingIndicator != null) {
                                    recyclerView.setAdapter(loadingIndicator);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("trnRepAdapter");
                                    throw null;
                                }
                            } else {
                                this.activity.showMessage("No Response Found!!", true);
                            }
                        } else {
                            String string = jSONObject2.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            this.activity.showMessage(string, true);
                        }
                    }
                    return Unit.INSTANCE;
                case 1:
                    View view = (View) obj;
                    Intrinsics.checkNotNullParameter(view, "it");
                    // Passing type 2 routes the filter dialog's HashMap result to the default
                    // branch.
                    TopupReceiveCallback filterCallback = new TopupReceiveCallback(this.activity, 2);
                    this.activity.showFilterDialog(ScreenType.TOPUP_RECEIVE_LIST, "", filterCallback);
                    return Unit.INSTANCE;
                default:
                    HashMap hashMap = (HashMap) obj;
                    Intrinsics.checkNotNullParameter(hashMap, "it");
                    // Unlike the top-up list screen, which stores the filter in navData, this
                    // screen passes the map directly to fetchTopups.
                    this.activity.fetchTopups(hashMap);
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of the unchecked, erased cast, the caught throwable is rethrown with its
        // original type and stack trace.
        throw (T) thrown;
    }
}
