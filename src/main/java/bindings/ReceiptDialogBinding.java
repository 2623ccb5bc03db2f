package bindings;

import android.view.View;

/** The receipt sheet's printer animation and its three action buttons (download, print, share). */
public class ReceiptDialogBinding {
    public View printerView;
    public View firstButton;
    public View secondButton;
    public View thirdButton;
}
