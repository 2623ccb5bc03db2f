package adapter;

import android.app.DatePickerDialog;
import android.view.View;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.model.NpReportItem;
import app.ui.NavigationDrawer;

import com.nornenix.MainActivity;
import com.ralvilio.R;

import kotlin.jvm.functions.Function0;

import speech.SpeechHelper;

/**
 * Click listener chosen by kind: 0 is the date-of-birth field of the UPI ATM onboarding sheet
 * (first the UpiFragment, second the Calendar the picker starts from and keeps); 1 is a drawer row (first the NavigationDrawer, second the row's
 * action: the drawer closes, then the action runs); 2 and 3 are the Cancel and Submit buttons of
 * the voice dialog (first the SpeechAction to run, second its SpeechHelper); 4 is the Show button
 * of a utility report row (first its MultiViewAdapter, second the row's NpReportItem); 15 is a row
 * of the AEPS home menu, its report list or its settings.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                UpiFragment fragment = (UpiFragment) first;
                Calendar calendar = (Calendar) second;
                new DatePickerDialog(fragment.requireContext(), (picker, year, month, day) -> {
                    calendar.set(year, month, day);
                    fragment.getDobTextView().setText(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(calendar.getTime()));
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                return;
            }
            case 1:
                ((NavigationDrawer) first).close();
                ((Function0) second).invoke();
                return;
            case 4: {
                // the row's transaction: id, date, consumer number, service, amount, status and its message
                NpReportItem report = (NpReportItem) second;
                MainActivity.showAlert(R.drawable.npsuccess, (Context) ((MultiViewAdapter) first).getContext(),
                        report.getTranId() + "\n" + report.getTrnDate() + "\n" + report.getCustNo() + "\n" + report.getUserName()
                                + "\n" + report.amount + "\n" + report.getStatus() + "\n" + report.getStatusMsg());
                return;
            }
            case 15: {
                // a row of the AEPS home menu (first the LinearRowItem, second its MultiViewAdapter)
                Object host = ((MultiViewAdapter) second).getContext();
                if (host instanceof com.nornenix.NPHomePage) {
                    ((com.nornenix.NPHomePage) host).open((app.model.LinearRowItem) first);
                } else if (host instanceof com.nornenix.NPReportList) {
                    ((com.nornenix.NPReportList) host).open((app.model.LinearRowItem) first);
                } else if (host instanceof com.nornenix.NPSettingsList) {
                    ((com.nornenix.NPSettingsList) host).open((app.model.LinearRowItem) first);
                }
                return;
            }
            default:
                // Both voice buttons end the session; the action decides whether the heard text
                // is used.
                SpeechHelper helper = (SpeechHelper) second;
                helper.handler.removeCallbacksAndMessages(null);
                ((Function0) first).invoke();
        }
    }
}
