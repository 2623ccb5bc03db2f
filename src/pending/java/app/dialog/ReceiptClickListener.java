package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;

import com.google.android.gms.internal.measurement.uf_2;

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
        // Kind 0 prints the preview. Kinds 1 and default start ReceiptExportAction with modes 1
        // and 0. Every kind needs the preview bitmap first.
        switch (this.kind) {
            case 0 : {
                ReceiptDialog receiptDialog = this.dialog;
                Bitmap bitmap2 = receiptDialog.previewBitmap;
                if (bitmap2 != null) {
                    Context contextQ = receiptDialog.Q();

                    uf_2 printHelper = new uf_2(contextQ, 9);
                    printHelper.r = 1;
                    ReceiptConfig receiptConfig = receiptDialog.receiptConfig;
                    // A missing config ends in a throw before any print job starts.
                    if (receiptConfig == null) {
                        hf.i.j("config");
                        throw null;
                    }

                    String str = "Receipt_" + receiptConfig.transactionId;
                    PrintManager printManager = (PrintManager) contextQ.getSystemService("print");
                    PrintAttributes.Builder builder = new PrintAttributes.Builder();
                    // 2 is PrintAttributes.COLOR_MODE_COLOR.
                    builder.setColorMode(2);
                    // A square bitmap counts as portrait. Only width greater than height picks
                    // landscape.
                    if (bitmap2.getWidth() <= bitmap2.getHeight()) {
                        builder.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_PORTRAIT);
                    } else {
                        builder.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE);
                    }
                    // The job is named after the transaction, for example "Receipt_1234".
                    printManager.print(str, new s1.b_2(printHelper, str, printHelper.r, bitmap2), builder.build());
                } else {
                    receiptDialog.showToast("Receipt not ready yet");
                }
                return;
            }
            case 1 : {
                ReceiptDialog receiptDialog2 = this.dialog;
                Bitmap bitmap3 = receiptDialog2.previewBitmap;
                if (bitmap3 != null) {
                    // Export runs in the dialog's scope, so it is tied to the dialog's lifetime.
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
                    sf.v_2.q(receiptDialog2.scope, null, new ReceiptExportAction(receiptDialog2, bitmap, null, 0), 3);
                } else {
                    receiptDialog2.showToast("Receipt not ready yet");
                }
                return;
            }
        }
    }
}
