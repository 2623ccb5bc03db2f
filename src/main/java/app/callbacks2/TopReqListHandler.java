/*
 * Drives the top-up request list of TopReqListActivity through one handler class switched by type.
 * Type 0 observes ApiResponse values. It shows or hides the shared progress dialog and reports
 * errors, and on a success code it either fills the activity's items and binds a BeneListAdapter
 * or shows a success dialog. Each row tap calls a new type 1 instance with that TopRequest, which
 * builds a bottom sheet whose Cancel, Reject and Approve buttons are wired to their actions. Any
 * throwable, including checked JSON errors, escapes unchanged through rethrow.
 */
package app.callbacks2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.R;
import com.ralvilio.activity.TopReqListActivity;
import com.ralvilio.customViews.SmartInputField;

import adapter.BeneListAdapter;
import adapter.ClickListener;
import app.jaltazo.callback.PaymentCallback;
import app.core.ActionRunner;
import app.dialog.AppBottomSheetDialog;
import app.dialog.DialogUtils;
import app.menu.ApiResponse;
import app.menu.TopRequest;
import app.misc.ProgressDialogHelper;
import app.misc.ViewFinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopReqListHandler implements Function1 {
    public final int type;
    public final TopReqListActivity activity;

    public TopReqListHandler(TopReqListActivity topReqListActivity, int i) {
        this.type = i;
        this.activity = topReqListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.type) {
                case 0: {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    int flag = TopReqListActivity.DEFAULT_FLAG;
                    // The progress dialog is shown while loading. Otherwise the static dialog is
                    // dismissed only if it exists and is showing, so a response with no earlier
                    // loading state does no harm.
                    if (apiResponse.loading) {
                        ProgressDialogHelper.showProgress(this.activity);
                    } else if (ProgressDialogHelper.progressDialog != null && ProgressDialogHelper.progressDialog.isShowing()) {
                        Dialog progressDialog = ProgressDialogHelper.progressDialog;
                        progressDialog.dismiss();
                    }
                    String error = apiResponse.error;
                    // The error and the response are checked independently, so a value carrying
                    // both reports the error and still parses the response.
                    if (error != null) {
                        Log.e("TAG", "Error: ".concat(error));
                        this.activity.showMessage(error, true);
                    }
                    JSONObject jSONObject = apiResponse.response;
                    if (jSONObject != null) {
                        // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                        // absent, and rethrow passes that on unchecked. Only the exact string 0
                        // counts as success.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            String optString;
                            // The switch map turns the activity's current apiCallType ordinal into
                            // a local case number. Case 1 parses STMSG as a list of requests, and
                            // every other value ends in the success dialog.
                            switch (TopReqListSwitchMap.$SwitchMap$app$ui$MenuAction[this.activity.apiCallType.ordinal()]) {
                                case 1:
                                    // In this case STMSG must be a JSONArray; a string or object
                                    // there fails the cast with ClassCastException.
                                    JSONArray m = (JSONArray) jSONObject2.get("STMSG");
                                    int length = m.length();
                                    for (int i2 = 0; i2 < length; i2++) {
                                        JSONObject jSONObject3 = m.getJSONObject(i2);
                                        // optString yields an empty string for a missing key, so a
                                        // partial row still becomes a TopRequest.
                                        String string = jSONObject3.optString("FIRMNAME");
                                        String string2 = jSONObject3.optString("ORDERID");
                                        String string3 = jSONObject3.optString("ORDERAMT");
                                        String string4 = jSONObject3.optString("MEMBERCODE");
                                        String string5 = jSONObject3.optString("TOPUPAMT");
                                        String string6 = jSONObject3.optString("BANKNAME");
                                        String string7 = jSONObject3.optString("PAYMENTMODE");
                                        String string8 = jSONObject3.optString("DISCPER");
                                        String string9 = jSONObject3.optString("DISCRS");
                                        String string10 = jSONObject3.optString("ORDERDATE");
                                        String string11 = jSONObject3.optString("WT");
                                        String string12 = jSONObject3.optString("WTN");
                                        // Two constructor slots get empty strings, and the WT and
                                        // WTN values fill the last two.
                                        TopRequest topRequest = new TopRequest(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, "", "", string11, string12);
                                        // Rows are added to whatever items already holds, so
                                        // earlier entries stay in the list.
                                        this.activity.items.add(topRequest);
                                    }
                                    // The check runs after appending, so an empty array still
                                    // binds the adapter if items already had entries.
                                    if (this.activity.items.isEmpty()) {
                                        this.activity.showMessage("Success Response!!\nData Not Found", true);
                                        break;
                                    }
                                    this.activity.showMessage("", false);
                                    RecyclerView recyclerView = (RecyclerView) this.activity.getBinding().recyclerView;
                                    // The adapter's click callback is a type 1 handler, so tapping
                                    // a row opens the action sheet for that TopRequest.
                                    BeneListAdapter beneListAdapter = new BeneListAdapter(this.activity, this.activity.items, new TopReqListHandler(this.activity, 1));
                                    recyclerView.setHasFixedSize(false);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                                    recyclerView.setAdapter(beneListAdapter);
                                    break;
                                default:
                                    // A success without STMSG shows App: Empty Message.
                                    // ActionRunner 17 is handed to the dialog as its action.
                                    optString = jSONObject2.optString("STMSG", "App: Empty Message");
                                    DialogUtils.showCustomDialog(this.activity, 1, "Success!", optString, false, new ActionRunner(17, this.activity));
                                    break;
                            }
                        } else {
                            // On failure STMSG is read with getString, so a failure response
                            // without it throws JSONException instead of showing a message.
                            String failMessage = jSONObject2.getString("STMSG");
                            this.activity.showMessage(failMessage, true);
                        }
                    }
                    return unit;
                }
                default: {
                    TopRequest topRequest2 = (TopRequest) obj;
                    int flag = TopReqListActivity.DEFAULT_FLAG;
                    // The layout is inflated without a parent, and its root is later cast to
                    // LinearLayout and used as the sheet's content.
                    View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_topup, null, false);
                    // missingId always holds the id currently being looked up. If any lookup
                    // returns null, the nested checks fall through and that id names the
                    // exception. Example: a layout lacking btnReject stops with missingId set to
                    // btnReject.
                    int missingId = R.id.btnApprove;
                    Button button = (Button) ViewFinder.findChildViewById(view, R.id.btnApprove);
                    if (button != null) {
                        missingId = R.id.btnCancel;
                        Button button2 = (Button) ViewFinder.findChildViewById(view, R.id.btnCancel);
                        if (button2 != null) {
                            missingId = R.id.btnReject;
                            Button button3 = (Button) ViewFinder.findChildViewById(view, R.id.btnReject);
                            if (button3 != null) {
                                missingId = R.id.etRemarks;
                                SmartInputField smartInputField = (SmartInputField) ViewFinder.findChildViewById(view, R.id.etRemarks);
                                if (smartInputField != null) {
                                    missingId = R.id.llEdit;
                                    // llEdit is only checked for presence and is not used
                                    // afterwards.
                                    if (((LinearLayout) ViewFinder.findChildViewById(view, R.id.llEdit)) != null) {
                                        missingId = R.id.tvTopupAmount;
                                        TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.tvTopupAmount);
                                        if (textView != null) {
                                            LinearLayout linearLayout = (LinearLayout) view;
                                            PaymentCallback paymentCallback = new PaymentCallback(linearLayout, button, button2, button3, smartInputField, textView);
                                            AppBottomSheetDialog dialog = new AppBottomSheetDialog(this.activity);
                                            // Feature 1 is Window.FEATURE_NO_TITLE. The
                                            // transparent ColorDrawable below lets the layout's
                                            // own background show.
                                            dialog.requestWindowFeature(1);
                                            Window window = dialog.getWindow();
                                            if (window != null) {
                                                window.setBackgroundDrawable(new ColorDrawable(0));
                                            }
                                            dialog.setContentView(linearLayout);
                                            textView.setText(this.activity.getString(R.string.app_rupees) + topRequest2.topupAmount);
                                            // Cancel gets a ClassMarker holding the dialog. Reject
                                            // and Approve get TopReqActionHandler types 0 and 1,
                                            // sharing this sheet's PaymentCallback so the remarks
                                            // come from this sheet's field.
                                            button2.setOnClickListener(new ClickListener(1, new ClassMarker(dialog, 4)));
                                            button3.setOnClickListener(new ClickListener(1, new TopReqActionHandler(0, this.activity, topRequest2, paymentCallback, dialog)));
                                            button.setOnClickListener(new ClickListener(1, new TopReqActionHandler(1, this.activity, topRequest2, paymentCallback, dialog)));
                                            dialog.show();
                                            return unit;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup failed; getResourceName turns the id into its
                    // full resource name for the message.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw is never reached; it lets invoke end without a
            // return value.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T does nothing at run time, so the original throwable,
        // checked or not, propagates unwrapped.
        throw (T) thrown;
    }
}
