/*
 * Drives the ledger screen of MyLedgerActivity through a callback whose branch is fixed by mode.
 * Mode 1 handles a click by opening the filter dialog and hands it a new mode 2 instance. Mode 2
 * receives the chosen filter map and calls fetchLedger. Mode 0 observes the resulting ApiResponse:
 * it toggles the shared progress dialog, shows errors, turns each STMSG entry into a LedgerRow,
 * and binds the rows to the recycler view. The activity's ledgerRows list and loader adapter are
 * the state these branches share.
 */
package app.callbacks2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LoadingIndicator;
import app.menu.ApiResponse;
import app.menu.LedgerRow;
import app.misc.ProgressDialogHelper;
import app.util.JsonUtils;

import com.ralvilio.activity.MyLedgerActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MyLedgerResponseHandler implements Function1 {
    public final int mode;
    public final MyLedgerActivity obj;

    public MyLedgerResponseHandler(MyLedgerActivity myLedgerActivity, int i) {
        this.mode = i;
        this.obj = myLedgerActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            MyLedgerActivity myLedgerActivity = this.obj;
            switch (this.mode) {
                case 1:
                    View it = (View) obj;
                    int i = MyLedgerActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(it, "it");
                    // The dialog's result comes back through a mode 2 handler on the same
                    // activity, which starts the fetch.
                    myLedgerActivity.showFilterDialog(myLedgerActivity.navType, "", new MyLedgerResponseHandler(myLedgerActivity, 2));
                    return unit;
                case 0:
                    ApiResponse it2 = (ApiResponse) obj;
                    int i2 = MyLedgerActivity.DEFAULT_INDEX;
                    boolean z = it2.loading;
                    if (z) {
                        ProgressDialogHelper.showProgress(myLedgerActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.progressDialog;
                            Intrinsics.checkNotNull(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    // An error message and a response body can both arrive; each is handled on its
                    // own.
                    if (it2.errorMessage != null) {
                        Log.e("TAG", "Error: " + it2.errorMessage);
                        myLedgerActivity.showMessage(it2.errorMessage, true);
                    }
                    if (it2.response != null) {
                        // A missing MRRESP or STCODE throws JSONException, which leaves through
                        // rethrow.
                        JSONObject jsonObject = it2.response.getJSONObject("MRRESP");
                        // STCODE "0" means success, and STMSG then holds an array of rows. Any
                        // other code means STMSG holds a message string, shown by the else branch.
                        if (jsonObject.getString("STCODE").equals("0")) {
                            JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject, "STMSG", "get(...)");
                            // Rows are appended to the activity's list, and nothing here clears it
                            // first, so rows already in it stay.
                            ArrayList arrayList = myLedgerActivity.ledgerRows;
                            int length = jsonArray.length();
                            for (int i3 = 0; i3 < length; i3++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i3);
                                // org.json optString returns an empty string for a missing key, so
                                // absent fields become "" rather than null.
                                String optString = jsonObject2.optString("TRNDATE");
                                // The particulars and debit values come from the PARTICULARS and
                                // DRAMT keys through JsonUtils, paired with the date and credit
                                // values read just before.
                                String optStringChecked = JsonUtils.optStringChecked(optString, "optString(...)", jsonObject2, "PARTICULARS", "optString(...)");
                                String optString2 = jsonObject2.optString("CRAMT");
                                String optStringChecked2 = JsonUtils.optStringChecked(optString2, "optString(...)", jsonObject2, "DRAMT", "optString(...)");
                                String optString3 = jsonObject2.optString("BALANCE");
                                Intrinsics.checkNotNullExpressionValue(optString3, "optString(...)");
                                LedgerRow ledgerRow = new LedgerRow();
                                ledgerRow.date = optString;
                                ledgerRow.particulars = optStringChecked;
                                ledgerRow.credit = optString2;
                                ledgerRow.debit = optStringChecked2;
                                ledgerRow.balance = optString3;
                                arrayList.add(ledgerRow);
                            }
                            // Checked after appending, so the list is empty only when it held
                            // nothing before and STMSG had no entries.
                            if (arrayList.isEmpty()) {
                                myLedgerActivity.showMessage("Success Response!!\nData Not Found", true);
                            } else {
                                myLedgerActivity.showMessage("", false);
                                // A new adapter over the same list is built on every successful
                                // response and replaces the previous one.
                                myLedgerActivity.loader = new LoadingIndicator(myLedgerActivity, arrayList, 2);
                                RecyclerView recyclerView = myLedgerActivity.getBinding().recyclerView;
                                recyclerView.setHasFixedSize(false);
                                // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
                                recyclerView.setLayoutManager(new LinearLayoutManager(myLedgerActivity, 1, false));
                                LoadingIndicator loadingIndicator = myLedgerActivity.loader;
                                if (loadingIndicator == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("ledgerAdapter");
                                    throw null;
                                }
                                recyclerView.setAdapter(loadingIndicator);
                            }
                        } else {
                            String string = jsonObject.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            myLedgerActivity.showMessage(string, true);
                        }
                    }
                    return unit;
                default:
                    // Reached for mode 2, the filter callback made in mode 1, and for any other
                    // unmatched mode.
                    HashMap it3 = (HashMap) obj;
                    int i4 = MyLedgerActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(it3, "it");
                    myLedgerActivity.fetchLedger(it3);
                    return unit;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
