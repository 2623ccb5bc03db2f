package app.dialog;

import android.view.View;

/** The receipt sheet's buttons: kind 0 print, 1 share, 2 download, as ReceiptClickListener does them. */
public final class ReceiptButtonListener implements View.OnClickListener {
    private final ReceiptClickListener listener;

    public ReceiptButtonListener(ReceiptDialog dialog, int kind) {
        this.listener = new ReceiptClickListener(dialog, kind);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
