package app.actions;

import com.nornenix.NPIPCreditCardActivity;

import app.tasks.ActionTask;

/** "Yes" of the credit card bill confirmation (mode 10): the bill payment is sent. */
public final class ConfirmClickHandler implements ActionTask {
    public final int mode;
    public final NPIPCreditCardActivity activity;

    public ConfirmClickHandler(int mode, NPIPCreditCardActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.payBill();
    }
}
