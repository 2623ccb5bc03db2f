/*
 * Runs one small UI, navigation or data action, chosen by an integer opcode fixed at construction,
 * on a payload whose expected type depends on that opcode. a() casts the payload to the type its
 * branch needs, does the work, and returns either a computed value (opcodes 1, 3 and 13) or the
 * shared Unit value. Any opcode without its own case, such as 0, 2 or 11, falls to the default
 * branch, which expects a MenuAdapter. Every Throwable, checked or not, leaves a() unwrapped
 * through sneakyThrow.
 */
package app.core;


import android.animation.ObjectAnimator;
import android.app.Activity;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.adapter.MenuAdapter;
import app.database.EntityAdapters;
import app.dialog.FingerprintFragment;
import app.dialog.ReceiptDialog;
import app.dialog.StatusListener;
import app.menu.NavData;
import app.navigation.Navigator;
import api.ServiceType;
import app.ui.MenuAction;
import app.ui.ScreenType;
import viewmodel.ApiViewModel;

import com.ralvilio.MyApp;
import com.ralvilio.R;
import com.ralvilio.activity.AllMenuActivity;
import com.ralvilio.activity.ComplaintActivity;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.activity.TopReqListActivity;
import com.ralvilio.activity.TopTransMemDebActivity;
import com.ralvilio.activity.TopupReqActivity;
import com.ralvilio.activity.UtilityBillActivity;
import com.ralvilio.activity.VoucherSumActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.nppDMR.activities.NPPReportActivity;
import com.ralvilio.preference.AppDatabase_Impl;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * Runs one of several small actions, selected by the opcode, on the given payload.
 */
public final class ActionRunner implements gf.a {
    /**
     * Selects the branch a() takes and never changes after construction.
     */
    public final int opcode;
    /**
     * Its runtime type must match what the opcode's branch casts it to, or a() fails with a
     * ClassCastException.
     */
    public final Object payload;

    public ActionRunner(int opcode, Object payload) {
        this.opcode = opcode;
        this.payload = payload;
    }

