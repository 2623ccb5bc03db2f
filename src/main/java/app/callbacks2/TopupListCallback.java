/*
 * Drives the top-up list screen, with the int type chosen at construction selecting one role. Type
 * 0 is a click that opens the filter dialog and passes a new type 2 instance as its callback. Type
 * 2 then stores the chosen filter map in the activity's navData extras and reloads the list. Type
 * 1 consumes ApiResponse updates: it toggles the shared progress dialog and shows errors. On a
 * success code it adds each STMSG record to the activity's resultList as a TopRequest and binds
 * that list to the recycler.
 */
package app.callbacks2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LoadingIndicator;
import app.menu.ApiResponse;
import app.menu.NavData;
import app.menu.TopRequest;
import app.misc.ProgressDialogHelper;
import app.ui.ScreenType;
import app.util.JsonUtils;
import com.ralvilio.activity.TopupListActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopupListCallback implements Function1 {
    public final int type;
    public final TopupListActivity activity;

    public TopupListCallback(TopupListActivity topupListActivity, int i) {
        this.type = i;
        this.activity = topupListActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.type) {
                case 0:
                    View view = (View) obj;
                    Intrinsics.checkNotNullParameter(view, "it");
                    // Passing type 2 routes the filter dialog's HashMap result to the default
                    // branch below.
                    TopupListCallback filterCallback = new TopupListCallback(this.activity, 2);
                    this.activity.showFilterDialog(ScreenType.TOPUP_LIST, "", filterCallback);
                    return Unit.INSTANCE;
                case 1:
                    ApiResponse apiResponse = (ApiResponse) obj;
                    if (apiResponse.loading) {
                        ProgressDialogHelper.showProgress(this.activity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        // Any non-loading update dismisses the shared progress dialog if it is
                        // showing.
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.progressDialog;
                            Intrinsics.checkNotNull(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    String str = apiResponse.error;
                    // An error is shown but does not stop processing; any data in the same update
                    // is still parsed.
                    if (str != null) {
                        Log.e("TAG", "Error: ".concat(str));
                        this.activity.showMessage(str, true);
                    }
                    JSONObject jSONObject = apiResponse.data;
                    if (jSONObject != null) {
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        // A non-"0" STCODE shows STMSG as the message instead of building a list.
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            JSONArray records = JsonUtils.getArray(jSONObject2, "STMSG", "get(...)");
                            // Records are appended to the activity's existing resultList, and this
                            // branch never clears it.
                            ArrayList arrayList = this.activity.resultList;
                            int length = records.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject jSONObject3 = records.getJSONObject(i);
                                String optString = jSONObject3.optString("FIRMNAME");
                                // Fields are read in pairs: optString for one key, then
                                // JsonUtils.optStringChecked for the next. TopRequest receives
                                // them in constructor order, with three positions filled with
                                // empty strings.
                                String orderAmount = JsonUtils.optStringChecked(optString, "optString(...)", jSONObject3, "ORDERAMT", "optString(...)");
                                String optString2 = jSONObject3.optString("MEMBERCODE");
                                String topupAmount = JsonUtils.optStringChecked(optString2, "optString(...)", jSONObject3, "TOPUPAMT", "optString(...)");
                                String optString3 = jSONObject3.optString("PAYMENTMODE");
                                String orderDate = JsonUtils.optStringChecked(optString3, "optString(...)", jSONObject3, "ORDERDATE", "optString(...)");
                                String optString4 = jSONObject3.optString("TOPUPDATE");
                                String refNo = JsonUtils.optStringChecked(optString4, "optString(...)", jSONObject3, "REFNO", "optString(...)");
                                arrayList.add(new TopRequest(optString, jSONObject3.optString("ORDERID"), orderAmount, optString2, topupAmount, "", optString3, "", "", orderDate, optString4, refNo, jSONObject3.optString("WT"), jSONObject3.optString("WTN")));
                            }
                            // The emptiness check covers the whole resultList, not just this
                            // response, because records are appended to whatever it already held.
                            if (arrayList.isEmpty()) {
                                this.activity.showMessage("Success Response!!\nData Not Found", true);
                            } else {
                                this.activity.showMessage("", false);
                                // A fresh adapter and layout manager are set on each successful
                                // response. The adapter is built over the same resultList
                                // instance, and 4 is passed to LoadingIndicator as is.
                                LoadingIndicator loadingIndicator = new LoadingIndicator(this.activity, arrayList, 4);
                                TopupListActivity topupListActivity = this.activity;
                                RecyclerView recyclerView = topupListActivity.getBinding().recycler;
                                recyclerView.setHasFixedSize(false);
                                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                                recyclerView.setAdapter(loadingIndicator);
                            }
                        } else {
                            String string = jSONObject2.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            this.activity.showMessage(string, true);
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    HashMap hashMap = (HashMap) obj;
                    Intrinsics.checkNotNullParameter(hashMap, "it");
                    NavData navData = this.activity.navData;
                    // navData must already be set, or checkNotNull throws before the filter is
                    // stored.
                    Intrinsics.checkNotNull(navData);
                    navData.extras = hashMap;
                    // The filter map is stored before the reload, so loadTopupList can read it
                    // from navData.extras.
                    this.activity.loadTopupList();
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast makes the throw rethrow the original throwable, checked or not, without
        // wrapping it.
        throw (T) thrown;
    }
}
