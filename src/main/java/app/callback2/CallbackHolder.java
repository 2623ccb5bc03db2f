package app.callback2;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * The complaint dialog raised from an NP report row: the report screen that shows the result, the
 * screen that opened it, and the dialog's complaint text, remark and complaint-type spinner, which
 * a successful answer (CallbackDispatcher type 8) clears.
 */
public final class CallbackHolder {
    public final Activity reportActivity;
    public final Activity mainActivity;
    public final Dialog dialog;
    public final TextView complaintTextView;
    public final TextView remarkTextView;
    public final Spinner complaintSpinner;

    public CallbackHolder(Activity reportActivity, Activity mainActivity, Dialog dialog, TextView complaintTextView, TextView remarkTextView, Spinner complaintSpinner) {
        this.reportActivity = reportActivity;
        this.mainActivity = mainActivity;
        this.dialog = dialog;
        this.complaintTextView = complaintTextView;
        this.remarkTextView = remarkTextView;
        this.complaintSpinner = complaintSpinner;
    }
}
