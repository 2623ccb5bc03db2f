package app.notification;

import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

/**
 * What the NPP list does after a dialog's OK: kind 1 (deleted) and 3 (verified) reload the list, 2
 * (transferred) also clears the transfer and closes its sheet, 4 (transfer confirmed) goes on to
 * the sender's OTP; the steps of NppBeneListCallback of the same kind.
 */
public final class BeneListDialogCallback implements gf.a {
    public final NPPBeneListActivity activity;
    public final int kind;

    public BeneListDialogCallback(NPPBeneListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object a() {
        return new NppBeneListCallback(activity, kind).invoke();
    }
}
