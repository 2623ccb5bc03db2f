/*
 * Runs one of two receipt dialog animations as a Runnable, chosen by kind. Kind 0 hides the
 * printer view and stops its animator. Any other kind fades and slides the dialog's three buttons
 * into place one after another. Both kinds read the dialog's binding when they run, not when they
 * are constructed.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;

import bindings.ReceiptDialogBinding;

import com.ralvilio.receiptUtils.PrinterAnimationView;

import java.util.Iterator;

public final class PrinterAnimationTask implements java.lang.Runnable {
    final public int kind;
    final public ReceiptDialog dialog;

    public PrinterAnimationTask(ReceiptDialog receiptDialog, int kind) {
        this.kind = kind;
        this.dialog = receiptDialog;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 : {
                ReceiptDialog receiptDialog = this.dialog;
                ReceiptDialogBinding binding = receiptDialog.binding;
                // The printer view is set to 8, which is View.GONE, before its animator is
                // stopped.
                hf.i.b(binding);
                ((PrinterAnimationView) binding.printerView).setVisibility(8);

                ReceiptDialogBinding binding2 = receiptDialog.binding;
                hf.i.b(binding2);
                PrinterAnimationView printerAnimationView2 = (PrinterAnimationView) binding2.printerView;
                ValueAnimator valueAnimator = printerAnimationView2.animator;
                // The animator may already be null, and the field is cleared either way so no
                // stopped animator stays referenced.
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                printerAnimationView2.animator = null;
                return;
            }
            default: {
                ReceiptDialog receiptDialog2 = this.dialog;
                ReceiptDialogBinding binding3 = receiptDialog2.binding;
                // A null binding makes this kind a no-op.
                if (binding3 != null) {
                    Button[] buttonArr = new Button[3];
                    buttonArr[0] = (Button) binding3.firstButton;

                    buttonArr[1] = (Button) binding3.secondButton;

                    ReceiptDialogBinding binding4 = receiptDialog2.binding;
                    hf.i.b(binding4);
                    buttonArr[2] = (Button) binding4.thirdButton;

                    // Fade the buttons in one after another
                    Iterator iterator = te.j_2.f(buttonArr).iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int next = index + 1;
                        if (index < 0) {
                            te.j_2.g();
                            throw null;
                        }
                        Button button = (Button) item;
                        // Each button starts fully transparent and 30 pixels below its resting
                        // place, then animates back to alpha 1 and offset 0.
                        button.setAlpha(0f);
                        button.setTranslationY(30f);
                        // Each button animates for 260 ms and is delayed by 60 ms times its index,
                        // so the delays are 0, 60 and 120 ms and the last button settles at 380
                        // ms; the overshoot tension of 1.2 makes each slide pass its rest point
                        // slightly before it returns.
                        button.animate()
                                .alpha(1f)
                                .translationY(0f)
                                .setDuration(260L)
                                .setStartDelay(((long) index) * 60)
                                .setInterpolator(new OvershootInterpolator(1.2f))
                                .start();

                        index = next;
                    }
                }
                return;
            }
        }
    }
}
