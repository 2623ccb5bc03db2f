package app.dialog;

import android.app.Activity;
import android.view.View;

/**
 * Click handler for a dialog's OK button. handlerAfter always runs before the dialog is dismissed.
 */
public final class DismissDialogListener implements gf.l_2 {
    public final android.app.Dialog $dialog;
    public final boolean $closeApp;
    public final gf.a $handlerAfter;
    public final android.content.Context $cxt;

    public DismissDialogListener(gf.a supplier, android.app.Dialog dialog, boolean z, android.content.Context context) {
        this.$handlerAfter = supplier;
        this.$dialog = dialog;
        this.$closeApp = z;
        this.$cxt = context;
    }

    @Override
    public final Object i(Object obj) {
        hf.i.e((View)obj, "it");
        this.$handlerAfter.a();
        this.$dialog.dismiss();
        // finishAffinity runs only when closeApp is set and the context is an Activity. It
        // finishes this activity and those below it in the task that share its affinity; any other
        // context only dismisses.
        if (this.$closeApp && (this.$cxt instanceof Activity)) {
            ((Activity)this.$cxt).finishAffinity();
        }
        return se.m_2.a;
    }
}
