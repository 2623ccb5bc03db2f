package bank;

import android.view.View;

import bindings.ReceiptDialogBinding;

/**
 * Seven-view holder of a sheet's layout (first is the root). ReceiptDialog fills it with root,
 * download, print and share buttons, preview image, receipt layout and printer view; the
 * receipt's views are then also reachable under the ReceiptDialogBinding names.
 */
public final class BankSpinnerAdapter extends ReceiptDialogBinding {
    public final int kind;
    public View first;
    public View second;
    public View third;
    public View fourth;
    public View fifth;
    public View sixth;
    public View seventh;

    /** Empty holder whose slots the caller fills. */
    public BankSpinnerAdapter(int kind) {
        this.kind = kind;
    }

    public BankSpinnerAdapter(View root, View btnDownload, View btnPrint, View btnShare, View imgReceiptPreview,
                              View layoutReceiptReady, View printerAnimationView) {
        this.kind = 1;
        this.first = root;
        this.second = btnDownload;
        this.third = btnPrint;
        this.fourth = btnShare;
        this.fifth = imgReceiptPreview;
        this.sixth = layoutReceiptReady;
        this.seventh = printerAnimationView;
        this.printerView = printerAnimationView;
        this.firstButton = btnDownload;
        this.secondButton = btnPrint;
        this.thirdButton = btnShare;
    }
}
