/*
 * Closes the dialog it was built with when a view is clicked. Every type branch ends in the same
 * dismiss call, so the type value never changes the outcome.
 */
package app.dmr.beneficiary;

import android.app.Dialog;
import android.view.View;

import com.ralvilio.activity.ParentActivity;
import com.ralvilio.commonDMR.activities.DMRCMNAddActivity;
import com.ralvilio.nppDMR.activities.NPPAddActivity;

/**
 * BeneficiaryCallback uses type 0 for the list dialog's close button and type 1 for the search
 * dialog's Cancel button.
 */
public final class DismissDialogAction implements gf.l_2 {
    public final int type;
    public final Dialog dialog;

    public DismissDialogAction(Dialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final Object i(Object obj) {
        View view = (View) obj;
        hf.i.e(view, "it");
        // Values outside 0 to 6 reach the default branch and still dismiss.
        switch (this.type) {
            case 0:
                int marker = DMRCMNAddActivity.initMarker;
                this.dialog.dismiss();
                break;
            case 1:
                marker = DMRCMNAddActivity.initMarker;
                this.dialog.dismiss();
                break;
            case 2:
                this.dialog.dismiss();
                break;
            case 3:
                this.dialog.dismiss();
                break;
            case 4:
                this.dialog.dismiss();
                break;
            case 5:
                marker = NPPAddActivity.initMarker;
                this.dialog.dismiss();
                break;
            case 6:
                marker = NPPAddActivity.initMarker;
                this.dialog.dismiss();
                break;
            default:
                marker = ParentActivity.initMarker;
                this.dialog.dismiss();
                break;
        }
        // Returns the same unit value for every type, so the caller gets nothing back but
        // completion.
        return se.m_2.a;
    }
}
