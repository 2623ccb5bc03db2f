/*
 * Handles the complaint status screen's callbacks in one Function1, with the index picking the
 * action. Index 0 opens the filter dialog and gives it an index-2 instance, which passes the
 * chosen filter map to the activity. Index 1 consumes ApiResponse updates: it toggles the shared
 * progress dialog, reports any error, and on status "0" turns each STMSG entry into a
 * ComplaintModel in the activity's complaints list before binding that list to the RecyclerView.
 * Checked JSON exceptions escape unchecked through sneakyThrow.
 */
package app.callbacks2;

import android.app.Dialog;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.ApiResponse;
import app.menu.ComplaintModel;
import app.misc.ProgressDialogHelper;
import app.ui.ScreenType;

import com.ralvilio.activity.ComplaintStatusActivity;

import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.LoadingIndicator;

public final class ComplaintStatusCallback
implements Function1 {
    /**
     * 0 opens the filter, 1 handles an ApiResponse, and any other value applies a filter HashMap.
     */
    public final int index;
    public final ComplaintStatusActivity activity;

    public ComplaintStatusCallback(ComplaintStatusActivity complaintStatusActivity, int n) {
        this.index = n;
        this.activity = complaintStatusActivity;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            ComplaintStatusActivity activity = this.activity;
            switch (this.index) {
                case 0: {
                    // The filter dialog reports its selection through this instance, which lands
                    // in the default branch with a HashMap argument.
                    ComplaintStatusCallback complaintStatusCallback = new ComplaintStatusCallback(activity, 2);
                    activity.showFilterDialog(ScreenType.COMPLAINT_STATUS, "", complaintStatusCallback);
                    return Unit.INSTANCE;
                }
                case 1: {
                    ApiResponse response = (ApiResponse) object;
                    // A loading response shows progress. Any other response dismisses the dialog
                    // only if one exists and is showing, so repeated final responses do not fail
                    // on a missing dialog.
                    if (response.isLoading) {
                        ProgressDialogHelper.showProgress(activity);
                    } else {
                        Dialog progressDialog = ProgressDialogHelper.progressDialog;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            Dialog shownDialog = ProgressDialogHelper.progressDialog;
                            shownDialog.dismiss();
                        }
                    }
                    // An error message does not end handling. If the same response also carries
                    // data, that data is still parsed below.
                    String errorMessage = response.errorMessage;
                    if (errorMessage != null) {
                        Log.e("TAG", "Error: ".concat(errorMessage));
                        activity.showMessage(errorMessage, true);
                    }
                    JSONObject data = response.data;
                    if (data != null) {
                        // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                        // absent. The catch rethrows it unchecked, so a malformed reply ends in an
                        // exception instead of a message.
                        JSONObject result = data.getJSONObject("MRRESP");
                        if (result.getString("STCODE").equals("0")) {
                            JSONArray array = JsonUtils.getArray(result, "STMSG", "get(...)");
                            // Entries are appended to the activity's existing list, not to a fresh
                            // one, so complaints from an earlier response stay unless the activity
                            // clears the list first.
                            ArrayList complaints = activity.complaints;
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject item = array.getJSONObject(i);
                                // Every field falls back to "N/A" when its key is missing, so one
                                // incomplete entry still yields a complete model.
                                String complaintNo = item.optString("COMPLAINTID", "N/A");
                                String date = item.optString("COMPLAINTDATE", "N/A");
                                String subject = item.optString("COMPLAINTTYPE", "N/A");
                                String message = item.optString("DESCRIPTION", "N/A");
                                String status = item.optString("STATUS", "N/A");
                                String reply = item.optString("REPLY", "N/A");
                                ComplaintModel complaintModel = new ComplaintModel();
                                complaintModel.complaintNo = complaintNo;
                                complaintModel.date = date;
                                complaintModel.subject = subject;
                                complaintModel.message = message;
                                complaintModel.status = status;
                                complaintModel.reply = reply;
                                complaints.add(complaintModel);
                            }
                            // The check is on the whole list, not on this response's array. With
                            // three earlier complaints and an empty STMSG array, the three are
                            // still shown instead of "Data Not Found".
                            if (complaints.isEmpty()) {
                                activity.showMessage("Success Response\nData Not Found", true);
                            } else {
                                activity.showMessage("", false);
                                // A new adapter is built for each non-empty result and placed on
                                // the RecyclerView together with a new layout manager.
                                activity.compAdapter = new LoadingIndicator(activity, complaints, 1);
                                RecyclerView recyclerView = activity.getBinding().rvReport;
                                recyclerView.setHasFixedSize(false);
                                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                LoadingIndicator compAdapter = activity.compAdapter;
                                recyclerView.setAdapter(compAdapter);
                            }
                        } else {
                            // For a non-zero STCODE, STMSG is read as the text to show, not as an
                            // array.
                            String message = result.getString("STMSG");
                            activity.showMessage(message, true);
                        }
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    HashMap hashMap = (HashMap) object;
                    activity.extractFromFilterSettings(hashMap);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
