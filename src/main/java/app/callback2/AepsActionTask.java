package app.callback2;

import com.nornenix.NPAeps;

import app.tasks.ActionTask;

/**
 * Button action of the dialogs that answer the NPAeps OTP request: 1 (OTP sent) shows the OTP
 * field, resend link and capture view; 2 to 5 (error or other answer) hide them again.
 */
public final class AepsActionTask implements ActionTask {
    public final NPAeps aeps;
    public final int mode;

    public AepsActionTask(NPAeps aeps, int mode) {
        this.aeps = aeps;
        this.mode = mode;
    }

    @Override
    public void run() {
        aeps.setOtpMode(mode == 1);
    }
}
