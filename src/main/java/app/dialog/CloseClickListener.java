package app.dialog;

import android.view.View;

import app.misc.OperatorListDialog;

/** Close button of the operator list sheet: dismisses the sheet OperatorListDialog tracks. */
public final class CloseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (OperatorListDialog.dialog != null) {
            OperatorListDialog.dialog.dismiss();
        }
    }
}
