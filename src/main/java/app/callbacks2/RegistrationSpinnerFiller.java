/*
 * Takes a name list and an id list, loads them into the registration form's state spinner, then
 * selects the entry whose id matches the state id stored in UserSession. The two modes differ only
 * in that mode 0 also calls the activity's fetchStateList when either list is empty, and still
 * fills the spinner with what it received.
 */
package app.callbacks2;

import app.ui.UserSession;
import com.ralvilio.activity.RegistrationActivity;
import com.ralvilio.customViews.CommonSpinnerView;

import java.util.ArrayList;

public final class RegistrationSpinnerFiller implements gf.p_2 {

    public final int mode;

    public final RegistrationActivity activity;

    public RegistrationSpinnerFiller(RegistrationActivity registrationActivity, int mode) {
        this.activity = registrationActivity;
        this.mode = mode;
    }

    @Override
    public final Object h(Object first, Object second) {
        Object unit = se.m_2.a;
        RegistrationActivity registrationActivity = this.activity;
        // Both arguments are cast to ArrayList before the mode is checked, so any other type fails
        // immediately.
        ArrayList names = (ArrayList) first;
        ArrayList ids = (ArrayList) second;
        switch (this.mode) {
            case 0:
                int defaultMode = RegistrationActivity.DEFAULT_MODE;
                hf.i.e(names, "nameList");
                hf.i.e(ids, "idList");
                // Reload the states when either list came back empty
                if (names.isEmpty() || ids.isEmpty()) {
                    registrationActivity.fetchStateList();
                }
                CommonSpinnerView.populate(registrationActivity.getBinding().spinHState, names, ids, 4);
                // The state id is converted with String.valueOf to match the string ids given to
                // populate; for example, an id of 7 selects the entry with id "7".
                registrationActivity.getBinding().spinHState.selectById(String.valueOf(UserSession.instance.getStateId()));
                break;
            default:
                hf.i.e(names, "nameList");
                hf.i.e(ids, "idList");
                CommonSpinnerView.populate(registrationActivity.getBinding().spinHState, names, ids, 4);
                registrationActivity.getBinding().spinHState.selectById(String.valueOf(UserSession.instance.getStateId()));
                break;
        }
        return unit;
    }

}
