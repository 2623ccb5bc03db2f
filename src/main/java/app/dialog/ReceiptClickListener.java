/*
 * Handles the receipt dialog's action buttons, chosen by kind, and acts only once the dialog's
 * preview bitmap exists; otherwise it shows the toast "Receipt not ready yet". Kind 0 sends the
 * bitmap to the system print framework through PrintHelper. Kind 1 and every other kind pass a
 * ReceiptExportAction built from the dialog and bitmap to sf.v_2.q together with the dialog's
 * scope, and differ only in that action's last argument, 1 or 0.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.print.PrintHelper;

import receipt.ReceiptConfig;

public final class ReceiptClickListener implements View.OnClickListener {
    public final int kind;
    public final ReceiptDialog dialog;

    public ReceiptClickListener(ReceiptDialog receiptDialog, int kind) {
        this.kind = kind;
        this.dialog = receiptDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0 : {
                ReceiptDialog receiptDialog = this.dialog;
                // The bitmap is read into a local once, so the null check and the print use the
                // same value.
                Bitmap bitmap2 = receiptDialog.previewBitmap;
                if (bitmap2 != null) {
                    Context contextQ = receiptDialog.Q();

                    PrintHelper printHelper = new PrintHelper(contextQ);
                    // 1 is PrintHelper.SCALE_MODE_FIT.
                    printHelper.setScaleMode(1);
                    ReceiptConfig receiptConfig = receiptDialog.receiptConfig;
                    // Without a receiptConfig the click ends in a throw instead of a print job.
                    if (receiptConfig == null) {
                        hf.i.j("config");
                        throw null;
                    }

                    String str = "Receipt_" + receiptConfig.transactionId;
                    // The helper prints in colour, portrait unless the bitmap is wider than tall.
                    // The job is named after the transaction, for example "Receipt_1234".
                    printHelper.printBitmap(str, bitmap2);
                } else {
                    receiptDialog.showToast("Receipt not ready yet");
                }
                return;
            }
            case 1 : {
                ReceiptDialog receiptDialog2 = this.dialog;
                Bitmap bitmap3 = receiptDialog2.previewBitmap;
                if (bitmap3 != null) {
                    sf.v_2.q(receiptDialog2.scope, null, new ReceiptExportAction(receiptDialog2, bitmap3, null, 1), 3);
                } else {
                    receiptDialog2.showToast("Receipt not ready yet");
                }
                return;
            }
            default: {
                ReceiptDialog receiptDialog2 = this.dialog;
                Bitmap bitmap = receiptDialog2.previewBitmap;
                if (bitmap != null) {
                    // Any kind other than 0 and 1 lands here.
                    sf.v_2.q(receiptDialog2.scope, null, new ReceiptExportAction(receiptDialog2, bitmap, null, 0), 3);
                } else {
                    receiptDialog2.showToast("Receipt not ready yet");
                }
                return;
            }
        }
    }
}