    @Override
    public final Object a() {
        try {
            int opcode = this.opcode;
            // Returned by every branch that has no result of its own.
            kotlin.Unit unit = se.m_2.a;
            Object payload = this.payload;
            switch (opcode) {
                case 1:
                    // Returns whatever the Callable produces; a checked exception from call()
                    // passes unchanged through the catch below.
                    return ((Callable) payload).call();
                case 3:
                    return androidx.lifecycle.r0_2.f((androidx.lifecycle.ViewModelStoreOwner) payload);
                case 9: {
                    FingerprintFragment fragment = (FingerprintFragment) payload;
                    fragment.statusText.setText("Authentication Successful! \u2713");
                    fragment.statusText.setTextColor(fragment.requireContext().getColor(R.color.green));
                    fragment.fingerprintIcon.setColorFilter(fragment.requireContext().getColor(R.color.green));
                    fragment.fingerprintIcon.clearAnimation();
                    // Grows the icon to 130% on both axes over 500 ms as success feedback, with
                    // both animators started together.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(fragment.fingerprintIcon, "scaleX", new float[]{1.0F, 1.3F});
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(fragment.fingerprintIcon, "scaleY", new float[]{1.0F, 1.3F});
                    scaleX.setDuration(500L);
                    scaleY.setDuration(500L);
                    scaleX.start();
                    scaleY.start();
                    StatusListener listener = fragment.statusListener;
                    // The listener is optional; with none set, the dismissal call is skipped and
                    // only the delayed runnable follows.
                    if (listener != null) {
                        listener.onDismiss();
                    }
                    // Posts a runnable built from the fragment 1000 ms later, so it runs only
                    // after the 500 ms scale animation has finished.
                    fragment.fingerprintIcon.postDelayed(new androidx.lifecycle.f0_2(11, fragment), 1000L);
                    return unit;
                }
                case 10: {
                    ReceiptDialog dialog = (ReceiptDialog) payload;
                    // The flag is set before revealReceipt() runs, so the reveal already sees the
                    // animation as done.
                    dialog.setAnimationDone(true);
                    dialog.revealReceipt();
                    return unit;
                }
                case 12: {
                    NPPReportActivity activity = (NPPReportActivity) payload;
                    NavData navData = activity.navData;
                    // Reloads the report from the params kept in the activity's navigation data,
                    // so navData must already be set.
                    activity.loadData(navData.params);
                    return unit;
                }
                case 13: {
                    AppDatabase_Impl database = (AppDatabase_Impl) payload;
                    // Each call builds a new EntityAdapters over the given database and returns it
                    // instead of Unit.
                    return new EntityAdapters(database);
                }
                case 14: {
                    // Does nothing when no activity is current; the current activity must be an AppCompatActivity
                    // or the cast fails.
                    Activity activity = ((MyApp) payload).currentActivity;
                    if (activity != null) {
                        Navigator.open((androidx.appcompat.app.AppCompatActivity) activity, "Logout", ScreenType.LOGOUT, null, 24);
                    }
                    return unit;
                }
                case 15: {
                    // Opcode 15 works on the complaint form's service and type spinners and its
                    // description field, then takes focus off the description field.
                    ComplaintActivity activity = (ComplaintActivity) payload;
                    int mode = ComplaintActivity.DEFAULT_MODE;
                    ((CommonSpinnerView) activity.getBinding().spinnerService).b();
                    ((CommonSpinnerView) activity.getBinding().spinnerType).b();
                    ((SmartInputField) activity.getBinding().inputDescription).g();
                    ((SmartInputField) activity.getBinding().inputDescription).clearFocus();
                    return unit;
                }
                case 16:
                    ((gf.a) payload).a();
                    return unit;
                case 17: {
                    TopReqListActivity activity = (TopReqListActivity) payload;
                    int flag = TopReqListActivity.DEFAULT_FLAG;
                    // Emptying the items and setting the call type to OTHER before the request
                    // means nothing from an earlier load is left in the list when the request goes
                    // out.
                    activity.items.clear();
                    activity.apiCallType = MenuAction.OTHER;
                    // Asks for the topup request list with a GTRL request type through the SERVICE
                    // channel, without the flag passed as false.
                    ApiViewModel.request((ApiViewModel) activity.viewModel.getValue(), activity, "<REQTYPE>GTRL</REQTYPE>", "GetTopupRequestList", ServiceType.SERVICE, false, 48);
                    return unit;
                }
                case 18: {
                    // Opcode 18 returns the member debit form to its starting state: switch off,
                    // balance text emptied and the balance row hidden with visibility 8, which is
                    // View.GONE.
                    TopTransMemDebActivity activity = (TopTransMemDebActivity) payload;
                    int index = TopTransMemDebActivity.DEFAULT_INDEX;
                    ((CommonSpinnerView) activity.getBinding().spinnerMember).b();
                    ((SmartInputField) activity.getBinding().inputAmount).g();
                    ((SmartInputField) activity.getBinding().inputRemarks).g();
                    ((Switch) activity.getBinding().switchType).setChecked(false);
                    ((TextView) activity.getBinding().tvBalance).setText("");
                    ((LinearLayout) activity.getBinding().llBalance).setVisibility(8);
                    return unit;
                }
                case 19: {
                    TopupReqActivity activity = (TopupReqActivity) payload;
                    int code = TopupReqActivity.DEFAULT_CODE;
                    // Opcode 19 resets the topup request form: default radio button checked, mode
                    // spinner back to position 0, input fields and bank spinner handled, date set
                    // to today and attachment cleared.
                    activity.getBinding().rbDefault.setChecked(true);
                    ((CommonSpinnerView) activity.getBinding().spinnerMode).setDefaultSelection(0);
                    activity.getBinding().inputAmount.g();
                    activity.getBinding().spinnerBank.b();
                    activity.getBinding().inputReference.g();
                    activity.getBinding().inputRemarks.g();
                    ((SmartInputField) activity.getBinding().inputNote).g();
                    TextView dateView = activity.getBinding().tvDate;
                    Calendar calendar = Calendar.getInstance();
                    // The current time is formatted with the activity's own dateFormat, so the
                    // shown date follows that pattern.
                    String dateText = activity.dateFormat.format(calendar.getTime());
                    dateView.setText(dateText);
                    // The attachment is cleared together with restoring the placeholder image, so
                    // the preview never shows a receipt that is no longer attached.
                    activity.attachment = null;
                    activity.getBinding().ivReceipt.setImageDrawable(activity.getDrawable(R.drawable.ic_placeholder_chevron_right));
                    return unit;
                }
                case 20: {
                    UtilityBillActivity activity = (UtilityBillActivity) payload;
                    int code = UtilityBillActivity.DEFAULT_CODE;
                    ((Button) activity.getBinding().btnFetchBill).setVisibility(8);
                    ((Button) activity.getBinding().btnPayBill).setVisibility(8);
                    ViewGroup fieldDetails = (LinearLayout) activity.getBinding().llFieldDetails;
                    // Both buttons are already hidden; the dynamic field rows are removed only
                    // when the container has children, and an empty container is left as it is.
                    if (fieldDetails.getChildCount() != 0) {
                        ((LinearLayout) activity.getBinding().llFieldDetails).removeAllViews();
                    }
                    return unit;
                }
                case 21: {
                    VoucherSumActivity activity = (VoucherSumActivity) payload;
                    NavData navData = activity.navData;
                    // Same reload as opcode 12: the params come from the activity's navigation
                    // data, which must be set.
                    activity.loadData(navData.params);
                    return unit;
                }
                default: {
                    // Reached by every opcode without a case of its own; the adapter's activity
                    // must be a ParentActivity.
                    ParentActivity activity = (ParentActivity) ((MenuAdapter) payload).activity;
                    String string = activity.getString(R.string.kyc_upload);
                    // Opens the KYC screen, using the localized kyc_upload string as its title.
                    Navigator.open(activity, string, ScreenType.KYC, null, 24);
                    return unit;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow raises the original throwable itself; the throw keyword is only there so
            // this branch ends in a throw the method can compile with.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates with its own
        // type and stack trace and no wrapping.
        throw (T) thrown;
    }
}
